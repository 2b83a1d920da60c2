// Stand-in for AerServ's SDK: not the real SDK; only what this project's code uses.
package com.aerserv.sdk;

public class AerServInterstitial {
}
