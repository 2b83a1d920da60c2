package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.google.android.gms.ads.MobileAds;

/** Detects the Google Mobile Ads SDK; it requests no configuration and creates no bridge. */
public final class Probe02 implements AdapterFactory {
    @Override
    public String getTag() {
        return MobileAds.class.getName();
    }

    @Override
    public Class getSdkClass() {
        return MobileAds.class;
    }

    @Override
    public AdapterInfo getSdkInfo() {
        return null;
    }

    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        return null;
    }

    @Override
    public String getVersion() {
        return null;
    }
}
