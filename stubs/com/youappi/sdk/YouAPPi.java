// Stand-in for YouAppi's SDK: not the real SDK; only what this project's code uses.
package com.youappi.sdk;

public class YouAPPi {
}
