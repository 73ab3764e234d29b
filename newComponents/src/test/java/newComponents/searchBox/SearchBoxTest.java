/*
 * Tests SearchableTextBox and DefaultListDialog together, using one dialog whose updateData lists
 * the words starting with the text and whose addNew only counts its calls. The keyboard tests
 * build a box in a visible frame on the event thread and feed key events straight to it. The list
 * tests call the dialog's navigation methods directly. entered records what enterPressed and
 * escapePressed receive and is checked once invokeAndWait has returned.
 */
package newComponents.searchBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import newComponents.DateSelectorTest;
import newComponents.HyperLink;

public class SearchBoxTest
{
	private List<String> words = new ArrayList<>(Arrays.asList("apple", "apricot", "banana"));
	private List<Object> entered = new ArrayList<>();
	private int added;

	private DefaultListDialog dialog = new DefaultListDialog()
	{
		@Override
		public void updateData(String text)
		{
			Vector<Object> found = new Vector<>();
			for (String word : words)
			{
				// The match is a case-sensitive prefix, so "a" matches apple and apricot but not
				// banana.
				if (word.startsWith(text))
				{
					found.add(word);
				}
			}
			setListData(found);
		}

		@Override
		public void addNew()
		{
			added++;
		}
	};

	private void release(SearchableTextBox box, int keyCode, char c)
	{
		// Typing, Enter and Escape are fed to the box as releases, while Down goes through
		// keyPressed.
		box.keyReleased(new KeyEvent(box, KeyEvent.KEY_RELEASED, 0, 0, keyCode, c));
	}

	@Test
	public void typingShowsTheMatchesAndEnterHandsOnTheChosenOne() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			SearchableTextBox box = new SearchableTextBox(dialog, 200)
			{
				@Override
				public void enterPressed(Object obj)
				{
					entered.add(obj);
				}
			};
			JFrame frame = new JFrame();
			frame.add(box);
			frame.pack();
			frame.setVisible(true);
			// The text is set before the release of p, so the dialog is asked with the whole "ap",
			// which lists apple and apricot.
			box.setText("ap");
			release(box, KeyEvent.VK_P, 'p');
			assertTrue(dialog.isVisible());
			// The test expects one Down to land on apricot, the second match; Enter then hands it
			// to enterPressed and closes the list.
			box.keyPressed(new KeyEvent(box, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
			release(box, KeyEvent.VK_ENTER, '\n');
			assertFalse(dialog.isVisible());
			frame.dispose();
		});
		// Checked after invokeAndWait has run the whole block on the event thread.
		assertEquals(List.of("apricot"), entered);
	}

	@Test
	public void escapeAndTheCloseLinkCloseTheList() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			SearchableTextBox box = new SearchableTextBox(dialog, 200)
			{
				@Override
				public void enterPressed(Object obj)
				{
					entered.add(obj);
				}

				@Override
				public void escapePressed()
				{
					entered.add("escape");
				}
			};
			JFrame frame = new JFrame();
			frame.add(box);
			frame.pack();
			frame.setVisible(true);
			// Typing opens the list; Escape closes it and calls escapePressed.
			release(box, KeyEvent.VK_A, 'a');
			release(box, KeyEvent.VK_ESCAPE, (char) 27);
			assertFalse(dialog.isVisible());
			// Enter with the list closed hands nothing on.
			release(box, KeyEvent.VK_ENTER, '\n');
			// Typing again reopens the list so that the Close link can be tried.
			release(box, KeyEvent.VK_A, 'a');
			// The first HyperLink in the dialog is taken as its Close link.
			HyperLink close = DateSelectorTest.all(dialog.getContentPane(), HyperLink.class, new ArrayList<>()).get(0);
			close.dispatchEvent(new MouseEvent(close, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
			assertFalse(dialog.isVisible());
			frame.dispose();
		});
		// One notice each for Escape and for Close.
		assertEquals(List.of("escape", "escape"), entered);
	}

	@Test
	public void upAndDownWrapAroundAndEnterWithNothingSelectedGivesNull()
	{
		// Empty text matches all three words. Up on the fresh list gives the last word, and Down
		// wraps from the last to the first; three more Downs go apricot, banana, apple.
		dialog.updateData("");
		dialog.doUP();
		assertEquals("banana", dialog.doENTER());
		dialog.doDOWN();
		assertEquals("apple", dialog.doENTER());
		dialog.doDOWN();
		dialog.doDOWN();
		dialog.doDOWN();
		assertEquals("apple", dialog.doENTER());

		// "x" matches nothing, so Enter has no selection and gives null.
		dialog.updateData("x");
		assertNull(dialog.doENTER());
	}

	@Test
	public void addIsEnabledOnlyWithNoMatchAndCallsAddNew()
	{
		dialog.setAddButtonVisible(true);
		JButton add = DateSelectorTest.all(dialog.getContentPane(), JButton.class, new ArrayList<>()).stream()
			.filter(button -> "Add".equals(button.getText())).findFirst().get();
		// "a" has matches, so Add stays disabled; "kiwi" has none, so Add is enabled and one click
		// reaches addNew once.
		dialog.updateData("a");
		assertFalse(add.isEnabled());
		dialog.updateData("kiwi");
		assertTrue(add.isEnabled());
		add.doClick();
		assertEquals(1, added);
	}
}
