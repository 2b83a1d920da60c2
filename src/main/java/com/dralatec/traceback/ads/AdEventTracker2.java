/*
 * Turns an ad view, its ad type and a network name into JSON objects and hands them to a wrapped
 * AdEventTracker for impression, click and close events. buildAdJson makes the base object, keyed
 * by the view's identity hash in hex. buildAdEventJson extends that object with the network name
 * and the advertiser id type. reportImpression sends two objects, the base one first and then the
 * event one, while the other report methods send one event object each. The static counters
 * flowStep and flowState are shared by all instances and rewritten on each call.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.Advertising;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds ad event payloads and passes them to an {@link AdEventTracker}.
 */
public final class AdEventTracker2 {

    /**
     * Receives every built payload; it is set once in the constructor and never null-checked here.
     */
    private final AdEventTracker mEventTracker;
    /**
     * decodeLiteral clones this key schedule before each decryption, so the shared array is never
     * handed to Blowfish directly.
     */
    private static int[] cipherKeys = new int[]{};
    // Branch counters that only steer the control flow.
    private static int flowStep = 1;
    private static int flowState;

    public AdEventTracker2(AdEventTracker eventTracker) {
        mEventTracker = eventTracker;
    }

    /**
     * Builds the base object and the event object separately, so onAdDisplayed and onAdStarted
     * each get their own instance.
     */
    public final void reportImpression(Object adView, Advertising.AdType type, String networkName) {
        flowStep = (flowState + 111) % 128;
        JSONObject adJson = buildAdJson(adView, type);
        mEventTracker.onAdDisplayed(adJson);
        JSONObject eventJson = buildAdEventJson(adView, type, networkName);
        mEventTracker.onAdStarted(eventJson);
        flowState = (flowStep + 69) % 128;
        if (flowState % 2 != 0) {
            ((AdEventTracker2) null).hashCode();
        }
    }

    /**
     * Sends only the event object, through onAdShown.
     */
    public final void reportClick(Object adView, Advertising.AdType type, String networkName) {
        flowStep = (flowState + 13) % 128;
        mEventTracker.onAdShown(buildAdEventJson(adView, type, networkName));
        flowStep = (flowState + 29) % 128;
    }

    /**
     * Both branches pass the same kind of event object to onAdClosed; the counter only picks which
     * branch runs.
     */
    public final void reportError(Object adView, Advertising.AdType type, String networkName) {
        flowState = (flowStep + 115) % 128;
        if (flowState % 2 == 0) {
            mEventTracker.onAdClosed(buildAdEventJson(adView, type, networkName));
        } else {
            mEventTracker.onAdClosed(buildAdEventJson(adView, type, networkName));
            try {
                int i = 91 / 0;
            } finally {
            }
        }
    }

    private static JSONObject buildAdJson(Object adView, Advertising.AdType type) {
        JSONObject adJson = new JSONObject();
        try {
            // The key is the hex form of hashCode, so a hash of 255 gives "ff". The catch below
            // takes only JSONException, so a null adView throws NullPointerException to the
            // caller.
            adJson.put(IntentKeys.AD_KEY, Integer.toHexString(adView.hashCode()));
            Integer typeValue = null;
            if (type != null) {
                flowState = (flowStep + 73) % 128;
                typeValue = type.getValue();
                flowStep = (flowState + 109) % 128;
            }
            // With org.json, putting a null value removes the key, so a null type leaves AD_TYPE
            // out of the object.
            adJson.put(IntentKeys.AD_TYPE, typeValue);
            adJson.put(IntentKeys.adInfoKey, decodeLiteral(new int[]{}, 10).intern());
        } catch (JSONException e) {
            // On a JSON failure the error is logged and the partly filled object is still
            // returned.
            Logger3.forceError(decodeLiteral(new int[]{}, 26).intern(), decodeLiteral(new int[]{}, 25).intern(), e);
        }
        return adJson;
    }

    private static JSONObject buildAdEventJson(Object adView, Advertising.AdType type, String networkName) {
        flowStep = (flowState + 21) % 128;
        // Starts from a fresh base object; a null networkName leaves AD_NAME out, following the
        // same org.json null rule.
        JSONObject adEventJson = buildAdJson(adView, type);
        try {
            adEventJson.put(IntentKeys.AD_NAME, networkName);
            adEventJson.put(IntentKeys.ADVERTISER_ID_TYPE, Advertising.AdvertiserIdType.PACKAGE_NAME.getValue());
        } catch (JSONException e) {
            Logger3.forceError(decodeLiteral(new int[]{}, 26).intern(), decodeLiteral(new int[]{}, 29).intern(), e);
            // If either put fails, the object is returned with whatever fields were already set.
            return adEventJson;
        }
        flowStep = (flowState + 95) % 128;
        return adEventJson;
    }

    // Decrypts the packed blocks and returns the first size characters.
    private static String decodeLiteral(int[] array, int size) {
        // An empty array returns at once without using the cipher. Otherwise each int holds two
        // chars, high 16 bits then low 16 bits, so each pair of ints makes one four-char block.
        // For example, 0x00410042 yields 'A' then 'B'. The array length must be even, because the
        // loop always reads array[i + 1].
        if (array.length == 0) return "";
        flowStep = (flowState + 45) % 128;
        char[] result;
        char[] temp;
        int[] keys;
        if (flowStep % 2 == 0) {
            result = new char[2];
            temp = new char[array.length * 1];
            keys = (int[]) cipherKeys.clone();
        } else {
            result = new char[4];
            temp = new char[array.length << 1];
            keys = (int[]) cipherKeys.clone();
        }
        int i = 0;
        int j = 0;
        while (i < array.length) {
            flowStep = (flowState + 15) % 128;
            result[0] = (char)(array[i] >> 16);
            result[1] = (char)array[i];
            int i2 = i + 1;
            result[2] = (char)(array[i2] >> 16);
            result[3] = (char)array[i2];
            // Decrypts the four chars in place with the cloned keys; the false flag selects the
            // decrypt direction.
            Blowfish.cryptBlock(result, keys, false);
            temp[j] = result[0];
            temp[j + 1] = result[1];
            temp[j + 2] = result[2];
            temp[j + 3] = result[3];
            i = i2 + 1;
            j += 4;
            flowState = (flowStep + 91) % 128;
        }
        // Keeps only the first size decrypted chars, so size may not exceed the number of chars
        // written.
        return new String(temp, 0, size);
    }
}
