// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.network;

import java.util.List;

/**
 * Every getter gives null, unlike MoPub, which returns values from the server response.
 */
public class AdResponse {
    public String getAdUnitId() {
        return null;
    }

    public String getDspCreativeId() {
        return null;
    }

    public String getNetworkType() {
        return null;
    }

    public String getAdType() {
        return null;
    }

    public String getStringBody() {
        return null;
    }

    public String getClickTrackingUrl() {
        return null;
    }

    public List<String> getClickTrackingUrls() {
        return null;
    }

    public String getImpressionTrackingUrl() {
        return null;
    }

    public List<String> getImpressionTrackingUrls() {
        return null;
    }

    public ImpressionData getImpressionData() {
        return null;
    }
}
