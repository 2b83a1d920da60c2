// Stand-in for ironSource's SDK: not the real SDK; only what this project's code uses.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
