/*
 * Tells a HyperLinkListener that a HyperLink was clicked; the source is the link.
 */
package newComponents.events;

import java.util.EventObject;

public class HyperLinkEvent extends EventObject
{
	public HyperLinkEvent(Object source)
	{
		super(source);
	}
}
