// Stand-in for ironSource's SDK: not the real SDK; only what this project's code uses.
package com.ironsource.sdk.ISNAdView;

public class ISNAdView {
}
