// Stand-in for Amazon's SDK: not the real SDK; only what this project's code uses.
package com.amazon.device.ads;

public interface Ad {
    void setListener(AdListener listener);
}
