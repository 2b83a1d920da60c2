/*
 * Finds the WebViewClient and WebChromeClient installed on a WebView, injects JavaScript into a
 * page, and starts intent: URLs. On Android O and later, the platform getters are used when the
 * feature flags allow it and a cached probe shows that the getter returns the very instance that
 * was set. Otherwise a throwaway WebView is fitted with known probe clients, and resolveClient
 * records in a ClientState whether each probe sits directly in a WebView field or one level down
 * inside that field's value. findClientField then repeats the same search on the real view and
 * descends only when the nested layout was recorded. Each probe flag is cleared before its probe
 * runs, so a probe is not repeated even when it throws.
 */
package com.dralatec.traceback.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralatec.keeva.Base64;

import java.util.List;

public final class WebViewClientHelper {
    // Counters stepped through the guard branches.
    static int sequence = 1;
    /**
     * Mixed, together with each character's position, into the characters that decodeString
     * produces.
     */
    private static long key;
    /**
     * Source characters for decodeString; each constant is the slice of length len starting at
     * base.
     */
    private static char[] table;
    /**
     * Cleared on the first probeWebClients call, before any probing, so a failed probe is never
     * retried.
     */
    private static boolean probePending;
    /**
     * Guards the one-time check of WebView.getWebViewClient; the result is kept in
     * webViewClientNeeded.
     */
    private static boolean webViewProbePending;
    /**
     * Guards the one-time check of WebView.getWebChromeClient; the result is kept in
     * chromeClientNeeded.
     */
    private static boolean chromeProbePending;
    /**
     * True once the probe has seen getWebViewClient return the exact instance given to
     * setWebViewClient; it stays false until then and also when the probe threw.
     */
    private static boolean webViewClientNeeded;
    private static boolean chromeClientNeeded;
    /**
     * Layout of the WebViewClient field found on the probe view. It starts unresolved, so
     * findClientField returns null until probeWebClients succeeds.
     */
    private static ClientState webViewState;
    private static ClientState chromeState;
    /**
     * Shared reflection helper: its finder performs every field search, and
     * ReflectedFieldsProvider calls prepare on it before each field listing.
     */
    static ReflectionHelper reflector;
    static int cursor;

    static {
        // The tables must be filled before any decodeString call, and both client states start
        // unresolved.
        initTables();
        probePending = true;
        webViewProbePending = true;
        chromeProbePending = true;
        webViewClientNeeded = false;
        chromeClientNeeded = false;
        webViewState = new ClientState();
        chromeState = new ClientState();
        reflector = new ReflectionHelper();
        int next = sequence + 9;
        cursor = next % 128;
        if (next % 2 != 0) {
            ((WebViewClientHelper) null).baseHashCode();
        }
    }

    /**
     * Reads the current flags from the ServiceHub singleton on every call, holding the class lock
     * while doing so.
     */
    private static synchronized FeatureFlags getSettings() {
        int next = cursor + 95;
        sequence = next % 128;
        FeatureFlags settings = ServiceHub.getInstance().getFlags();
        int after = sequence + 45;
        cursor = after % 128;
        if (after % 2 != 0) {
            int trap = 30 / 0;
            return settings;
        }
        return settings;
    }

    /**
     * Runs script in the page by loading a URL made of a decoded prefix, the Base64 of the
     * script's bytes in the platform default charset, and a decoded suffix. A null view does
     * nothing, while a null script fails at getBytes once the view is attached.
     */
    public static void injectScript(WebView view, String script) {
        int next = cursor + 13;
        sequence = next % 128;
        injection: {
            if (next % 2 != 0) {
                if (view == null) {
                    break injection;
                }
            } else {
                ((WebViewClientHelper) null).baseHashCode();
                if (view == null) {
                    break injection;
                }
            }
            // getHandler is null while the view is not attached to a window, so a detached view is
            // skipped instead of being loaded.
            if (view.getHandler() != null) {
                String url = new StringBuilder().append(decodeString('\u62a2', 22, 0).intern())
                        .append(Base64.encode(script.getBytes())).append(decodeString('\u81e2', 4, 22).intern()).toString();
                view.loadUrl(url);
            }
        }
        int after = sequence + 79;
        cursor = after % 128;
        if (after % 2 != 0) {
            int trap = 16 / 0;
        }
    }

    /**
     * Parses url as an intent: URI and starts it from the view's context. It returns false when
     * parsing fails or no activity matches, and it also returns false after logging any other
     * throwable.
     */
    public static boolean startIntentUrl(WebView view, String url) {
        int next = sequence + 69;
        cursor = next % 128;
        try {
            Context context = view.getContext();
            Intent intent;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (Exception e) {
                return false;
            }

            // Adding the category and clearing the component on both the intent and its selector
            // means the target is chosen by intent resolution, never by a component named in the
            // URI.
            intent.addCategory(decodeString('\0', 33, 26).intern());
            intent.setComponent(null);
            Intent selector = intent.getSelector();
            if (selector != null) {
                selector.addCategory(decodeString('\0', 33, 26).intern());
                selector.setComponent(null);
            }

            // Tags the intent with the calling app's package name under a decoded extra key.
            intent.putExtra(decodeString('\ua863', 34, 59).intern(), context.getPackageName());
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return false;
            }
        } catch (Throwable e) {
            Logger2.logWarning(decodeString('\0', 12, 93).intern(), decodeString('\0', 33, 105).intern(), e);
            return false;
        }
        int after = sequence + 97;
        cursor = after % 128;
        return after % 2 == 0;
    }

    /**
     * Returns the view's WebViewClient from the platform getter when the API level, the active
     * flag and the cached probe all allow it, and by reflection otherwise. It throws
     * RuntimeException when reflection finds nothing, which includes the case where probing never
     * resolved the layout.
     */
    public static WebViewClient getWebViewClient(WebView view) {
        WebViewClient webViewClient;
        nativeGetter: {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int next = cursor + 27;
                sequence = next % 128;
                if (next % 2 == 0) {
                    boolean disabled = getSettings().isActive();
                    int trap = 59 / 0;
                    if (!disabled) {
                        break nativeGetter;
                    }
                } else if (!getSettings().isActive()) {
                    break nativeGetter;
                }
                // The probe result is cached, so only the first call on O or later builds a test
                // WebView.
                if (probeWebViewClient(view.getContext())) {
                    int step = sequence + 47;
                    cursor = step % 128;
                    if (step % 2 != 0) {
                        webViewClient = view.getWebViewClient();
                        int trap = 56 / 0;
                        return webViewClient;
                    }
                    return view.getWebViewClient();
                }
            }
        }
        // Reflective path: makes sure the layout probe has run once, then searches the real view
        // using the recorded layout.
        probeWebClients(view.getContext());
        Accessor accessor = findClientField(view, new WebViewClientFieldMatcher(), webViewState);
        // A null accessor means the layout is unresolved, the search found no field, or the search
        // threw.
        if (accessor == null) {
            throw new RuntimeException(decodeString('\u7d2e', 33, 138).intern());
        }
        webViewClient = (WebViewClient) accessor.get();
        return webViewClient;
    }

    /**
     * Follows the same flow as getWebViewClient for the chrome client, but it is gated on the
     * isEnabled flag and the chrome probe, and reads chromeState.
     */
    public static WebChromeClient getWebChromeClient(WebView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int next = sequence + 49;
            cursor = next % 128;
            if (getSettings().isEnabled()) {
                int step = sequence + 37;
                cursor = step % 128;
                if (probeWebChromeClient(view.getContext())) {
                    return view.getWebChromeClient();
                }
            }
        }
        probeWebClients(view.getContext());

        Accessor accessor = findClientField(view, new WebChromeClientFieldMatcher(), chromeState);
        if (accessor == null) {
            throw new RuntimeException(decodeString('\0', 35, 171).intern());
        }
        return (WebChromeClient) accessor.get();
    }

    /**
     * Fits a throwaway WebView with a WebViewClientProxy and a DualWebChromeClient, each wrapping
     * an empty client. It then asks resolveClient where each of these probe instances ended up
     * among the view's fields.
     */
    private static void probeWebClients(Context context) {
        int next = sequence + 111;
        cursor = next % 128;
        if (next % 2 == 0) {
            if (!probePending) {
                int step = sequence + 17;
                cursor = step % 128;
                return;
            }
        } else {
            boolean pending = probePending;
            int length = ((Object[]) null).length;
            if (!pending) {
                int step = sequence + 17;
                cursor = step % 128;
                return;
            }
        }

        // Cleared before the attempt. If it throws, any state not yet assigned stays unresolved
        // for the life of the process, and lookups that depend on it return null.
        probePending = false;
        try {
            WebView webView = new WebView(context);
            WebViewClientProxy webViewProbe = new WebViewClientProxy(
                null, new WebViewClient() {
            }
            );
            webView.setWebViewClient(webViewProbe);

            DualWebChromeClient chromeProbe = new DualWebChromeClient(
                null, new WebChromeClient() {
            }
            );
            webView.setWebChromeClient(chromeProbe);

            webViewState = resolveClient(webView, webViewProbe, new WebViewClientFieldMatcher());
            chromeState = resolveClient(webView, chromeProbe, new WebChromeClientFieldMatcher());
            return;
        } catch (Throwable e) {
            Logger2.logWarning(decodeString('\0', 12, 93).intern(), decodeString('\u1635', 32, 206).intern(), e);
        }
        int step = sequence + 17;
        cursor = step % 128;
    }

    /**
     * Reports whether WebView.getWebViewClient hands back the exact object passed to
     * setWebViewClient, checked once on a test WebView. If the WebView constructor throws, the
     * exception propagates, and with the flag already cleared every later call returns false.
     */
    private static boolean probeWebViewClient(Context context) {
        int next = cursor + 55;
        sequence = next % 128;
        boolean works = true;
        if (next % 2 != 0) {
            if (!webViewProbePending) {
                return webViewClientNeeded;
            }
        } else {
            boolean pending = webViewProbePending;
            int trap = 19 / 0;
            if (!pending) {
                return webViewClientNeeded;
            }
        }

        webViewProbePending = false;

        WebView webView = new WebView(context);
        WebViewClientProxy webViewProbe = new WebViewClientProxy(
            null, new WebViewClient() {
        }
        );
        webView.setWebViewClient(webViewProbe);

        // The comparison is by identity: if the getter returns any other object, even an equal
        // one, callers fall back to reflection.
        if (webViewProbe == webView.getWebViewClient()) {
            int step = cursor + 125;
            sequence = step % 128;
        } else {
            int step = sequence + 47;
            cursor = step % 128;
            works = false;
        }
        webViewClientNeeded = works;
        return webViewClientNeeded;
    }

    /**
     * Chrome-client counterpart of probeWebViewClient, with the same once-only caching and the
     * same false result after a constructor failure.
     */
    private static boolean probeWebChromeClient(Context context) {
        int next = cursor + 53;
        sequence = next % 128;
        if (chromeProbePending) {
            boolean works = false;
            chromeProbePending = false;

            WebView webView = new WebView(context);
            DualWebChromeClient chromeProbe = new DualWebChromeClient(
                null, new WebChromeClient() {
            }
            );
            webView.setWebChromeClient(chromeProbe);

            if (chromeProbe != webView.getWebChromeClient()) {
                int step = cursor + 97;
                sequence = step % 128;
            } else {
                int step = cursor + 125;
                sequence = step % 128;
                int after = sequence + 113;
                cursor = after % 128;
                works = true;
            }
            chromeClientNeeded = works;
        }
        return chromeClientNeeded;
    }

    /**
     * Searches webView for a field accepted by pred, using the excluded keys and version from the
     * flags. If that field holds client itself, the state becomes matched. Otherwise the search
     * repeats inside the field's value with the included keys and limit, and the state becomes
     * failed when that nested field holds client. Example: a direct probe gives matched, a wrapped
     * probe gives failed, and anything else leaves the state unresolved.
     */
    private static <T> ClientState resolveClient(WebView webView, T client, ResponseFilter pred) {
        ClientState state = new ClientState();
        List<String> hints = getSettings().getExcludedKeys();
        int hintCount = getSettings().getVersion();
        Accessor accessor = reflector.getFinder().find(webView, pred,
            new ReflectedFieldsProvider(hints), hints, hintCount, true);
        if (accessor != null) {
            Object value = accessor.get();
            // Identity comparison: only the exact probe instance counts as found.
            if (value == client) {
                state.setMatched();
            } else {
                hints = getSettings().getIncludedKeys();
                hintCount = getSettings().getLimit();
                accessor = reflector.getFinder().find(value, pred,
                    new ReflectedFieldsProvider(hints), hints, hintCount, true);
                if (accessor != null && accessor.get() == client) {
                    int step = cursor + 17;
                    sequence = step % 128;
                    state.setFailed();
                    if (step % 2 == 0) {
                        int trap = 83 / 0;
                    }
                    int after = sequence + 45;
                    cursor = after % 128;
                }
            }
        }
        return state;
    }

    /**
     * Repeats the resolveClient search on a real view. It returns null while state is unresolved
     * and, after logging, when anything throws. For a matched state it returns the top-level
     * field. For a failed state it returns the field one level down, which is null when either
     * search misses.
     */
    private static <T> Accessor<T> findClientField(
        WebView webView, ResponseFilter pred, ClientState state
    ) {
        int next = cursor + 99;
        sequence = next % 128;
        Accessor accessor;

        try {
            if (next % 2 == 0) {
                boolean resolved = state.isResolved();
                ((WebViewClientHelper) null).baseHashCode();
                if (!resolved) {
                    return null;
                }
            } else if (!state.isResolved()) {
                return null;
            }
            List<String> hints = getSettings().getExcludedKeys();
            int hintCount = getSettings().getVersion();
            accessor = reflector.getFinder().find(webView, pred,
                new ReflectedFieldsProvider(hints), hints, hintCount, true);
            if (state.isFailed() && accessor != null) {
                Object proxy = accessor.get();
                // A null value, or a value whose class is exactly the field's declared type, is
                // taken as the client itself, so the top-level accessor is returned without a
                // nested search.
                if (proxy == null || proxy.getClass().equals(accessor.getField().getType())) {
                    return accessor;
                }

                hints = getSettings().getIncludedKeys();
                hintCount = getSettings().getLimit();
                accessor = reflector.getFinder().find(proxy, pred,
                    new ReflectedFieldsProvider(hints), hints, hintCount, true);
            }
        } catch (Throwable e) {
            Logger2.logWarning(decodeString('\0', 12, 93).intern(), decodeString('\ub716', 26, 238).intern(), e);
            return null;
        }

        int after = sequence + 67;
        cursor = after % 128;
        if (after % 2 != 0) {
            int trap = 63 / 0;
            return accessor;
        }
        return accessor;
    }

    // Decodes a string constant from the character table.
    private static String decodeString(char key, int len, int base) {
        // A slice reaching past the end of table yields an empty string instead of an index
        // exception.
        if (base + len > table.length) return "";
        int next = sequence + 31;
        cursor = next % 128;
        char[] content = new char[len];
        int offset = next % 2 != 0 ? 1 : 0;
        while (offset < len) {
            int step = cursor + 117;
            sequence = step % 128;
            if (step % 2 != 0) {
                content[offset] = (char) (int) (table[base + offset] ^ offset * WebViewClientHelper.key ^ key);
                offset++;
                continue;
            }
            content[offset] = (char) (int) ((table[base + offset] | offset ^ WebViewClientHelper.key) % key);
            offset += 19;
        }

        return new String(content);
    }

    /**
     * Sets the decode table and key; the static initializer runs it before any decoded constant is
     * requested.
     */
    static void initTables() {
        table = new char[]{};
        key = 44235442506458508L;
    }

    /**
     * Records where a probe client was found: matched means directly in a WebView field, failed
     * means one level down inside that field's value, and either one makes the state resolved.
     * resolveClient sets at most one of them, and neither is ever cleared.
     */
    static final class ClientState {
        private boolean failed;
        private boolean matched;

        private ClientState() {
            matched = false;
            failed = false;
        }

        private boolean isMatched() {
            return matched;
        }

        final void setMatched() {
            matched = true;
        }

        final boolean isFailed() {
            return failed;
        }

        final void setFailed() {
            failed = true;
        }

        final boolean isResolved() {
            return isMatched() || isFailed();
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
