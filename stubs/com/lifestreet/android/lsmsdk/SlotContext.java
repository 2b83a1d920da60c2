// Stand-in for LifeStreet's SDK: not the real SDK; only what this project's code uses.
package com.lifestreet.android.lsmsdk;

import java.util.Map;

public class SlotContext {
    public SlotType getSlotType() {
        return null;
    }

    public String getSlotUrl() {
        return null;
    }

    public String getSlotTag() {
        return null;
    }

    public Map<String, String> getSlotQueryParams() {
        return null;
    }
}
