/*
 * Declares an empty public class with no fields or methods.
 */
package com.prilano.CBapp.auth;

public class AuthenticationFragment
{
}
