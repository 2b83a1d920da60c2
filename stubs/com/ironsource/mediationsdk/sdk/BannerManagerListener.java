// Stand-in for ironSource's SDK: not the real SDK; only what this project's code uses.
package com.ironsource.mediationsdk.sdk;

import android.view.View;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.BannerSmash;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BannerManagerListener {
    void onBannerAdLoaded(BannerSmash smash, View view, FrameLayout.LayoutParams params);

    void onBannerAdLoadFailed(IronSourceError error, BannerSmash smash, boolean hasActiveBanner);

    void onBannerAdReloaded(BannerSmash smash);

    void onBannerAdReloadFailed(IronSourceError error, BannerSmash smash, boolean hasActiveBanner);

    void onBannerAdClicked(BannerSmash smash);

    void onBannerAdScreenPresented(BannerSmash smash);

    void onBannerAdScreenDismissed(BannerSmash smash);

    void onBannerAdLeftApplication(BannerSmash smash);
}
