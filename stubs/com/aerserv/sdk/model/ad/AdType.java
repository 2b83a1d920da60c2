// Stand-in for AerServ's SDK: not the real SDK; only what this project's code uses.
package com.aerserv.sdk.model.ad;

public enum AdType {
    HTML,
    VAST,
    THIRD_PARTY,
    MRAID,
    EXPANDED_MRAID,
    VIDEO,
    VIDEO_WITH_END_CARD
}
