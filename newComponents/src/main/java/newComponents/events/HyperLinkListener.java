/*
 * Receives the clicks of a HyperLink.
 */
package newComponents.events;

import java.util.EventListener;

public interface HyperLinkListener extends EventListener
{
	/**
	 * Called for each mouse click on the link.
	 */
	public void hyperlinkClicked(HyperLinkEvent he);
}
