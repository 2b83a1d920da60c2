// Stand-in for Tapjoy's SDK: not the real SDK; only what this project's code uses.
package com.tapjoy.mraid.view;

public class ActionHandler {
}
