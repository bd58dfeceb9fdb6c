package com.prilano.CBapp.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings, kept in its default shared preferences.
 */
@Singleton
public class SettingsService
{
	private final SharedPreferences _preferences;

	@Inject
	public SettingsService(Context context)
	{
		_preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * @return the stored value, or null when the key is not set
	 */
	public Boolean getBoolean(String key)
	{
		// contains is checked first, because getBoolean alone cannot tell a stored false from a
		// missing key.
		return _preferences.contains(key) ? _preferences.getBoolean(key, false) : null;
	}

	public boolean isAdobeContentViewer()
	{
		// Boolean.TRUE.equals treats a missing key (null) as false, without unboxing a null.
		return Boolean.TRUE.equals(getBoolean("ContentViewer"));
	}

	public boolean isInstantViewingTurnedOn()
	{
		return Boolean.TRUE.equals(getBoolean("InstantViewing"));
	}
}
