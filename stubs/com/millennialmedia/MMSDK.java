// Stand-in for Millennial Media's SDK: not the real SDK; only what this project's code uses.
package com.millennialmedia;

public class MMSDK {
}
