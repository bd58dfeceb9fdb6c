/*
 * Declares the public class UpgradeHelper, which has no fields or methods.
 */
package com.prilano.CBapp.persistence;

public class UpgradeHelper
{
}
