package com.dralatec.traceback.ads;

/** Keys of the reported JSON events (named constants, each the words of its name in lower case). */
final class JsonKeys {

    static final String AD_TYPE = "ad_type";
    static final String EXCLUDED = "excluded";
    static final String KIND = "kind";
    static final String TARGET = "target";
    static final String TIMESTAMP = "timestamp";

    private JsonKeys() {
    }
}
