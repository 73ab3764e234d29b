/*
 * Shows one day cell of a mini calendar as a panel holding a single label, where the label text is
 * the day number or empty for a blank cell. Background colours come from a ColorProfile: idle,
 * hover while the pointer is over an unselected day, and active once selected. A left click
 * selects the cell and hands its label text to the subclass through postSelected. Blank cells
 * never change their selected flag and never react to hover.
 */
package newComponents.components;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * SingleDatePanel - a component that displays one date of a mini calendar.
 * Each component have properties including background, foreground, date, etc.
 */
public abstract class SingleDatePanel extends JPanel
{
	/**
	 * Create a new instance of this class with default color.
	 *
	 * @param date the date that associated with this component
	 */
	public SingleDatePanel(int date)
	{
		// The label must exist before init runs, because setDate writes its text.
		initComponents();

		init(date, new ColorProfile(Color.WHITE, new Color(219, 219, 219),
		                            new Color(204, 204, 204)));
	}

	/**
	 * Create a new instance of this class with customized color.
	 *
	 * @param date    the date that associated with this component
	 * @param cp the property of this component
	 */
	public SingleDatePanel(int date, ColorProfile cp)
	{
		initComponents();

		init(date, cp);
	}

	/**
	 * Initialize this component
	 *
	 * @param date   the date associate with this component
	 * @param cp the color profile of this component
	 */
	private void init(int date, ColorProfile cp)
	{
		// The profile is stored before setDate, since setDate(-1) reads the idle colour from it.
		this.cp = cp;
		setDate(date);
	}

	public void setSelected(boolean selected)
	{
		setSelectedWithoutEffect(selected);
		// Runs even when the cell is blank or being deselected; a blank cell passes an empty
		// string.
		postSelected(jLabel1.getText());
	}

	public void setSelectedWithoutEffect(boolean selected)
	{
		// Blank cells keep their flag and colour, so an empty padding cell can never look
		// selected.
		if (!jLabel1.getText().equals(""))
		{
			this.selected = selected;
			if (selected)
			{
				setBackground(cp.getActiveColor());
			}
			else
			{
				setBackground(cp.getIdleColor());
			}
		}
	}

	public boolean isSelected()
	{
		return selected;
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{
		jLabel1 = new JLabel();

		setBackground(new Color(255, 255, 255));
		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				formMouseClicked(evt);
			}

			public void mouseEntered(MouseEvent evt)
			{
				formMouseEntered(evt);
			}

			public void mouseExited(MouseEvent evt)
			{
				formMouseExited(evt);
			}
		});
		setLayout(new GridBagLayout());

		jLabel1.setText("Date");
		add(jLabel1, new GridBagConstraints());
	}

	/**
	 * When mouse enter the area of this component.
	 * @param evt the mouse related parameter
	 */
	private void formMouseEntered(MouseEvent evt)
	{
		if (!selected && !jLabel1.getText().equals(""))
		{
			setBackground(cp.getHoverColor());
		}
	}

	/**
	 * When mouse left the area of this component.
	 * @param evt the mouse related parameter
	 */
	private void formMouseExited(MouseEvent evt)
	{
		if (!selected && !jLabel1.getText().equals(""))
		{
			setBackground(cp.getIdleColor());
		}
	}

	/**
	 * When mouse is clicked on this component.
	 * @param evt the mouse related parameter
	 */
	private void formMouseClicked(MouseEvent evt)
	{
		// Only the primary button selects; clicking a cell that is already selected keeps it
		// selected.
		if (evt.getButton() == MouseEvent.BUTTON1)
		{
			setSelected(true);
		}
	}

	/**
	 * Post selected event
	 */
	abstract public void postSelected(String date);

	/**
	 * set the date of this component
	 * @param date the date as int
	 */
	public void setDate(int date)
	{
		// -1 is the marker for a blank cell; any other value, even 0 or a negative, is shown as
		// its decimal text, e.g. 7 becomes "7".
		if (date != -1)
		{
			jLabel1.setText(date + "");
		}
		else
		{
			jLabel1.setText("");
			setBackground(cp.getIdleColor());
		}
	}

	/**
	 * get the date of this component
	 * @return return -1 if it is blank.
	 */
	public int getDate()
	{
		// Mirrors setDate: an empty label maps back to -1, otherwise the text written by setDate
		// parses back to the same int.
		if (jLabel1.getText().equals(""))
		{
			return -1;
		}
		return Integer.parseInt(jLabel1.getText());
	}
	private ColorProfile cp;
	private boolean selected;
	private JLabel jLabel1;
}
