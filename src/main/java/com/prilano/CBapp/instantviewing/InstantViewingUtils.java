package com.prilano.CBapp.instantviewing;

import android.net.Uri;

import com.google.common.io.ByteStreams;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.model.Folio;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Fetches the assets of an instant viewable folio that are not on disk yet from its server.
 */
@Singleton
public class InstantViewingUtils
{
	/**
	 * Used for both connecting and each read, so a stalled download fails after 15 seconds without
	 * data.
	 */
	private static final int TIMEOUT_MS = 15000;

	private final FolioViewModel _folioViewModel;

	@Inject
	public InstantViewingUtils(FolioViewModel folioViewModel)
	{
		_folioViewModel = folioViewModel;
	}

	/**
	 * GETs the asset at the current folio's instant viewing url plus the path relative to the
	 * folio's root, e.g. root /x/folio and path /x/folio/a/b.png give url + "a/b.png".
	 *
	 * @return the bytes, or null after logging when the download fails
	 */
	public byte[] onDemandDownloadRasterAsset(String path)
	{
		Folio folio = _folioViewModel.getCurrentFolio();
		if(folio == null || !folio.isInstantViewable())
		{
			DpsLog.e(DpsLogCategory.NETWORK, "No instant viewable folio to download %s from", path);
			return null;
		}

		// The trailing slash keeps a sibling folder like /x/folio2 from matching the root
		// /x/folio.
		String rootPath = folio.getRoot().getAbsolutePath() + "/";
		// A path outside the root is used as given, minus any leading slash.
		String relativePath = path.startsWith(rootPath) ? path.substring(rootPath.length()) : path;
		if(relativePath.startsWith("/"))
		{
			relativePath = relativePath.substring(1);
		}
		String baseUrl = folio.getInstantViewingUrl();
		// Encodes each segment but keeps the slashes, e.g. "a b/c.png" becomes "a%20b/c.png".
		String url = (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/") + Uri.encode(relativePath, "/");

		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			int responseCode = connection.getResponseCode();
			// Any status but 200, even another 2xx, yields null.
			if(responseCode != HttpURLConnection.HTTP_OK)
			{
				DpsLog.e(DpsLogCategory.NETWORK, "Download of %s failed with HTTP %d", url, responseCode);
				return null;
			}
			try(InputStream inputStream = connection.getInputStream())
			{
				return ByteStreams.toByteArray(inputStream);
			}
		}
		catch(IOException e)
		{
			DpsLog.e(DpsLogCategory.NETWORK, e, "Download of %s failed", url);
			return null;
		}
		finally
		{
			// Runs on every return path, the null ones included, to free the connection.
			if(connection != null)
			{
				connection.disconnect();
			}
		}
	}
}
