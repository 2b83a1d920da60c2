package com.dralatec.traceback;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.ads.AbstractAdsEventHandler;
import com.dralatec.traceback.ads.Logger3;
import com.dralatec.traceback.ads.SessionMonitor;
import com.dralatec.traceback.ads.TracebackCore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A connector follows one ad network's SDK inside the host app: it runs the handlers that its
 * configuration describes and reports their ad events through the agent.
 */
public abstract class DralatecConnector {
    private final Context context;
    private final IAgent agent;
    private final List<AbstractAdsEventHandler> adListeners = new ArrayList<AbstractAdsEventHandler>();
    private final JSONObject remoteConfig = new JSONObject();
    private String webViewJs;

    protected DralatecConnector(Context context, IAgent agent) {
        this.context = context;
        this.agent = agent;
    }

    /** Creates and registers the connector's handlers. */
    public abstract void loadAds();

    public abstract String getSdkName();

    public abstract String getSdkVersion();

    public abstract String getSdkBuild();

    public abstract String getAdPlacement();

    public abstract String getFullSdkVersion();

    public abstract String getAdUnitId();

    public abstract String getLicense();

    public abstract String getAuthorName();

    public abstract List<String> getAdFields();

    public Context getContext() {
        return context;
    }

    public IAgent getAgent() {
        return agent;
    }

    /** The connector's id: the name its configuration gives it. */
    public String getId() {
        return getSdkName();
    }

    public String getPlatformId() {
        return getId();
    }

    public String getIntegrationName() {
        return getSdkName();
    }

    /** The id of the app session the connector's events belong to. */
    public String getSessionId() {
        return SessionMonitor.getInstance().getSessionId();
    }

    public DralatecAdsCustomData getAdsCustomData() {
        return TracebackCore.adsCustomDataOf(TracebackCore.getInstance());
    }

    /** Regex, key and query-parameter tables of the handlers; a connector built from a script has none. */
    public JSONObject getRemoteConfig() {
        return remoteConfig;
    }

    public String getWebViewJs() {
        return webViewJs;
    }

    protected void addAdListener(AbstractAdsEventHandler listener) {
        synchronized (adListeners) {
            adListeners.add(listener);
        }
    }

    /** Drops the handlers this connector registered. */
    public void shutdown() {
        synchronized (adListeners) {
            for (AbstractAdsEventHandler listener : adListeners) {
                listener.unregisterFromAllEvents();
            }
            adListeners.clear();
        }
    }

    protected void loadWebViewJs(String path) {
        loadWebViewJs(path, null, null);
    }

    /**
     * Loads the JavaScript that is injected into WebViews from the app's assets: from the given path,
     * or, without one, from the asset of the given name. The title only names it in the log.
     */
    protected void loadWebViewJs(String path, String name, String title) {
        String asset = TextUtils.isEmpty(path) ? name : path;
        if (TextUtils.isEmpty(asset)) {
            return;
        }
        try {
            InputStream in = context.getAssets().open(asset);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                webViewJs = out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger3.logError(getSdkName(), title != null ? title : asset, e);
        }
    }
}
