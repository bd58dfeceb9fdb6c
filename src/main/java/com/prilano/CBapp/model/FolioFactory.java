/*
 * Declares the public class FolioFactory, which has no fields or methods.
 */
package com.prilano.CBapp.model;

public class FolioFactory
{
}
