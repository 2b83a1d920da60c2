/*
 * Declares the SDK's public API as abstract methods. The object hosts call them on is the one
 * TracebackCore.getInstance() returns, reached through getInstance here.
 */
package com.dralatec.traceback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dralatec.traceback.ads.TracebackCore;

import java.util.List;

import org.json.JSONObject;

/**
 * The SDK's public entry: the host starts it with its app key through {@link #getInstance()}.
 */
public abstract class DralatecTraceback {

    /**
     * Delegates to TracebackCore, whose getInstance returns a DralatecTraceback, so the core type
     * is what implements these methods.
     */
    public static DralatecTraceback getInstance() {
        return TracebackCore.getInstance();
    }

    // start and stop

    public abstract void initialize(Application context, String appKey);

    public abstract void initialize(Application context, String appKey, DralatecConfig config);

    /**
     * The Activity overloads mirror the Application ones for hosts that start from an activity.
     */
    public abstract void initialize(Activity activity, String appKey);

    public abstract void initialize(Activity activity, String appKey, DralatecConfig config);

    public abstract void shutdown();

    // the user

    public abstract void changeUserId(String newUserId);

    public abstract void addExtraUserId(String extraId);

    public abstract void setUserConsent(boolean consent);

    public abstract void overrideCountryCode(String countryCode);

    public abstract void addTags(List<String> tags);

    public abstract void removeTags(List<String> tags);

    public abstract void onInAppPurchaseCompleted(String transactionId, double price, String currency);

    public abstract void addExtraData(String data);

    public abstract void removeExtraData(String data);

    /** Hands the advertising id, or its fallback when there is none, to the callback on the main thread. */
    public abstract void getGAIDWithFallbackAsync(Context context, UidReadyCallback callback);

    // settings

    public abstract void setTestMode(boolean testMode);

    public abstract boolean isTestMode();

    /**
     * Returns a DralatecLogLevel, whose shouldPrintLog decides whether a message of a given level
     * is printed.
     */
    public abstract DralatecLogLevel getLogLevel();

    public abstract void setAdListener(AdListener adListener);

    public abstract void setConnectorStatusListener(ConnectorStatusListener listener);

    public abstract void setAdsCustomData(DralatecAdsCustomData adsCustomData);

    // ads shown by the host itself

    public abstract void onCrossPromotionAdDisplayed(Object provider, Advertising.AdType type, String format);

    /**
     * The cross-promotion events take the provider as an untyped Object and the format as a free
     * string. The connector-based events below instead name a connector and carry a JSONObject of
     * fields.
     */
    public abstract void onCrossPromotionAdClicked(Object provider, Advertising.AdType type, String format);

    public abstract void onCrossPromotionAdClosed(Object provider, Advertising.AdType type, String format);

    /**
     * The AdType values come from Advertising.AdType, and an unrecognised int mapped through
     * fromInt becomes UNKNOWN.
     */
    public abstract void onAdDisplayed(String connector, Advertising.AdType type, JSONObject json);

    public abstract void onAdClicked(String connector, Advertising.AdType type, JSONObject json);

    public abstract void onVideoCompleted(String connector, Advertising.AdType type, JSONObject json);

    public abstract void onAdClosed(String connector, Advertising.AdType type, JSONObject json);
}
