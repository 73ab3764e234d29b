/*
 * Drives DateSelector through its static date helpers, its key listener and one real modal show.
 * Dates are built with day(), which takes a one-based month. After Enter or Escape, each test
 * reads the result back through processSelector. Components are found by walking the content pane
 * with all(). Keys go straight into the first key listener rather than through the event queue, so
 * only the first test needs a visible window.
 */
package newComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

import newComponents.components.SingleDatePanel;

public class DateSelectorTest
{
	private static Date day(int year, int month, int date)
	{
		// GregorianCalendar counts months from zero, so March is passed as 2; the time of day is
		// midnight, so expected and returned dates must both fall on midnight to compare equal.
		return new GregorianCalendar(year, month - 1, date).getTime();
	}

	/** Collects the components of one type in the order they are laid out. */
	public static <T> List<T> all(Container c, Class<T> type, List<T> found)
	{
		// The walk is depth first and checks each child before its own children, so matches come
		// out in container order; a matching container is both added and searched.
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
			{
				found.add(type.cast(child));
			}
			if (child instanceof Container)
			{
				all((Container) child, type, found);
			}
		}
		return found;
	}

	private static void press(DateSelector ds, int keyCode)
	{
		// Calls the listener directly on the calling thread, bypassing focus and the event queue.
		ds.getKeyListeners()[0].keyPressed(new KeyEvent(ds, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	public void showDateSelectorReturnsTheDayCommittedWithEnter() throws Exception
	{
		// A helper thread polls every 50 ms for a showing DateSelector, then presses Right and
		// Enter on the event thread; invokeAndWait can run there while the dialog is up, because a
		// modal show keeps dispatching events.
		new Thread(() -> {
			try
			{
				while (true)
				{
					for (Window w : Window.getWindows())
					{
						if (w instanceof DateSelector && w.isShowing())
						{
							SwingUtilities.invokeAndWait(() -> {
								press((DateSelector) w, KeyEvent.VK_RIGHT);
								press((DateSelector) w, KeyEvent.VK_ENTER);
							});
							return;
						}
					}
					Thread.sleep(50);
				}
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}).start();
		// Shown from the event thread, as the task viewer shows it: from another thread, Enter
		// could close the dialog before its modal wait began, and the wait then never ended.
		Date[] chosen = new Date[1];
		SwingUtilities.invokeAndWait(() -> chosen[0] = DateSelector.showDateSelector(null, day(2024, 3, 15)));
		// Right moves one day on from 15 March 2024, so 16 March is expected.
		assertEquals(day(2024, 3, 16), chosen[0]);
	}

	@Test
	public void getAnotherDateCrossesMonthAndYearEndsBothWays()
	{
		// 30 January plus 5 crosses into February and 30 December plus 5 into the next year; 1
		// January plus 60 gives 2 March, since 31 + 28 = 59 days reach 1 March. Negative counts
		// step back: 3 March 2024 minus 3 gives 29 February. A count of 0 returns the same day.
		assertEquals(day(2023, 2, 4), DateSelector.getAnotherDate(day(2023, 1, 30), 5));
		assertEquals(day(2024, 1, 4), DateSelector.getAnotherDate(day(2023, 12, 30), 5));
		assertEquals(day(2023, 3, 2), DateSelector.getAnotherDate(day(2023, 1, 1), 60));
		assertEquals(day(2023, 2, 25), DateSelector.getAnotherDate(day(2023, 3, 2), -5));
		assertEquals(day(2024, 2, 29), DateSelector.getAnotherDate(day(2024, 3, 3), -3));
		assertEquals(day(2023, 12, 29), DateSelector.getAnotherDate(day(2024, 1, 3), -5));
		assertEquals(day(2023, 5, 7), DateSelector.getAnotherDate(day(2023, 5, 7), 0));
	}

	@Test
	public void getMonthDaysFollowsTheLeapRuleAndRejectsBadMonths()
	{
		// 2024 and 2000 are leap years, but 1900 is not, being divisible by 100 and not by 400;
		// months 0 and 13 are outside the one-based range and give -1.
		assertEquals(29, DateSelector.getMonthDays(2024, 2));
		assertEquals(29, DateSelector.getMonthDays(2000, 2));
		assertEquals(28, DateSelector.getMonthDays(1900, 2));
		assertEquals(28, DateSelector.getMonthDays(2023, 2));
		assertEquals(31, DateSelector.getMonthDays(2023, 7));
		assertEquals(31, DateSelector.getMonthDays(2023, 8));
		assertEquals(30, DateSelector.getMonthDays(2023, 9));
		assertEquals(-1, DateSelector.getMonthDays(2023, 0));
		assertEquals(-1, DateSelector.getMonthDays(2023, 13));
	}

	@Test
	public void dateTextRoundTripsAndBadTextGivesNull()
	{
		Date date = day(2026, 12, 18);
		assertEquals(date, DateSelector.getDate(DateSelector.getDateShowable(date)));
		assertEquals("", DateSelector.getDateShowable(null));
		assertNull(DateSelector.getDate("not a date"));
	}

	@Test
	public void monthChangeRebuildsTheGridAndKeepsTheDayInTheMonth()
	{
		DateSelector ds = new DateSelector(null, day(2024, 1, 31), 0, 0);
		// The second combo box in container order is taken as the month selector, and index 1 is
		// February.
		JComboBox month = all(ds.getContentPane(), JComboBox.class, new ArrayList<>()).get(1);
		month.setSelectedIndex(1);
		List<SingleDatePanel> cells = all(ds.getContentPane(), SingleDatePanel.class, new ArrayList<>());
		// 1 February 2024 is a Thursday, the fifth column.
		assertEquals(-1, cells.get(3).getDate());
		// With the 1st at index 4, the 29th is at 4 + 28 = 32, and the cells just before and after
		// the month hold -1.
		assertEquals(1, cells.get(4).getDate());
		assertEquals(29, cells.get(32).getDate());
		assertEquals(-1, cells.get(33).getDate());
		// 31 January becomes 29 February, the only marked day.
		for (SingleDatePanel cell : cells)
		{
			assertEquals(cell == cells.get(32), cell.isSelected());
		}
		press(ds, KeyEvent.VK_ENTER);
		// Enter commits the marked day, and processSelector returns it; null is what is passed as
		// the previous date.
		assertEquals(day(2024, 2, 29), DateSelector.processSelector(ds, null));

		// 29 February opens on the 29th, though the grid passes through February 1900 first.
		ds = new DateSelector(null, day(2024, 2, 29), 0, 0);
		press(ds, KeyEvent.VK_ENTER);
		assertEquals(day(2024, 2, 29), DateSelector.processSelector(ds, null));
	}

	@Test
	public void arrowKeysMoveTheDayWithinTheMonth()
	{
		DateSelector ds = new DateSelector(null, day(2024, 1, 31), 0, 0);
		press(ds, KeyEvent.VK_RIGHT);
		press(ds, KeyEvent.VK_LEFT);
		press(ds, KeyEvent.VK_LEFT);
		press(ds, KeyEvent.VK_UP);
		press(ds, KeyEvent.VK_DOWN);
		press(ds, KeyEvent.VK_DOWN);
		press(ds, KeyEvent.VK_ENTER);
		// 31 -> 1 -> 31 -> 30 -> 23 -> 30, and a week down from 30 would leave January.
		assertEquals(day(2024, 1, 30), DateSelector.processSelector(ds, null));
	}

	@Test
	public void escapeReturnsThePreviousDateAndTodayJumpsToToday()
	{
		Date previous = day(2024, 1, 31);
		DateSelector ds = new DateSelector(null, previous, 0, 0);
		press(ds, KeyEvent.VK_LEFT);
		press(ds, KeyEvent.VK_ESCAPE);
		// Escape discards the move to the left, so processSelector hands back the previous date it
		// was given.
		assertEquals(previous, DateSelector.processSelector(ds, previous));

		ds = new DateSelector(null, previous, 0, 0);
		HyperLink today = all(ds.getContentPane(), HyperLink.class, new ArrayList<>()).get(0);
		// The first HyperLink in the pane is the Today link; after Enter, the result is compared
		// with today at midnight, built through day().
		today.dispatchEvent(new MouseEvent(today, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
		press(ds, KeyEvent.VK_ENTER);
		Calendar now = Calendar.getInstance();
		assertEquals(day(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE)), DateSelector.processSelector(ds, previous));
	}
}
