package com.prilano.CBapp.foliomodel;

/**
 * The action an overlay runs when an event of the given type happens on it.
 */
public class OnEventOverlayBinding
{
	public final Type type;
	public BaseOverlayAction action;

	public OnEventOverlayBinding(Type type)
	{
		this.type = type;
	}

	public enum Type
	{
		/**
		 * CLICK is the only event; executeBindings runs the bindings whose type equals the given
		 * event.
		 */
		CLICK
	}
}
