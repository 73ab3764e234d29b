/*
 * Builds the main window of a tool that starts processes at set times. The window holds a clock,
 * tabs for scheduled tasks, history and templates, and menus for import, export, help and
 * minimizing. Each clock tick fills the time and date labels, and at second zero it starts a
 * ScheduleCheckerThread that launches each scheduled task whose stored time falls in the current
 * minute. The tables and the list show the shared lists in UsefulMethods in order, so every
 * handler turns a selected row index straight into an element of scheduled, history or templates.
 * For that reason the import handlers call populateTables after reloading a list. Closing the
 * window only hides it and switches to the minimized view; the Exit item calls
 * UsefulMethods.exitSystem.
 */
package net.sf.velrilor.boundary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import net.sf.velrilor.components.ProcessRunner;
import net.sf.velrilor.components.TaskInfo;
import net.sf.velrilor.components.TemplateInfo;
import net.sf.velrilor.components.UsefulMethods;
import net.sf.velrilor.wizard.NewTaskWizard;

/**
 * This class represents the JFrame of the VelriLor.
 */
public class MainFrame extends JFrame {

    /**
     * Static handle to the frame. It is assigned near the end of the constructor, after the tables
     * are filled, so it stays null during construction, and a second construction would overwrite
     * it with the newer frame.
     */
    public static MainFrame mf;

    /**
     * Creates new form MainFrame
     */
    public MainFrame() {
        // initComponents must run first, because every component field used below, such as
        // jPanel9, jTable1 and jToolBar1, is null until it has created them.
        initComponents();
        // An anonymous Clock whose timeChanged override writes the time into jLabel1 and the full
        // date into jLabel2. It also serves as the once-a-minute trigger for the schedule check.
        Clock clock = new Clock() {

            public void timeChanged(Calendar cal) {
                // Calendar.HOUR is the 12-hour field, 0 to 11, and AM_PM gives the half of the
                // day. For 13:07:09 it yields hr 1, min 7, sec 9 and PM.
                int hr = cal.get(Calendar.HOUR);
                int min = cal.get(Calendar.MINUTE);
                int sec = cal.get(Calendar.SECOND);
                int ampm = cal.get(Calendar.AM_PM);
                String am_pm = ((ampm == Calendar.AM) ? "AM" : "PM");
                // HOUR reads 0 at midnight and at noon, so that value is shown as 12. For example,
                // 00:05 becomes 12:05 AM and 12:30 becomes 12:30 PM.
                if (hr == 0) {
                    hr = 12;
                }
                // Each field is padded to two digits, so hour 1, minute 7, second 9 in the
                // afternoon reads "01:07:09 PM".
                String hrs = (hr < 10 ? "0" + hr : hr + "");
                String mins = (min < 10 ? "0" + min : min + "");
                String secs = (sec < 10 ? "0" + sec : sec + "");
                jLabel1.setText(hrs + ":" + mins + ":" + secs + " " + am_pm);
                // DateFormat.FULL gives the long, locale-dependent date form, with weekday and
                // month name. A new formatter is built on every call.
                java.text.DateFormat df = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL);
                jLabel2.setText(df.format(cal.getTime()));
                // Only a tick whose seconds field is 0 starts a schedule check, which gives one
                // check per minute when the clock reports once a second. If no tick lands in
                // second 0, that minute gets no check.
                if (sec == 0) {
                    minuteChanged(cal);
                }
            }
        };
        // The clock fills the CENTER slot of jPanel9, above the time and date panel that
        // initComponents put at PAGE_END. replaceClock swaps exactly this CENTER component.
        jPanel9.add(clock, BorderLayout.CENTER);
        // Replaces the toolbar's layout so the progress bar and the Process List button sit at the
        // right edge, with gaps of 4 pixels across and 1 pixel down.
        jToolBar1.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 1));
        // Both progress bars start hidden: this frame's static one and the one reached through
        // Minimized. Both are reached through their class, so code can show them without a frame
        // reference.
        jProgressBar1.setVisible(false);
        Minimized.jProgressBar1.setVisible(false);
        // Fills the tables and the template list from UsefulMethods, loading any list that is
        // still null. This happens before the frame is published through mf.
        populateTables();
        mf = this;
        // A null argument centres the window on the screen.
        setLocationRelativeTo(null);
        jTable1.requestFocus();
        // The parent of each table is its scroll pane viewport. Painting it white keeps the empty
        // area below the last row white instead of the panel colour.
        jTable1.getParent().setBackground(java.awt.Color.WHITE);
        jTable2.getParent().setBackground(java.awt.Color.WHITE);
        // initComponents sets DO_NOTHING_ON_CLOSE, so this listener decides what closing does. The
        // frame is hidden and the minimized view shown, while the clock and schedule checks keep
        // going.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent we) {
                setVisible(false);
                Minimized.minimize();
            }
        });
    }

    /**
     * Runs one schedule check on its own thread, so starting processes and updating lists do not
     * block the code that called timeChanged. The thread starts from the constructor, so creating
     * an instance is all minuteChanged needs to do.
     */
    class ScheduleCheckerThread implements Runnable {

        private Thread t;
        /**
         * The calendar of the tick that triggered this check. Only its date, hour, half-day and
         * minute fields are read.
         */
        private Calendar cal;

        public ScheduleCheckerThread(Calendar cal) {
            this.cal = cal;
            // The thread starts inside the constructor, so run may begin before the constructor
            // returns. cal is assigned before start, so run always sees it.
            t = new Thread(this, "Schedule Checker");
            t.start();
        }

        public void run() {
            // The check time is split into fields once, before the loop, so every task is compared
            // against the same minute.
            int dateC = this.cal.get(Calendar.DATE);
            int monthC = this.cal.get(Calendar.MONTH);
            int yearC = this.cal.get(Calendar.YEAR);
            int hrC = this.cal.get(Calendar.HOUR);
            int minC = this.cal.get(Calendar.MINUTE);
            int ampmC = this.cal.get(Calendar.AM_PM);
            // This loop iterates the shared scheduled list on the checker thread, holding the lock
            // under which UsefulMethods changes that list, so no change comes in between.
            synchronized (UsefulMethods.class) {
                for (Object obj : UsefulMethods.scheduled.objects) {
                    TaskInfo ti = (TaskInfo) obj;
                    // A fresh Calendar in the default time zone unpacks each task's stored Date
                    // into the same fields as the check time.
                    Calendar calP = Calendar.getInstance();
                    calP.setTime(ti.getTime());
                    int dateP = calP.get(Calendar.DATE);
                    int monthP = calP.get(Calendar.MONTH);
                    int yearP = calP.get(Calendar.YEAR);
                    int hrP = calP.get(Calendar.HOUR);
                    int minP = calP.get(Calendar.MINUTE);
                    int ampmP = calP.get(Calendar.AM_PM);
                    // A task fires when year, month, day, half-day, 12-hour hour and minute all
                    // match, so seconds are ignored: a task set for 3:45:30 PM fires on the
                    // 3:45:00 PM check. A task whose minute passes with no matching check is not
                    // started here.
                    if (yearC == yearP && monthC == monthP && dateC == dateP && ampmC == ampmP && hrC == hrP && minC == minP) {
                        // Each matching task is started and then recorded in recentlyExecuted. Two
                        // tasks set for the same minute both start, in list order.
                        ProcessRunner.startProcess(ti);
                        UsefulMethods.recentlyExecuted.add(ti);
                    }
                }
            }
            // Runs after the lock is released, once per check, whether or not any task matched.
            UsefulMethods.removeLastExecuted();
        }
    }

    /**
     * Called from the clock callback at second 0. Each call creates and starts a new checker
     * thread, so if a check runs past a minute the next one runs beside it, and the lock on
     * UsefulMethods.class makes their loops take turns.
     */
    private void minuteChanged(Calendar cal) {
        new ScheduleCheckerThread(cal);

    }

    /**
     * Initializes the components of the VelriLor MainFrame.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Three popups are built here. jPopupMenu1 serves the template list, jPopupMenu2 the
        // scheduled table and jPopupMenu3 the history table; their items are created here and
        // wired below.
        jPopupMenu1 = new JPopupMenu();
        jMenuItem11 = new JMenuItem();
        jMenuItem12 = new JMenuItem();
        jSeparator5 = new JPopupMenu.Separator();
        jMenuItem13 = new JMenuItem();
        jPopupMenu2 = new JPopupMenu();
        jMenuItem14 = new JMenuItem();
        jMenuItem15 = new JMenuItem();
        jMenuItem16 = new JMenuItem();
        jSeparator6 = new JPopupMenu.Separator();
        jMenuItem17 = new JMenuItem();
        jPopupMenu3 = new JPopupMenu();
        jMenuItem18 = new JMenuItem();
        jMenuItem19 = new JMenuItem();
        jSeparator7 = new JPopupMenu.Separator();
        jMenuItem20 = new JMenuItem();
        jPanel3 = new JPanel();
        jPanel9 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jSeparator1 = new JSeparator();
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jPanel4 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jPanel6 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jTable2 = new JTable();
        jPanel8 = new JPanel();
        jScrollPane3 = new JScrollPane();
        jList1 = new JList<>();
        jLabel3 = new JLabel();
        jPanel7 = new JPanel();
        jSeparator2 = new JSeparator();
        jToolBar1 = new JToolBar();
        jProgressBar1 = new JProgressBar();
        jButton4 = new JButton();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenu3 = new JMenu();
        jMenuItem2 = new JMenuItem();
        jMenuItem3 = new JMenuItem();
        jMenuItem4 = new JMenuItem();
        jMenu4 = new JMenu();
        jMenuItem5 = new JMenuItem();
        jMenuItem6 = new JMenuItem();
        jMenuItem7 = new JMenuItem();
        jSeparator3 = new JPopupMenu.Separator();
        jMenuItem21 = new JMenuItem();
        jMenuItem1 = new JMenuItem();
        jMenu2 = new JMenu();
        jMenuItem8 = new JMenuItem();
        jMenuItem10 = new JMenuItem();
        jSeparator4 = new JPopupMenu.Separator();
        jMenuItem9 = new JMenuItem();

        // Template popup: view, create a task from the template, and remove. Double-click and the
        // Enter and Delete keys on jList1 reach the same handlers.
        jMenuItem11.setText("View Template");
        jMenuItem11.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem11ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem11);

        jMenuItem12.setText("Create a Task using this Template");
        jMenuItem12.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem12ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem12);
        jPopupMenu1.add(jSeparator5);

        jMenuItem13.setText("Remove Template");
        jMenuItem13.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem13ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem13);

        // Scheduled-task popup. Enter and Delete on jTable1 reuse the View and Remove Task
        // handlers.
        jMenuItem14.setText("View");
        jMenuItem14.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem14ActionPerformed(evt);
            }
        });
        jPopupMenu2.add(jMenuItem14);

        jMenuItem15.setText("Execute Now");
        jMenuItem15.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem15ActionPerformed(evt);
            }
        });
        jPopupMenu2.add(jMenuItem15);

        jMenuItem16.setText("Save As Template");
        jMenuItem16.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem16ActionPerformed(evt);
            }
        });
        jPopupMenu2.add(jMenuItem16);
        jPopupMenu2.add(jSeparator6);

        jMenuItem17.setText("Remove Task");
        jMenuItem17.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem17ActionPerformed(evt);
            }
        });
        jPopupMenu2.add(jMenuItem17);

        // History popup. Only Delete has a key shortcut, through jTable2KeyPressed.
        jMenuItem18.setText("Create Same Task");
        jMenuItem18.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem18ActionPerformed(evt);
            }
        });
        jPopupMenu3.add(jMenuItem18);

        jMenuItem19.setText("Save As Template");
        jMenuItem19.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem19ActionPerformed(evt);
            }
        });
        jPopupMenu3.add(jMenuItem19);
        jPopupMenu3.add(jSeparator7);

        jMenuItem20.setText("Delete");
        jMenuItem20.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem20ActionPerformed(evt);
            }
        });
        jPopupMenu3.add(jMenuItem20);

        // Closing does nothing by default. The window listener added in the constructor then hides
        // the frame instead of disposing of it or exiting.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle("VelriLor- Sample_User");

        // jPanel3 is the Current Time box. jPanel9 inside it holds the clock at CENTER and the
        // time and date panel jPanel2 at PAGE_END.
        jPanel3.setBorder(BorderFactory.createTitledBorder("Current Time:"));
        jPanel3.setLayout(new BorderLayout());

        jPanel9.setLayout(new BorderLayout());

        jPanel2.setBackground(new Color(255, 255, 255));

        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 20));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Time");

        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 14));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Date");

        // jLabel1 (time) sits above jLabel2 (date), both stretching across the panel, under a
        // 10-pixel separator at the top.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                    .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                )
                .addContainerGap()
            )
            .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 209, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );

        jPanel9.add(jPanel2, BorderLayout.PAGE_END);

        jPanel3.add(jPanel9, BorderLayout.CENTER);

        jPanel1.setBorder(BorderFactory.createTitledBorder("New:"));

        // The mnemonic keys N, T and S trigger these buttons. The buttons are not focusable, so
        // clicking them leaves keyboard focus on the table or list.
        jButton1.setMnemonic('N');
        jButton1.setText("New Task Wizard...");
        jButton1.setFocusable(false);
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setMnemonic('T');
        jButton2.setText("New Template");
        jButton2.setFocusable(false);
        jButton2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setMnemonic('S');
        jButton3.setText("VelriLor Home Page");
        jButton3.setFocusable(false);
        jButton3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                    .addComponent(jButton1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                    .addComponent(jButton3, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                )
                .addContainerGap()
            )
        );
        // The stretchable gap of at least 65 pixels before jButton3 pushes the home page button to
        // the bottom of the New box as the window grows.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 65, Short.MAX_VALUE)
                .addComponent(jButton3)
                .addContainerGap()
            )
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder("Tasks Details:"));
        jPanel4.setLayout(new BorderLayout());

        // Two String columns, both read-only, starting empty. Rows are added only by
        // populateTables, in the order of the scheduled list, which is what lets the handlers use
        // a row index as a list index.
        jTable1.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Task Name", "Scheduled At"
            }
        ) {
            // Both arrays are indexed by column, so types and canEdit must each hold one entry per
            // column name above.
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Right-click opens jPopupMenu2. Showing the popup does not change the selection, so its
        // items act on whatever row is already selected. Single selection means getSelectedRow
        // names at most one task.
        jTable1.setComponentPopupMenu(jPopupMenu2);
        jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jTable1.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        jTable1.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jTable1KeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(jTable1);

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 414, Short.MAX_VALUE)
                .addContainerGap()
            )
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                .addContainerGap()
            )
        );

        // Tab order is Scheduled Tasks, History, Templates.
        jTabbedPane1.addTab("Scheduled Tasks", jPanel5);

        // Same read-only two-column model as jTable1, filled from the history list in order.
        jTable2.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Task Name", "Scheduled At"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // No mouse listener is added here, so double-clicking a history row does nothing. Enter is
        // consumed without any action.
        jTable2.setComponentPopupMenu(jPopupMenu3);
        jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jTable2.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jTable2KeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(jTable2);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 414, Short.MAX_VALUE)
                .addContainerGap()
            )
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                .addContainerGap()
            )
        );

        jTabbedPane1.addTab("History", jPanel6);

        // jList1 is given the templates list itself by populateTables, so its index is also an
        // index into UsefulMethods.templates.objects.
        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jList1.setComponentPopupMenu(jPopupMenu1);
        jList1.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                jList1MouseClicked(evt);
            }
        });
        jList1.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jList1KeyPressed(evt);
            }
        });
        jScrollPane3.setViewportView(jList1);

        jLabel3.setText("Templates Names:");

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 414, Short.MAX_VALUE)
                    .addComponent(jLabel3)
                )
                .addContainerGap()
            )
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                .addContainerGap()
            )
        );

        jTabbedPane1.addTab("Templates", jPanel8);

        jPanel4.add(jTabbedPane1, BorderLayout.CENTER);

        jPanel7.setLayout(new BorderLayout());
        jPanel7.add(jSeparator2, BorderLayout.PAGE_START);

        // The status toolbar at the bottom cannot be dragged off, and rollover gives the button a
        // hover highlight.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        jProgressBar1.setToolTipText("Show Process List");
        jProgressBar1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // Indeterminate, with an empty painted string, so the bar shows activity without any text.
        // Clicking it opens the process list, the same as jButton4.
        jProgressBar1.setIndeterminate(true);
        jProgressBar1.setString("");
        jProgressBar1.setStringPainted(true);
        jProgressBar1.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                jProgressBar1MouseClicked(evt);
            }
        });
        jToolBar1.add(jProgressBar1);

        jButton4.setText("Process List");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        jPanel7.add(jToolBar1, BorderLayout.CENTER);

        jMenu1.setText("File");

        jMenu3.setText("Exports");

        jMenuItem2.setText("Scheduled Tasks");
        jMenuItem2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem2);

        jMenuItem3.setText("Templates");
        jMenuItem3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem3);

        jMenuItem4.setText("History");
        jMenuItem4.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem4);

        jMenu1.add(jMenu3);

        jMenu4.setText("Imports");

        jMenuItem5.setText("Scheduled Tasks");
        jMenuItem5.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem5);

        jMenuItem6.setText("Templates");
        jMenuItem6.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem6ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem6);

        jMenuItem7.setText("History");
        jMenuItem7.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem7ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem7);

        jMenu1.add(jMenu4);
        jMenu1.add(jSeparator3);

        // Ctrl+W switches to the minimized view, and Alt+X below exits; F1 in the Help menu opens
        // help.
        jMenuItem21.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK));
        jMenuItem21.setText("Minimzed Mode");
        jMenuItem21.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem21ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem21);

        jMenuItem1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.ALT_MASK));
        jMenuItem1.setText("Exit");
        jMenuItem1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Help");

        jMenuItem8.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        jMenuItem8.setText("Help");
        jMenuItem8.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem8ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem8);

        jMenuItem10.setText("VelriLor Home Page");
        jMenuItem10.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem10ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem10);
        jMenu2.add(jSeparator4);

        jMenuItem9.setText("About VelriLor");
        jMenuItem9.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem9ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem9);

        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        // The left column (clock box over New box) is a non-resizable group, so it keeps its
        // preferred width and jPanel4 takes any extra width. The status bar jPanel7 spans the full
        // width below.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
                .addContainerGap()
            )
            .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, 706, Short.MAX_VALUE)
        );
        // The clock box has a fixed height of 253 pixels and the New box takes the rest of the
        // left column. jPanel7 stays at its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 253, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            )
        );

        // pack sizes the frame to the preferred sizes set above; the constructor centres it
        // afterwards.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Opens a NewTaskWizard with this frame as owner. The created object is not kept.
        new NewTaskWizard(this);
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // The browser opens only after a Yes answer; No or closing the dialog does nothing. The
        // Help menu's home page item reuses this handler.
        int choice = JOptionPane.showConfirmDialog(this, "<html><body>"
                                                   + "Openining URL: <b>http://velrilor.example</b><br/>"
                                                   + "on your default Web Browser.<br/><br/>"
                                                   + "Do you want to allow it?</body></html>", "Opening Web Browser", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (choice == JOptionPane.YES_OPTION) {
            UsefulMethods.openInBrowser("http://velrilor.example");
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // A null template with the true flag opens the template viewer with nothing filled in. The
        // view paths pass an existing template with false, and the save-as-template paths pass a
        // prepared one with true.
        TemplateViewer.showTaskViewer(this, null, true);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // Same action as clicking the progress bar.
        ProcessList.showProcessList();
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        // The only exit path in this window; closing the frame only minimizes it.
        UsefulMethods.exitSystem();
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    private void jTable1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jTable1MouseClicked
        // Only a double-click opens the task, because the first click of the pair has already
        // selected the row. A value of -1 means no row is selected.
        if (evt.getClickCount() == 2) {
            int row = jTable1.getSelectedRow();
            if (row != -1) {
                // The row index is used directly on scheduled.objects. This works because
                // populateTables adds rows in list order and the table has no sorter.
                TaskViewer.showTaskViewer(this, (TaskInfo) UsefulMethods.scheduled.objects.elementAt(row));
            }
        }
    }//GEN-LAST:event_jTable1MouseClicked

    private void jMenuItem13ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem13ActionPerformed
        // Removal asks for confirmation over the list, and the template stays if the answer is No.
        int row = jList1.getSelectedIndex();
        if (row != -1) {
            int choice = JOptionPane.showConfirmDialog(jList1, "Are you sure to remove?", "Remove", JOptionPane.YES_NO_OPTION);
            if (choice == JOptionPane.YES_OPTION) {
                // doSomethingWithTemplates gets the selected template, null as the second
                // argument, and DELETE as the operation.
                UsefulMethods.doSomethingWithTemplates((TemplateInfo) UsefulMethods.templates.objects.elementAt(row), null, UsefulMethods.DELETE);
            }
        }
    }//GEN-LAST:event_jMenuItem13ActionPerformed

    private void jMenuItem11ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem11ActionPerformed
        int row = jList1.getSelectedIndex();
        if (row != -1) {
            TemplateViewer.showTaskViewer(this, (TemplateInfo) UsefulMethods.templates.objects.elementAt(row), false);
        }
    }//GEN-LAST:event_jMenuItem11ActionPerformed

    private void jMenuItem12ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem12ActionPerformed
        int row = jList1.getSelectedIndex();
        if (row != -1) {
            // Builds a new TaskInfo from the template. Name, process and working directory are
            // copied, and each argument is added one by one to the task's own argument holder. No
            // time is set here before the task viewer opens.
            TaskInfo ti = new TaskInfo();
            TemplateInfo tmp = (TemplateInfo) UsefulMethods.templates.objects.elementAt(row);
            ti.setTaskName(tmp.getTemplateName());
            ti.setProcess(tmp.getProcess());
            ti.setWorkingDirectory(tmp.getWorkingDirectory());
            for (String args : tmp.arg.getArguments()) {
                ti.arg.addArgument(args);
            }
            TaskViewer.showTaskViewer(this, ti);
        }
    }//GEN-LAST:event_jMenuItem12ActionPerformed

    private void jList1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jList1MouseClicked
        // Double-click makes the same call as the View Template item and the Enter key.
        if (evt.getClickCount() == 2) {
            int row = jList1.getSelectedIndex();
            if (row != -1) {
                TemplateViewer.showTaskViewer(this, (TemplateInfo) UsefulMethods.templates.objects.elementAt(row), false);
            }
        }
    }//GEN-LAST:event_jList1MouseClicked

    private void jMenuItem14ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem14ActionPerformed
        int row = jTable1.getSelectedRow();
        if (row != -1) {
            TaskViewer.showTaskViewer(this, (TaskInfo) UsefulMethods.scheduled.objects.elementAt(row));
        }
    }//GEN-LAST:event_jMenuItem14ActionPerformed

    private void jMenuItem15ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem15ActionPerformed
        int row = jTable1.getSelectedRow();
        if (row != -1) {
            // Hands the selected task to UsefulMethods.executeNow straight away instead of waiting
            // for its scheduled minute.
            UsefulMethods.executeNow((TaskInfo) UsefulMethods.scheduled.objects.elementAt(row));
        }
    }//GEN-LAST:event_jMenuItem15ActionPerformed

    private void jMenuItem16ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem16ActionPerformed
        int row = jTable1.getSelectedRow();
        if (row != -1) {
            // The reverse of the template-to-task copy. Name, process, working directory and
            // arguments go into a new TemplateInfo, which is shown with the true flag.
            TaskInfo ti = (TaskInfo) UsefulMethods.scheduled.objects.elementAt(row);
            TemplateInfo tmp = new TemplateInfo();
            tmp.setTemplateName(ti.getTaskName());
            tmp.setProcess(ti.getProcess());
            tmp.setWorkingDirectory(ti.getWorkingDirectory());
            for (String args : ti.arg.getArguments()) {
                tmp.arg.addArgument(args);
            }
            TemplateViewer.showTaskViewer(this, tmp, true);
        }
    }//GEN-LAST:event_jMenuItem16ActionPerformed

    private void jMenuItem17ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem17ActionPerformed
        int row = jTable1.getSelectedRow();
        if (row != -1) {
            // The dialog is parented to the table, so it appears over it.
            int choice = JOptionPane.showConfirmDialog(jTable1, "Are you sure to remove?", "Remove", JOptionPane.YES_NO_OPTION);
            if (choice == JOptionPane.YES_OPTION) {
                // The third argument selects the operation. Both remove actions pass DELETE, each
                // after a Yes confirmation.
                UsefulMethods.doSomethingWithScheduled((TaskInfo) UsefulMethods.scheduled.objects.elementAt(row), null, UsefulMethods.DELETE);
            }
        }
    }//GEN-LAST:event_jMenuItem17ActionPerformed

    private void jMenuItem18ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem18ActionPerformed
        // History rows map to history.objects by index, the same way scheduled rows map to their
        // list.
        int row = jTable2.getSelectedRow();
        if (row != -1) {
            TaskInfo ti = (TaskInfo) UsefulMethods.history.objects.elementAt(row);
            // A new TaskInfo takes only name, process, working directory and arguments from the
            // history entry, so the history record itself is not changed.
            TaskInfo tmp = new TaskInfo();
            tmp.setTaskName(ti.getTaskName());
            tmp.setProcess(ti.getProcess());
            tmp.setWorkingDirectory(ti.getWorkingDirectory());
            for (String args : ti.arg.getArguments()) {
                tmp.arg.addArgument(args);
            }
            TaskViewer.showTaskViewer(this, tmp);
        }
    }//GEN-LAST:event_jMenuItem18ActionPerformed

    private void jMenuItem19ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem19ActionPerformed
        int row = jTable2.getSelectedRow();
        if (row != -1) {
            TaskInfo ti = (TaskInfo) UsefulMethods.history.objects.elementAt(row);
            TemplateInfo tmp = new TemplateInfo();
            tmp.setTemplateName(ti.getTaskName());
            tmp.setProcess(ti.getProcess());
            tmp.setWorkingDirectory(ti.getWorkingDirectory());
            for (String args : ti.arg.getArguments()) {
                tmp.arg.addArgument(args);
            }
            TemplateViewer.showTaskViewer(this, tmp, true);
        }
    }//GEN-LAST:event_jMenuItem19ActionPerformed

    private void jMenuItem20ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem20ActionPerformed
        int row = jTable2.getSelectedRow();
        if (row != -1) {
            TaskInfo ti = (TaskInfo) UsefulMethods.history.objects.elementAt(row);
            // Unlike the scheduled and template removals, a history entry is deleted without a
            // confirmation dialog.
            UsefulMethods.doSomethingWithHistory(ti, null, UsefulMethods.DELETE);
        }
    }//GEN-LAST:event_jMenuItem20ActionPerformed

    private void jMenuItem2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        // Export copies the stored scheduled file from the config folder to the chosen path. A
        // success message appears only when copy returns true, and a cancelled dialog does
        // nothing.
        JFileChooser jfc = new JFileChooser();
        jfc.setDialogTitle("Save Scheduled List As");
        int choice = jfc.showSaveDialog(this);
        if (choice == JFileChooser.APPROVE_OPTION) {
            if (UsefulMethods.copy(UsefulMethods.CONFIG_FOLDER + File.separatorChar + UsefulMethods.SCHEDULED, jfc.getSelectedFile().getAbsolutePath())) {
                JOptionPane.showMessageDialog(this, "Scheduled List Copied Successfully.");
            }
        }
    }//GEN-LAST:event_jMenuItem2ActionPerformed

    private void jMenuItem3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem3ActionPerformed
        // Same export path as the scheduled list, for the templates file.
        JFileChooser jfc = new JFileChooser();
        jfc.setDialogTitle("Save Template List As");
        int choice = jfc.showSaveDialog(this);
        if (choice == JFileChooser.APPROVE_OPTION) {
            if (UsefulMethods.copy(UsefulMethods.CONFIG_FOLDER + File.separatorChar + UsefulMethods.TEMPLATES, jfc.getSelectedFile().getAbsolutePath())) {
                JOptionPane.showMessageDialog(this, "Template List Copied Successfully.");
            }
        }
    }//GEN-LAST:event_jMenuItem3ActionPerformed

    private void jMenuItem4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem4ActionPerformed
        // Same export path again, for the history file.
        JFileChooser jfc = new JFileChooser();
        jfc.setDialogTitle("Save History List As");
        int choice = jfc.showSaveDialog(this);
        if (choice == JFileChooser.APPROVE_OPTION) {
            if (UsefulMethods.copy(UsefulMethods.CONFIG_FOLDER + File.separatorChar + UsefulMethods.HISTORY, jfc.getSelectedFile().getAbsolutePath())) {
                JOptionPane.showMessageDialog(this, "History List Copied Successfully.");
            }
        }
    }//GEN-LAST:event_jMenuItem4ActionPerformed

    private void jMenuItem5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem5ActionPerformed
        // Import asks first because the copy replaces the stored scheduled file. Answering No, or
        // cancelling the file dialog, leaves everything unchanged.
        int choice = JOptionPane.showConfirmDialog(this, "This action will overrite the existing list.\nDo you want to continue?", "Caution!", JOptionPane.YES_NO_OPTION);
        if (choice == JOptionPane.YES_OPTION) {
            JFileChooser jfc = new JFileChooser();
            jfc.setDialogTitle("Open Scheduled List");
            choice = jfc.showOpenDialog(this);
            if (choice == JFileChooser.APPROVE_OPTION) {
                // After a successful copy, the scheduled list is reloaded from the replaced file
                // and the tables are redrawn, so row indices match the new list. If copy returns
                // false, neither step happens.
                if (UsefulMethods.copy(jfc.getSelectedFile().getAbsolutePath(), UsefulMethods.CONFIG_FOLDER + File.separatorChar + UsefulMethods.SCHEDULED)) {
                    JOptionPane.showMessageDialog(this, "Scheduled List Copied Successfully.");
                    UsefulMethods.loadSerializableClass(UsefulMethods.SCHEDULED);
                    populateTables();
                }
            }
        }
    }//GEN-LAST:event_jMenuItem5ActionPerformed

    private void jMenuItem6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem6ActionPerformed
        // Same import flow, replacing and reloading the templates file, then refreshing jList1
        // through populateTables.
        int choice = JOptionPane.showConfirmDialog(this, "This action will overrite the existing list.\nDo you want to continue?", "Caution!", JOptionPane.YES_NO_OPTION);
        if (choice == JOptionPane.YES_OPTION) {
            JFileChooser jfc = new JFileChooser();
            jfc.setDialogTitle("Open Templates List");
            choice = jfc.showOpenDialog(this);
            if (choice == JFileChooser.APPROVE_OPTION) {
                if (UsefulMethods.copy(jfc.getSelectedFile().getAbsolutePath(), UsefulMethods.CONFIG_FOLDER + File.separatorChar + UsefulMethods.TEMPLATES)) {
                    JOptionPane.showMessageDialog(this, "Templates List Copied Successfully.");
                    UsefulMethods.loadSerializableClass(UsefulMethods.TEMPLATES);
                    populateTables();
                }
            }
        }
    }//GEN-LAST:event_jMenuItem6ActionPerformed

    private void jMenuItem7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem7ActionPerformed
        // Same import flow, replacing and reloading the history file.
        int choice = JOptionPane.showConfirmDialog(this, "This action will overrite the existing list.\nDo you want to continue?", "Caution!", JOptionPane.YES_NO_OPTION);
        if (choice == JOptionPane.YES_OPTION) {
            JFileChooser jfc = new JFileChooser();
            jfc.setDialogTitle("Open History List");
            choice = jfc.showOpenDialog(this);
            if (choice == JFileChooser.APPROVE_OPTION) {
                if (UsefulMethods.copy(jfc.getSelectedFile().getAbsolutePath(), UsefulMethods.CONFIG_FOLDER + File.separatorChar + UsefulMethods.HISTORY)) {
                    JOptionPane.showMessageDialog(this, "History List Copied Successfully.");
                    UsefulMethods.loadSerializableClass(UsefulMethods.HISTORY);
                    populateTables();
                }
            }
        }
    }//GEN-LAST:event_jMenuItem7ActionPerformed

    private void jMenuItem8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem8ActionPerformed
        HelpWindow.showHelpWindow("");
    }//GEN-LAST:event_jMenuItem8ActionPerformed

    private void jMenuItem10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem10ActionPerformed
        // Delegates to the home page button, including its Yes/No prompt.
        jButton3ActionPerformed(evt);
    }//GEN-LAST:event_jMenuItem10ActionPerformed

    private void jMenuItem9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem9ActionPerformed
        new AboutVelriLor(this);
    }//GEN-LAST:event_jMenuItem9ActionPerformed

    private void jMenuItem21ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem21ActionPerformed
        // Same effect as closing the window: the frame is hidden and the minimized view shown.
        setVisible(false);
        Minimized.minimize();
    }//GEN-LAST:event_jMenuItem21ActionPerformed

    private void jTable1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTable1KeyPressed
        // Consuming Enter stops the table's own Enter binding from moving the selection down a
        // row, so the task that is viewed stays selected. The handlers get a null event, which
        // they never read.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            evt.consume();
            jMenuItem14ActionPerformed(null);
        } else if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            // Delete goes through the same confirmation as the Remove Task item.
            jMenuItem17ActionPerformed(null);
        }
    }//GEN-LAST:event_jTable1KeyPressed

    private void jTable2KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTable2KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter is consumed so it does not move the history selection, and no action follows.
            evt.consume();
        } else if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            jMenuItem20ActionPerformed(null);
        }
    }//GEN-LAST:event_jTable2KeyPressed

    private void jList1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jList1KeyPressed
        // Enter is not consumed here. It opens the selected template, and Delete asks before
        // removing it.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jMenuItem11ActionPerformed(null);
        } else if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            jMenuItem13ActionPerformed(null);
        }
    }//GEN-LAST:event_jList1KeyPressed

    private void jProgressBar1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jProgressBar1MouseClicked
        ProcessList.showProcessList();
    }//GEN-LAST:event_jProgressBar1MouseClicked

    /**
     * Populates the Tables of this Class
     */
    public void populateTables() {
        // Rows are removed from last to first, so each index is still valid when it is removed.
        // Removing from the front would shift the remaining rows down under the loop counter.
        for (int i = jTable1.getRowCount() - 1; i >= 0; i--) {
            ((DefaultTableModel) jTable1.getModel()).removeRow(i);
        }
        // Each shared list is loaded from its file only if it is still null. A non-null list is
        // shown as it stands, so a list that changes must be updated or reloaded before this runs.
        if (UsefulMethods.scheduled == null) {
            UsefulMethods.loadSerializableClass(UsefulMethods.SCHEDULED);
        }
        // Each row holds the task name and UsefulMethods.getShowableTime of its time, in list
        // order, keeping row i paired with element i.
        for (Object obj : UsefulMethods.scheduled.objects) {
            TaskInfo ti = (TaskInfo) obj;
            ((DefaultTableModel) jTable1.getModel()).addRow(new String[]{ti.getTaskName(), UsefulMethods.getShowableTime(ti.getTime())});
        }
        for (int i = jTable2.getRowCount() - 1; i >= 0; i--) {
            ((DefaultTableModel) jTable2.getModel()).removeRow(i);
        }
        if (UsefulMethods.history == null) {
            UsefulMethods.loadSerializableClass(UsefulMethods.HISTORY);
        }
        for (Object obj : UsefulMethods.history.objects) {
            TaskInfo ti = (TaskInfo) obj;
            ((DefaultTableModel) jTable2.getModel()).addRow(new String[]{ti.getTaskName(), UsefulMethods.getShowableTime(ti.getTime())});
        }
        // jList1 is given the templates list's objects directly, and its default renderer shows
        // each template's toString.
        if (UsefulMethods.templates == null) {
            UsefulMethods.loadSerializableClass(UsefulMethods.TEMPLATES);
        }
        jList1.setListData(UsefulMethods.templates.objects);
    }

    /**
     * The Start point of the VelriLor.
     *
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The frame is built on the event dispatch thread, where Swing components are meant to be
        // created.
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // A look-and-feel failure is ignored and the default look stays. The look and feel
                // is set before the frame is created so its components use it.
                try {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (Exception e) {
                }
                // The frame is made visible only here, after the constructor has sized and centred
                // it.
                new MainFrame().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    /**
     * Raw JList of the templates, whose indices match UsefulMethods.templates.objects.
     */
    private JList jList1;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenu jMenu4;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem10;
    private JMenuItem jMenuItem11;
    private JMenuItem jMenuItem12;
    private JMenuItem jMenuItem13;
    private JMenuItem jMenuItem14;
    private JMenuItem jMenuItem15;
    private JMenuItem jMenuItem16;
    private JMenuItem jMenuItem17;
    private JMenuItem jMenuItem18;
    private JMenuItem jMenuItem19;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem20;
    private JMenuItem jMenuItem21;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    /**
     * Public, so other code can reach the clock panel; replaceClock swaps its CENTER child.
     */
    public JPanel jPanel9;
    private JPopupMenu jPopupMenu1;
    private JPopupMenu jPopupMenu2;
    private JPopupMenu jPopupMenu3;
    /**
     * Static, so there is one status progress bar for the whole program. Each construction of a
     * MainFrame assigns a new bar to it.
     */
    public static JProgressBar jProgressBar1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JPopupMenu.Separator jSeparator3;
    private JPopupMenu.Separator jSeparator4;
    private JPopupMenu.Separator jSeparator5;
    private JPopupMenu.Separator jSeparator6;
    private JPopupMenu.Separator jSeparator7;
    private JTabbedPane jTabbedPane1;
    /**
     * jTable1 lists scheduled tasks and jTable2 the history. In both, a row index is also the
     * index into the matching list.
     */
    private JTable jTable1;
    private JTable jTable2;
    private JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables

    /**
     * replaces the current Clock with new one
     */
    public void replaceClock(JPanel p) {
        // Only the clock at CENTER of jPanel9 is replaced, so the time and date labels stay. The
        // old clock's timer keeps running, since it drives the labels and the schedule check.
        jPanel9.remove(((BorderLayout) jPanel9.getLayout()).getLayoutComponent(BorderLayout.CENTER));
        jPanel9.add(p, BorderLayout.CENTER);
        // revalidate lays out the new child, and repaint clears the area the old clock drew.
        jPanel9.revalidate();
        jPanel9.repaint();
    }
}
