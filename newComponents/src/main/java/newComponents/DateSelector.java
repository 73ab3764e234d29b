/*
 * Shows a modal, undecorated calendar dialog and returns the day the user commits. Construction
 * builds the month and year combo boxes and a 7x7 grid of weekday headers plus 42 day cells, then
 * loads the starting date. Every month or year change rebuilds the cells through changeMonthYear,
 * while clicks and arrow keys move the selected day through the date field and selectDate. Enter,
 * a double click on a day, or Enter in a combo closes with updated set true; Escape or closing the
 * window sets it false. processSelector then returns either the grid's date or the caller's
 * previous date, and static helpers add day offsets to dates, count days in a month and format or
 * parse dates in the medium style.
 */
package newComponents;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import newComponents.components.SingleDatePanel;
import newComponents.events.HyperLinkEvent;
import newComponents.events.HyperLinkListener;

/**
 * Modal, undecorated dialog for picking a date.
 *
 * Use its static <code>showDateSelector</code> methods to show it. They return
 * the chosen date, or the previous date if the selection was cancelled.
 *
 * @see Date
 */

@SuppressWarnings("serial")
public class DateSelector extends JDialog {

    /**
     * One cell per slot of a six-week, seven-column grid; cells outside the shown month hold -1,
     * and cell offset + d - 1 shows day d.
     */
    private SingleDatePanel[] sdp = new SingleDatePanel[42];

    /**
     * date is the selected day of the month, counted from 1; offset is the grid index of the
     * month's first day (0 when it falls on Sunday); daysInThisMonth is the shown month's length.
     * changeMonthYear sets the last two and keeps date within the month.
     */
    private int date, offset, daysInThisMonth;

    /**
     * True only when the dialog was closed by a commit (Enter or a double click); processSelector
     * reads it after the modal dialog returns.
     */
    private boolean updated;

    /**
     * Modal, so setVisible(true) in showDateSelector blocks until doCloseJob disposes the dialog.
     */
    protected DateSelector(Frame parent, Date previousDate, int x, int y) {
        super(parent, true);
        setUndecorated(true);
        init(previousDate, x, y);
    }

    /**
     * Order matters: placeDates must create the day cells before renderPreviousDate, because
     * changeMonthYear writes into every cell of sdp.
     */
    private void init(Date previousDate, int x, int y) {
        initComponents();
        initFurtherComponents();
        placeDates();
        renderPreviousDate(previousDate);
        setLocation(x, y);
    }

    /**
     * Loads a date into the view; null means today. The day is stored before the combos change so
     * that each changeMonthYear run can clamp and highlight it, and again once both are set, since
     * a run between them may have clamped it (29 February while a non-leap year was shown).
     */
    private void renderPreviousDate(Date previousDate) {
        if (previousDate == null) {
            previousDate = new Date();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(previousDate);
        date = cal.get(Calendar.DATE);
        jcbMonth.setSelectedIndex(cal.get(Calendar.MONTH));
        jcbYear.setSelectedItem(cal.get(Calendar.YEAR));
        date = cal.get(Calendar.DATE);
        // Called explicitly because a combo fires no item event when it already holds the chosen
        // value, so otherwise the grid would not be rebuilt when only the day differs.
        changeMonthYear();
    }

    /**
     * Month names in calendar order, so a selected index equals the Calendar.MONTH value (January
     * is 0).
     */
    private void initComboBoxes() {
        jcbMonth.addItem("January");
        jcbMonth.addItem("February");
        jcbMonth.addItem("March");
        jcbMonth.addItem("April");
        jcbMonth.addItem("May");
        jcbMonth.addItem("June");
        jcbMonth.addItem("July");
        jcbMonth.addItem("August");
        jcbMonth.addItem("September");
        jcbMonth.addItem("October");
        jcbMonth.addItem("November");
        jcbMonth.addItem("December");
    }

    private void initFurtherComponents() {
        initComboBoxes();
        // Years 1900 to 2999 as Integer items; processSelector and changeMonthYear cast the
        // selection back to Integer.
        for (int i = 1900; i < 3000; i++) {
            jcbYear.addItem(i);
        }
        // Listeners are attached only after the items exist, so the automatic selection of the
        // first added item triggers no rebuild before the day cells are created. Item events fire
        // for both the deselected and the newly selected entry, so one change rebuilds the grid
        // twice with the same result.
        jcbYear.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                changeMonthYear();
                jcbYear.requestFocus();
            }
        });

        jcbMonth.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                changeMonthYear();
                jcbMonth.requestFocus();
            }
        });

        ((HyperLink) hlCurrentDate).addHyperLinkListener(new HyperLinkListener() {
            // Clicking the Today link reloads the view with the current date without closing the
            // dialog.
            @Override
            public void hyperlinkClicked(HyperLinkEvent he) {
                renderPreviousDate(new Date());
            }
        });

        // Because initComponents sets DO_NOTHING_ON_CLOSE, this listener is the only close path
        // from the window system, and it counts as a cancel.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent we) {
                doCloseJob(false);
            }
        });
    }

    /**
     * Records whether the selection is committed, then ends the modal wait in showDateSelector by
     * disposing the dialog.
     */
    private void doCloseJob(boolean updated) {
        this.updated = updated;
        dispose();
    }

    /**
     * Returns the date that lies <code>offset</code> days away from
     * <code>currentDate</code>. Offset can be both positive and negative; an
     * offset of zero returns the same date. Note that it returns an object of
     * <code>java.util.Date</code> class.
     *
     * @return returns Date type of current offset selected date.
     * @see Date
     */
    public static Date getAnotherDate(Date currentDate, int offset) {
        // Walks month by month, using getMonthDays for each month's length. Forward example: 30
        // Jan (non-leap year) plus 5 leaves 1 day in January, so offset drops to 4 and moves into
        // February, whose 28 days hold it, giving 4 Feb. Backward example: 2 Mar minus 5 subtracts
        // the 2 March days, leaving 3, and moves to February, giving 28 - 3 = 25 Feb.
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);

        int currDate = cal.get(Calendar.DATE);
        int currMonth = cal.get(Calendar.MONTH) + 1; // get() method starts from Jan as 0
        int currYear = cal.get(Calendar.YEAR);
        int limitOfCurrentMonth;

        // A zero offset takes the else branch below and leaves the date unchanged.
        if (offset > 0) {
            limitOfCurrentMonth = getMonthDays(currYear, currMonth);
            if (currDate + offset > limitOfCurrentMonth) { // we have offset more than then current month offset available ...
                // From here on the limit counts only the days still ahead in the month; for 30 Jan
                // it becomes 1.
                limitOfCurrentMonth -= currDate; // days left in the current month
                while (offset > limitOfCurrentMonth) {
                    offset -= limitOfCurrentMonth;
                    // Increase the month number as earlier one ended ...
                    if (currMonth + 1 > 12) { // check if it has exceeded limit by one month
                        currMonth = 1; // reset it to 1st month i.e. of next year
                        currYear += 1; // increase current year number by one
                    } else {
                        currMonth += 1; // increase to some other month than 12
                    }
                    limitOfCurrentMonth = getMonthDays(currYear, currMonth);
                }
                // What is left of offset is now the day within the month reached, between 1 and
                // that month's length.
                currDate = offset;
            } else {
                currDate += offset;
            }
        } else {
            offset = -offset; // offset passed here is negetive number to take it as opposite integer
            if (currDate - offset < 1) { // we have negetive offset more than then current month offset available ...
                // Starts with the days back to the start of the current month; each pass removes
                // them and steps to the previous month with its full length.
                int lastMonthLimit = currDate;
                while (lastMonthLimit - offset < 1) {
                    offset -= lastMonthLimit;
                    // Decrease the month number as earlier one ended ...
                    if (currMonth - 1 < 1) { // check if it has gone below the first month
                        currMonth = 12; // reset it to last month i.e. of previous year
                        currYear -= 1; // decrease current year number by one
                    } else {
                        currMonth -= 1; // decrease to some other month than 1
                    }
                    lastMonthLimit = getMonthDays(currYear, currMonth); // days of the month just moved to
                }
                // Counts back from the end of the month reached; a remainder of 0 lands on its
                // last day, so 3 Mar minus 3 gives 28 Feb.
                currDate = lastMonthLimit - offset;
            } else {
                currDate -= offset;
            }
        }

        // Only the date fields are set, so the time of day from currentDate is kept.
        cal.set(currYear, currMonth - 1, currDate); // month starts from Jan as 0
        return cal.getTime();
    }

    /**
     * Returns total number of days in that month, or -1 for an invalid month
     */
    public static int getMonthDays(int forYear, int month) {
        // Months are 1-based here, unlike Calendar.MONTH.
        if (month > 12 || month < 1) {
            return -1;
        }
        // 31-day months are the odd months up to July (1, 3, 5, 7) and the even months from August
        // (8, 10, 12).
        if (month < 8 && month % 2 == 1 || month > 7 && month % 2 == 0) {
            return 31;
        }
        if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        }
        // Gregorian leap rule for February: 2024 and 2000 give 29, 1900 gives 28.
        if (forYear % 4 == 0 && (forYear % 100 != 0 || forYear % 400 == 0)) {
            return 29;
        }
        return 28;
    }

    public static String getDateShowable(Date date) {
        String strDate = "";
        if (date != null) {
            // Medium style of the default locale, the same style getDate parses.
            strDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        }
        return strDate;
    }

    public static Date getDate(String strDate) {
        // Any exception, including a parse failure, yields null instead of propagating.
        try {
            return DateFormat.getDateInstance(DateFormat.MEDIUM).parse(strDate);
        } catch (Exception pe) {
            return null;
        }
    }

    public static Date showDateSelector(Frame parent, Date previousDate) {
        // Shows the dialog at position 50, 50.
        return showDateSelector(parent, previousDate, 50, 50);
    }

    public static Date showDateSelector(Frame parent, Date previousDate, int x, int y) {
        DateSelector ds = new DateSelector(parent, previousDate, x, y);
        // Blocks until the dialog is disposed, since it is modal.
        ds.setVisible(true);
        return processSelector(ds, previousDate);
    }

    protected static Date processSelector(DateSelector ds, Date previousDate) {
        // Reads the final view state: the selected day, the 0-based month index that
        // GregorianCalendar expects, and the year item.
        int date = ds.date;
        int month = ds.jcbMonth.getSelectedIndex();
        int year = (Integer) ds.jcbYear.getSelectedItem();
        Date newDate = new GregorianCalendar(year, month, date).getTime();
        // A cancel returns previousDate unchanged, even when it is null.
        if (!ds.updated) {
            return previousDate;
        }
        return newDate;
    }

    private void initComponents() {

        jPanel2 = new JPanel();
        jcbMonth = new JComboBox<String>();
        hlCurrentDate = new HyperLink("Today");
        jcbYear = new JComboBox<Integer>();
        jPanel1 = new JPanel();

        // A close from the window system goes through the window listener added in
        // initFurtherComponents instead of hiding the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Select Date");
        setAlwaysOnTop(true);
        // Arrow keys move the selection, Escape cancels and Enter commits.
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(255, 153, 102)));
        jPanel2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jPanel2KeyReleased(evt);
            }
        });

        jcbMonth.setMaximumRowCount(12);
        // When the month combo loses focus, focus goes back to the dialog, whose key listener
        // handles arrows, Escape and Enter.
        jcbMonth.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jcbMonthFocusLost(evt);
            }
        });
        jcbMonth.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jcbMonthKeyReleased(evt);
            }
        });

        hlCurrentDate.setText("Today");

        jcbYear.setMaximumRowCount(12);
        jcbYear.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jcbYearKeyReleased(evt);
            }
        });

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(51, 102, 255)));
        // Seven rows of seven: the first row holds the weekday headers from placeDates and the
        // other six hold the 42 day cells, filled in the order they are added.
        jPanel1.setLayout(new GridLayout(7, 7));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addComponent(jcbYear, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jcbMonth, 0, 82, Short.MAX_VALUE)).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE).addComponent(hlCurrentDate)).addContainerGap()));

        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jcbMonth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jcbYear, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(hlCurrentDate).addContainerGap()));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        pack();
    }

    private void formKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            keyUP();
        } else if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            keyDOWN();
        } else if (evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            keyRIGHT();
        } else if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            keyLEFT();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            doCloseJob(false);
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            evt.consume();
            doCloseJob(true);
        }
    }

    private void jPanel2KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            doCloseJob(false);
        }
    }

    private void jcbYearKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            doCloseJob(false);
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCloseJob(true);
        }
    }

    private void jcbMonthKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            doCloseJob(false);
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCloseJob(true);
        }
    }

    private void jcbMonthFocusLost(FocusEvent evt) {
        requestFocus();
    }

    /**
     * Moves up one week; if that would go before day 1 the day stays, so day 5 stays 5.
     */
    public void keyUP() {
        int tempDate = date - 7;
        if (tempDate > 0) {
            date = tempDate;
        }
        selectDate();
    }

    /**
     * Moves down one week only while the result stays within the month: in a 30-day month day 25
     * stays and day 23 becomes 30.
     */
    public void keyDOWN() {
        int tempDate = date + 7;
        if (tempDate < daysInThisMonth + 1) {
            date = tempDate;
        }
        selectDate();
    }

    /**
     * Wraps from the last day to day 1 of the same month; the month does not change.
     */
    public void keyRIGHT() {
        int tempDate = date + 1;
        if (tempDate > daysInThisMonth) {
            date = 1;
        } else {
            date = tempDate;
        }
        selectDate();
    }

    /**
     * Wraps from day 1 to the last day of the same month.
     */
    public void keyLEFT() {
        int tempDate = date - 1;
        if (tempDate < 1) {
            date = daysInThisMonth;
        } else {
            date = tempDate;
        }
        selectDate();
    }

    /**
     * Each header is a colored panel centering a white label; the headers take the grid's first
     * seven slots.
     */
    private void addHeader(String s) {
        JPanel p1 = new JPanel();
        p1.setBackground(new Color(102, 102, 255));
        p1.setLayout(new GridBagLayout());
        JLabel lb = new JLabel(s);
        lb.setForeground(Color.WHITE);
        p1.add(lb);
        jPanel1.add(p1);
    }

    private void placeDates() {
        // Sunday comes first to match changeMonthYear, which subtracts 1 from DAY_OF_WEEK so that
        // Sunday maps to column 0.
        addHeader("S");
        addHeader("M");
        addHeader("T");
        addHeader("W");
        addHeader("T");
        addHeader("F");
        addHeader("S");

        for (int i = 0; i < 42; i++) {
            // Each cell starts blank (-1). Its postSelected callback receives the cell's text,
            // skips the empty text of blank cells and otherwise makes that number the selected
            // day.
            sdp[i] = new SingleDatePanel(-1) {

                @Override
                public void postSelected(String text) {
                    if (!text.equals("")) {
                        DateSelector.this.date = Integer.parseInt(text);
                        DateSelector.this.selectDate();
                    }
                }
            };
            // Final copy so the listener can ask this cell whether it shows a day.
            final SingleDatePanel tempSDP = sdp[i];
            tempSDP.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent me) {
                    if (tempSDP.getDate() != -1) {
                        // Only a left double click on a cell that shows a day commits and closes.
                        if (me.getClickCount() == 2 && me.getButton() == MouseEvent.BUTTON1) { // in double click on a defined date
                            doCloseJob(true);
                        }
                    }
                }
            });
            jPanel1.add(sdp[i]);
        }
    }

    private void changeMonthYear() {
        Calendar cal = Calendar.getInstance();
        // Day 1 of the shown month; the time fields keep the current time, which does not affect
        // the weekday.
        cal.set((Integer) jcbYear.getSelectedItem(), jcbMonth.getSelectedIndex(), 1);
        // Column of day 1: a month starting on Wednesday (DAY_OF_WEEK 4) gives 3.
        int startDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
        offset = startDay;
        int totalDaysInMonth = getMonthDays((Integer) jcbYear.getSelectedItem(), jcbMonth.getSelectedIndex() + 1);
        daysInThisMonth = totalDaysInMonth;
        // Keeps the day valid when switching months: 31 Jan becomes 28 Feb in a non-leap year.
        if (date > daysInThisMonth) {
            date = daysInThisMonth;
        }
        int index = 1;
        for (int i = 0; i < 42; i++) {
            // Cells startDay to startDay + length - 1 get days 1 to length in order; with startDay
            // 3 and 31 days, cells 3 to 33 show 1 to 31 and the rest are blank.
            if (!(i < startDay || i > totalDaysInMonth + offset - 1)) {
                sdp[i].setDate(index);
                if (index == date) {
                    sdp[i].setSelected(true);
                }
                index++;
            } else {
                sdp[i].setDate(-1);
            }
        }
    }

    private void selectDate() {
        // Clears every cell, then marks the cell for date: with offset 3 and day 10 that is cell
        // 12.
        for (int i = 0; i < sdp.length; i++) {
            sdp[i].setSelectedWithoutEffect(false);
        }
        // the first day of the month sits at index offset
        sdp[offset + date - 1].setSelectedWithoutEffect(true);
        // Returns focus to the dialog so its key listener receives the next arrow key, Escape or
        // Enter, including after a combo had focus.
        requestFocus();
        requestFocusInWindow();
    }

    /**
     * Holds the Today link created in initComponents; initFurtherComponents casts it to HyperLink
     * to attach the click listener.
     */
    private JLabel hlCurrentDate;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Raw types: the month combo holds String names and the year combo holds Integer items, cast
     * where read.
     */
    private JComboBox jcbMonth;
    private JComboBox jcbYear;
}
