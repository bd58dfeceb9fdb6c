/*
 * Declares an empty public class holding no state and no behaviour.
 */
package com.prilano.CBapp.content;

public class CrossfadeView
{
}
