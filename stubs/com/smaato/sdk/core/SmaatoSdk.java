// Stand-in for Smaato's SDK: not the real SDK; only what this project's code uses.
package com.smaato.sdk.core;

public class SmaatoSdk {
}
