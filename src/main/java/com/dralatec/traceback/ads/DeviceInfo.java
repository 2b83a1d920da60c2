package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information about the device in general
 */
public final class DeviceInfo {
    /**
     * Cached advertising ID: null means it has not been fetched yet; after any fetch it holds a
     * value or the empty string, so a failed fetch is not retried and later calls return null at
     * once.
     */
    private static String advertisingId = null;
    
    /**
     * Cached by getAndroidId; once set to a non-empty value it is reused for the life of the
     * process.
     */
    private static String androidId = null;
    /**
     * Filled by getCountryCode2 and reset to null when neither the locale nor the location gives a
     * country, so the next call tries again.
     */
    private static String countryCode = null;
    /**
     * Created lazily by getScreenSize and updated in place by updateScreenSize; addScreenSize puts
     * this same instance into the caller's JSON, so a later refresh also changes the sizes held by
     * objects that received it earlier.
     */
    private static JSONObject screenSize = null;

    /**
     * Built by setBatteryIntent and read by putBatteryInfo; both lock on ListenerLock.class, so a
     * reader never sees an object while it is being filled.
     */
    private static JSONObject batteryInfo = null;

    static {
        // The table and key must be set during class initialization, because every method resolves
        // its keys and service names through decodeString.
        initTable();
    }

    /**
     * Asks every provider for its last known fix, skips providers that have none, and keeps the
     * fix with the latest getTime; for example, fixes stamped 1000 and 2000 leave the 2000 one.
     * Any exception, such as one raised for a missing permission, gives null, which
     * getCountryFromLocation treats as no location.
     */
    private static Location getBestLocation(Context paramContext) {
        try {
            LocationManager localLocationManager = (LocationManager) paramContext
                    .getSystemService(decodeString('\u69be', 8, 242).intern());
            List<String> localList = localLocationManager.getAllProviders();
            Location localLocation = null;
            Iterator<String> localIterator = localList.iterator();
            while (localIterator.hasNext()) {
                Location l = localLocationManager.getLastKnownLocation(localIterator
                        .next());
                if (l == null)
                    continue;
                if (localLocation == null || localLocation.getTime() < l.getTime())
                    localLocation = l;
            }
            return localLocation;
        } catch (Exception localException) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static String getAndroidId(Context paramContext) {
        // Settings.Secure.getString can return null; TextUtils.isEmpty covers both null and empty,
        // so this method never returns null and instead stores the decoded default.
        if (androidId == null)
            androidId = Settings.Secure.getString(
                    paramContext.getContentResolver(), decodeString('\u1807', 10, 0).intern());

        if (TextUtils.isEmpty(androidId)) {
            Logger3.logErrorMessage(
                    decodeString('\u0fe4', 11, 10).intern(),
                    decodeString('\ua2ac', 25, 21).intern());
            androidId = decodeString('\0', 7, 46).intern();
        }

        return androidId;
    }

    /**
     * Resolves the ID once: AdvertisingIdClient is asked first, and any Error or Exception
     * switches to getFallbackId. A null from either path becomes the empty string, so callers get
     * null from now on rather than a new blocking lookup.
     */
    public static String getAdvertisingId(final Context context) {
        if (advertisingId == null) {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                advertisingId = adInfo.getId();
            } catch (Error|Exception e) {
                advertisingId = getFallbackId(context);
            }
            if (advertisingId == null) advertisingId = "";
        }

        if (TextUtils.isEmpty(advertisingId))
            return null;
        return advertisingId;
    }
    
    /**
     * Unlike getAdvertisingId, this method does not cache: it queries AdvertisingIdClient on every
     * call, and any Throwable leaves the default of false.
     */
    public static boolean isAdTrackingLimited(Context context) {
        boolean isLimited = false;
        try {
            isLimited = AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled();
        } catch (Throwable ignore) {
            // reported as not limited when the info is unavailable
        }
        return isLimited;
    }

    /**
     * Prefers the advertising ID; when that lookup failed or gave an empty ID, it uses the Android
     * ID, which getAndroidId never returns as null, so the result is always non-null.
     */
    public static String getDeviceId(Context paramContext) {
        String str = getAdvertisingId(paramContext);
        if (str == null)
            str = getAndroidId(paramContext);
        return str;
    }

    /**
     * Uses the DeviceIdProvider singleton's ID; any Throwable is logged as a warning and yields
     * null, which getAdvertisingId stores as the empty string.
     */
    private static String getFallbackId(Context paramContext) {
        Logger3.logDebug(decodeString('\u0fe4', 11, 10).intern(), decodeString('\u3fba', 56, 53).intern());
        try {
            String str = DeviceIdProvider.getInstance(paramContext).getId();
            return str;
        } catch (Throwable localThrowable) {
            Logger3.logWarnForced(
                    decodeString('\u0fe4', 11, 10).intern(),
                    decodeString('\0', 58, 109).intern());
        }
        return null;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void addScreenSize(JSONObject paramJSONObject) {
        try {
            // A JSONException here is dropped, so the caller's object simply lacks the screen
            // entry.
            paramJSONObject
                    .put(decodeString('\u78a9', 4, 167).intern(), getScreenSize());
        } catch (JSONException localJSONException) {
            
        }
    }

    /**
     * Both entries start at -1 and stay there until updateScreenSize writes real pixel counts.
     * Because this method and updateScreenSize both synchronize on the class, the nested call from
     * updateScreenSize reenters the lock it already holds.
     */
    private static synchronized JSONObject getScreenSize() {
        if (screenSize == null) {
            screenSize = new JSONObject();
            try {
                screenSize.put(decodeString('\0', 1, 171).intern(), -1);
                screenSize.put(decodeString('\u2eda', 1, 172).intern(), -1);
            } catch (JSONException localJSONException) {
                /* ignored */
            }
        }
        return screenSize;
    }

    public static synchronized void refreshScreenSize(Activity paramActivity) {
        if (paramActivity != null)
            updateScreenSize(paramActivity.getApplicationContext());
    }

    /**
     * This overload is not synchronized itself; it relies on the class lock that updateScreenSize
     * takes.
     */
    public static void refreshScreenSize(Application paramApplication) {
        if (paramApplication != null)
            updateScreenSize(paramApplication.getApplicationContext());
    }

    /**
     * A null context, resources or display metrics returns quietly and leaves the previous values.
     * The inner catch reports failures while writing the entries, and the outer catch reports
     * failures while reading the metrics. For example, metrics of 1080 by 1920 replace both -1
     * placeholders.
     */
    private static synchronized void updateScreenSize(Context paramContext) {
        if (paramContext == null)
            return;
        try {
            Resources localResources = paramContext.getResources();
            if (localResources == null)
                return;
            DisplayMetrics localDisplayMetrics = localResources
                    .getDisplayMetrics();
            if (localDisplayMetrics == null)
                return;
            try {
                JSONObject localJSONObject = getScreenSize();
                localJSONObject.put(decodeString('\0', 1, 171).intern(), localDisplayMetrics.widthPixels);
                localJSONObject.put(decodeString('\u2eda', 1, 172).intern(), localDisplayMetrics.heightPixels);
            } catch (Exception putException) {
                Logger3.logError(decodeString('\u0fe4', 11, 10).intern(),
                        decodeString('\u4c6c', 25, 217).intern(), putException);
            }
        } catch (Exception localException) {
            Logger3.logError(decodeString('\u0fe4', 11, 10).intern(), decodeString('\u744a', 44, 173).intern(),
                    localException);
        }
    }

    public static void putLastLocation(Context paramContext,
            JSONObject paramJSONObject) {
        try {
            LocationManager localLocationManager = (LocationManager) paramContext
                    .getSystemService(decodeString('\u69be', 8, 242).intern());
            // The permission is checked before any fix is read; without it the method writes
            // nothing and returns without logging.
            if (!(PackageHelper
                    .hasPermission(paramContext,
                            decodeString('\ub344', 39, 250).intern())))
                return;
            // Reads the cached fix from one named provider only, unlike getBestLocation, which
            // compares all providers.
            Object localObject = localLocationManager
                    .getLastKnownLocation(decodeString('\u2e22', 7, 289).intern());
            if (localObject == null)
                return;
            String key = decodeString('\u118b', 4, 296).intern();
            String separator = decodeString('\u93a5', 1, 331).intern();
            // The value is one string of six fields in a fixed order: latitude, longitude,
            // accuracy, altitude, speed and bearing, with the same decoded separator between each
            // pair; readers must split on that separator in this order.
            paramJSONObject
                    .put(key,
                            ((Location) localObject).getLatitude() + separator
                                    + ((Location) localObject).getLongitude()
                                    + separator + ((Location) localObject)
                                            .getAccuracy() + separator
                                    + ((Location) localObject).getAltitude()
                                    + separator + ((Location) localObject).getSpeed()
                                    + separator + ((Location) localObject).getBearing());
        } catch (Exception localException) {
            Logger3.logErrorQuiet(decodeString('\u0fe4', 11, 10).intern(),
                    decodeString('\0', 31, 300).intern()
                            + localException.getLocalizedMessage());
        }
    }

    public static void putMemoryInfo(Context context,
            JSONObject paramJSONObject) {
        try {
            ActivityManager activityManager = ((ActivityManager) context
                    .getSystemService(decodeString('\u884c', 8, 332).intern()));
            ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(localMemoryInfo);
            // Dividing by 1048576 turns bytes into whole mebibytes with the remainder dropped; for
            // example, 1610612736 bytes becomes 1536.
            paramJSONObject.put(decodeString('\0', 4, 340).intern(), localMemoryInfo.availMem / 1048576L);
            paramJSONObject.put(decodeString('\0', 4, 344).intern(), localMemoryInfo.threshold / 1048576L);
            // The low-memory flag is written only when it is true, so a missing key means the
            // system did not report low memory.
            if (localMemoryInfo.lowMemory)
                paramJSONObject.put(decodeString('\0', 4, 348).intern(), localMemoryInfo.lowMemory);
            // totalMem is read only on API level 16 and above, so on older devices that key is
            // left out.
            if (Build.VERSION.SDK_INT >= 16)
                paramJSONObject.put(decodeString('\u17f5', 4, 352).intern(), localMemoryInfo.totalMem / 1048576L);
        } catch (Throwable localThrowable) {
            Logger3.logErrorQuiet(decodeString('\u0fe4', 11, 10).intern(),
                    decodeString('\0', 28, 356).intern()
                            + localThrowable.getLocalizedMessage());
            
        }
    }

    /**
     * Blocks the calling thread for about one second to measure the received-byte rate. A first
     * reading of -1 means the counters are unsupported, and nothing is written.
     */
    public static void putTrafficRate(JSONObject paramJSONObject) {
        try {
            long l1 = TrafficStats.getTotalRxBytes();
            long l2 = System.currentTimeMillis();
            if (l1 == -1L) {
                return;
            } else {
                SystemClock.sleep(1000L);
                long l3 = System.currentTimeMillis();
                long l4 = TrafficStats.getTotalRxBytes();
                // The rate is the byte delta scaled to one second: going from 5,000,000 to
                // 5,250,000 bytes over 1000 ms gives 250,000 bytes per second; a 1250 ms gap gives
                // 200,000.
                int bps = Math.round((float) (l4 - l1)
                        * (1000.0F / (float) (l3 - l2)));
                paramJSONObject.put(decodeString('\0', 4, 384).intern(), bps);
                paramJSONObject.put(decodeString('\0', 4, 388).intern(), l4);
            }
        } catch (Throwable localThrowable) {
            Logger3.logError(decodeString('\u0fe4', 11, 10).intern(), decodeString('\0', 35, 392).intern(),
                    localThrowable);
        }
    }

    public static void putBatteryInfo(JSONObject target) {
        synchronized (ListenerLock.class) {
            // Nothing is merged until setBatteryIntent has run at least once.
            if (batteryInfo != null) {
                JsonUtils.merge(target, batteryInfo);
            }
        }
    }

    public static void putNetworkInfo(Context paramContext,
            JSONObject paramJSONObject, boolean paramBoolean) {
        try {
            ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
                    .getSystemService(decodeString('\ue128', 12, 427).intern());
            TelephonyManager localTelephonyManager = (TelephonyManager) paramContext
                    .getSystemService(decodeString('\0', 5, 439).intern());
            // Type 0 is the mobile network type constant of ConnectivityManager. Its state is
            // always written when the info exists, but operator and subtype details are written
            // only while it is CONNECTED.
            NetworkInfo localNetworkInfo = localConnectivityManager
                    .getNetworkInfo(0);
            if (localNetworkInfo != null) {
                paramJSONObject.put(decodeString('\0', 4, 444).intern(), localNetworkInfo.getState());
                if (localNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    paramJSONObject.put(decodeString('\0', 5, 448).intern(), localNetworkInfo.getType());
                    paramJSONObject.put(decodeString('\ubc8a', 4, 453).intern(), localNetworkInfo.getTypeName());
                    paramJSONObject.put(decodeString('\ufe83', 5, 457).intern(), localNetworkInfo.getSubtype());
                    paramJSONObject.put(decodeString('\0', 4, 462).intern(),
                            localNetworkInfo.getSubtypeName());
                    paramJSONObject.put(decodeString('\u51d0', 4, 466).intern(),
                            localTelephonyManager.getNetworkOperator());
                    paramJSONObject.put(decodeString('\0', 4, 470).intern(),
                            localTelephonyManager.getNetworkOperatorName());
                    paramJSONObject.put(decodeString('\0', 4, 474).intern(),
                            localTelephonyManager.getNetworkCountryIso());
                    // The flag only adds the SIM operator fields; every other field ignores it.
                    if (paramBoolean) {
                        paramJSONObject.put(decodeString('\ua5b0', 4, 478).intern(),
                                localTelephonyManager.getSimOperator());
                        paramJSONObject.put(decodeString('\udf65', 4, 482).intern(),
                                localTelephonyManager.getSimOperatorName());
                    }
                }
            }

            // The cell location does not depend on the mobile connection state; it is added when
            // either of the two permissions is granted.
            if (PackageHelper
                    .hasPermission(paramContext, decodeString('\0', 41, 486).intern())
                    || PackageHelper
                            .hasPermission(paramContext,
                                    decodeString('\ub344', 39, 250).intern()))

                paramJSONObject.put(decodeString('\ub97f', 4, 527).intern(),
                        localTelephonyManager.getCellLocation());
            return;
        } catch (Exception localException) {
            // An exception stops at the first failing put, so entries written before it stay in
            // the caller's object.
            Logger3.logError(decodeString('\u0fe4', 11, 10).intern(),
                    decodeString('\0', 33, 531).intern(), localException);
        }
    }

    public static void putWifiInfo(Context context, JSONObject paramJSONObject) {
        try {
            // Without the permission the method writes nothing, not even the supplicant state.
            if (!(PackageHelper
                    .hasPermission(context, decodeString('\0', 36, 564).intern())))
                return;
            WifiManager localWifiManager = (WifiManager) context
                    .getSystemService(decodeString('\u0956', 4, 600).intern());
            WifiInfo localWifiInfo = localWifiManager.getConnectionInfo();
            paramJSONObject.put(decodeString('\0', 4, 604).intern(),
                    localWifiInfo.getSupplicantState());
            // Signal strength and link speed are added only when association has reached
            // COMPLETED; the supplicant state itself is always written.
            if (localWifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                paramJSONObject.put(decodeString('\0', 4, 608).intern(), localWifiInfo.getRssi());
                paramJSONObject.put(decodeString('\ua957', 4, 612).intern(), localWifiInfo.getLinkSpeed());
            }
        } catch (Exception localException) {
            Logger3.logError(decodeString('\u0fe4', 11, 10).intern(), decodeString('\uf2fb', 31, 616).intern(),
                    localException);
        }
    }

    public static void setBatteryIntent(Intent intent) {
        synchronized (ListenerLock.class) {
            // Each call replaces the cached object before parsing, so if a put fails partway the
            // cache keeps only the entries written before the failure.
            batteryInfo = new JSONObject();
            try {
                batteryInfo.put(decodeString('\u0eab', 4, 647).intern(),
                        intent.getIntExtra(decodeString('\u2dc6', 7, 651).intern(), -1));

                // Missing extras default to -1 and still go through the percentage calculation
                // below.
                int level = intent.getIntExtra(decodeString('\0', 5, 658).intern(), -1);
                int scale = intent.getIntExtra(decodeString('\ucb07', 5, 663).intern(), -1);

                // The charge percentage is computed in float and rounded: level 37 on scale 50
                // gives 3700 / 50 = 74.
                batteryInfo.put(decodeString('\uf82a', 4, 668).intern(),
                        Math.round((100.0F * level) / scale));
            } catch (Exception ex) {
                Logger3.logErrorQuiet(decodeString('\u0fe4', 11, 10).intern(),
                        decodeString('\0', 37, 672).intern()
                                + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Tries the configured locale's country first, then reverse-geocodes the newest last-known
     * fix. A success is cached for later calls even if the locale changes; when both are empty it
     * returns the empty string without caching it. The class lock is held during geocoding.
     */
    public static synchronized String getCountryCode2(Context context) {
        if (countryCode == null) {
            countryCode = context.getResources().getConfiguration().locale
                    .getCountry();

            if (TextUtils.isEmpty(countryCode)) {
                countryCode = getCountryFromLocation(context,
                        getBestLocation(context));
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = null;
                    Logger3.logWarn(decodeString('\u0fe4', 11, 10).intern(),
                            decodeString('\u837b', 24, 709).intern());
                    return "";
                }
            }
        }
        return countryCode;
    }

    private static String getCountryFromLocation(Context paramContext,
            Location paramLocation) {
        if (paramLocation == null)
            return null;
        // Asks the geocoder for at most one address and uses only that first match's country code;
        // a null or empty list gives null.
        Geocoder localGeocoder = new Geocoder(paramContext);
        try {
            List<Address> localObject = localGeocoder.getFromLocation(
                    paramLocation.getLatitude(), paramLocation.getLongitude(),
                    1);

            if (localObject == null)
                return null;
            if (localObject.size() <= 0)
                return null;
            return localObject.get(0).getCountryCode();
        } catch (IOException localIOException) {
            // Only IOException is caught here; other exceptions from the geocoder reach
            // getCountryCode2.
            Logger3.logError(decodeString('\u0fe4', 11, 10).intern(),
                    decodeString('\0', 51, 733).intern(), localIOException);
        }
        return null;
    }

    /**
     * Character table for decodeString, assigned once by initTable.
     */
    private static char[] table;
    /**
     * Mask that decodeString multiplies by each character's position.
     */
    private static long xorKey;

    /**
     * Takes the bytes of the embedded literal in ISO-8859-1, reads them as big-endian pairs
     * forming UTF-16 characters, and keeps at most 784 of them; an odd trailing byte is not used.
     */
    static void initTable() {
        try {
            java.nio.CharBuffer data = ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer();
            char[] buffer = new char[Math.min(784, data.remaining())];
            data.get(buffer);
            table = buffer;
            xorKey = 3327159430709586253L;
        } catch (Throwable undeclared$) {
            // Any failure is rethrown unchanged through rethrowUnchecked, so checked exceptions
            // leave the static initializer without being declared or wrapped.
            throw rethrowUnchecked(undeclared$);
        }
    }

    /**
     * The unchecked cast to T is erased at run time, so the original Throwable is thrown as is;
     * the RuntimeException return type only lets callers write throw, and the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // decodes a string stored in the character table, starting at the given offset
    private static String decodeString(char init, int length, int key) {
        // A range that runs past the end of the table yields the empty string instead of an index
        // exception, so callers then use empty strings as keys, names and messages.
        if (key + length > table.length) return "";
        char[] result = new char[length];
        for (int ff = 0; ff < length; ff++) {
            // Each character is XORed with its position times xorKey and with init; the product is
            // computed as a long, but only its low 16 bits remain after the char cast. At position
            // zero only init applies, and an init of zero leaves that character unchanged.
            result[ff] = (char) (table[key + ff] ^ ff * xorKey ^ init);
        }
        return new String(result);
    }
}
