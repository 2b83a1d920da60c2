// Stand-in for Unity's SDK: not the real SDK; only what this project's code uses.
package com.unity3d.ads.webview.bridge;

public class Invocation {
}
