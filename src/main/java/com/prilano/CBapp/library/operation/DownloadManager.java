/*
 * Declares a public interface with no methods, implemented by StackDownloadManager.
 */
package com.prilano.CBapp.library.operation;

public interface DownloadManager
{
}
