/*
 * Checks two widgets without showing them: a HyperLink given a synthetic click, and a
 * SingleDatePanel driven through its selection setters. Each test builds its own component and
 * collects its callbacks in a local list, so the tests share no state.
 */
package newComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import newComponents.components.ColorProfile;
import newComponents.components.SingleDatePanel;

public class ComponentsTest
{
	@Test
	public void hyperLinkClickReachesEveryListenerWithTheLinkAsSource()
	{
		HyperLink link = new HyperLink("Today");
		List<Object> sources = new ArrayList<>();
		link.addHyperLinkListener(he -> sources.add(he.getSource()));
		link.addHyperLinkListener(he -> sources.add(he.getSource()));
		// Changing the text before the click checks that the listeners still fire after setText;
		// both must then see the link itself as the source.
		link.setText("Close");
		// dispatchEvent delivers the click on this thread, so the list is already filled when the
		// asserts run.
		link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
		assertEquals(2, sources.size());
		assertSame(link, sources.get(0));
		assertSame(link, sources.get(1));
	}

	@Test
	public void singleDatePanelTakesTheProfileColoursAndBlankCellsStayIdle()
	{
		ColorProfile cp = new ColorProfile(Color.YELLOW, Color.GREEN, Color.RED);
		List<String> posted = new ArrayList<>();
		SingleDatePanel day = new SingleDatePanel(7, cp)
		{
			@Override
			public void postSelected(String date)
			{
				posted.add(date);
			}
		};
		day.setSelected(true);
		assertEquals(Color.RED, day.getBackground());
		day.setSelected(false);
		assertEquals(Color.YELLOW, day.getBackground());
		// Each setSelected call, true and then false, posts the day as text, which gives two "7"
		// entries.
		assertEquals(List.of("7", "7"), posted);

		// A date of -1 is a blank cell, so selecting it without effect must leave it unselected
		// and in the idle colour.
		day.setDate(-1);
		day.setSelectedWithoutEffect(true);
		assertFalse(day.isSelected());
		assertEquals(Color.YELLOW, day.getBackground());
	}
}
