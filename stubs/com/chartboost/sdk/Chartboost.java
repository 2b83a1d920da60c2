// Stand-in for Chartboost's SDK: not the real SDK; only what this project's code uses.
package com.chartboost.sdk;

public class Chartboost {
}
