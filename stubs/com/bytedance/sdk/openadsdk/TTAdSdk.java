// Stand-in for Pangle's SDK: not the real SDK; only what this project's code uses.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
}
