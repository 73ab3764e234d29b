/*
 * Holds the three background colours of a SingleDatePanel: idle, hover while the pointer is over
 * an unselected day, and active once the day is selected.
 */
package newComponents.components;

import java.awt.Color;

public class ColorProfile
{
	public ColorProfile(Color idleColor, Color hoverColor, Color activeColor)
	{
		this.idleColor = idleColor;
		this.hoverColor = hoverColor;
		this.activeColor = activeColor;
	}

	public Color getIdleColor()
	{
		return idleColor;
	}

	public Color getHoverColor()
	{
		return hoverColor;
	}

	public Color getActiveColor()
	{
		return activeColor;
	}
	private Color idleColor;
	private Color hoverColor;
	private Color activeColor;
}
