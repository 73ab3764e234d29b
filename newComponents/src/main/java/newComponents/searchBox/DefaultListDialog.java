/*
 * Implements the search dialog as an undecorated, always-on-top window with a result count, a
 * Close link, a single-selection list and an optional Add button. The owning SearchableTextBox
 * drives it: arrow keys call doUP and doDOWN to move the selection with wrap-around, and Enter or
 * a double click calls doENTER, which returns the selected value and disposes the window.
 * updateData is left abstract, setListData fills the list and the count, and addNew does nothing
 * here.
 */
package newComponents.searchBox;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import newComponents.HyperLink;
import newComponents.events.HyperLinkEvent;
import newComponents.events.HyperLinkListener;

public abstract class DefaultListDialog extends SearchDialog
{
	/**
	 * Create a new instance of this class with default list cell render.
	 */
	public DefaultListDialog()
	{
		initDLF(null);
	}

	/**
	 * Create a new instance of this class with customized list cell render.
	 */
	public DefaultListDialog(ListCellRenderer cellRenderer)
	{
		initDLF(cellRenderer);
	}

	private void initDLF(ListCellRenderer cellRenderer)
	{
		initComponents();

		// A null renderer keeps the list's default renderer.
		if (cellRenderer != null)
		{
			setCellRenderer(cellRenderer);
		}

		((HyperLink) jLabel4).addHyperLinkListener(new HyperLinkListener()
		{
			public void hyperlinkClicked(HyperLinkEvent he)
			{
				// close disposes the window and then calls escapePressed on the linked text box,
				// so that box must already be set.
				close();
			}
		});
		// Add is hidden by default; setAddButtonVisible brings it back.
		jButton1.setVisible(false);

	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{

		jPanel1 = new JPanel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jButton1 = new JButton();
		jLabel4 = new HyperLink("Close");
		jScrollPane1 = new JScrollPane();
		jList1 = new JList<Object>();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setAlwaysOnTop(true);
		// The window never takes keyboard focus, so typing and arrow keys keep going to the text
		// box while results are shown.
		setFocusableWindowState(false);
		setResizable(false);
		setUndecorated(true);

		jPanel1.setBackground(new Color(255, 255, 255));
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		jPanel1.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent evt)
			{
				jPanel1FocusLost(evt);
			}
		});

		jLabel2.setForeground(new Color(153, 153, 153));
		jLabel2.setText("Search Result:");

		jLabel3.setForeground(new Color(153, 153, 153));
		jLabel3.setText("0");

		jButton1.setBackground(new Color(255, 255, 255));
		jButton1.setText("Add");
		jButton1.setEnabled(false);
		jButton1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton1ActionPerformed(evt);
			}
		});

		jLabel4.setText("Close");

		jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList1.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				jList1MouseClicked(evt);
			}
		});
		jScrollPane1.setViewportView(jList1);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel3).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 270, Short.MAX_VALUE).addComponent(jLabel4)).addComponent(jButton1, GroupLayout.Alignment.TRAILING)).addContainerGap()));
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(jLabel3).addComponent(jLabel4)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton1).addContainerGap()));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		pack();
	}

	/**
	 * Add action
	 *
	 * @param evt
	 */
	private void jButton1ActionPerformed(ActionEvent evt)
	{
		addNew();
	}

	/**
	 * When this component lost focus.
	 * @param evt
	 */
	private void jPanel1FocusLost(FocusEvent evt)
	{
		// Losing focus disposes without calling close, so the text box gets no escapePressed
		// notice from this path.
		dispose();
	}

	/**
	 * When double click on the list.
	 * @param evt
	 */
	private void jList1MouseClicked(MouseEvent evt)
	{
		// Only a double click picks an item; a single click just moves the selection.
		if (evt.getClickCount() == 2)
		{
			int row = jList1.getSelectedIndex();
			if (row != -1)
			{
				Object obj = doENTER();
				if (obj != null)
				{
					// doENTER has already disposed the window; the value then goes to the text box
					// as if Enter were pressed.
					dispatchToTextBox(obj);
				}
			}
		}

	}

	@Override
	public void doUP()
	{
		int oldIndex = jList1.getSelectedIndex();
		int newIndex = oldIndex;

		// Wraps: from the first row, or from no selection (-1), it jumps to the last row, e.g.
		// size 5 and index 0 gives 4.
		if (oldIndex > 0)
		{
			newIndex = oldIndex - 1;
		}
		else
		{
			newIndex = jList1.getModel().getSize() - 1;
		}

		jList1.setSelectedIndex(newIndex);
		// Scrolls the list so the new row is visible.
		jList1.ensureIndexIsVisible(newIndex);

	}

	@Override
	public void doDOWN()
	{
		int oldIndex = jList1.getSelectedIndex();
		int limit = jList1.getModel().getSize();
		int newIndex = oldIndex;

		// Wraps the other way: index 4 of 5 goes back to 0, and no selection (-1) also moves to 0
		// since -1 is below 4.
		if (oldIndex < (limit - 1))
		{
			newIndex = oldIndex + 1;
		}
		else
		{
			newIndex = 0;
		}

		jList1.setSelectedIndex(newIndex);
		jList1.ensureIndexIsVisible(newIndex);
	}

	@Override
	public Object doENTER()
	{
		Object obj = null;
		// With nothing selected the window stays open and null is returned, which both callers
		// treat as nothing chosen.
		if (jList1.getSelectedIndex() != -1)
		{
			obj = jList1.getSelectedValue();
			dispose();
		}

		return obj;
	}

	@Override
	public void addNew()
	{
	}

	/**
	 * set data to the list of this dialog
	 * @param data the data
	 */
	public void setListData(Vector<Object> data)
	{
		// A null vector leaves the list and count unchanged and only disables Add.
		if (data != null)
		{
			jList1.setListData(data);
			if (data.size() != 0)
			{
				// Preselecting the first row lets Enter pick the top result without using the
				// arrow keys.
				jList1.setSelectedIndex(0);
			}
			jLabel3.setText(data.size() + "");
			// Add is enabled only when the search found nothing, e.g. 0 results enables it and 3
			// results disables it.
			jButton1.setEnabled(data.size() == 0);
		}
		else
		{
			jButton1.setEnabled(false);
		}
	}

	public void setCellRenderer(ListCellRenderer cellRenderer)
	{
		jList1.setCellRenderer(cellRenderer);
	}

	public void setAddButtonVisible(boolean visible)
	{
		jButton1.setVisible(visible);
	}

	public void dispatchToTextBox(Object obj)
	{
		// stb is set through setSearchTextBox, which the SearchableTextBox constructor calls.
		stb.enterPressed(obj);
	}
	private JButton jButton1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JList jList1;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
}
