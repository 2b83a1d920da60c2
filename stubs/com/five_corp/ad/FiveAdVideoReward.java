// Stand-in for FIVE's SDK: not the real SDK; only what this project's code uses.
package com.five_corp.ad;

public class FiveAdVideoReward {
}
