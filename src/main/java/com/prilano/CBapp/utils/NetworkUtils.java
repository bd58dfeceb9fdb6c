package com.prilano.CBapp.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkUtils
{
	private final ConnectivityManager _connectivityManager;

	@Inject
	public NetworkUtils(ConnectivityManager connectivityManager)
	{
		_connectivityManager = connectivityManager;
	}

	/**
	 * @return true when there is an active network and it is connected
	 */
	public boolean isNetworkAvailable()
	{
		NetworkInfo networkInfo = _connectivityManager.getActiveNetworkInfo();
		// Null means there is no default network; a network that is still connecting counts as
		// unavailable.
		return networkInfo != null && networkInfo.isConnected();
	}
}
