package com.dralatec.traceback.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

final class InstalledAppsLoader extends SafeRunnable { // this pulls the list of all installed apps and hands it to the callback on the main thread
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    private static int charOffset = 88;
    private static char[] charTable = {};

    private PackageQuery owner;
    final PackageQuery.AppListCallback callback;
    InstalledAppsLoader(PackageQuery owner, PackageQuery.AppListCallback cb) { // constructor takes the caller and the callback to send the result to
        this.owner = owner;
        this.callback = cb;
    }

    @Override
    public final void safeRun() {
        List<ApplicationInfo> appsList = new ArrayList<>(); // empty list, will return empty on error

        try {
            PackageManager pm = this.owner.context.getPackageManager();
            appsList = pm.getInstalledApplications(0);
        } catch (Exception e) {
            Logger3.logErrorQuiet(decodeString(127, null, null, "").intern(),
                    decodeString(127, null, null, "").intern() + e.getLocalizedMessage());
            // when it fails, appsList stays as the empty list opened earlier
        }

        final List<ApplicationInfo> loaded = appsList; // final copy for the runnable below
        HandlerDispatcher.runOnMainThread(new SafeRunnable() { // posting the result to the main thread
            @Override
            public final void safeRun() {
                callback.onAppsLoaded(loaded); // then it hands the result to the callback
            }
        });
    }

    // Decodes an obfuscated string literal by mapping each input code, read back to front, through the lookup table.
    private static String decodeString(int shift, int[] codes, String chars, String encoded) {
        try {
            byte[] bytes = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            char[] input = chars != null ? chars.toCharArray() : null;
            char[] table = charTable;
            int offset = charOffset;
            if (decodeFromBytes) {
                int length = bytes.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (table[bytes[length - 1 - i] + shift] - offset);
                }
                return new String(out);
            }
            if (!decodeFromChars) {
                int length = codes.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (table[codes[length - 1 - i] - shift] - offset);
                }
                return new String(out);
            }
            int length = input.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (table[input[length - 1 - i] - shift] - offset);
            }
            return new String(out);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
