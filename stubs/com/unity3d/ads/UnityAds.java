// Stand-in for Unity's SDK: not the real SDK; only what this project's code uses.
package com.unity3d.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    private static IUnityAdsListener listener;
    private static final Set<IUnityAdsListener> LISTENERS = new LinkedHashSet<>();

    public static synchronized void setListener(IUnityAdsListener newListener) {
        if (listener != null) {
            LISTENERS.remove(listener);
        }
        listener = newListener;
        if (newListener != null) {
            LISTENERS.add(newListener);
        }
    }

    public static synchronized IUnityAdsListener getListener() {
        return listener;
    }

    public static synchronized void addListener(IUnityAdsListener newListener) {
        if (newListener != null) {
            LISTENERS.add(newListener);
        }
    }

    public static synchronized void removeListener(IUnityAdsListener oldListener) {
        if (listener != null && listener.equals(oldListener)) {
            listener = null;
        }
        LISTENERS.remove(oldListener);
    }

    public static synchronized Set<IUnityAdsListener> getListeners() {
        return new LinkedHashSet<>(LISTENERS);
    }

    /** The stand-in has no SDK version. */
    public static String getVersion() {
        return null;
    }

    /**
     * Unlike Unity's FinishState, whose values include COMPLETED, SKIPPED and ERROR, this enum has
     * no constants in this stub, so no finish result can be named.
     */
    public enum FinishState {
    }

    public enum PlacementState {
    }

    public enum UnityAdsError {
    }
}
