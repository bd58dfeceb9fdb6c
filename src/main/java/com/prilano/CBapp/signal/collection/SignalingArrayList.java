/*
 * Declares the public class SignalingArrayList, which has no fields or methods.
 */
package com.prilano.CBapp.signal.collection;

public class SignalingArrayList
{
}
