/*
 * Declares the public class StorageSelectorFragment, which has no fields or methods.
 */
package com.prilano.CBapp.library.settings;

public class StorageSelectorFragment
{
}
