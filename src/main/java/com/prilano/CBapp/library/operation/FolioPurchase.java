/*
 * Declares the public class FolioPurchase, which has no fields or methods.
 */
package com.prilano.CBapp.library.operation;

public class FolioPurchase
{
}
