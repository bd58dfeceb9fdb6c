package com.prilano.CBapp.folioview;

import android.app.Activity;

/**
 * The activity a folio is read in.
 */
public class FolioActivity extends Activity
{
}
