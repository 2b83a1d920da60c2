/*
 * Holds compile-time String constants shared inside this package: names of activity lifecycle
 * events, ad events and app state events, then JSON keys, then a set of decodedString constants.
 * Each is a static final field set to a literal, so javac copies the value into every class that
 * reads it, and changing a value means rebuilding those classes too. The class holds no state and
 * cannot be instantiated.
 */
package com.dralatec.traceback.ads;

/** Event names and JSON keys (named constants, each the words of its name in lower case). */
final class StringDecoder {

    /**
     * Activity lifecycle events, one per callback from created to destroyed, including the
     * save-instance-state one.
     */
    static final String EVENT_ACTIVITY_CREATED = "event_activity_created";
    static final String EVENT_ACTIVITY_DESTROYED = "event_activity_destroyed";
    static final String EVENT_ACTIVITY_PAUSED = "event_activity_paused";
    static final String EVENT_ACTIVITY_RESUMED = "event_activity_resumed";
    static final String EVENT_ACTIVITY_SAVE_INSTANCE_STATE = "event_activity_save_instance_state";
    static final String EVENT_ACTIVITY_STARTED = "event_activity_started";
    static final String EVENT_ACTIVITY_STOPPED = "event_activity_stopped";
    /**
     * Ad events, kept in alphabetical order of the constant names. EVENT_AD_LOADED's value is a
     * prefix of EVENT_AD_LOADED_REPORT's, so only a whole-string comparison tells the two apart.
     */
    static final String EVENT_AD_CLICKED = "event_ad_clicked";
    static final String EVENT_AD_CLOSED = "event_ad_closed";
    static final String EVENT_AD_COMPLETED = "event_ad_completed";
    static final String EVENT_AD_DISMISSED = "event_ad_dismissed";
    static final String EVENT_AD_DISPLAYED = "event_ad_displayed";
    static final String EVENT_AD_ENGAGED = "event_ad_engaged";
    static final String EVENT_AD_ERROR = "event_ad_error";
    static final String EVENT_AD_EXPIRED = "event_ad_expired";
    static final String EVENT_AD_HIDDEN = "event_ad_hidden";
    static final String EVENT_AD_IMPRESSION = "event_ad_impression";
    static final String EVENT_AD_LOADED = "event_ad_loaded";
    static final String EVENT_AD_LOADED_REPORT = "event_ad_loaded_report";
    static final String EVENT_AD_LOAD_FAILED = "event_ad_load_failed";
    static final String EVENT_AD_LOAD_SUCCEEDED = "event_ad_load_succeeded";
    static final String EVENT_AD_MEDIA_STARTED = "event_ad_media_started";
    static final String EVENT_AD_OPENED = "event_ad_opened";
    static final String EVENT_AD_PAUSED = "event_ad_paused";
    static final String EVENT_AD_PLAYED = "event_ad_played";
    static final String EVENT_AD_PRESENTED = "event_ad_presented";
    static final String EVENT_AD_REPLAYED = "event_ad_replayed";
    static final String EVENT_AD_REQUESTED = "event_ad_requested";
    static final String EVENT_AD_RESUMED = "event_ad_resumed";
    static final String EVENT_AD_REWARDED = "event_ad_rewarded";
    static final String EVENT_AD_SHOWN = "event_ad_shown";
    static final String EVENT_AD_STARTED = "event_ad_started";
    static final String EVENT_AD_STOPPED = "event_ad_stopped";
    static final String EVENT_AD_TIMEOUT = "event_ad_timeout";
    static final String EVENT_AD_UPDATED = "event_ad_updated";
    static final String EVENT_AD_VIDEO_ENDED = "event_ad_video_ended";
    /**
     * Whole-app events for moving between foreground and background, plus one named for resetting
     * the start time.
     */
    static final String EVENT_APP_RETURNED_TO_FOREGROUND = "event_app_returned_to_foreground";
    static final String EVENT_APP_SENT_TO_BACKGROUND = "event_app_sent_to_background";
    static final String EVENT_RESET_START_TIME = "event_reset_start_time";
    /**
     * JSON keys. Unlike the event names, these carry the key_ prefix in their values.
     */
    static final String KEY_AD_TYPE = "key_ad_type";
    static final String KEY_KEYS_CONFIG = "key_keys_config";
    static final String KEY_PLATFORM_ID = "key_platform_id";
    static final String KEY_QUERY_PARAMS_CONFIG = "key_query_params_config";
    static final String KEY_REGEX_CONFIG = "key_regex_config";
    static final String KEY_SDK_VERSION = "key_sdk_version";
    static final String KEY_SESSION_ID = "key_session_id";
    /**
     * These break the naming rule in the class comment: each value is decoded_string_ followed by
     * the number in the constant's name. The numbers skip, so a new one needs a number not used
     * here.
     */
    static final String decodedString24 = "decoded_string_24";
    static final String decodedString25 = "decoded_string_25";
    static final String decodedString26 = "decoded_string_26";
    static final String decodedString29 = "decoded_string_29";
    static final String decodedString31 = "decoded_string_31";
    static final String decodedString33 = "decoded_string_33";
    static final String decodedString35 = "decoded_string_35";
    static final String decodedString37 = "decoded_string_37";
    static final String decodedString39 = "decoded_string_39";
    static final String decodedString41 = "decoded_string_41";
    static final String decodedString44 = "decoded_string_44";
    static final String decodedString50 = "decoded_string_50";
    static final String decodedString58 = "decoded_string_58";
    static final String decodedString59 = "decoded_string_59";
    static final String decodedString60 = "decoded_string_60";
    static final String decodedString72 = "decoded_string_72";

    /**
     * Private, because the class is only a holder of constants and has no reason to be created.
     */
    private StringDecoder() {
    }
}
