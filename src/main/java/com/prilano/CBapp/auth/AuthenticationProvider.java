/*
 * Declares a public interface with no methods, so implementing it costs nothing.
 */
package com.prilano.CBapp.auth;

public interface AuthenticationProvider
{
}
