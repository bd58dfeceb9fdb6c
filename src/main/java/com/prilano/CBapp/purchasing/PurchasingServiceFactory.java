/*
 * Declares the public class PurchasingServiceFactory, which has no fields or methods.
 */
package com.prilano.CBapp.purchasing;

public class PurchasingServiceFactory
{
}
