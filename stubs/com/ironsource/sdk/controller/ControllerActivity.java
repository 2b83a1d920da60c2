// Stand-in for ironSource's SDK: not the real SDK; only what this project's code uses.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
