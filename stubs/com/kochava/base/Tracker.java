// Stand-in for Kochava's SDK: not the real SDK; only what this project's code uses.
package com.kochava.base;

public class Tracker {
}
