// Stand-in for Heyzap's SDK: not the real SDK; only what this project's code uses.
package com.heyzap.sdk.ads;

public class InterstitialAd {
}
