/*
 * Declares the public class LoggingService, which has no fields or methods.
 */
package com.prilano.CBapp.logging;

public class LoggingService
{
}
