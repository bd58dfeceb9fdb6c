/*
 * An empty class with no members of any kind declared.
 */
package com.prilano.CBapp.utils.factories;

public class StreamFactory
{
}
