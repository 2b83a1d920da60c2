// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk.config.enums;

public enum Tap {
}
