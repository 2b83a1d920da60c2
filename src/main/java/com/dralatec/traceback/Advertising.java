package com.dralatec.traceback;

/**
 * The kinds the SDK uses to describe ads.
 */
public final class Advertising {

    private Advertising() {
    }

    public enum AdType {
        UNKNOWN(0), BANNER(1), INTERSTITIAL(2), REWARDED_VIDEO(3), NATIVE(4), NATIVE_HTML(5), EXTERNAL(6);

        private final int value;

        AdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static AdType fromInt(int value) {
            for (AdType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /** What the advertiser id of an ad event is. */
    public enum AdvertiserIdType {
        PACKAGE_NAME(0), AMAZON_ID(1), DOMAIN(2);

        private final int value;

        AdvertiserIdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The creative of an ad, as a connector's script gives it. */
    public enum CreativeType {
        UNKNOWN(0), IMAGE(1), VIDEO(2), HTML(3);

        private final int value;

        CreativeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
