// Stand-in for Upsight's SDK: not the real SDK; only what this project's code uses.
package com.upsight.mediation.al.sdk;

public final class AppLovinSdk {
}
