/*
 * Holds the string keys under which event payloads and broadcast extras store their values;
 * changing a value changes the key that is written and read, while renaming a field leaves the key
 * as it is.
 */
package com.dralatec.traceback.ads;

/** Keys of the event payloads and broadcast extras (named constants, each the words of its name in lower case). */
final class IntentKeys {

    /**
     * Each upper-case constant holds its own name in lower case, e.g. ADVERTISER_ID holds
     * advertiser_id; the values must stay distinct, since two constants with one value would
     * address the same entry.
     */
    static final String ADVERTISER_ID = "advertiser_id";
    static final String ADVERTISER_ID_TYPE = "advertiser_id_type";
    static final String AD_KEY = "ad_key";
    static final String AD_NAME = "ad_name";
    static final String AD_TYPE = "ad_type";
    static final String DURATION = "duration";
    static final String ERROR_CODE = "error_code";
    static final String EXTRA_ARG_PREFIX = "extra_arg_prefix";
    static final String EXTRA_PARAMS = "extra_params";
    static final String FALLBACK_SOURCE = "fallback_source";
    static final String FORCE_DISPLAY = "force_display";
    static final String ID = "id";
    static final String IGNORE_TOUCH = "ignore_touch";
    static final String IMPLICIT_DISPLAY = "implicit_display";
    static final String MANUAL = "manual";
    static final String MARKER_KEY = "marker_key";
    static final String SKIP_DISPLAY_EVENT = "skip_display_event";
    static final String SOURCE = "source";
    static final String STORED = "stored";
    static final String TARGET_PACKAGE = "target_package";
    static final String TARGET_URL = "target_url";
    static final String TIMESTAMP = "timestamp";
    /**
     * The camel-case fields spell their names in snake case: adInfoKey holds ad_info_key and
     * externalIdKey holds external_id_key.
     */
    static final String adInfoKey = "ad_info_key";
    /**
     * Each decodedString field holds decoded_string_ followed by the number in its name, e.g.
     * decodedString21 holds decoded_string_21; the numbers are not consecutive.
     */
    static final String decodedString21 = "decoded_string_21";
    static final String decodedString22 = "decoded_string_22";
    static final String decodedString24 = "decoded_string_24";
    static final String decodedString25 = "decoded_string_25";
    static final String decodedString31 = "decoded_string_31";
    static final String decodedString32 = "decoded_string_32";
    static final String decodedString33 = "decoded_string_33";
    static final String decodedString34 = "decoded_string_34";
    static final String decodedString36 = "decoded_string_36";
    static final String decodedString38 = "decoded_string_38";
    static final String decodedString40 = "decoded_string_40";
    static final String decodedString42 = "decoded_string_42";
    static final String decodedString43 = "decoded_string_43";
    static final String decodedString50 = "decoded_string_50";
    static final String decodedString68 = "decoded_string_68";
    static final String externalIdKey = "external_id_key";

    /**
     * Private and empty, so no instance can be created outside the class and the keys are reached
     * only as static fields.
     */
    private IntentKeys() {
    }
}
