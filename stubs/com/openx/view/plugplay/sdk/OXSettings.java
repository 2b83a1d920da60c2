// Stand-in for OpenX's SDK: not the real SDK; only what this project's code uses.
package com.openx.view.plugplay.sdk;

public class OXSettings {
}
