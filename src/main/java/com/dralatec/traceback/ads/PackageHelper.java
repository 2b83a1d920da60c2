/*
 * Reads the host app's own package details from PackageManager and reports them. fillAppInfo
 * writes the package name, installer, version code, version name and label into a JSONObject the
 * caller supplies, using keys produced by decode. getAppVersionName and hasPermission each answer
 * a single question. detectPlatform probes for classes by name to pick one of three decoded
 * labels. Every method updates the shared static counters, and every string the class uses comes
 * from decode, which takes a key, a length and an offset into one shared character table.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageHelper {

    // Control-flow counters; detectPlatform depends on their parity
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Shared character table that decode slices by offset and length; the callers' ranges reach up
     * to entry 318.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by each character's index in decode, so the mask differs from one position to the
     * next.
     */
    private static long decodeSeed = 2155410913707680937L;

    /**
     * True only when the check, which covers this process or an IPC caller, returns
     * PERMISSION_GRANTED; a denial or any other result yields false.
     */
    public static boolean hasPermission(Context context, String permission) {
        int next = flowCounter + 89;
        flowState = next % 128;
        if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            int after = flowState + 107;
            flowCounter = after % 128;
            return true;
        }
        return false;
    }

    /**
     * Each field is written in its own try block, so a failure in one (a missing package or a
     * rejected put) is logged and the remaining fields are still attempted.
     */
    public static void fillAppInfo(Context context, JSONObject appInfoData) {
        int next = flowCounter + 27;
        flowState = next % 128;

        String TAG = decode('\0', 8, 2).intern();
        String packageName = context.getPackageName();

        //package name
        try {
            appInfoData.put(decode('\u8c09', 2, 0).intern(), packageName);
            int after = flowCounter + 115;
            flowState = after % 128;
        } catch (JSONException e) {
            Logger3.logError(TAG, decode('\ud3ef', 34, 10).intern(), e);
        }

        PackageManager pm = context.getPackageManager();

        //installer package
        try {
            // getInstallerPackageName may return null, for example for sideloaded apps; Android's
            // JSONObject.put with a null value removes the key instead of storing null.
            String installerPackage = pm.getInstallerPackageName(packageName);
            appInfoData.put(decode('\0', 2, 44).intern(), installerPackage);
        } catch (JSONException e) {
            Logger3.logDebug(TAG, decode('\ueced', 52, 46).intern() + e.getLocalizedMessage());
        }

        //version code & version name
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // versionCode is stored as a decimal string, so 42 becomes "42" rather than a JSON
            // number.
            appInfoData.put(decode('\0', 2, 98).intern(), Integer.toString(packageInfo.versionCode));
            appInfoData.put(decode('\u5229', 2, 100).intern(), packageInfo.versionName);
        } catch (NameNotFoundException e) {
            Logger3.logDebug(TAG, decode('\uf2b7', 33, 102).intern() + packageName + decode('\0', 10, 135).intern() + e.getLocalizedMessage());
        } catch (JSONException e) {
            Logger3.logDebug(TAG, decode('\0', 46, 145).intern() + e.getLocalizedMessage());
        }

        //app name
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            appInfoData.put(decode('\0', 2, 191).intern(), pm.getApplicationLabel(applicationInfo).toString());
        } catch (NameNotFoundException e) {
            Logger3.logDebug(TAG, decode('\uf2b7', 33, 102).intern() + packageName + decode('\0', 10, 135).intern() + e.getLocalizedMessage());
        } catch (JSONException e) {
            Logger3.logDebug(TAG, decode('\0', 43, 193).intern() + e.getLocalizedMessage());
        }
    }

    /**
     * Returns null when the app's own PackageInfo cannot be found; a package that is found may
     * still carry a null versionName.
     */
    public static String getAppVersionName(Context context){
        int next = flowCounter + 57;
        flowState = next % 128;
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        String versionName;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            String TAG = decode('\0', 8, 2).intern();
            Logger3.logDebug(TAG, decode('\uf2b7', 33, 102).intern() + packageName + decode('\0', 10, 135).intern() + e.getLocalizedMessage());
            return null;
        }
        int after = flowCounter + 47;
        flowState = after % 128;
        return versionName;
    }

    /**
     * Tries the first named class, then the second; the label returned depends on the first class
     * that loads, and the third label is the fallback when neither is on the classpath.
     */
    public static String detectPlatform() {
        int next = flowCounter + 75;
        flowState = next % 128;
        String platform;
        try {
            Class.forName(decode('\ue2b1', 30, 236).intern());
            platform = decode('\0', 1, 266).intern();
        } catch (ClassNotFoundException e) {
            try {
                Class.forName(decode('\u2185', 49, 267).intern());
                return decode('\ub9d9', 1, 316).intern();
            } catch (ClassNotFoundException e1) {
                return decode('\u4abd', 1, 317).intern();
            }
        }
        int after = flowCounter + 23;
        flowState = after % 128;
        if (after % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return platform;
    }

    // Decodes a string from the shared character table
    private static String decode(char key, int length, int offset) {
        // A range that runs past the end of the table yields an empty string rather than throwing.
        if (offset + length > encodedChars.length) return "";
        char[] chars = new char[length];
        int next = flowState + 41;
        flowCounter = next % 128;
        for (int index = 0; index < length; index++) {
            int step = flowState + 35;
            flowCounter = step % 128;
            // Each output char is the table char XOR (index * decodeSeed) XOR key, cut to 16 bits;
            // at index 0 the middle term is zero, so with key '\0' the first char is copied
            // unchanged.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeSeed ^ key);
        }
        return new String(chars);
    }

}
