package com.dralatec.traceback;

import org.json.JSONObject;

/**
 * Lets the host add its own data to each ad impression that the SDK reports.
 */
public interface DralatecAdsCustomData {
    /**
     * @param adItemId the id of the ad's platform (connector)
     * @param adType the ad's type
     * @param adParams the ad's fields that the connector names
     * @return the data to add to the impression, or null
     */
    JSONObject getImpressionCustomData(String adItemId, Advertising.AdType adType, JSONObject adParams);
}
