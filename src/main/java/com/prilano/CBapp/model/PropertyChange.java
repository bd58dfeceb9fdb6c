package com.prilano.CBapp.model;

/**
 * Names a property of a T that has changed.
 */
public class PropertyChange<T>
{
	private final String _propertyName;

	/**
	 * Handlers match the name as a string, e.g. "folios" in LibraryViewModel.
	 */
	public PropertyChange(String propertyName)
	{
		_propertyName = propertyName;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}
}
