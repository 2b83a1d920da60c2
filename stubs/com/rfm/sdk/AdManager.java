// Stand-in for RFM's SDK: not the real SDK; only what this project's code uses.
package com.rfm.sdk;

public class AdManager {
}
