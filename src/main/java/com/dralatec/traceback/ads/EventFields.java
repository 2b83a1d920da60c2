package com.dralatec.traceback.ads;

/** Keys of the event info fields (named constants, each the words of its name in lower case). */
final class EventFields {

    static final String FIRST_INFO_KEY = "first_info_key";
    static final String SECOND_INFO_KEY = "second_info_key";
    static final String THIRD_INFO_KEY = "third_info_key";

    private EventFields() {
    }
}
