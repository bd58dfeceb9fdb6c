package com.prilano.CBapp.utils;

import android.net.Uri;

public class UriUtils
{
	/**
	 * uri must not be null. A uri without a scheme gives false.
	 */
	public static boolean isHttpUri(Uri uri)
	{
		String scheme = uri.getScheme();
		// Matching ignores case, so "HTTPS" and "Http" count.
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	public static boolean isFileUri(Uri uri)
	{
		return "file".equalsIgnoreCase(uri.getScheme());
	}

	/**
	 * False for a null uri or one without a scheme; http(s) uris only while the network is up;
	 * any other scheme is resolvable.
	 */
	public static boolean isResolvableUri(Uri uri, NetworkUtils networkUtils)
	{
		if(uri == null || uri.getScheme() == null)
		{
			return false;
		}
		return !isHttpUri(uri) || networkUtils.isNetworkAvailable();
	}
}
