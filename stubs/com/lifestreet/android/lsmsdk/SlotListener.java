// Stand-in for LifeStreet's SDK: not the real SDK; only what this project's code uses.
package com.lifestreet.android.lsmsdk;

import android.view.View;

public interface SlotListener {
    void onFailedToLoadSlotView(SlotView slotView);

    void onReceiveAd(BannerAdapter<?> adapter, View view);

    void onFailedToReceiveAd(BannerAdapter<?> adapter, View view);

    void onPresentScreen(BannerAdapter<?> adapter, View view);

    void onDismissScreen(BannerAdapter<?> adapter, View view);

    void onLeaveApplication(BannerAdapter<?> adapter, View view);

    void onClick(BannerAdapter<?> adapter, View view);

    void onClose(BannerAdapter<?> adapter, View view);

    void onDestroyCustomEventBannerAdapter(BannerAdapter<?> adapter, String name);

    void onReceiveInterstitialAd(InterstitialAdapter<?> adapter, Object ad);

    void onFailedToReceiveInterstitialAd(InterstitialAdapter<?> adapter, Object ad);

    void onPresentInterstitialScreen(InterstitialAdapter<?> adapter, Object ad);

    void onDismissInterstitialScreen(InterstitialAdapter<?> adapter, Object ad);

    void onLeaveApplicationInterstitial(InterstitialAdapter<?> adapter, Object ad);

    void onClickInterstitialAd(InterstitialAdapter<?> adapter, Object ad);

    void onDestroyCustomEventInterstitialAdapter(InterstitialAdapter<?> adapter, String name);
}
