package com.prilano.CBapp.foliomodel;

/**
 * Waits timeInMs, loopCount times.
 */
public class SleepOverlayAction extends BaseOverlayAction
{
	public int timeInMs;
	public int loopCount;
}
