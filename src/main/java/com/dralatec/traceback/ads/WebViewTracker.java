package com.dralatec.traceback.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Watches layout changes of attached views and hands the matching views, or the WebViews
 * found under them, over for reporting.
 */
public final class WebViewTracker extends AbstractJsonReporter {

    public static final class Settings { //settings for this instance
        private static char[] keyChars = {
        };

        private static long keySalt = -8710841307097711230L;

        private String className;
        private String webViewPrefix;
        private String pageName;
        private boolean enableTracking;
        private String idList;
        private boolean resendOnLayout;
        private boolean forceRescan;
        boolean scanChildren;
        List<Integer> sizeIds = new ArrayList<>();
        private boolean scanWebViews;
        private boolean webViewOnly;
        boolean runOnMainThread;
        private List<String> ignoredClasses = new ArrayList<>();

        public Settings(JSONObject settings) {
            className = settings.optString(decodeKey('\0', 0, 15).intern());
            webViewPrefix = settings.optString(decodeKey('\0', 15, 13).intern());
            pageName = settings.optString(decodeKey('\ua54d', 28, 10).intern());
            enableTracking = settings.optBoolean(decodeKey('\0', 38, 16).intern());
            settings.optBoolean(decodeKey('\ucabc', 54, 18).intern());
            idList = settings.optString(decodeKey('\u7181', 72, 9).intern());
            scanWebViews = settings.optBoolean(decodeKey('\0', 81, 10).intern());
            resendOnLayout = settings.optBoolean(decodeKey('\u0bcf', 91, 18).intern());
            scanChildren = settings.optBoolean(decodeKey('\0', 109, 9).intern());
            webViewOnly = settings.optBoolean(decodeKey('\0', 118, 13).intern(), true);
            forceRescan = settings.optBoolean(decodeKey('\0', 131, 27).intern());
            runOnMainThread = settings.optBoolean(decodeKey('\0', 158, 24).intern(), true);

            List<Integer> sizesList = JsonUtils.toList(settings.optJSONArray(decodeKey('\ue37c', 182, 7).intern()));
            if (sizesList != null) {
                sizeIds = sizesList;
            }
            List<String> ignoredList = JsonUtils.toList(settings.optJSONArray(decodeKey('\0', 189, 18).intern()));
            if (ignoredList != null) {
                ignoredClasses = ignoredList;
            }
        }
        public Settings() { }

        // decodes an obfuscated key from keyChars
        private static String decodeKey(char key, int offset, int length) {
            if (offset + length > keyChars.length) return "";
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (keyChars[offset + i] ^ i * keySalt ^ key);
            }
            return new String(chars);
        }
    }

    private static char[] keyChars = {
            
    };

    private static long keySalt = -2728596055007479366L;

    // table and key for the layout listener's messages
    private static char listenerKey = '\u0005';
    private static char[] listenerTable = {
    };

    Map<WebView, WebViewState> webViewStates = new WeakHashMap<>();
    Map<View, WebViewTracker> trackedViews = new WeakHashMap<>();
    private Map<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap<>();
    Settings settings = new Settings();
    private ViewFilter eventSink;
    private View.OnLayoutChangeListener layoutListener;
    private ViewListener viewObserver;
    Class webViewClass;
    List<View> pendingViews=new ArrayList<>();
    WebViewTracker(JSONObject settings, ViewFilter f) {
        this.settings = new Settings(settings);
        final WebViewTracker owner = this;
        eventSink = f;
        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                try {
                    owner.onViewLayout(view);
                } catch (Throwable t) {
                    Logger2.logWarning(decodePairs(14, "", (byte) 7).intern(),
                            decodePairs(23, "", (byte) 42).intern(), t);
                }
            }
        };

        viewObserver = new ViewListener() {
            @Override
            public void onViewAttached(View view) {
                view.addOnLayoutChangeListener(layoutListener);
                layoutListeners.put(view, layoutListener);
            }
            @Override
            public void onViewDetached(View view) {
                view.removeOnLayoutChangeListener(layoutListener);
                layoutListeners.remove(view);
            }
        };
        ViewTreeWatcher.getInstance().addListener(viewObserver);
    }

    final void updateConfig(JSONObject settings, ViewFilter f) {
        this.settings = new Settings(settings);
        this.eventSink = f;
    }

    final void detach() {
        setDelegate(null);
        ViewTreeWatcher.getInstance().removeListener(viewObserver);
        //copy the views before clearing the map, then unregister the listener from each
        Set<View> views = new HashSet<>(layoutListeners.keySet());
        layoutListeners.clear();
        for (View view : views) {
            view.removeOnLayoutChangeListener(layoutListener);
        }
    }

    public final void onViewLayout(final View view) {
        try {
            if (webViewClass == null) {
                String cn = settings.className;
                webViewClass = Class.forName(cn);
            }
            final Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
            if(!settings.ignoredClasses.isEmpty()) {
                Activity sourceActivity = ViewFinder.findActivity(view);
                if(sourceActivity != null && settings.ignoredClasses.contains(sourceActivity.getClass().getName())) {
                    return;
                }
            }

            HandlerDispatcher.postToBackground(new SafeRunnable() {
                @Override
                public void safeRun() {
                    pendingViews.clear();
                    collectMatchingViews(activity, view, webViewClass, settings.scanChildren, settings.sizeIds, pendingViews);
                    if (ViewFinder.matchesView(view, webViewClass, null, settings.sizeIds)) {
                        pendingViews.add(view);
                    }
                    final List<View> list = new ArrayList<>(pendingViews);
                    if (settings.runOnMainThread) {
                        HandlerDispatcher.postToMain(new SafeRunnable() {
                            @Override
                            public void safeRun() {
                                scanList(list);
                            }
                        });
                    } else {
                        scanList(list);
                    }
                }
            });
        } catch (Throwable t) {
            Logger3.logErrorQuiet(decode(0, '\u34f3', 14).intern(),
                    decode(14, '\0', 20).intern() + settings.className + decode(34, '\u01a9', 3).intern() + t.getLocalizedMessage());
        }
    }

    final boolean shouldTrack(View view) {
        return eventSink == null || eventSink.accept(view);
    }

    // collects from the whole activity when no view is given, else from the view
    private static void collectMatchingViews(Activity activity, View view, Class viewClass, boolean scanChildren,
                                             List sizeIds, List result) {
        if (view == null) {
            ViewFinder.collectViews(activity, viewClass, -1, null, false, scanChildren, sizeIds, result);
            return;
        }
        ViewFinder.collectMatchingViews(view, viewClass, null, false, scanChildren, sizeIds, result);
    }

    private void scanList(List<View> viewList) {
        for (int i = 0; i < viewList.size(); i++) {
            View rootView = viewList.get(i);
            List<WebView> webViewList = null;
            final Settings localSettings = settings;
            if (!shouldTrack(rootView)) {
                continue;
            }
            if (localSettings.scanWebViews) {
                if (trackedViews.get(rootView) == null) {
                    trackedViews.put(rootView, this);
                    putValue(new JSONObject(), rootView, null);
                } else {
                    if (localSettings.resendOnLayout) {
                        putValue(new JSONObject(), rootView, null);
                    }
                }
            } else {
                webViewList = new ArrayList<>();
                ViewFinder.collectViews(rootView, WebView.class, false, localSettings.scanChildren, localSettings.sizeIds, webViewList);
                if (rootView instanceof WebView) {
                    webViewList.add((WebView) rootView);
                }
                for (WebView webViewObject : webViewList) {
                    if (trackedViews.get(webViewObject) != null) {
                        continue; //already tracked
                    }
                    if (!webViewObject.getClass().getName().startsWith(localSettings.webViewPrefix)) {
                        continue;
                    }
                    WebViewRenderer renderer = new WebViewRenderer();
                    webViewStates.put(webViewObject, renderer);
                    renderer.configure(localSettings.pageName,
                            TextUtils.isEmpty(localSettings.idList) ? null :
                                    Arrays.asList(localSettings.idList.split(decode(37, '\u072a', 1).intern())),
                            localSettings.webViewOnly, localSettings.forceRescan,
                            localSettings.enableTracking);
                    renderer.setCallback(new EventBridge.VoidCallback() {
                        @Override
                        public void onStart(JSONObject data, Object org, Object currentActivity) {
                            WebViewTracker.this.putArray(data, (WebView) org, (Activity) currentActivity);
                        }

                        @Override
                        public void onFinish(JSONObject data, Object org, Object currentActivity) {
                            WebViewTracker.this.putObject(data, (WebView) org, (Activity) currentActivity);
                        }

                        @Override
                        public void onFinishWithExtra(JSONObject data, Object org, Object extra, Object currentActivity) {
                            WebViewTracker.this.putObjectWithArg(data, (WebView) org, extra, (Activity) currentActivity);
                        }

                        @Override
                        public void onCancel(JSONObject data, Object org, Object currentActivity) {
                            WebViewTracker.this.putList(data, (WebView) org, (Activity) currentActivity);
                        }

                        @Override
                        public void onError(JSONObject data, Object org, Object currentActivity) {
                            WebViewTracker.this.putNumber(data, (WebView) org, (Activity) currentActivity);
                        }

                        @Override
                        public void onErrorWithExtra(JSONObject data, Object org, Object extra, Object currentActivity) {
                            WebViewTracker.this.putListWithArg(data, (WebView) org, extra, (Activity) currentActivity);
                        }

                        @Override
                        public void onEnd(JSONObject data, Object org, Object currentActivity) {
                            WebViewTracker.this.putValue(data, (WebView) org, (Activity) currentActivity);
                        }

                        @Override
                        public void onEndWithExtra(JSONObject data, Object org, Object extra, Object currentActivity) {
                            WebViewTracker.this.putValueWithArg(data, (WebView) org, extra, (Activity) currentActivity);
                        }
                    });
                    renderer.attach(webViewObject);
                    renderer.setId(Integer.toHexString(webViewObject.hashCode()));
                    trackedViews.put(webViewObject, this);
                }
            }
        }
    }
    @Override
    protected final String describeTarget(Object event) {
        return null; //no keys
    }

    // decodes an obfuscated string from keyChars
    private static String decode(int offset, char key, int length) {
        if (offset + length > keyChars.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (keyChars[offset + i] ^ i * keySalt ^ key);
        }
        return new String(chars);
    }

    // decodes an obfuscated string pair by pair through the listener's table
    private static String decodePairs(int length, String encoded, byte shift) {
        if (encoded == null || encoded.isEmpty()) return "";
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] table = listenerTable;
        char key = listenerKey;
        char[] chars = new char[length];
        if (length % 2 != 0) {
            length--;
            chars[length] = (char) (source[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = source[i];
                char second = source[i + 1];
                if (first == second) {
                    chars[i] = (char) (first - shift);
                    chars[i + 1] = (char) (second - shift);
                    continue;
                }
                int firstRow = PairCipher.row(first, key);
                int firstColumn = PairCipher.column(first, key);
                int secondRow = PairCipher.row(second, key);
                int secondColumn = PairCipher.column(second, key);
                if (firstColumn != secondColumn) {
                    if (firstRow != secondRow) {
                        chars[i] = table[PairCipher.indexAt(firstRow, secondColumn, key)];
                        chars[i + 1] = table[PairCipher.indexAt(secondRow, firstColumn, key)];
                        continue;
                    }
                    int nextFirstColumn = PairCipher.next(firstColumn, key);
                    int nextSecondColumn = PairCipher.next(secondColumn, key);
                    chars[i] = table[PairCipher.indexAt(firstRow, nextFirstColumn, key)];
                    chars[i + 1] = table[PairCipher.indexAt(secondRow, nextSecondColumn, key)];
                } else {
                    int nextFirstRow = PairCipher.next(firstRow, key);
                    int nextSecondRow = PairCipher.next(secondRow, key);
                    chars[i] = table[PairCipher.indexAt(nextFirstRow, firstColumn, key)];
                    chars[i + 1] = table[PairCipher.indexAt(nextSecondRow, secondColumn, key)];
                }
            }
        }
        return new String(chars);
    }
}
