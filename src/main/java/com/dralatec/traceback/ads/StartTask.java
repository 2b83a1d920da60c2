/*
 * Runs in one of two modes, chosen by which constructor built it: an SDK start holding a core and
 * the host's start options, or a platform start holding a PlatformModule, a context and a
 * completion runnable. safeRun takes the platform path whenever a platform is set; otherwise
 * startSdk builds storage, event tracking, attribution, settings and the connector module in a
 * fixed order on the core. If anything throws, onThrowableCaught undoes the connection-ready state
 * and reports a failed init, but only for an SDK start.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dralatec.traceback.DralatecLogLevel;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Starts the SDK, or the platform's connectors.
 * <p>
 * Made by {@link TracebackCore} (background thread): builds the SDK's parts for the app key and hands them to the
 * core, then sets the user id, which starts the {@link PlatformModule}. Until a connector config is synced, the
 * connectors wait when the host asked to load them after the config.
 * <p>
 * Made by {@link PlatformModule#start} (main thread): loads the connectors of the known networks, then runs the
 * given runnable.
 */
final class StartTask extends SafeRunnable {
    // the SDK's start
    private TracebackCore core;
    private DralatecLogLevel logLevel;
    private String appKey;
    private Application application;
    private boolean testMode;
    private Activity activity;
    private boolean advertisingEnabled;
    private boolean validateVersions;
    private boolean sendAttributionData;
    /**
     * When true, setting the user id (and so starting the platform) is deferred to a ServiceHub
     * sync listener instead of running at the end of startSdk.
     */
    private boolean loadConnectorsAfterConfig;
    private String userId;

    // the platform's start
    private PlatformModule platform;
    private Context context;
    private Runnable onComplete;

    StartTask(TracebackCore core, DralatecLogLevel logLevel, String appKey, Application application, boolean testMode,
              Activity activity, boolean advertisingEnabled, boolean validateVersions, boolean sendAttributionData,
              boolean loadConnectorsAfterConfig, String userId) {
        this.core = core;
        this.logLevel = logLevel;
        this.appKey = appKey;
        this.application = application;
        this.testMode = testMode;
        this.activity = activity;
        this.advertisingEnabled = advertisingEnabled;
        this.validateVersions = validateVersions;
        this.sendAttributionData = sendAttributionData;
        this.loadConnectorsAfterConfig = loadConnectorsAfterConfig;
        this.userId = userId;
    }

    StartTask(PlatformModule platform, Context context, Runnable onComplete) {
        this.platform = platform;
        this.context = context;
        this.onComplete = onComplete;
    }

    @Override
    public final void safeRun() {
        // platform is set only by the three-argument constructor, so a null platform means this is
        // an SDK start with a core.
        if (platform != null) {
            platform.loadConnectors(context, DetectorRegistry.getClassNames(), onComplete);
        } else {
            startSdk();
        }
    }

    @Override
    public final void onThrowableCaught(Throwable e) {
        super.onThrowableCaught(e);
        // A platform start has no core, so its failure is only handled by the base class; an SDK
        // start also clears the ready flag and reports init as failed.
        if (core != null) {
            TracebackCore.resetConnectionReady(core);
            TracebackCore.dispatchInitResult(core, false);
        }
    }

    private void startSdk() {
        TracebackCore.runSetLogLevel(core, logLevel);
        if (testMode) {
            core.setTestMode(true);
        }
        // The application context returned here is the one handed to every part built below.
        final Context ctx = TracebackCore.setContext(core, application.getApplicationContext());
        TracebackCore.runSetAdvertisingEnabled(core, advertisingEnabled);
        TracebackCore.registerReceiver(ctx);

        // storage
        TracebackCore.setKeevaCache(core, new KeevaCache(ctx, TracebackCore.class.getName(), appKey));
        TracebackCore.migrateStoredValue(core, ctx);
        TracebackCore.migrateStoredValues(core, ctx);
        JsonStore jsonStore = TracebackCore.setJsonStore(core, new JsonStore(ctx));
        ResourceLoader resourceLoader = TracebackCore.setResourceLoader(core, new ResourceLoader(ctx, jsonStore, appKey));

        // events and sessions
        final SessionTracker storage = TracebackCore.setStorage(core,
                new SessionTracker(ctx, jsonStore, TracebackCore.userDataOf(core)));
        // SessionTracker's constructor has already saved the app's current default handler, so
        // this must come after it; stop() then restores the app's handler rather than this one.
        Thread.setDefaultUncaughtExceptionHandler(new SessionCrashHandler(storage));
        ActivityTracker.getInstance().setListener(storage);
        new PackageQuery(ctx).loadInstalledApps(new AppsLoadedCallback(new DecodingResultCallback(storage)));

        // attribution and the remote config
        AttributionManager2 attribution = TracebackCore.setAttributionManager(core, FieldNode.create(ctx, storage));
        if (sendAttributionData) {
            attribution.startTrackers(ctx);
        }
        ServiceHub.getInstance().start(ctx, appKey);

        // the connectors
        final ScramblingResultCallback statusReport = new ScramblingResultCallback(storage);
        // Status reports from the EventTracker go through statusReport, which wraps the same
        // SessionTracker that receives all other events.
        PlatformModule platformModule = TracebackCore.setPlatformModule(core, new PlatformModule(ctx, resourceLoader,
                storage, appKey, validateVersions, new EventTracker(new EventTracker.ReportSink() {
                    @Override
                    public void onReport(JSONObject report) {
                        statusReport.onResult(report);
                    }
                })));
        platformModule.setConnectorListener(TracebackCore.connectorStatusListenerOf(core));
        platformModule.setCustomData(TracebackCore.adsCustomDataOf(core));
        platformModule.addAdListener(TracebackCore.adListenerOf(core));

        TracebackCore.listenForAttribution(core);
        TracebackCore.runMarkNotStarted(core);

        // Read once, before any wait for a sync, so the user id update sees the foreground state
        // at start time and not at a later sync.
        final boolean appInForeground = ActivityTracker.getInstance().isAppInForeground();
        if (loadConnectorsAfterConfig) {
            ServiceHub.getInstance().addSyncListener(new SyncListener() {
                private boolean done;

                @Override
                public final void onSync() {
                    // ServiceHub calls onSync on every sync, including at once if a sync already
                    // happened, so done limits the user id update to the first call.
                    if (!done) {
                        done = true;
                        TracebackCore.updateUserIdOnStart(core, ctx, userId, appInForeground);
                    }
                }
            });
        } else {
            TracebackCore.updateUserIdOnStart(core, ctx, userId, appInForeground);
        }
    }
}
