package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a wrapping AppsFlyer conversion listener, parses attribution data and
 * hands it to an {@link AttributionListener2}.
 */
public final class AttributionManager implements AttributionStarter {

    private static char[] encodedChars = {};
    private static long decodeKey = -6199611071209940140L;

    /**
     * Wraps the original AppsFlyer conversion listener, forwards conversion data to the
     * attribution callback and passes every event on to the original listener.
     */
    final class ConversionListenerWrapper implements AppsFlyerConversionListener {

        private static char cipherKey = '\u0005';
        private static char[] cipherTable = {};

        private AttributionManager owner = AttributionManager.this;

        // Save the original listener so we can call its methods as part of our proxy.
        private AppsFlyerConversionListener delegate;

        private Context appContext;
        private AttributionListener2 callback;

        ConversionListenerWrapper(Context appContext,
                                  AppsFlyerConversionListener original,
                                  AttributionListener2 callback) {
            this.appContext = appContext.getApplicationContext();
            this.delegate = original;
            this.callback = callback;
        }

        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            try {
                convertAndSend(owner, appContext, conversionData, callback);
            } catch (Throwable e) {
                Logger2.logWarning(decode(18, (byte) 11, "").intern(),
                        decode(32, (byte) 112, "").intern(), e);
            }

            if (null != delegate) {
                delegate.onConversionDataSuccess(conversionData);
            }
        }

        @Override
        public void onConversionDataFail(String s) {
            if (null != delegate) {
                delegate.onConversionDataFail(s);
            }
        }

        @Override
        public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
            try {
                sendAttributionData(owner, appContext, conversionData, callback);
            } catch (Throwable e) {
                Logger2.logWarning(decode(18, (byte) 11, "").intern(),
                        decode(38, (byte) 27, "").intern(), e);
            }

            if (null != delegate) {
                delegate.onInstallConversionDataLoaded(conversionData);
            }
        }

        @Override
        public void onInstallConversionFailure(String s) {
            if (null != delegate) {
                delegate.onInstallConversionFailure(s);
            }
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> attributionData) {
            if (null != delegate) {
                delegate.onAppOpenAttribution(attributionData);
            }
        }

        @Override
        public void onAttributionFailure(String s) {
            if (null != delegate) {
                delegate.onAttributionFailure(s);
            }
        }

        // Decodes character pairs through the keyed grid cipher; an odd last character is only shifted.
        private static String decode(int length, byte shift, String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            char[] source = null;
            if (encoded != null) {
                source = encoded.toCharArray();
            }
            char key = cipherKey;
            char[] out = new char[length];
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (source[length] - shift);
            }
            if (length > 1) {
                for (int i = 0; i < length; i += 2) {
                    char first = source[i];
                    int next = i + 1;
                    char second = source[next];
                    if (first == second) {
                        out[i] = (char) (first - shift);
                        out[next] = (char) (second - shift);
                    } else {
                        int firstRow = GridCipher.rowOf(first, key);
                        int firstColumn = GridCipher.columnOf(first, key);
                        int secondRow = GridCipher.rowOf(second, key);
                        int secondColumn = GridCipher.columnOf(second, key);
                        if (firstColumn == secondColumn) {
                            int firstStepped = GridCipher.step(firstRow, key);
                            int secondStepped = GridCipher.step(secondRow, key);
                            out[i] = cipherTable[GridCipher.cellIndex(firstStepped, firstColumn, key)];
                            out[next] = cipherTable[GridCipher.cellIndex(secondStepped, secondColumn, key)];
                        } else if (firstRow != secondRow) {
                            out[i] = cipherTable[GridCipher.cellIndex(firstRow, secondColumn, key)];
                            out[next] = cipherTable[GridCipher.cellIndex(secondRow, firstColumn, key)];
                        } else {
                            int firstStepped = GridCipher.step(firstColumn, key);
                            int secondStepped = GridCipher.step(secondColumn, key);
                            out[i] = cipherTable[GridCipher.cellIndex(firstRow, firstStepped, key)];
                            out[next] = cipherTable[GridCipher.cellIndex(secondRow, secondStepped, key)];
                        }
                    }
                }
            }
            return new String(out);
        }
    }

    static void convertAndSend(AttributionManager owner, Context appContext,
                               Map<String, Object> app_data, AttributionListener2 callback) {
        Map<String, String> params = new HashMap<String, String>();
        for (String key : app_data.keySet()) {
            Object val = app_data.get(key);
            if (null != val) {
                params.put(key, val.toString());
            }
        }

        HandlerDispatcher.runOnMainThread(new ConversionStoreTask(owner, callback, params, appContext));
    }

    static void sendAttributionData(AttributionManager owner, Context appContext,
                                    Map<String, String> app_data, AttributionListener2 callback) {
        HandlerDispatcher.runOnMainThread(new ConversionStoreTask(owner, callback, app_data, appContext));
    }

    static String getAppsFlyerUid(Context appContext) {
        try {
            return AppsFlyerLib.getInstance().getAppsFlyerUID(appContext);
        } catch (Throwable e) {
            Logger2.logJson(decode('\0', 18, 3).intern(), decode('\u00fb', 27, 48).intern(),
                    decode('\0', 9, 75).intern(), e, null, true);
        }

        return null;
    }

    public static void putAppsFlyerUid(Context appContext, JSONObject json) {
        try {
            json.put(decode('\0', 3, 0).intern(), getAppsFlyerUid(appContext));
        } catch (JSONException e) {
            Logger2.logError(decode('\0', 18, 3).intern(), decode('\u0e5c', 27, 21).intern(), e);
        }
    }

    static Map<String,String> loadAttributionData(Context context) throws RuntimeException {
        SharedPreferences attribution_storage = context.getSharedPreferences(decode('\u7998', 14, 84).intern(), Context.MODE_PRIVATE);

        String referrer = AppsFlyerProperties.getInstance().getReferrer(context);
        if (referrer != null && referrer.length() > 0 && referrer.contains(decode('\0', 9, 98).intern())) {
            return parseReferrer(context, referrer);
        }

        String attribution_data = attribution_storage.getString(decode('\u4a13', 13, 107).intern(), null);
        if (null != attribution_data && attribution_data.length() > 0) {
            return parseJsonMap(attribution_data);
        }

        throw new RuntimeException();
    }

    static Map<String, String> parseReferrer(Context context, String referrer) {
        Map<String, String> params = new LinkedHashMap<String, String>();

        String[] splitReferrer = referrer.split(decode('\0', 1, 120).intern());
        boolean foundDeviceId = false;
        for (String aSplitReferrer : splitReferrer) {

            int idx = aSplitReferrer.indexOf(decode('\uf38e', 1, 121).intern());
            String key = aSplitReferrer;
            if (idx > 0) {
                key = aSplitReferrer.substring(0, idx);
            }
            if (!params.containsKey(key)) {
                if (key.equals(decode('\0', 1, 122).intern())) {
                    key = decode('\ud609', 8, 123).intern();
                } else if (key.equals(decode('\0', 3, 131).intern())) {
                    key = decode('\0', 12, 134).intern();
                } else if (key.equals(decode('\0', 6, 146).intern())) {
                    key = decode('\0', 6, 152).intern();
                    foundDeviceId = true;
                }
                params.put(key, "");
            }
            String val = null;
            if (idx > 0 && aSplitReferrer.length() > idx + 1) {
                val = aSplitReferrer.substring(idx + 1);
            }
            params.put(key, val);
        }

        try {
            if (!params.containsKey(decode('\0', 12, 158).intern())) {
                PackageManager pm = context.getPackageManager();
                PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);

                long firstInstallTime = pInfo.firstInstallTime;
                DateFormat df =
                        new SimpleDateFormat(decode('\0', 19, 170).intern());
                params.put(decode('\0', 12, 158).intern(), df.format(
                        new Date(firstInstallTime)));
            }
        } catch (Exception e) {
            // ignored...
        }

        if (!params.containsKey(decode('\0', 9, 189).intern())) {
            params.put(decode('\0', 9, 189).intern(), decode('\u3f22', 11, 198).intern());
        }

        // Once the third mapped key was seen, the key mapped by the second branch is dropped.
        if (foundDeviceId) {
            params.remove(decode('\0', 12, 134).intern());
        }

        return params;
    }

    static Map<String,String> parseJsonMap(String json) {
        Map<String,String> params = new HashMap<String,String>();

        try {
            JSONObject jsonObj = new JSONObject(json);
            Iterator keys = jsonObj.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (Arrays.asList(new String[]{decode('\0', 8, 209).intern()}).contains(key)) {
                    continue;
                }
                String value = jsonObj.getString(key);
                params.put(key, value);
            }
        } catch (JSONException e) {
            return null;
        }

        return params;
    }

    ReflectionHelper reflector;

    boolean listenerRegistered;
    boolean dataSent;
    int retryCount;

    public AttributionManager() {
        reflector = new ReflectionHelper();
        listenerRegistered = false;
        dataSent = false;
        retryCount = 0;
    }

    @Override
    public void start(final Context context, final AttributionListener2 listener) {
        new Handler(Looper.getMainLooper()).post(new ListenerRegisterTask(this, context, listener));

        new Handler(Looper.getMainLooper()).postDelayed(
                new AttributionRetryTask(this, context, listener), 5000L);
    }

    static void registerListener(AttributionManager owner, Context context, AttributionListener2 listener) {
        try {
            Field afConvListener = owner.reflector.getFieldFinder().findFieldByCriteria(
                    AppsFlyerLib.getInstance().getClass(), AppsFlyerConversionListener.class,
                    0, true, 0, 0, false, 0);
            afConvListener.setAccessible(true);

            AppsFlyerConversionListener original = (AppsFlyerConversionListener) afConvListener.get(AppsFlyerLib.getInstance());
            if (!(original instanceof ConversionListenerWrapper) ) {
                AppsFlyerConversionListener wrapper =
                        owner.new ConversionListenerWrapper(context, original, listener);
                AppsFlyerLib.getInstance().registerConversionListener(context, wrapper);
            }

            owner.listenerRegistered = true;
        } catch (Throwable e) {
            Logger2.logJson(decode('\0', 18, 3).intern(), decode('\udf0c', 28, 217).intern(),
                    decode('\0', 9, 75).intern(), e, null, true);
        }
    }

    // Decodes a slice of the encoded character table with a position-dependent XOR.
    static String decode(char key, int length, int offset) {
        if (offset + length > encodedChars.length) return "";
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(out);
    }
}
