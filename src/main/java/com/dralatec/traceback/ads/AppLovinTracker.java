/*
 * Scripts reach AppLovin types through findClass, which matches a name against CLASSES by simple
 * or full name. They reach operations through createHandlers, whose map is keyed by each handler
 * class's simple name. The static access helpers read an ad's id, zone, size, type, video flag and
 * labels, or install a proxy on a view controller or interstitial dialog. The three proxy classes
 * follow one pattern: report the event, forward the call, and expose the wrapped listener through
 * getWrapped.
 */
package com.dralatec.traceback.ads;

import com.applovin.adview.AdViewController;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.dralatec.traceback.IAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge of the AppLovin SDK: reads an ad's data for the scripts (AdGetterN, AdViewGetter) and installs proxies of
 * the display, click and video playback listeners on ad views and interstitial dialogs; each proxy reports the
 * event (named after the listener method) to the page's callback, then hands the call on to the app's listener.
 */
public final class AppLovinTracker extends ScriptBridge {
    /**
     * Listing the three proxy classes here lets findClass resolve their names as well. When two
     * entries share a simple name, the one listed first wins.
     */
    private static final Class[] CLASSES = {AppLovinSdk.class, AppLovinAd.class, AppLovinAdView.class,
            AdViewController.class, AppLovinInterstitialAdDialog.class, AppLovinAdDisplayListener.class,
            AppLovinAdClickListener.class, AppLovinAdVideoPlaybackListener.class, AdDisplayListenerProxy.class,
            AdClickListenerProxy.class, VideoPlaybackListenerProxy.class};

    public AppLovinTracker(String id, IAgent agent) {
        super(id, agent);
    }

    @Override
    public final String computePlacement() {
        // The placement this bridge reports is the AppLovin SDK's own version constant.
        return AppLovinSdk.VERSION;
    }

    @Override
    final Class findClass(String name) {
        // This is a linear scan. "AppLovinAd" and "com.applovin.sdk.AppLovinAd" both return
        // AppLovinAd.class; any other name falls through to null.
        for (Class type : CLASSES) {
            if (name.equals(type.getSimpleName()) || name.equals(type.getName())) {
                return type;
            }
        }
        return null;
    }

    @Override
    final Map<String, Handler2> createHandlers() {
        Map<String, Handler2> handlers = new HashMap<>();
        // Each handler's name is taken from getSimpleName, so renaming a handler class changes the
        // name that scripts must call it by.
        Handler2[] named = {new AdGetter10(), new AdGetter2(), new AdGetter3(), new AdGetter4(), new AdGetter6(),
                new AdGetter7(), new AdGetter9(), new AdViewGetter(), new AdViewControllerSetter(),
                new InterstitialDialogSetter(), new InterstitialListenerSetter()};
        for (Handler2 handler : named) {
            handlers.put(handler.getClass().getSimpleName(), handler);
        }
        // The proxy handlers are anonymous classes, so each is stored under its proxy class's
        // simple name instead. Each one takes argument 0, as the app's listener type, and binds
        // the new proxy to the callback passed in with the call.
        handlers.put(AdDisplayListenerProxy.class.getSimpleName(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return new AdDisplayListenerProxy(getArg(args, 0, AppLovinAdDisplayListener.class), callback);
            }
        });
        handlers.put(AdClickListenerProxy.class.getSimpleName(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return new AdClickListenerProxy(getArg(args, 0, AppLovinAdClickListener.class), callback);
            }
        });
        handlers.put(VideoPlaybackListenerProxy.class.getSimpleName(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return new VideoPlaybackListenerProxy(getArg(args, 0, AppLovinAdVideoPlaybackListener.class), callback);
            }
        });
        return handlers;
    }

    /**
     * These helpers return Object so their results can go back to scripts without a fixed type.
     */
    static Object access$6000(AppLovinAd ad) {
        return ad.getAdIdNumber();
    }

    static Object access$6100(AppLovinAd ad) {
        return ad.getZoneId();
    }

    static Object access$6200(AppLovinAd ad) {
        return ad.getSize();
    }

    static Object access$7300(AppLovinAd ad) {
        return ad.getType();
    }

    static Object access$7400(AppLovinAd ad) {
        return ad.isVideoAd();
    }

    /**
     * A null size (and, below, a null type) gives null rather than throwing when the label is
     * read.
     */
    static Object access$7500(AppLovinAd ad) {
        return ad.getSize() != null ? ad.getSize().getLabel() : null;
    }

    static Object access$7600(AppLovinAd ad) {
        return ad.getType() != null ? ad.getType().getLabel() : null;
    }

    static Object access$7200(AppLovinAdView view) {
        return view.getAdViewController();
    }

    /**
     * Setting the proxy replaces whatever display listener the controller held before. The app's
     * listener keeps getting calls only if it was wrapped inside the proxy passed here.
     */
    static void access$6800(AdViewController controller, AdDisplayListenerProxy listener) {
        controller.setAdDisplayListener(listener);
    }

    static void access$6600(AppLovinInterstitialAdDialog dialog, VideoPlaybackListenerProxy listener) {
        dialog.setAdVideoPlaybackListener(listener);
    }

    static void access$6400(AppLovinInterstitialAdDialog dialog, AdClickListenerProxy listener) {
        dialog.setAdClickListener(listener);
    }

    /**
     * This is a non-static inner class because it needs the enclosing bridge's invokeCallback2.
     */
    final class AdDisplayListenerProxy implements AppLovinAdDisplayListener, Supplier {
        private final AppLovinAdDisplayListener listener;
        private final EventCallback callback;

        AdDisplayListenerProxy(AppLovinAdDisplayListener listener, EventCallback callback) {
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void adDisplayed(AppLovinAd ad) {
            // The event is reported before it is forwarded, so the page has already heard of it
            // even if the app's listener then throws.
            invokeCallback2(this, callback, "adDisplayed", ad);
            // A proxy built without an app listener still reports its events.
            if (listener != null) {
                listener.adDisplayed(ad);
            }
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            invokeCallback2(this, callback, "adHidden", ad);
            if (listener != null) {
                listener.adHidden(ad);
            }
        }

        @Override
        public Object getWrapped() {
            return listener;
        }
    }

    final class AdClickListenerProxy implements AppLovinAdClickListener, Supplier {
        private final AppLovinAdClickListener listener;
        private final EventCallback callback;

        AdClickListenerProxy(AppLovinAdClickListener listener, EventCallback callback) {
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void adClicked(AppLovinAd ad) {
            invokeCallback2(this, callback, "adClicked", ad);
            if (listener != null) {
                listener.adClicked(ad);
            }
        }

        @Override
        public Object getWrapped() {
            return listener;
        }
    }

    final class VideoPlaybackListenerProxy implements AppLovinAdVideoPlaybackListener, Supplier {
        private final AppLovinAdVideoPlaybackListener listener;
        private final EventCallback callback;

        VideoPlaybackListenerProxy(AppLovinAdVideoPlaybackListener listener, EventCallback callback) {
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void videoPlaybackBegan(AppLovinAd ad) {
            invokeCallback2(this, callback, "videoPlaybackBegan", ad);
            if (listener != null) {
                listener.videoPlaybackBegan(ad);
            }
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
            // The percentage viewed and the fully-watched flag follow the ad as extra arguments,
            // in the same order the listener receives them.
            invokeCallback2(this, callback, "videoPlaybackEnded", ad, percentViewed, fullyWatched);
            if (listener != null) {
                listener.videoPlaybackEnded(ad, percentViewed, fullyWatched);
            }
        }

        @Override
        public Object getWrapped() {
            return listener;
        }
    }
}
