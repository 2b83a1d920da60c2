// Stand-in for LifeStreet's SDK: not the real SDK; only what this project's code uses.
package com.lifestreet.android.lsmsdk.vast.representation;

public class VASTAdRepresentation {
    public String getClickThrough() {
        return null;
    }
}
