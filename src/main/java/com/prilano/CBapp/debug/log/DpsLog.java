/*
 * Wraps android.util.Log. Each of the five priorities, verbose to error, has three public methods:
 * a format with arguments, a throwable plus a format, or a throwable alone. All of them forward to
 * one private log method, which builds the message and writes it with Log.println, using the
 * category's enum name as tag.
 */
package com.prilano.CBapp.debug.log;

import android.util.Log;

/**
 * Writes to android.util.Log with the category as tag. Messages are String.format patterns.
 */
public class DpsLog
{
	public static void v(DpsLogCategory category, String format, Object... args)
	{
		log(Log.VERBOSE, category, null, format, args);
	}

	public static void v(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		log(Log.VERBOSE, category, throwable, format, args);
	}

	public static void v(DpsLogCategory category, Throwable throwable)
	{
		// The null goes to format and the varargs array is empty, so only the stack trace is
		// logged.
		log(Log.VERBOSE, category, throwable, null);
	}

	public static void d(DpsLogCategory category, String format, Object... args)
	{
		log(Log.DEBUG, category, null, format, args);
	}

	public static void d(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		log(Log.DEBUG, category, throwable, format, args);
	}

	public static void d(DpsLogCategory category, Throwable throwable)
	{
		log(Log.DEBUG, category, throwable, null);
	}

	public static void i(DpsLogCategory category, String format, Object... args)
	{
		log(Log.INFO, category, null, format, args);
	}

	public static void i(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		log(Log.INFO, category, throwable, format, args);
	}

	public static void i(DpsLogCategory category, Throwable throwable)
	{
		log(Log.INFO, category, throwable, null);
	}

	public static void w(DpsLogCategory category, String format, Object... args)
	{
		log(Log.WARN, category, null, format, args);
	}

	public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		log(Log.WARN, category, throwable, format, args);
	}

	public static void w(DpsLogCategory category, Throwable throwable)
	{
		log(Log.WARN, category, throwable, null);
	}

	public static void e(DpsLogCategory category, String format, Object... args)
	{
		log(Log.ERROR, category, null, format, args);
	}

	public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		log(Log.ERROR, category, throwable, format, args);
	}

	public static void e(DpsLogCategory category, Throwable throwable)
	{
		log(Log.ERROR, category, throwable, null);
	}

	/**
	 * A null format logs only the throwable. Without arguments the format is written as it is.
	 */
	private static void log(int priority, DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		// Starting empty means a call with neither format nor throwable still writes an empty
		// message.
		String message = "";
		if(format != null)
		{
			// Skipping String.format when there are no arguments keeps a stray % from throwing;
			// the format "100%" with no args is logged exactly as written.
			message = args.length == 0 ? format : String.format(format, args);
		}
		if(throwable != null)
		{
			// With both a format and a throwable, a newline separates the text from the stack
			// trace; with only a throwable, the trace is the whole message.
			message = (format != null ? message + "\n" : "") + Log.getStackTraceString(throwable);
		}
		// category.name() gives tags such as OVERLAYS or NETWORK.
		Log.println(priority, category.name(), message);
	}
}
