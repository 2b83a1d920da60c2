package com.dralatec.traceback.ads;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

final class InstalledNameFilter implements PackageQuery.AppListCallback { // this takes the loaded list of all installed apps and filters it locally against the given list of package names
    private PackageQuery.PackageNameCallback callback;

    private List wanted;

    InstalledNameFilter(List list, PackageQuery.PackageNameCallback callback) { // this constructor takes the list we're going to search for and the callback to send the result to
        this.wanted = list;
        this.callback = callback;
    }

    @Override
    public final void onAppsLoaded(List<ApplicationInfo> list) {
        List<String> result = new ArrayList<String>(); // this is going to hold the matching package names
        for (ApplicationInfo info : list) { // for each item in the list of all apps
            if (this.wanted.contains(info.packageName)) { // if the package name matches any of the ones we want
                result.add(info.packageName);
            }
        }

        this.callback.onPackageNamesFound(result); // then we return the list
    }
}
