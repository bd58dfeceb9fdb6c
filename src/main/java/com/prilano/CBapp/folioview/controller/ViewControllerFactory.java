/*
 * A class with no members: it holds no state and does nothing.
 */
package com.prilano.CBapp.folioview.controller;

public class ViewControllerFactory
{
}
