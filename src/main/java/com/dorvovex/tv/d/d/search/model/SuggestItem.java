/*
 * Holds one suggestion's title, a position and an enabled flag. enabled is a Boolean object, so it
 * stays null when never set, and position defaults to 0.
 */
package com.dorvovex.tv.d.d.search.model;

/**
 * Represents a suggested phrase
 *
 */
public class SuggestItem
{
	private int position;
	private String title;
	private Boolean enabled;

	public int getPosition()
	{
		return position;
	}

	public void setEnabled(Boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public String getTitle()
	{
		return title;
	}

	public Boolean getEnabled()
	{
		return enabled;
	}
}
