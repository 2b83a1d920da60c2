package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.res.Configuration;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdActivity;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.amazon.device.ads.ModelessInterstitialAd;
import com.dralatec.traceback.IAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AmazonAdsBridge extends ScriptBridge {

    public AmazonAdsBridge(String originalPlacement, IAgent agent) {
        super(originalPlacement, agent);
    }

    @Override
    public final String computePlacement() {
        String original = getPlacement();
        Pattern pattern = Pattern.compile(decodeString('\u0000', 13, 0).intern());
        Matcher matcher = pattern.matcher(original);
        if (matcher.matches()) {
            return matcher.group(1);
        } else {
            String[] splitted = original.split(decodeString('\u2043', 1, 13).intern());
            return splitted[splitted.length - 1];
        }
    }

    @Override
    public final String getPlacement() {
        return AdRegistration.getVersion();
    }

    @Override
    final Class findClass(String name) {
        if (name.equals(decodeString('\u0000', 10, 14).intern())) {
            return AdActivity.class;
        }
        if (name.equals(decodeString('\u0000', 32, 24).intern())) {
            return AdActivity.class;
        }
        if (name.equals(decodeString('\ue87c', 8, 56).intern())) {
            return AdLayout.class;
        }
        if (name.equals(decodeString('\u0000', 30, 64).intern())) {
            return AdLayout.class;
        }
        if (name.equals(decodeString('\uf03c', 2, 94).intern())) {
            return Ad.class;
        }
        if (name.equals(decodeString('\u5acf', 14, 96).intern())) {
            return InterstitialAd.class;
        }
        if (name.equals(decodeString('\ub0be', 22, 110).intern())) {
            return ModelessInterstitialAd.class;
        }
        if (name.equals(decodeString('\u0000', 14, 132).intern())) {
            return AdRegistration.class;
        }
        if (name.equals(decodeString('\ud05c', 12, 146).intern())) {
            return AdProperties.class;
        }
        if (name.equals(decodeString('\udc05', 6, 158).intern())) {
            return AdProperties.AdType.class;
        }
        if (name.equals(decodeString('\u0000', 10, 164).intern())) {
            return AdListener.class;
        }
        if (name.equals(decodeString('\u0000', 17, 174).intern())) {
            return AdActivity.AdActivityAdapter.class;
        }
        if (name.equals(decodeString('\ub79c', 12, 191).intern())) {
            return AdListenerWrapper.class;
        }
        if (name.equals(decodeString('\u0000', 19, 203).intern())) {
            return AdActivityAdapterWrapper.class;
        }
        return null;
    }

    @Override
    final Map<String, Handler2> createHandlers() {
        Map<String, Handler2> wrapped = new HashMap<>();
        wrapped.put(decodeString('\u0000', 13, 222).intern(), new ParseAdTypeOperation());
        wrapped.put(decodeString('\u0000', 13, 235).intern(), new SetAdListenerOperation());
        wrapped.put(decodeString('\u3499', 18, 248).intern(), new Handler2() {

            @Override
            public final Object handle(List<Object> args, EventCallback eventCallback) {
                return new AdListenerWrapper((AdListener) args.get(0), eventCallback);
            }
        });
        wrapped.put(decodeString('\u0000', 25, 266).intern(), new Handler2() {

            @Override
            public final Object handle(List<Object> args, EventCallback eventCallback) {
                return new AdActivityAdapterWrapper((AdActivity.AdActivityAdapter) args.get(0), eventCallback);
            }
        });

        return wrapped;
    }

    static Enum parseAdType(String name) {
        if (name.equals(decodeString('\u0000', 30, 291).intern())) {
            return AdProperties.AdType.IMAGE_BANNER;
        }
        if (name.equals(decodeString('\u0973', 25, 321).intern())) {
            return AdProperties.AdType.MRAID_1;
        }
        if (name.equals(decodeString('\u6212', 25, 346).intern())) {
            return AdProperties.AdType.MRAID_2;
        }
        if (name.equals(decodeString('\u1874', 30, 371).intern())) {
            return AdProperties.AdType.INTERSTITIAL;
        }
        if (name.equals(decodeString('\u85e8', 39, 401).intern())) {
            return AdProperties.AdType.MODELESS_INTERSTITIAL;
        }
        return null;
    }

    class AdListenerWrapper implements AdListener, Supplier {

        private AdListener listener;
        private EventCallback context;

        AdListenerWrapper(AdListener listener, EventCallback context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            invokeCallback(this, context, decodeListenerString("", true, 30, 8, 210).intern(), ad, adProperties);
            if (listener != null) {
                listener.onAdLoaded(ad, adProperties);
            }
        }
        @Override
        public void onAdFailedToLoad(Ad ad, AdError error) {
            invokeCallback(this, context, decodeListenerString("", true, 36, 27, 209).intern(), ad, error);
            if (listener != null) {
                listener.onAdFailedToLoad(ad, error);
            }
        }
        @Override
        public void onAdExpanded(Ad ad) {
            invokeCallback(this, context, decodeListenerString("", false, 32, 14, 211).intern(), ad);
            if (listener == null) { return; }
            listener.onAdExpanded(ad);
        }
        @Override
        public void onAdCollapsed(Ad ad) {
            invokeCallback(this, context, decodeListenerString("", true, 33, 16, 211).intern(), ad);
            if (listener != null) {
                listener.onAdCollapsed(ad);
            }
        }
        @Override
        public void onAdDismissed(Ad ad) {
            invokeCallback(this, context, decodeListenerString("", false, 33, 2, 211).intern(), ad);
            if (listener != null) {
                listener.onAdDismissed(ad);
            }
        }

        @Override
        public final Object getWrapped() {
            return listener;
        }
    }

    class AdActivityAdapterWrapper implements AdActivity.AdActivityAdapter, Supplier {

        private AdActivity.AdActivityAdapter adapter;
        private EventCallback context;

        AdActivityAdapterWrapper(AdActivity.AdActivityAdapter adapter, EventCallback context) {
            this.adapter = adapter;
            this.context = context;
        }

        @Override
        public void onCreate() {
            invokeCallback(this, context, decodeAdapterString('\ua6fe', 26, 58).intern());
            if (adapter != null) {
                adapter.onCreate();
            }
        }

        @Override
        public void preOnCreate() {
            invokeCallback(this, context, decodeAdapterString('\ud5c1', 29, 29).intern());
            if (adapter != null) {
                adapter.preOnCreate();
            }
        }

        @Override
        public void onResume() {
            invokeCallback(this, context, decodeAdapterString('\uc5ef', 26, 109).intern());
            if (adapter != null) {
                adapter.onResume();
            }
        }

        @Override
        public void onPause() {
            invokeCallback(this, context, decodeAdapterString('\u0000', 25, 84).intern());
            if (adapter != null) {
                adapter.onPause();
            }
        }

        @Override
        public void setActivity(Activity activity) {
            invokeCallback(this, context, decodeAdapterString('\u0000', 29, 0).intern(), activity);
            if (adapter != null) {
                adapter.setActivity(activity);
            }
        }

        @Override
        public void onDestroy() {
            invokeCallback(this, context, decodeAdapterString('\ufb17', 27, 197).intern());
            if (adapter != null) {
                adapter.onDestroy();
            }
        }

        @Override
        public void onStop() {
            invokeCallback(this, context, decodeAdapterString('\u0000', 24, 173).intern());
            if (adapter != null) {
                adapter.onStop();
            }
        }

        @Override
        public boolean onBackPressed() {
            invokeCallback(this, context, decodeAdapterString('\u7b59', 31, 264).intern());
            if (adapter != null) {
                return adapter.onBackPressed();
            }
            return false;
        }

        @Override
        public void onWindowFocusChanged() {
            invokeCallback(this, context, decodeAdapterString('\uff8f', 38, 135).intern());
            if (adapter != null) {
                adapter.onWindowFocusChanged();
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            invokeCallback(this, context, decodeAdapterString('\u0000', 40, 224).intern(), newConfig);
            if (adapter != null) {
                adapter.onConfigurationChanged(newConfig);
            }
        }

        @Override
        public final Object getWrapped() {
            return adapter;
        }
    }

    private static char[] keyChars3;
    private static long keySalt;
    static {
        keyChars3 = new char[0];
        keySalt = 8480798423013090267L;
    }

    private static char[] adapterKeyChars = {};
    private static long adapterKeySalt = 5206897786745669342L;

    private static int listenerKeyShift = 113;

    // XORs each key char with its index times the salt and the given key.
    private static String decodeString(char key, int paramCount, int strIdx) {
        if (strIdx + paramCount > keyChars3.length) return "";
        char[] buffer = new char[paramCount];

        int bufferIndex;
        boolean flag = (bufferIndex = 0) < paramCount;
        while(flag) {
            buffer[bufferIndex] = (char) (keyChars3[bufferIndex + strIdx] ^ bufferIndex * keySalt ^ key);
            bufferIndex++;
            flag = bufferIndex < paramCount;
        }

        String retVal = new String(buffer);

        return retVal;
    }

    // Same scheme as decodeString, with the adapter wrapper's own table and salt.
    private static String decodeAdapterString(char key, int length, int offset) {
        if (offset + length > adapterKeyChars.length) return "";
        char[] buffer = new char[length];
        for (int index = 0; index < length; index++) {
            buffer[index] = (char) (adapterKeyChars[offset + index] ^ index * adapterKeySalt ^ key);
        }
        return new String(buffer);
    }

    // Shifts each char, rotates the result left by the given amount and optionally reverses it.
    private static String decodeListenerString(String source, boolean reverse, int length, int rotation, int shift) {
        if (source == null || source.isEmpty()) return "";
        char[] sourceChars = source != null ? source.toCharArray() : null;
        char[] shifted = new char[length];
        for (int index = 0; index < length; index++) {
            shifted[index] = (char) (sourceChars[index] + shift);
            shifted[index] -= listenerKeyShift;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(shifted, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, shifted, split, rotation);
            System.arraycopy(copy, rotation, shifted, 0, split);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = shifted[length - index - 1];
            }
        } else {
            result = shifted;
        }
        return new String(result);
    }

}
