package com.dralatec.traceback.example;

import android.app.Application;
import android.util.Log;

import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.DralatecConfig;
import com.dralatec.traceback.DralatecInitListener;
import com.dralatec.traceback.DralatecTraceback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A host app as it embeds the SDK: it starts it with its app key when the app is created.
 */
public class ExampleApplication extends Application {
    public static final String APP_KEY = "example-app-key";

    /** The SDK's answer to the start (null until it came), and the connectors' status reports. */
    public volatile Boolean started;
    public final List<String> connectorReports = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        DralatecTraceback sdk = DralatecTraceback.getInstance();
        sdk.setConnectorStatusListener(new ConnectorStatusListener() {
            @Override
            public void onStatusReceived(String connectorName, String status, String data) {
                connectorReports.add(connectorName + ": " + status);
            }
        });
        DralatecConfig config = new DralatecConfig.Builder()
                .setLiveEventsLogEnabled(true)
                .setInitListener(new DralatecInitListener() {
                    @Override
                    public void onInitFinished(boolean success) {
                        started = success;
                        Log.i("ExampleApplication", "SDK started: " + success);
                    }
                })
                .build();
        sdk.initialize(this, APP_KEY, config);
    }
}
