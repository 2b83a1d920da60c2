// Stand-in for MediaBrix's SDK: not the real SDK; only what this project's code uses.
package com.mediabrix.android.service;

public class MediaBrixService {
}
