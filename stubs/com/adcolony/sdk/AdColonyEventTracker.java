// Stand-in for AdColony's SDK: not the real SDK; only what this project's code uses.
package com.adcolony.sdk;

public class AdColonyEventTracker {
}
