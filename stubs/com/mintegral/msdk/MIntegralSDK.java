// Stand-in for Mintegral's SDK: not the real SDK; only what this project's code uses.
package com.mintegral.msdk;

public class MIntegralSDK {
}
