// Stand-in for MobFox's SDK: not the real SDK; only what this project's code uses.
package com.mobfox.sdk.logging;

public class MobFoxReport {
}
