package com.prilano.CBapp.foliomodel;

/**
 * Base of the actions an overlay binding runs.
 */
public abstract class BaseOverlayAction
{
}
