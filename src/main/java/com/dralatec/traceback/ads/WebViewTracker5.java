package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class WebViewTracker5 extends WebViewTracker2 implements View.OnLayoutChangeListener, ViewListener {
    private Class<?> webViewClass;
    private WebViewConfig config;
    private WeakHashMap<View, Boolean> trackedViews;
    private static long seedC;
    private static int seedB;
    private static char charKey;
    // counters that drive the opaque branches below
    private static int lastCount;
    private static int callCount;

    WebViewTracker5(JSONObject config) {
        this.trackedViews = new WeakHashMap();
        this.config = new WebViewTracker5.WebViewConfig();
        this.loadConfig(config);
    }

    public final void loadConfig(JSONObject config) {
        WebViewTracker5.WebViewConfig newConfig = new WebViewTracker5.WebViewConfig(config);
        this.setOptions(newConfig);
        this.config = newConfig;

        try {
            this.webViewClass = Class.forName(newConfig.className);
        } catch (ClassNotFoundException e) {
            Logger3.logDebug(decodeString(253585802, "", '\u447e', "", "\u0000\u0000\u0000\u0000").intern(), decodeString(-1762818652, "", '\uc4b6', "", "\u0000\u0000\u0000\u0000").intern() + newConfig.className + decodeString(0, "", '\u34c3', "", "\u0000\u0000\u0000\u0000").intern() + e.getLocalizedMessage());
            return;
        }

        lastCount = (callCount + 125) % 128;
        callCount = (lastCount + 35) % 128;
        ViewTreeWatcher.getInstance().addListener(this);
        if (callCount % 2 != 0) {
            ((WebViewTracker5) null).hashCode();
        }
    }

    @Override
    public final void onViewAttached(View view) {
        View webView;
        lastCount = (callCount + 91) % 128;
        if (lastCount % 2 == 0) {
            webView = findViewByClass(view, this.webViewClass);
            throw new ArithmeticException("/ by zero");
        } else {
            webView = findViewByClass(view, this.webViewClass);
            if (webView != null){
                trackView(webView);
                return;
            }
        }
        if(TextUtils.isEmpty(config.classPrefix) ? false : true) {
            lastCount = (callCount + 67) % 128;
            if (lastCount % 2 == 0) {
                webView = findViewByClassPrefix(view, this.config.classPrefix);
                ((WebViewTracker5) null).hashCode();
            }
            webView = findViewByClassPrefix(view, this.config.classPrefix);
            if (webView == null)
                return;
            webView.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public final void onViewDetached(View view) {
        callCount = (lastCount + 79) % 128;
        View webView = findViewByClass(view, this.webViewClass);
        if (webView != null) {
            Boolean removedWebView = this.trackedViews.remove(webView);
            if (removedWebView != null) {
                this.flush(webView);
                callCount = (lastCount + 33) % 128;
            }
        }
        lastCount = (callCount + 83) % 128;
        if (lastCount % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View webView;
        lastCount = (callCount + 79) % 128;
        try {
            if (lastCount % 2 == 0) {
                webView = this.findViewByClass(view, this.webViewClass);
                ((WebViewTracker5) null).hashCode();
            }
            webView = this.findViewByClass(view, this.webViewClass);
            if (webView == null)
                return;

            this.trackView(webView);
            view.removeOnLayoutChangeListener(this);
        } catch (Throwable e) {
            Logger2.logWarning(decodeString(253585802, "", '\u447e', "", "\u0000\u0000\u0000\u0000").intern(), decodeString(1941403019, "", '\u0000', "", "\u0000\u0000\u0000\u0000").intern(), e);
            return;
        }
        lastCount = (callCount + 105) % 128;
    }

    private void trackView(View view) {
        callCount = (lastCount + 115) % 128;
        boolean alreadyTracked = this.trackedViews.containsKey(view);

        if (!alreadyTracked) {
            lastCount = (callCount + 17) % 128;
            this.trackedViews.put(view, Boolean.valueOf(true));
            this.track(view, Integer.toHexString(view.hashCode()));
            if (lastCount % 2 == 0) {
                ((WebViewTracker5) null).hashCode();
            }
        }
    }

    private View findViewByClass(View view, Class<?> cls) {
        lastCount = (callCount + 125) % 128;
        if (view instanceof ViewGroup) {
            callCount = (lastCount + 123) % 128;
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = callCount % 2 != 0 ? 1 : 0; i < viewGroup.getChildCount(); ++i) {
                callCount = (lastCount + 69) % 128;
                View child = viewGroup.getChildAt(i);
                if (cls.isAssignableFrom(child.getClass())) {
                    callCount = (lastCount + 11) % 128;
                    if (callCount % 2 != 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                    return child;
                }
                View foundChild = this.findViewByClass(child, cls);
                if (foundChild != null) {
                    callCount = (lastCount + 107) % 128;
                    if (callCount % 2 != 0) {
                        ((WebViewTracker5) null).hashCode();
                    }
                    return foundChild;
                }
            }
        }

        return null;
    }

    private View findViewByClassPrefix(View view, String prefix) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child;
                callCount = (lastCount + 65) % 128;
                if (callCount % 2 != 0) {
                    child = viewGroup.getChildAt(i);
                    child.getClass().getName().startsWith(prefix);
                    throw new ArithmeticException("/ by zero");
                } else {
                    child = viewGroup.getChildAt(i);
                    if (child.getClass().getName().startsWith(prefix)) {
                        return child;
                    }
                }
                View foundChild = this.findViewByClassPrefix(child, prefix);
                if (foundChild != null) {
                    lastCount = (callCount + 117) % 128;
                    if (lastCount % 2 == 0) {
                        ((WebViewTracker5) null).hashCode();
                    }
                    return foundChild;
                }
                callCount = (lastCount + 95) % 128;
            }
        }
        callCount = (lastCount + 27) % 128;
        return null;
    }

    @Override
    final View toView(Object o) {
        lastCount = (callCount + 35) % 128;
        boolean odd = lastCount % 2 != 0;
        View view = (View) o;
        if (!odd) {
            ((WebViewTracker5) null).hashCode();
        }
        callCount = (lastCount + 55) % 128;
        return view;
    }

    @Override
    final JsonValueWriter<WebView, View> createFinder() {
        callCount = (lastCount + 105) % 128;
        if (callCount % 2 != 0) {
            ((WebViewTracker5) null).hashCode();
        }
        return this;
    }

    @Override
    final void collectWebViews(Object o, List list) {
        lastCount = (callCount + 71) % 128;
        int parity = lastCount % 2 == 0 ? 34 : 36;
        View view = (View) o;
        if (parity == 36) {
            ViewFinder.collectMatchingViews(view, WebView.class, this.config.selector, true, false, (List<Integer>) null, list);
            return;
        }
        ViewFinder.collectMatchingViews(view, WebView.class, this.config.selector, false, false, (List<Integer>) null, list);
    }

    @Override
    final WebViewTracker4 createRenderer() {
        WebViewCollector collector = new WebViewCollector();
        callCount = (lastCount + 1) % 128;
        if (callCount % 2 != 0) {
            ((WebViewTracker5) null).hashCode();
        }
        return collector;
    }

    private static String decodeString(int key, String mask, char ch, String encrypted, String state) {
        if (encrypted == null || encrypted.isEmpty()) return "";
        lastCount = (callCount + 99) % 128;
        char[] stateChars = null;
        if (lastCount % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        if (state != null) {
            callCount = (lastCount + 101) % 128;
            stateChars = state.toCharArray();
            if (callCount % 2 != 0) {
                ((WebViewTracker5) null).hashCode();
            }
        }

        char[] encryptedChars = encrypted != null ? encrypted.toCharArray() : null;
        char[] maskChars = null;
        if (mask != null) {
            callCount = (lastCount + 29) % 128;
            maskChars = mask.toCharArray();
            if (callCount % 2 != 0) {
                ((WebViewTracker5) null).hashCode();
            }
        }

        char[] pattern = maskChars.clone();
        char[] amount = stateChars.clone();
        pattern[0] = (char) (ch ^ pattern[0]);
        amount[2] += (char) key;
        int length = encryptedChars.length;
        char[] decrypted = new char[length];

        for (int i = 0; i < length; i++) {
            CharMixer.mixStep(pattern, amount, i);
            decrypted[i] = (char) (encryptedChars[i] ^ pattern[(i + 3) % 4] ^ seedC ^ seedB ^ charKey);
        }

        String output = new String(decrypted);
        callCount = (lastCount + 45) % 128;
        if (callCount % 2 != 0) {
            ((WebViewTracker5) null).hashCode();
        }
        return output;
    }

    static {
        charKey = '\uabf0';
        lastCount = 1;
    }

    public static final class WebViewConfig extends Options {
        private String className;
        private String selector;
        private String classPrefix;

        public WebViewConfig() {
        }

        public WebViewConfig(JSONObject options) {
            this.selector = options.optString(decodeKey('\u0000', 0, 22).intern());
            this.className = options.optString(decodeKey('\u0000', 22, 13).intern());
            this.classPrefix = options.optString(decodeKey('\ue4ae', 35, 16).intern());
            this.setTag(options.optString(decodeKey('\u1c6c', 51, 10).intern()));
            this.setClearOnStart(false);
            this.setWaitForLayout(!TextUtils.isEmpty(options.optString(decodeKey('\u1c6c', 51, 10).intern())) || options.optBoolean(decodeKey('\u0000', 61, 16).intern()) || options.optBoolean(decodeKey('\ua128', 77, 18).intern()));
            this.setReportToParent(options.optBoolean(decodeKey('\u0000', 61, 16).intern()));
            this.setUrls(TextUtils.isEmpty(options.optString(decodeKey('\u8508', 95, 9).intern())) ? null : Arrays.asList(options.optString(decodeKey('\u8508', 95, 9).intern()).split(decodeKey('\u0000', 104, 1).intern())));
            this.setLogEvents(options.optBoolean(decodeKey('\u0000', 105, 13).intern(), true));
            this.setNotifyListeners(false);
            this.setIgnoreErrors(options.optBoolean(decodeKey('\u7395', 118, 27).intern()));
            this.setCacheViews(options.optBoolean(decodeKey('\u2d43', 145, 17).intern()));
            this.setPostAsync(options.optBoolean(decodeKey('\u0000', 162, 9).intern()));
        }

        private static int seedA = 1;
        private static int lastIndex = 0;

        private static char[] keyChars = new char[] {};

        private static long keySeed = -5656361764742293291L;

        private static String decodeKey(char key, int offset, int length) {
            if (offset + length > keyChars.length) return "";
            lastIndex = (seedA + 45) % 128;
            char[] result = new char[length];
            seedA = (lastIndex + 109) % 128;

            for (int i = 0; i < length; i++) {
                result[i] = (char) (keyChars[offset + i] ^ i * keySeed ^ key);
            }

            return new String(result);
        }
    }
}
