/*
 * Declares the public class HttpUrlConnectionFactory, which has no fields or methods.
 */
package com.prilano.CBapp.net;

public class HttpUrlConnectionFactory
{
}
