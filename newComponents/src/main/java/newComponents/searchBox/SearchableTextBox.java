/*
 * Turns a text field into a search input that pops up a SearchDialog just below itself. The dialog
 * is linked in the constructor but only sized and used from the first time it is shown, after
 * which sf refers to it. Typing ordinary keys opens it and passes the current text to updateData;
 * arrows move its selection, Enter passes its chosen value to enterPressed, and Escape or losing
 * focus closes it. enterPressed and escapePressed are empty hooks for subclasses.
 */
package newComponents.searchBox;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

public class SearchableTextBox extends JTextField implements KeyListener, FocusListener
{

	/**
	 * Create a new instance of SearchableTextBox with height of a frame.
	 *
	 * @param text the text of the component
	 * @param sf a SearchDialog used to search contents
	 * @param windowHeight the height of JFrame
	 */
	public SearchableTextBox(String text, SearchDialog sf, int windowHeight)
	{
		super(text);
		initSearchBox(sf, -1, windowHeight);
	}

	/**
	 * Create a new instance of SearchableTextBox with height of a frame.
	 *
	 * @param sf a SearchDialog used to search contents
	 * @param windowHeight the height of JFrame
	 */
	public SearchableTextBox(SearchDialog sf, int windowHeight)
	{
		initSearchBox(sf, -1, windowHeight);
	}

	/**
	 * Create a new instance of SearchableTextBox with width of a frame and height of a frame.
	 *
	 * @param text the text of this component
	 * @param sf a SearchDialog used to search contents
	 * @param windowWidth the width of this frame.
	 * @param windowHeight the height of this frame.
	 */
	public SearchableTextBox(String text, SearchDialog sf, int windowWidth, int windowHeight)
	{
		super(text);
		initSearchBox(sf, windowWidth, windowHeight);
	}

	/**
	 * Create a new instance of SearchableTextBox with width of a frame and height of a frame.
	 *
	 * @param sf a SearchDialog used to search contents
	 * @param windowWidth the width of this frame.
	 * @param windowHeight the height of this frame.
	 */
	public SearchableTextBox(SearchDialog sf, int windowWidth, int windowHeight)
	{
		initSearchBox(sf, windowWidth, windowHeight);
	}

	/**
	 * This method is call in the constructor to initialize the component.
	 * @param sf the SearchDialog used to search contents
	 * @param windowWidth the width of the frame. If it is -1, it will use the width of the component.
	 * @param windowHeight the height of the frame
	 */
	private void initSearchBox(SearchDialog sf, int windowWidth, int windowHeight)
	{
		pendingSearchDialog = sf;
		// Links back so that close and dispatchToTextBox on the dialog can call this box's
		// escapePressed and enterPressed.
		pendingSearchDialog.setSearchTextBox(this);

		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight;
		setBackground(new Color(255, 255, 204));
		addKeyListener(this);
		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (isEditable() && e.getClickCount() == 2
						&& (SearchableTextBox.this.sf == null || !SearchableTextBox.this.sf.isVisible()))
				{
					showSearchFrame();
					SearchableTextBox.this.sf.updateData(getText());
				}
			}
		});
		addFocusListener(this);
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void keyPressed(KeyEvent evt)
	{
		if (isEditable())
		{
			// Arrows are handled on press so a held key repeats; when the dialog is hidden the
			// first arrow only opens and fills it, without moving the selection.
			if (evt.getKeyCode() == KeyEvent.VK_UP)
			{
				if (sf != null && sf.isVisible())
				{
					sf.doUP();
				}
				else
				{
					showSearchFrame();
					sf.updateData(getText());
				}
			}
			else if (evt.getKeyCode() == KeyEvent.VK_DOWN)
			{
				if (sf != null && sf.isVisible())
				{
					sf.doDOWN();
				}
				else
				{
					showSearchFrame();
					sf.updateData(getText());
				}
			}
		}

	}

	public void keyReleased(KeyEvent evt)
	{
		if (isEditable())
		{
			if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				if (sf != null && sf.isVisible())
				{
					// close notifies this box through escapePressed.
					sf.close();
				}
			}
			else if (evt.getKeyCode() == KeyEvent.VK_ENTER)
			{
				// Enter works only while the dialog is shown, so a closed one's old selection is not
				// passed on; doENTER returns null when nothing is selected, and then nothing is.
				if (sf != null && sf.isVisible())
				{
					Object obj = sf.doENTER();
					if (obj != null)
					{
						enterPressed(obj);
					}
				}
			}
			else if (evt.getKeyCode() != KeyEvent.VK_UP
					&& evt.getKeyCode() != KeyEvent.VK_DOWN
					&& evt.getKeyCode() != KeyEvent.VK_RIGHT
					&& evt.getKeyCode() != KeyEvent.VK_LEFT
					&& !evt.isActionKey()
					&& evt.getKeyCode() != KeyEvent.VK_ALT
					&& evt.getKeyCode() != KeyEvent.VK_CONTROL
					&& !evt.isAltDown())
			{
				// Any other non-action key without Alt reaches here; with Ctrl held only
				// Ctrl+Space opens the dialog, and it does not refresh the data, while plain
				// typing opens the dialog and refreshes it from the new text.
				if (evt.isControlDown())
				{
					if (evt.getKeyCode() == KeyEvent.VK_SPACE)
					{
						showSearchFrame();
					}
				}
				else
				{
					showSearchFrame();
					sf.updateData(getText());
				}
			}
		}
	}

	/**
	 * Action when enter key is pressed.
	 */
	public void enterPressed(Object obj)
	{
	}

	/**
	 * Action when esc key is pressed.
	 */
	public void escapePressed()
	{
	}

	/**
	 * Show the search dialog just below this text box,
	 * initializing it on first use.
	 */
	private void showSearchFrame()
	{
		if (sf == null)
		{
			initSearchFrame();
		}
		if (!sf.isVisible())
		{
			sf.setVisible(true);
			// Placed after showing, at the box's screen x and 20 pixels below its top edge.
			sf.setLocation(getLocationOnScreen().x, getLocationOnScreen().y + 20);
		}
	}

	/**
	 * initialize search frame
	 */
	private void initSearchFrame()
	{
		sf = pendingSearchDialog;
		// -1 means no width was given, so the dialog takes the box's width at first show; the
		// height is always windowHeight.
		if (windowWidth == -1)
		{
			sf.setSize(getWidth(), windowHeight);
		}
		else
		{
			sf.setSize(windowWidth, windowHeight);
		}
	}

	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
		if (sf != null)
		{
			// Each focus loss closes the dialog, which also fires escapePressed, even if the
			// dialog was not visible.
			sf.close();
		}
	}
	/**
	 * Stays null until the first showSearchFrame, so the null checks tell whether the dialog has
	 * ever been shown.
	 */
	private SearchDialog sf;
	private SearchDialog pendingSearchDialog;
	private int windowWidth;
	private int windowHeight;
}
