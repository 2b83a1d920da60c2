// Stand-in for Tenjin's SDK: not the real SDK; only what this project's code uses.
package com.tenjin.android;

public class TenjinSDK {
}
