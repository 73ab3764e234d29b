/*
 * Defines the popup a SearchableTextBox opens while typing: key actions for up, down and Enter, a
 * refresh from the box's text, an add action, and close, which disposes the window and reports
 * back through the box's escapePressed.
 */
package newComponents.searchBox;

import javax.swing.JDialog;

/**
 * This class is used to search more specify records
 * according to what user typed.
 */
public abstract class SearchDialog extends JDialog
{

	/**
	 * Set the associated SearchableTextBox
	 * @param jtf the associated SearchableTextBox
	 */
	public void setSearchTextBox(SearchableTextBox jtf)
	{
		stb = jtf;
	}

	/**
	 * When up key is pressed in SearchableTextBox
	 */
	abstract public void doUP();

	/**
	 * When down key is pressed in SearchableTextBox
	 */
	abstract public void doDOWN();

	/**
	 * When Enter key is pressed in SearchableTextBox
	 */
	abstract public Object doENTER();

	/**
	 * Update the contents in this SearchDialog according to the
	 * content in the SearchableTextBox
	 *
	 * @param string the text of the SearchableTextBox
	 */
	abstract public void updateData(String string);

	/**
	 * Add a new item
	 */
	abstract public void addNew();

	/**
	 * Close this JDialog and notify the associated SearchableTextBox
	 */
	public void close()
	{
		dispose();
		// Dispose comes first, so the window is gone before the box reacts; stb must be set or
		// this throws a NullPointerException.
		stb.escapePressed();
	}
	protected SearchableTextBox stb;
}
