/*
 * Declares the public class FolioPreviewProviderDependencyFactory, which has no fields or methods.
 */
package com.prilano.CBapp.library.preview;

public class FolioPreviewProviderDependencyFactory
{
}
