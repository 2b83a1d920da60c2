// Stand-in for Ogury Presage's SDK: not the real SDK; only what this project's code uses.
package io.presage.common;

public class AdConfig {
}
