/*
 * Declares the public class MuPdfLibrary, which has no fields or methods.
 */
package com.prilano.CBapp.pdf;

public class MuPdfLibrary
{
}
