/*
 * Answers questions about installed packages through the PackageManager of the application
 * context. Listing and filtering run an InstalledAppsLoader on a background thread, which sends
 * its result to the callback on the main thread. Single-package lookups run synchronously and
 * return 0, -1, false or null instead of throwing.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public final class PackageQuery {

    public interface AppListCallback {
        void onAppsLoaded(List<ApplicationInfo> appList);
    }
    public interface PackageNameCallback {
        void onPackageNamesFound(List<String> foundPackageNames);
    }

    /**
     * The application context, read by InstalledAppsLoader on its background thread.
     */
    Context context;

    public PackageQuery(Context context) {
        // Holding the application context instead of the caller's avoids keeping an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Loads every installed app, and InstalledNameFilter keeps those whose package name is in
     * packageNames. If the load fails, the callback receives an empty list.
     */
    public final void filterInstalledPackages(List<String> packageNames, final PackageNameCallback callback) {
        InstalledNameFilter filter = new InstalledNameFilter(packageNames, callback);
        HandlerDispatcher.postToBackground(new InstalledAppsLoader(this, filter));
    }

    /**
     * The callback receives the full list on the main thread, or an empty list if the
     * PackageManager call throws.
     */
    public final void loadInstalledApps(AppListCallback callback) {
        HandlerDispatcher.postToBackground(new InstalledAppsLoader(this, callback));
    }

    // Decodes an obfuscated string literal; the first four decoded chars are the per-string mask.
    private static String decodeString(String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        long key = 6894242619629633334L;
        char[] e = encoded != null ? encoded.toCharArray() : null;
        char[] tmp = ArrayTransform.transform(key, e);
        for (int i = 4; i < tmp.length; i++) {
            tmp[i] = (char) (tmp[i] ^ tmp[i % 4] ^ (key * (i - 4)));
        }
        return new String(tmp, 4, tmp.length - 4);
    }

    /**
     * Returns 0 when the package is missing or on any other Throwable.
     */
    public final long getFirstInstallTime(String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0).firstInstallTime;
        } catch (Throwable ignored) {
            return 0L;
        }
    }

    /**
     * Like getFirstInstallTime, any failure, including an unknown package, yields 0.
     */
    public final long getLastUpdateTime(String pkg) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
            return packageInfo.lastUpdateTime;
        } catch (Throwable ignored) {
            return 0L;
        }
    }

    /**
     * An unknown package and a failed lookup both count as not installed.
     */
    public final boolean isInstalled(String packageName) {
        return getApplicationInfo(packageName) != null;
    }

    /**
     * Returns -1 when the lookup fails, otherwise the uid of the package named by the decoded
     * string.
     */
    public final int getUid() {
        final String targetPackage = decodeString("").intern();
        ApplicationInfo info = getApplicationInfo(targetPackage);
        if (info == null) {
            return -1;
        }
        return info.uid;
    }

    /**
     * An unknown package returns null without logging. Any other exception is logged, then also
     * returns null.
     */
    private ApplicationInfo getApplicationInfo(String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (Exception e) {
            Logger3.logErrorQuiet(decodeString("").intern(), decodeString("").intern() + e.getLocalizedMessage());
        }

        return null;
    }
}
