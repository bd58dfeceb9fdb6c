package com.prilano.CBapp.library.settings;

import android.app.Activity;

/**
 * The app's settings screen.
 */
public class SettingsActivity extends Activity
{
}
