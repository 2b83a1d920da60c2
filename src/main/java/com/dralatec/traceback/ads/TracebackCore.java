/*
 * Acts as the process-wide singleton behind the DralatecTraceback API. Many public calls first
 * check the initialized and stopped flags, then forward to collaborators such as the session
 * tracker, platform module, caches and ad event senders. Startup runs initialize, then
 * startWithConfig, then startInternal, which validates its arguments, marks the connection ready
 * and starts the activity, frame and session monitors. It then either fetches a generated id and
 * re-enters itself, or posts a StartTask to the background. Background tasks install collaborators
 * through the static helpers near the end, and after shutdown the sdkStarted flag makes guarded
 * calls log an error and return.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.DralatecAdsCustomData;
import com.dralatec.traceback.DralatecConfig;
import com.dralatec.traceback.DralatecInitListener;
import com.dralatec.traceback.DralatecLogLevel;
import com.dralatec.traceback.DralatecSdkConfigListener;
import com.dralatec.traceback.DralatecTraceback;
import com.dralatec.traceback.UidReadyCallback;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Core implementation of {@link DralatecTraceback}.
 */
public class TracebackCore extends DralatecTraceback {

    // encoded string table and its key, used by decode()
    private static char[] encodedChars;
    /**
     * Combined with each character's index and a per-call key inside decode; it is set only by
     * initStrings.
     */
    private static long cipherKey;

    static {
        // Runs once when the class is first used, so the table is filled before any decode call,
        // including those in static helpers and instance methods.
        initStrings();
    }

    /**
     * Created lazily by getInstance under the class lock and never replaced afterwards.
     */
    private static TracebackCore instance = null;
    /**
     * Set true only by markNotStarted, which background code reaches through runMarkNotStarted.
     * Until then user-id, tag, purchase, ad and shutdown calls are refused.
     */
    private boolean initialized = false;
    /**
     * Set true by startInternal once its arguments pass validation. startWithConfig returns early
     * while it is true, so repeated initialize calls are ignored until resetConnectionReady clears
     * it.
     */
    private boolean connectionReady = false;
    /**
     * Set true by stopSdk. Once true, every method that checks isSdkStarted logs and refuses, and
     * nothing in this class sets it back to false.
     */
    private boolean sdkStarted = false;
    private boolean advertisingEnabled = false;                           ///< indicates if advertising is enabled
    private boolean testMode = false;                                     ///< indicates if test mode is on
    /**
     * Kept apart from the ready flag on userData, which setUserConsent writes.
     */
    private boolean consentGiven = true;
    private DralatecLogLevel logLevel = DralatecLogLevel.INFO;
    /**
     * Built on first use by getCrossPromotionListener, and only once context is set.
     */
    private AdEventTracker2 crossPromotionModule = null;
    /**
     * Built on first use by getAdEventSender from the platform module's sender.
     */
    private AdEventSender adEventSender = null;

    /**
     * Holds the current user id (source), the country label and the checked and ready flags. Code
     * reads it through the synchronized getUserData.
     */
    private ConfigEntry userData = new ConfigEntry();
    /**
     * Written at the start of every startInternal call, even one that is then rejected, and read
     * by isReadyToStart.
     */
    private boolean liveEventsLogEnabled;

    /**
     * Installed through setLocalEventHandler; stopSdk unregisters it and sets it back to null.
     */
    ActivityLifecycleEvent localEventHandler;
    DralatecSdkConfigListener sdkConfigListener;
    ConnectorStatusListener connectorStatusListener;
    DralatecInitListener initListener;
    DralatecAdsCustomData adsCustomData;

    /**
     * Singleton Access
     */
    public static TracebackCore getInstance() {
        // Locking on the class makes concurrent first calls create exactly one instance.
        synchronized (TracebackCore.class) {
            if (instance == null) {
                instance = new TracebackCore();
            }
            return instance;
        }
    }

    SessionTracker storage;
    KeevaCache keevaCache;

    Context context;
    AttributionManager2 attributionManager;
    PlatformModule platformModule;
    ResourceLoader resourceLoader;
    JsonStore jsonStore;
    AdListener adListener;

    SecretText extraDataManager = new SecretText();

    /**
     * Constructs TracebackCore object
     */
    private TracebackCore() {}

    /**
     * @see DralatecTraceback#initialize(Application, String)
     */
    @Override
    public void initialize(Application context, String appKey) {
        // The overloads without a config use a default-built one, as startWithConfig does for a
        // null config.
        DralatecConfig config = new DralatecConfig.Builder().build();
        startWithConfig(context, null, appKey, config);
    }


    /**
     * @see DralatecTraceback#initialize(Application, String, DralatecConfig)
     */
    @Override
    public void initialize(Application context, String appKey, DralatecConfig config) {
        startWithConfig(context, null, appKey, config);
    }

    /**
     * @see DralatecTraceback#initialize(Activity, String)
     */
    @Override
    public void initialize(Activity activity, String appKey) {
        DralatecConfig config = new DralatecConfig.Builder().build();
        // The activity's application serves as the context. The activity itself is passed on so
        // ActivityTracker can start with a current activity.
        startWithConfig(activity.getApplication(), activity, appKey, config);
    }


    /**
     * @see DralatecTraceback#initialize(Activity, String, DralatecConfig)
     */
    @Override
    public void initialize(Activity activity, String appKey, DralatecConfig config) {
        startWithConfig(activity.getApplication(), activity, appKey, config);
    }

    private void startWithConfig(Application context, Activity activity, String appKey, DralatecConfig config) {
        // A null config is accepted and treated like the default one.
        if (config == null) {
            config = new DralatecConfig.Builder().build();
        }

        // A repeat call after a validated start is only logged. Unlike the rejections in
        // startInternal, it posts no InitFinishedNotifier.
        if (isConnectionReady()) {
            Logger3.logDebugForced(decode(0, '\ud281', 9).intern(), decode(9, '\0', 41).intern());
            return;
        }
        // The listeners are stored on the instance before startup so that notifiers and tasks can
        // reach them later through initListenerOf and sdkConfigListenerOf.
        initListener = config.getInitListener();

        sdkConfigListener = config.getSdkConfigListener();

        String userId = config.getUserId();
        // True when the config carries no user id, which tells startInternal to obtain one through
        // getGAIDWithFallbackAsync first.
        boolean isAndroidIdSet = !config.isUserIdSet();

        // The config is unpacked into plain arguments because startInternal calls itself again
        // from the id callback, where only these values are at hand.
        startInternal(context, activity, appKey, userId, isAndroidIdSet, config.isTestMode(),
                config.isCollectAdvertisingId(),
                config.shouldValidateVersions(),
                config.shouldSendAttributionData(),
                config.shouldLoadConnectorsAfterConfig(),
                config.isLiveEventsLogEnabled(),
                config.getLogLevel());
    }

    private void startInternal(final Application context, final Activity activity, final String appKey, String userId,
                               boolean isAndroidIdSet, final boolean enableTestMode, final boolean enableAdvertising,
                               final boolean validateVersions, final boolean sendAttributionData,
                               final boolean loadConnectorsAfterConfig,
                               final boolean liveEventsLogEnabled, final DralatecLogLevel logLevel) {

        String TAG = decode(0, '\ud281', 9).intern();
        this.liveEventsLogEnabled = liveEventsLogEnabled;
        // Each rejection below posts InitFinishedNotifier(false) to the main thread so the init
        // listener learns of the failure. A stopped instance is checked first, then an initialized
        // one, then the arguments.
        if (isSdkStarted()) {
            Logger3.logErrorMessage(TAG, decode(50, '\ua713', 48).intern());
            HandlerDispatcher.postToMain(new InitFinishedNotifier(this, false));
            return;
        }

        if (isInitialized()) {
            Logger3.logDebugForced(TAG, decode(98, '\0', 39).intern());
            HandlerDispatcher.postToMain(new InitFinishedNotifier(this, false));
            return;
        }

        // A generated id needs advertising-id collection. For example, no user id in the config
        // together with collectAdvertisingId false is rejected here.
        if (isAndroidIdSet && !enableAdvertising) {
            Logger3.logErrorMessage(TAG, decode(137, '\u524e', 80).intern());
            HandlerDispatcher.postToMain(new InitFinishedNotifier(this, false));
            return;
        }

        // On the re-entry from the id callback isAndroidIdSet is false, so an empty id returned by
        // the callback is rejected here.
        if (TextUtils.isEmpty(userId) && !isAndroidIdSet) {
            Logger3.logErrorMessage(TAG, decode(217, '\0', 51).intern());
            HandlerDispatcher.postToMain(new InitFinishedNotifier(this, false));
            return;
        }

        if (TextUtils.isEmpty(appKey)) {
            Logger3.logErrorMessage(TAG, decode(268, '\u3f7b', 49).intern());
            HandlerDispatcher.postToMain(new InitFinishedNotifier(this, false));
            return;
        }


        // Set before any async work so that a concurrent initialize stops at startWithConfig's
        // check. It stays true across the id re-entry, which is why the callback calls
        // startInternal directly.
        setConnectionReady(true);

        ActivityTracker.getInstance().initialize(context, activity);
        FrameDispatcher.getInstance().startObserving();
        SessionMonitor.getInstance().start();

        // First pass without an id: mark userData as checked, fetch an id off the main thread,
        // then re-enter with isAndroidIdSet false so the second pass reaches StartTask. The
        // monitors above are started again on that second pass.
        if (isAndroidIdSet) {
            getUserData().setChecked(isAndroidIdSet);
            getGAIDWithFallbackAsync(context.getApplicationContext(), new UidReadyCallback() {
                @Override
                public void onUidReady(String uid) {
                    // the generated id is now the user id, so it is not generated again
                    startInternal(context, activity, appKey, uid, false,
                            enableTestMode, enableAdvertising, validateVersions,
                            sendAttributionData, loadConnectorsAfterConfig, liveEventsLogEnabled, logLevel);
                }
            });
            return;
        }

        // All remaining setup runs on a background thread. StartTask receives this instance and
        // installs collaborators through the static setters below.
        HandlerDispatcher.postToBackground(new StartTask(this, logLevel, appKey, context, enableTestMode, activity,
                enableAdvertising, validateVersions, sendAttributionData, loadConnectorsAfterConfig, userId));

    }

    /* package */ final synchronized ConfigEntry getUserData() {
        return userData;
    }

    /**
     * @see DralatecTraceback#shutdown()
     */
    @Override
    public synchronized void shutdown() {
        // A normal shutdown passes crash=false, so stopSdk tracks an event before stopping.
        stopSdk(false);
    }

    @Override
    public void setUserConsent(boolean isReady) {
        // Writes the ready flag on userData; the consentGiven field is not touched.
        getUserData().setReady(isReady);
    }

    /**
     * @see TracebackCore#getGAIDWithFallbackAsync(Context, UidReadyCallback)
     */

    @Override
    public void getGAIDWithFallbackAsync(final Context ctx, final UidReadyCallback callback) {
        // Starts a new thread on every call, and the result arrives only through the callback.
        new Thread(new AdvertisingIdTask(ctx, callback)).start();
    }

    private synchronized void stopSdk(boolean crash) {
        String TAG = decode(0, '\ud281', 9).intern();
        // A second shutdown only logs. A shutdown before initialization has finished also only
        // logs and leaves everything running.
        if (isSdkStarted()) {
            Logger3.logErrorMessage(TAG, decode(317, '\0', 37).intern());
            return;
        }

        if (!isInitialized()) {
            Logger3.logErrorMessage(TAG, decode(354, '\0', 60).intern());
            return;
        }
        try {
            // Only a normal shutdown records the event; the path through stopAfterCrash skips it.
            if (!crash) {
                storage.trackEvent(decode(414, '\0', 11).intern(), new JSONObject());
            }
            Logger3.logDebugForced(TAG, decode(425, '\0', 38).intern() + crash);
            // The flag is raised before the collaborators are stopped, so later API calls are
            // refused even if one of the stop calls below throws.
            sdkStarted = true;
            ServiceHub.getInstance().stop();
            ReportScheduler.getInstance(context).stop();
            platformModule.shutdown();
            resourceLoader.stop();
            storage.stop();
            // The handler is null if startup never installed it. Otherwise it is removed from both
            // the broadcaster and the tracker, told the current activity paused, then dropped.
            if (localEventHandler != null) {
                EventBroadcaster.unregisterEvent(context, localEventHandler);
                ActivityTracker.getInstance().removeListener(localEventHandler);
                localEventHandler.handlePaused(ActivityTracker.getInstance().getCurrentActivity());
                localEventHandler = null;
            }
        } catch (Exception e) {
            Logger2.logWithStackLine(TAG, decode(463, '\u1246', 19).intern(), e, true, false, true);
        }
    }

    public final synchronized boolean isSdkStarted() {
        return sdkStarted;
    }

    /**
     * @see DralatecTraceback#changeUserId(String)
     */
    @Override
    public void changeUserId(String newUserId) {
        try {
            if (!isValidUserId(newUserId)) return;
            String oldId = getUserData().getSource();
            // For example, an old id "a" and a new id "b" give true. Calling again with the same
            // id skips the session report and does not restart the platform module.
            boolean idChanged = !newUserId.equals(oldId);
            // The value holds whether the app is in the foreground, whatever the name suggests.
            boolean jsonStoreHasData = ActivityTracker.getInstance().isAppInForeground();
            // A new session start is reported only when the id really changes while the app is in
            // the foreground.
            if (idChanged && jsonStoreHasData) {
                this.storage.reportStart();
            }
            // idChanged is passed as firstStart, so the platform module restarts only on a real
            // change. alreadyWentThroughConnector=true sets this path apart from
            // updateUserIdOnStart, which passes false.
            updateUserId(context, newUserId, idChanged, true, jsonStoreHasData);
        } catch (Exception e) {
            Logger2.logWithStackLine(decode(0, '\ud281', 9).intern(),
                    decode(482, '\0', 21).intern() + newUserId, e, true, false, true);
        }
    }

    /**
     * Adds an extra user ID beside the original one. The mapping between the original ID and the
     * given one is reported once and then remembered in the cache.
     * @param extraId the ID to be added.
     */
    @Override
    public void addExtraUserId(final String extraId) {
        if (isValidUserId(extraId)) {
            // The key joins the current user id, a fixed separator and the extra id, so each
            // (user, extra) pair gets its own cache entry.
            final String key = getUserData().getSource() + decode(1541, '\u681e', 16).intern() + extraId;
            keevaCache.getStringAsync(key, new KeevaCache.StringCallback() {
                @Override
                public void onResult(String value) {
                    // A null value means this pair has not been reported yet. The event is sent
                    // and then the key is stored, so a later call with the same pair sends
                    // nothing.
                    if (value == null) {
                        SafeJsonSender.sendEvent(extraId, storage);
                        keevaCache.putStringAsync(key, extraId);
                    }
                }
            });
        }
    }

    /**
     * Shared guard that checks a stopped instance first, then a missing initialization, then an
     * empty id, logging the first failure it finds.
     */
    private boolean isValidUserId(String userId) {
        String TAG = decode(0, '\ud281', 9).intern();
        if (isSdkStarted()) {
            Logger3.logErrorMessage(TAG, decode(503, '\u824c', 52).intern());
            return false;
        }
        if (!isInitialized()) {
            Logger3.logErrorMessage(TAG, decode(555, '\0', 65).intern());
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            Logger3.logErrorMessage(TAG, decode(620, '\u38bd', 34).intern());
            return false;
        }
        return true;
    }

    final void updateUserId(Context context, String userId, boolean firstStart, boolean alreadyWentThroughConnector, boolean jsonStoreHasData) {
        String oldUserId = getUserData().getSource();
        // The id is stored before any check, so null or rejected values are kept too; the branches
        // below only choose what to log.
        getUserData().setSource(userId);

        if (userId == null) {
            Logger3.logErrorMessage(decode(0, '\ud281', 9).intern(), decode(654, '\u6340', 93).intern());
        } else if (userId.equals(decode(747, '\ufdff', 17).intern())) {
            Logger3.logErrorMessage(decode(0, '\ud281', 9).intern(),
                    decode(764, '\0', 40).intern() + userId + decode(804, '\u9a81', 77).intern());

        } else if (!userId.matches(decode(881, '\uf8eb', 17).intern())) {
            Logger3.logErrorMessage(decode(0, '\ud281', 9).intern(),
                    decode(898, '\0', 15).intern() + userId + decode(913, '\ua884', 128).intern());
        } else {
            Logger3.logInfoForced(decode(0, '\ud281', 9).intern(), decode(1041, '\0', 24).intern() + userId);
        }

        // Referrer handling runs on every id update, whether or not the id changed.
        ServiceHub.getInstance().handleReferrer(context, getUserData());

        // SafeRunTask carries the previous id and both flags into the platform module's start.
        if (firstStart) {
            this.platformModule.start(context,
                    new SafeRunTask(this, alreadyWentThroughConnector, oldUserId, jsonStoreHasData));
        }
    }

    /**
     * Sets the test mode flag. Ignored once the SDK was initialized or shut down.
     */
    public final synchronized void setTestMode(boolean testMode) {
        String TAG = decode(0, '\ud281', 9).intern();
        if (isSdkStarted()) {
            Logger3.logErrorMessage(TAG, decode(1184, '\0', 60).intern());
            return;
        }
        if (isInitialized()) {
            Logger3.logErrorMessage(TAG, decode(1244, '\0', 48).intern());
            return;
        }
        // Runs only before initialization. The test-mode value given to initialize goes to
        // StartTask as an argument and does not pass through this field here.
        TracebackCore.this.testMode = testMode;

    }

    /**
     * Retrieves the test mode status.
     * @return The test mode status.
     */
    public final synchronized boolean isTestMode() {
        return testMode;
    }

    /**
     * Written from background code through runSetAdvertisingEnabled.
     */
    final synchronized void setAdvertisingEnabled(boolean advertisingEnabled) {
        this.advertisingEnabled = advertisingEnabled;
    }

    final synchronized boolean isAdvertisingEnabled() {
        return advertisingEnabled;
    }

    /**
     * Retrieves the application level logLevel.
     *
     * @return The log level.
     */
    public synchronized final DralatecLogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * Sets the log level.
     *
     * @param level The log level.
     */
    private synchronized void setLogLevel(DralatecLogLevel level) {
        // Private, so outside code sets it only through runSetLogLevel.
        logLevel = level;
    }

    public synchronized final boolean isConsentGiven() {
        return consentGiven;
    }

    public synchronized final void setConsentGiven(boolean consentGiven) {
        this.consentGiven = consentGiven;
    }

    private synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Marks the SDK as initialized.
     */
    final synchronized void markNotStarted() {
        // Reached from outside through runMarkNotStarted. After it, the user-id, tag, purchase and
        // ad calls stop rejecting, unless stopSdk has run.
        initialized = true;

    }

    private synchronized boolean isConnectionReady() {
        return connectionReady;
    }

    synchronized void setConnectionReady(boolean connectionReady) {
        this.connectionReady = connectionReady;
    }


    /**
     * @see DralatecTraceback#setAdListener(AdListener)
     */
    @Override
    public void setAdListener(AdListener adListener) {
        // A listener set before startup is only stored; background code can read it later through
        // adListenerOf and pass it on.
        if (!isSdkStarted()) {
            this.adListener = adListener;
            if (platformModule != null) platformModule.addAdListener(adListener);
        } else {
            String reason = decode(1329, '\uf809', 53).intern();
            Logger3.logErrorMessage(decode(0, '\ud281', 9).intern(), reason);
        }
    }



    @Override
    public void overrideCountryCode(String countryCode) {
        // No state check is made, so this works before initialization and after shutdown.
        getUserData().setLabel(countryCode);
    }

    @Override
    public synchronized void addTags(List<String> tags) {
        // Tags are sent only between initialization and shutdown.
        if (!isSdkStarted() && isInitialized()) {
            ListReporter.sendChunked(tags, storage);
        } else {
            Logger3.logErrorMessage(decode(0, '\ud281', 9).intern(), decode(1382, '\u207f', 46).intern());
        }
    }

    @Override
    public synchronized void removeTags(List<String> tags) {
        if (!isSdkStarted() && isInitialized()) {
            ListReporter.sendIfNotEmpty(tags, storage);
        } else {
            Logger3.logErrorMessage(decode(0, '\ud281', 9).intern(), decode(1428, '\0', 49).intern());
        }
    }

    @Override
    public void onInAppPurchaseCompleted(String transactionId, double price, String currency) {
        // The same window as the tag calls: refused once stopped or before initialization.
        if (isSdkStarted() || !isInitialized()) {
            Logger3.logErrorMessage(decode(0, '\ud281', 9).intern(), decode(1477, '\u6a17', 64).intern());
            return;
        }

        MetricReporter.sendMetric(transactionId, price, currency, storage);
    }

    @Override
    public void onCrossPromotionAdDisplayed(Object provider, Advertising.AdType type, String format) {
        // Null until context is set, so cross-promotion events before startup are dropped without
        // a log.
        AdEventTracker2 callback = getCrossPromotionListener();
        if (callback != null) {
            callback.reportImpression(provider, type, format);
        }
    }

    @Override
    public void onCrossPromotionAdClosed(Object provider, Advertising.AdType type, String format) {
        AdEventTracker2 callback = getCrossPromotionListener();
        if (callback != null) {
            callback.reportError(provider, type, format);
        }
    }

    @Override
    public void onCrossPromotionAdClicked(Object provider, Advertising.AdType type, String format) {
        AdEventTracker2 callback = getCrossPromotionListener();
        if (callback != null) {
            callback.reportClick(provider, type, format);
        }
    }

    private synchronized AdEventTracker2 getCrossPromotionListener() {
        // context is installed by setContext during startup; until then no tracker is built.
        if (crossPromotionModule == null && context != null) {
            crossPromotionModule = new AdEventTracker2(platformModule.getAdEventSender());
        }
        return crossPromotionModule;
    }

    /**
     * Adds extra data.
     *
     * @param data the extra data to be added
     */
    public final void addExtraData(String data) {
        // removeExtraData derives its key through the same append2 call on the data.
        keevaCache.putStringAsync(extraDataManager.append2(data), data);
    }

    /**
     * Removes extra data.
     *
     * @param data the extra data to be removed
     */
    public final void removeExtraData(String data) {
        keevaCache.removeAsync(extraDataManager.append2(data));
    }

    @Override
    public void setConnectorStatusListener(ConnectorStatusListener listener){
        connectorStatusListener = listener;
        // The listener is always stored. It is forwarded only if the module exists and the
        // instance is not stopped, and is otherwise left for connectorStatusListenerOf.
        if (platformModule != null && !isSdkStarted()) platformModule.setConnectorListener(listener);
    }

    @Override
    public void setAdsCustomData(DralatecAdsCustomData adsCustomData) {
        this.adsCustomData = adsCustomData;
        if (platformModule != null && !isSdkStarted()) platformModule.setCustomData(adsCustomData);
    }

    @Override
    public void onAdDisplayed(String connector, Advertising.AdType type, JSONObject json) {
        // All four ad callbacks pass through isValidAd and then through the one lazily created
        // AdEventSender.
        if (isValidAd(connector, type)) {
            getAdEventSender().显示(connector, type, json);
        }
    }

    @Override
    public void onAdClicked(String connector, Advertising.AdType type, JSONObject json) {
        if (isValidAd(connector, type)) {
            getAdEventSender().点击(connector, type, json);
        }
    }

    @Override
    public void onVideoCompleted(String connector, Advertising.AdType type, JSONObject json) {
        if (isValidAd(connector, type)) {
            getAdEventSender().failToShow(connector, type, json);
        }
    }

    @Override
    public void onAdClosed(String connector, Advertising.AdType type, JSONObject json) {
        if (isValidAd(connector, type)) {
            getAdEventSender().失败(connector, type, json);
        }
    }

    private synchronized AdEventSender getAdEventSender() {
        if (adEventSender == null) {
            // Reached only after isValidAd has admitted a call, so the instance is initialized
            // when the sender is built.
            adEventSender = new AdEventSender(platformModule.getAdEventSender());
        }
        return adEventSender;
    }

    /**
     * A stopped instance logs as an error, while the other rejections log at debug level. For
     * example, type UNKNOWN returns false and logs the type.
     */
    private boolean isValidAd(String connector, Advertising.AdType type) {
        String TAG = decode(0, '\ud281', 9).intern();
        if (isSdkStarted()) {
            Logger3.logErrorMessage(TAG, decode(1557, '\u402a', 48).intern());
            return false;
        } else if (!isInitialized()) {
            Logger3.logDebugForced(TAG, decode(1605, '\0', 35).intern());
            return false;
        } else if (TextUtils.isEmpty(connector)) {
            Logger3.logDebugForced(TAG, decode(1640, '\u87c3', 34).intern());
            return false;
        } else if (type == null || type == Advertising.AdType.UNKNOWN) {
            Logger3.logDebugForced(TAG, decode(1674, '\0', 16).intern() + type);
            return false;
        } else {
            return true;
        }
    }

    /**
     * True if live-event logging was enabled at start or the preferences are flagged. For example,
     * false and unflagged gives false.
     */
    final boolean isReadyToStart() {
        Preferences adSdk = ServiceHub.getInstance().getPreferences();
        if (!liveEventsLogEnabled && !adSdk.isFlagged()) {
            return false;
        }
        return true;
    }

    // Helpers used by the tasks and listeners that run outside this class

    static ActivityLifecycleEvent localEventHandlerOf(TracebackCore core) {
        return core.localEventHandler;
    }

    static DralatecSdkConfigListener sdkConfigListenerOf(TracebackCore core) {
        return core.sdkConfigListener;
    }

    static DralatecSdkConfigListener clearSdkConfigListener(TracebackCore core) {
        core.sdkConfigListener = null;
        // Always returns null after clearing the field.
        return null;
    }

    static void runMarkNotStarted(TracebackCore core) {
        core.markNotStarted();
    }

    static DralatecInitListener initListenerOf(TracebackCore core) {
        return core.initListener;
    }

    static AttributionManager2 attributionManagerOf(TracebackCore core) {
        return core.attributionManager;
    }

    static void resetConnectionReady(TracebackCore core) {
        core.setConnectionReady(false);
    }

    static KeevaCache keevaCacheOf(TracebackCore core) {
        return core.keevaCache;
    }

    static ConnectorStatusListener connectorStatusListenerOf(TracebackCore core) {
        return core.connectorStatusListener;
    }

    static PlatformModule platformModuleOf(TracebackCore core) {
        return core.platformModule;
    }

    static SessionTracker storageOf(TracebackCore core) {
        return core.storage;
    }

    public static DralatecAdsCustomData adsCustomDataOf(TracebackCore core) {
        return core.adsCustomData;
    }

    static AdListener adListenerOf(TracebackCore core) {
        return core.adListener;
    }

    static void stopAfterCrash(TracebackCore core) {
        core.stopSdk(true);
    }

    static Context contextOf(TracebackCore core) {
        return core.context;
    }

    static boolean runIsReadyToStart(TracebackCore core) {
        return core.isReadyToStart();
    }

    static JsonStore jsonStoreOf(TracebackCore core) {
        return core.jsonStore;
    }

    static PlatformModule setPlatformModule(TracebackCore core, PlatformModule platformModule) {
        core.platformModule = platformModule;
        // Each setter below returns its argument after storing it on the instance.
        return platformModule;
    }

    static ResourceLoader resourceLoaderOf(TracebackCore core) {
        return core.resourceLoader;
    }

    static JsonStore setJsonStore(TracebackCore core, JsonStore jsonStore) {
        core.jsonStore = jsonStore;
        return jsonStore;
    }

    static KeevaCache setKeevaCache(TracebackCore core, KeevaCache keevaCache) {
        core.keevaCache = keevaCache;
        return keevaCache;
    }

    static ActivityLifecycleEvent setLocalEventHandler(TracebackCore core, ActivityLifecycleEvent handler) {
        core.localEventHandler = handler;
        return handler;
    }

    static boolean runIsAdvertisingEnabled(TracebackCore core) {
        return core.isAdvertisingEnabled();
    }

    static Context setContext(TracebackCore core, Context context) {
        core.context = context;
        return context;
    }

    static void runSetAdvertisingEnabled(TracebackCore core, boolean advertisingEnabled) {
        core.setAdvertisingEnabled(advertisingEnabled);
    }

    static SecretText extraDataManagerOf(TracebackCore core) {
        return core.extraDataManager;
    }

    static ResourceLoader setResourceLoader(TracebackCore core, ResourceLoader resourceLoader) {
        core.resourceLoader = resourceLoader;
        return resourceLoader;
    }

    static void runSetLogLevel(TracebackCore core, DralatecLogLevel level) {
        core.setLogLevel(level);
    }

    static ConfigEntry userDataOf(TracebackCore core) {
        return core.getUserData();
    }

    static AttributionManager2 setAttributionManager(TracebackCore core, AttributionManager2 attributionManager) {
        core.attributionManager = attributionManager;
        return attributionManager;
    }

    static SessionTracker setStorage(TracebackCore core, SessionTracker storage) {
        core.storage = storage;
        return storage;
    }

    static void updateUserIdOnStart(TracebackCore core, Context context, String userId, boolean jsonStoreHasData) {
        // Startup path: firstStart is true, so the platform module starts, and
        // alreadyWentThroughConnector is false.
        core.updateUserId(context, userId, true, false, jsonStoreHasData);
    }

    static void dispatchPostStart(TracebackCore core) {
        HandlerDispatcher.postToMain(new PostStartTask(core));
    }

    static void listenForAttribution(TracebackCore core) {
        ServiceHub.getInstance().addSyncListener(new LocalEventRegistrar(core));
    }

    // moves a single stored value into its own cache
    static void migrateStoredValue(TracebackCore core, Context context) {
        // The value is copied before it is removed, so a failure in between leaves it in the old
        // cache. An empty value is treated as absent and left alone.
        String value = core.keevaCache.getString(decode(1065, '\0', 10).intern());
        if (!TextUtils.isEmpty(value)) {
            new KeevaCache(context, decode(1075, '\u3c89', 25).intern(), decode(1100, '\0', 24).intern())
                    .putString(decode(1065, '\0', 10).intern(), value);
            core.keevaCache.remove(decode(1065, '\0', 10).intern());
        }
    }

    // moves all values with a common key prefix into their own cache
    static void migrateStoredValues(TracebackCore core, Context context) {
        // getAll returns a raw Map keyed by the prefixed name. Each entry is cast to String,
        // copied into the new cache, then removed from the old one.
        Map map = core.keevaCache.getAll(TimedCache.prefixKey(decode(1124, '\u9e6c', 1).intern()));
        if (!map.isEmpty()) {
            KeevaCache cache = new KeevaCache(context, decode(1125, '\0', 30).intern(), decode(1155, '\0', 29).intern());
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                cache.putString(key, (String) map.get(key));
                core.keevaCache.remove(key);
            }
        }
    }

    static void registerReceiver(Context context) {
        // Each call registers a new receiver instance with the given context.
        context.registerReceiver(new IntentReceiver(), new IntentFilter(decode(1292, '\0', 37).intern()));
    }

    static void dispatchInitResult(TracebackCore core, boolean success) {
        // The result is always delivered on the main thread.
        HandlerDispatcher.postToMain(new InitFinishedNotifier(core, success));
    }

    static String decode(int offset, char key, int length) {
        // An out-of-range request returns an empty string instead of throwing.
        if (offset + length > encodedChars.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // * binds tighter than ^, so each character is XORed with the long i*cipherKey and
            // with key, and the char cast keeps the low 16 bits. At i=0 the middle term is 0, so
            // with key '\0' the stored character comes out unchanged.
            chars[i] = (char) (encodedChars[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(chars);
    }

    static void initStrings() {
        try {
            java.nio.CharBuffer data = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // asCharBuffer reads each pair of bytes as one big-endian char. The copy is capped at
            // 1690 chars, which is the largest offset plus length used in this class (1674+16).
            char[] chars = new char[Math.min(1690, data.remaining())];
            data.get(chars);
            encodedChars = chars;
            cipherKey = 5930493324425463711L;
        } catch (Throwable thrown) {
            // Any exception here fails class initialization, so later use of the class fails too.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
