package com.prilano.CBapp.utils;

import java.io.File;
import java.text.Normalizer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileUtils
{
	@Inject
	public FileUtils()
	{
	}

	public File appendPathToFile(File file, String path)
	{
		// path is resolved under file even when it starts with a slash; a null path throws
		// NullPointerException.
		return new File(file, path);
	}

	/**
	 * Composes the path's unicode characters (NFC), so a decomposed name matches the file on disk.
	 */
	public String normalizeUnicodeInFilePath(String path)
	{
		// For example, "e" followed by a combining acute accent becomes the single character "é".
		return Normalizer.normalize(path, Normalizer.Form.NFC);
	}

	public boolean pathExists(String path)
	{
		return new File(path).exists();
	}
}
