// Stand-in for Heyzap's SDK: not the real SDK; only what this project's code uses.
package com.heyzap.house.model;

import com.heyzap.internal.Constants;

public abstract class AdModel {
    public String actionUrl;

    public String getCreativeType() {
        return null;
    }

    public String getTag() {
        return null;
    }

    public Constants.AdUnit getAdUnit() {
        return null;
    }

    public String getGamePackage() {
        return null;
    }
}
