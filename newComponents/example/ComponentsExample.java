/*
 * A short example of the library: a SearchableTextBox bound to a DefaultListDialog. Typing shows
 * the words that contain the typed text; Enter or a double click puts the chosen word into the
 * window; a word with no match can be added with Add.
 */
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import newComponents.searchBox.DefaultListDialog;
import newComponents.searchBox.SearchableTextBox;

public class ComponentsExample
{
	private static Vector<String> words = new Vector<String>(Arrays.asList("apple", "apricot",
		"banana", "blueberry", "cherry", "grape", "lemon", "mango", "orange", "peach"));

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(ComponentsExample::showWindow);
	}

	private static void showWindow()
	{
		JLabel chosen = new JLabel("Chosen: none");
		DefaultListDialog dialog = new DefaultListDialog()
		{
			@Override
			public void updateData(String text)
			{
				Vector<Object> found = new Vector<Object>();
				for (String word : words)
				{
					if (word.contains(text.trim().toLowerCase()))
					{
						found.add(word);
					}
				}
				setListData(found);
			}

			@Override
			public void addNew()
			{
				words.add(stb.getText().trim().toLowerCase());
				updateData(stb.getText());
			}
		};
		dialog.setAddButtonVisible(true);
		SearchableTextBox box = new SearchableTextBox(dialog, 200)
		{
			@Override
			public void enterPressed(Object obj)
			{
				chosen.setText("Chosen: " + obj);
			}
		};
		box.setColumns(20);

		JFrame frame = new JFrame("Components Example");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(new FlowLayout());
		frame.getContentPane().add(new JLabel("Fruit:"));
		frame.getContentPane().add(box);
		frame.getContentPane().add(chosen);
		frame.setSize(480, 320);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
