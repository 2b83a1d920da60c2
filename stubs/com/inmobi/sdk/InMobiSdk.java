// Stand-in for InMobi's SDK: not the real SDK; only what this project's code uses.
package com.inmobi.sdk;

public class InMobiSdk {
}
