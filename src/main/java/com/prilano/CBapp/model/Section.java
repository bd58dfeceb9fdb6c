/*
 * Declares the public class Section, which has no fields or methods.
 */
package com.prilano.CBapp.model;

public class Section
{
}
