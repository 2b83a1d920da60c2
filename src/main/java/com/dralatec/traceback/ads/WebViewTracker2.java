package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the trackers that follow the WebViews inside tracked views: for each WebView found it creates a
 * renderer ({@link WebViewTracker4}) that reports to this tracker, which hands the reports on to its
 * delegate (see {@link AbstractJsonReporter}).
 */
abstract class WebViewTracker2 extends AbstractJsonReporter<WebView, View> {
    private Options options = new Options();
    private final Map<View, List<WebViewTracker4>> renderers = new WeakHashMap<View, List<WebViewTracker4>>();
    private final Map<View, String> ids = new WeakHashMap<View, String>();
    private String script;

    final void setOptions(Options options) {
        this.options = options;
    }

    /** The JavaScript injected into the pages of the WebViews followed from now on. */
    final void setScript(String script) {
        this.script = script;
    }

    /** Follows the WebViews inside the given view, which reports name by the given id. */
    final void track(Object target, final String id) {
        final View view = toView(target);
        if (options.isClearOnStart()) {
            for (View tracked : new HashSet<View>(renderers.keySet())) {
                flush(tracked);
            }
        }
        if (renderers.containsKey(view)) {
            if (options.isCacheViews()) {
                return;
            }
            flush(view);
        }
        if (options.isWaitForLayout() && view.getWidth() == 0 && view.getHeight() == 0) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    track(v, id);
                }
            });
            return;
        }
        ids.put(view, id);
        List<WebView> webViews = new ArrayList<WebView>();
        collectWebViews(view, webViews);
        if (view instanceof WebView && !webViews.contains(view)) {
            webViews.add((WebView) view);
        }
        List<WebViewTracker4> list = new ArrayList<WebViewTracker4>();
        for (WebView webView : webViews) {
            WebViewTracker4 renderer = createRenderer();
            renderer.setCallback(createFinder());
            renderer.setOptions(options);
            renderer.setScript(script);
            renderer.setTarget(view);
            renderer.setId(id);
            renderer.attach(webView);
            list.add(renderer);
        }
        renderers.put(view, list);
    }

    /** Stops following the WebViews of the given view. */
    final void flush(Object target) {
        View view = toView(target);
        List<WebViewTracker4> list = renderers.remove(view);
        ids.remove(view);
        if (list != null) {
            for (WebViewTracker4 renderer : list) {
                renderer.detach();
            }
        }
    }

    /** Stops following every WebView and reporting. */
    final void stop() {
        for (View view : new HashSet<View>(renderers.keySet())) {
            flush(view);
        }
        setDelegate(null);
    }

    @Override
    protected String describeTarget(View target) {
        return target != null ? ids.get(target) : null;
    }

    abstract View toView(Object o);

    abstract JsonValueWriter<WebView, View> createFinder();

    abstract void collectWebViews(Object o, List list);

    abstract WebViewTracker4 createRenderer();
}
