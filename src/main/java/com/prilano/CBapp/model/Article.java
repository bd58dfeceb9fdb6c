package com.prilano.CBapp.model;

/**
 * An article of a folio, known by its name.
 */
public class Article
{
	private final String _name;
	private final Folio _folio;

	/**
	 * Both fields are final, so an article never moves to another folio.
	 */
	public Article(String name, Folio folio)
	{
		_name = name;
		_folio = folio;
	}

	public String getName()
	{
		return _name;
	}

	public Folio getFolio()
	{
		return _folio;
	}
}
