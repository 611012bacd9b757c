/*
 * Main window of the builder: it picks an adventure folder, loads it into the static fields, shows
 * those fields in four tabs of read-only tables, and writes changes back through Save. Opening
 * resets every field with initData, runs LoadGame, pre-fills players with empty entries, then runs
 * the remaining loaders in a fixed order; if all succeed, it may update and rewrite an older
 * adventure, refreshes the tables and shows the tabs. Add buttons change the static vectors in
 * place, refresh their table and save only the parts they touched through saveThis. Edit buttons
 * take the selected row indexes as IDs and open an edit window with openEditFrame, which disables
 * this window.
 */
package builder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Main window of the builder. The data of the open adventure is kept in the static fields below,
 * which the loaders, Save, Update and the edit windows read and write directly.
 */
public class BuilderFrame extends JFrame {

    // Cartella dell'avventura aperta
    static String path;
    // Versione dell'ultimo passo di aggiornamento
    static double builderVersion = 0.3;
    /**
     * openAdventure compares this with builderVersion after loading; if VersionCompare returns a
     * negative value, the adventure is updated and parts 0, 6, 9 and 10 are written again.
     */
    static double adventureVersion;
    // Parti da salvare: 0 game.dg, 6 players/, 8 template.dp, 9 time.dt, 10 world.dw
    static boolean[] toSave;

    // game.dg
    static String logo;
    static String message;
    static String subtitle;
    static String groups;
    static Vector<String> playersInGame;
    static Vector<String> diary;
    /**
     * openAdventure reads this after LoadGame to add that many empty Player entries before
     * LoadPlayersFolder runs; with 2 it adds entries at indexes 0 and 1.
     */
    static int playersCount;
    static int objectsCount;
    static int mobsCount;
    static String shell;
    static String timeClimate;
    static String timeMessage;
    static String timeTimeout;
    static String timeRound;
    static String timeBlood;
    static String timeStun;
    static String attackLife;
    static String attackStamina;
    static String loginTries;

    // players/ e template.dp
    static Vector<Player> players;
    /**
     * Reset to the empty string by initData; saveThis part 8 stands for template.dp.
     */
    static String template;

    // time.dt: mesi e giorni hanno il nome in 0 e la durata in 1
    static String[] time;
    static String[] date;
    /**
     * Each row of MonthsTable shows the two strings of the entry at the same index, so the
     * selected row is the month's index.
     */
    static Vector<String[]> months;
    static Vector<String[]> days;

    // world.dw
    static String[] WorldDescr;
    /**
     * A zone's ID is its index in this vector: ZoneTable shows that index in its ID column, and
     * the handlers pass the selected row as IDZone.
     */
    static Vector<Zone> zone;

    static {
        initData();
    }

    /**
     * A single help window is created per main window and handed to each edit window that takes
     * one.
     */
    HelpFrame help = new HelpFrame();

    public BuilderFrame() {
        // The tables, buttons and layout exist only after this call, so no handler or refresh
        // method can run on a half-built window.
        initComponents();
    }

    /**
     * Sets every field to the value of a fresh, empty adventure, so that nothing of a previous
     * adventure is left before a load.
     */
    static void initData() {
        adventureVersion = builderVersion;
        // Length 11 makes 10 (world.dw) a valid index for saveThis; every flag starts false.
        toSave = new boolean[11];
        logo = "";
        message = "";
        subtitle = "";
        // An empty adventure still has a [GROUPS] block, with nothing between its tags.
        groups = "[GROUPS]\n[/GROUPS]";
        template = "";
        // Vectors start with room for one element and grow one element at a time.
        playersInGame = new Vector<String>(1,1);
        diary = new Vector<String>(1,1);
        players = new Vector<Player>(1,1);
        months = new Vector<String[]>(1,1);
        days = new Vector<String[]>(1,1);
        zone = new Vector<Zone>(1,1);
        playersCount = 0;
        objectsCount = 0;
        mobsCount = 0;
        shell = "0";
        timeClimate = "0";
        timeMessage = "0";
        timeTimeout = "0";
        timeRound = "0";
        timeBlood = "0";
        timeStun = "0";
        attackLife = "0";
        attackStamina = "0";
        // The numeric settings are kept as strings, all "0" in an empty adventure.
        loginTries = "0";
        time = new String[] {"0", "0"};
        date = new String[] {"1", "1", "1"};
        WorldDescr = new String[] {"Nuovo mondo", "Nuovo mondo", "Nuovo mondo"};
    }

    /**
     * Builds the menu, the tables and buttons, wires each control to its handler, arranges the
     * four tabs with layoutColumns and hides them until an adventure is open.
     */
    private void initComponents() {

        MenuBar = new JMenuBar();
        AdventureMenu = new JMenu();
        NewMenuItem = new JMenuItem();
        OpenMenuItem = new JMenuItem();
        TestMenuItem = new JMenuItem();
        Tabs = new JTabbedPane();
        SettingsPanel = new JPanel();
        ZonePanel = new JPanel();
        CalendarPanel = new JPanel();
        PlayersPanel = new JPanel();
        // The column headers given here fix what the refresh methods fill: each of them adds rows
        // with that many values in that order.
        DiaryTable = createTable("Nota");
        ZoneTable = createTable("ID", "Nome");
        MsgTable = createTable("ID", "Messaggio");
        TileTable = createTable("ID", "Nome");
        MonthsTable = createTable("Nome", "Giorni");
        DaysTable = createTable("Nome", "Ore");
        PlayersTable = createTable("Login", "Nome");
        EditDiaryButton = new JButton();
        NewZoneButton = new JButton();
        NewMsgButton = new JButton();
        EditMsgButton = new JButton();
        NewTileButton = new JButton();
        CopyTileButton = new JButton();
        EditMonthButton = new JButton();
        EditDayButton = new JButton();
        NewPlayerButton = new JButton();

        // Closing the main window ends the program.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Project Vulture\u00a9 Builder - Avventura");

        AdventureMenu.setText("Avventura");

        NewMenuItem.setText("Nuova avventura...");
        NewMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NewMenuItemActionPerformed(evt);
            }
        });
        AdventureMenu.add(NewMenuItem);

        OpenMenuItem.setText("Apri avventura...");
        OpenMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OpenMenuItemActionPerformed(evt);
            }
        });
        AdventureMenu.add(OpenMenuItem);

        TestMenuItem.setText("Test aggiornamento");
        TestMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TestMenuItemActionPerformed(evt);
            }
        });
        AdventureMenu.add(TestMenuItem);

        MenuBar.add(AdventureMenu);
        setJMenuBar(MenuBar);

        // Selecting a zone shows its messages and tiles.
        ZoneTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                ZoneTableValueChanged(evt);
            }
        });

        EditDiaryButton.setText("Modifica");
        EditDiaryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                EditDiaryButtonActionPerformed(evt);
            }
        });

        NewZoneButton.setText("Nuova zona");
        NewZoneButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NewZoneButtonActionPerformed(evt);
            }
        });

        NewMsgButton.setText("Nuovo messaggio");
        NewMsgButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NewMsgButtonActionPerformed(evt);
            }
        });

        EditMsgButton.setText("Modifica");
        EditMsgButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                EditMsgButtonActionPerformed(evt);
            }
        });

        NewTileButton.setText("Nuovo tile");
        NewTileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NewTileButtonActionPerformed(evt);
            }
        });

        CopyTileButton.setText("Copia");
        CopyTileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CopyTileButtonActionPerformed(evt);
            }
        });

        EditMonthButton.setText("Modifica");
        EditMonthButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                EditMonthButtonActionPerformed(evt);
            }
        });

        EditDayButton.setText("Modifica");
        EditDayButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                EditDayButtonActionPerformed(evt);
            }
        });

        NewPlayerButton.setText("Nuovo giocatore");
        NewPlayerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NewPlayerButtonActionPerformed(evt);
            }
        });

        // layoutColumns reads buttons[column] for each table, so each buttons array needs at least
        // as many rows as there are tables.
        layoutColumns(SettingsPanel, new JTable[] {DiaryTable}, new JButton[][] {{EditDiaryButton}});
        layoutColumns(ZonePanel, new JTable[] {ZoneTable, MsgTable, TileTable},
                new JButton[][] {{NewZoneButton}, {NewMsgButton, EditMsgButton}, {NewTileButton, CopyTileButton}});
        layoutColumns(CalendarPanel, new JTable[] {MonthsTable, DaysTable}, new JButton[][] {{EditMonthButton}, {EditDayButton}});
        layoutColumns(PlayersPanel, new JTable[] {PlayersTable}, new JButton[][] {{NewPlayerButton}});

        Tabs.addTab("Impostazioni", SettingsPanel);
        Tabs.addTab("Zone", ZonePanel);
        Tabs.addTab("Calendario", CalendarPanel);
        Tabs.addTab("Personaggi", PlayersPanel);
        // The tabs show only once an adventure is open.
        Tabs.setVisible(false);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The hidden tabs keep their room, so the window has its full size from the start.
        layout.setHonorsVisibility(false);
        // Tabs has a preferred width of 760 and a preferred height of 460 and stretches with the
        // window.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Tabs, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Tabs, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the window from the preferred sizes set above; since the hidden tabs keep their
        // room, the size stays the same once they are shown.
        pack();
    }

    /**
     * A table with one row selectable at a time, fixed columns and no editable cell.
     */
    private JTable createTable(String... columns) {
        // Cells can't be edited in place; an edit in a DefaultTableModel would change only the
        // table and not the static data or the files, so every change goes through the buttons.
        JTable table = new JTable(new DefaultTableModel(new Object[][] {}, columns) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        // Columns keep their order, so getValueAt(row, column) always gets the same field.
        table.getTableHeader().setReorderingAllowed(false);
        // Exactly one row can be selected, so getSelectedRow gives the single index that the
        // handlers use as an ID.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        return table;
    }

    /**
     * Lays the tables side by side, each one over its row of buttons.
     */
    private void layoutColumns(JPanel panel, JTable[] tables, JButton[][] buttons) {
        // Each column is a scroll pane with a preferred size of 240 by 380 and its button row
        // below it. The tables sit side by side in the horizontal group, and each table is stacked
        // over its buttons in the vertical group.
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
        GroupLayout.ParallelGroup vertical = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        for (int column = 0; column < tables.length; column++) {
            JScrollPane scroll = new JScrollPane(tables[column]);
            GroupLayout.SequentialGroup buttonsRow = layout.createSequentialGroup();
            GroupLayout.ParallelGroup buttonsLine = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
            // GroupLayout needs every component in both dimensions, so each button goes into the
            // horizontal row and into the baseline-aligned vertical line.
            for (JButton button : buttons[column]) {
                buttonsRow.addComponent(button);
                buttonsLine.addComponent(button);
            }
            // TRAILING lines the buttons up with the right edge of their table.
            horizontal.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(scroll, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                .addGroup(buttonsRow));
            vertical.addGroup(layout.createSequentialGroup()
                .addComponent(scroll, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addGroup(buttonsLine));
        }
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
    }

    /**
     * Returns the absolute path of the chosen directory, or null if the dialog is cancelled or
     * closed.
     */
    private String chooseFolder(String title) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Project Vulture\u00a9 Builder - " + title);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showDialog(this, "Scegli") == JFileChooser.APPROVE_OPTION)
            return chooser.getSelectedFile().getAbsolutePath();
        return null;
    }

    private void NewMenuItemActionPerformed(ActionEvent evt) {
        String newPath = chooseFolder("Nuova avventura");
        if (newPath != null)
            newAdventure(newPath);
    }

    private void OpenMenuItemActionPerformed(ActionEvent evt) {
        String openPath = chooseFolder("Apri avventura");
        if (openPath != null)
            openAdventure(openPath);
    }

    private void TestMenuItemActionPerformed(ActionEvent evt) {
        // Tabs are visible only after a successful open, so the update test runs only with an
        // adventure loaded.
        if (Tabs.isVisible())
            new Update().test(this);
    }

    /**
     * Lays out a new adventure in newPath, fills the files that NewPVAS leaves empty with the
     * values of an empty adventure, and opens it. An existing folder is replaced only if the user
     * agrees.
     */
    void newAdventure(String newPath) {
        // Checked before the question and passed on to NewPVAS, which gets no other sign that the
        // folder was there before.
        boolean exists = new File(newPath).exists();
        // Any answer but Yes, including closing the dialog, returns before path or any data is
        // changed.
        if (exists && JOptionPane.showConfirmDialog(this, "La cartella esiste gi\u00e0.\nVuoi sostituirla con una nuova avventura?", "Project Vulture\u00a9 Builder - Nuova avventura", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        // NewPVAS and saveThis get no folder argument, so the static path and the fresh empty data
        // are set before they run.
        path = newPath;
        initData();
        new NewPVAS(exists);
        // Writes game.dg, time.dt and world.dw from the empty data. openAdventure then reloads
        // them from disk, so the window shows what was written.
        saveThis(0, 9, 10);
        openAdventure(newPath);
    }

    /**
     * Loads the adventure in openPath, updates it if it is older than the builder and shows it.
     * If a loader fails, an error is shown and no adventure is open.
     */
    void openAdventure(String openPath) {
        path = openPath;
        // Clears the previous adventure before any loader runs; after a failed load, the fields
        // may hold partial data, but the tabs stay hidden.
        initData();
        // LoadGame runs alone first because the placeholder loop below needs the playersCount it
        // leaves, not the 0 set by initData.
        boolean loaded = LoadAdventure.LoadGame();
        // LoadPlayersFolder puts each player with an ID at its own index.
        for (int indexPlayer = 0; indexPlayer < playersCount; indexPlayer++)
            players.add(new Player());
        // && stops at the first loader that returns false, so a failure in, for example,
        // LoadTemplate skips LoadTime, LoadWorld and LoadVersion.
        loaded = loaded && LoadAdventure.LoadPlayersFolder() && LoadAdventure.LoadTemplate()
                && LoadAdventure.LoadTime() && LoadAdventure.LoadWorld() && LoadAdventure.LoadVersion();
        if (!loaded) {
            // Hides the tabs so that tables filled by an earlier adventure can't be edited against
            // the half-loaded data.
            Tabs.setVisible(false);
            JOptionPane.showMessageDialog(this, "Impossibile caricare l'avventura:\n" + openPath, "Project Vulture\u00a9 Builder - Errore", JOptionPane.ERROR_MESSAGE, new ImageIcon(getClass().getResource("image/error.png")));
            return;
        }
        Update update = new Update();
        if (update.VersionCompare(adventureVersion, builderVersion) < 0) {
            update.updateAdventure();
            // The updated fields and the new version reach the files.
            saveThis(0, 6, 9, 10);
        }
        // Only the diary, zone, month, day and player tables are filled here; the message and tile
        // tables fill when a zone is selected.
        reInitBeforeTest();
        Tabs.setVisible(true);
    }

    /**
     * Writes the given parts at once (0 game.dg, 6 players/, 8 template.dp, 9 time.dt,
     * 10 world.dw).
     */
    void saveThis(int... parts) {
        // Repeated part numbers just set the same flag again; a number outside 0 to 10 throws
        // before anything is written.
        for (int part : parts)
            toSave[part] = true;
        Save.SaveAll();
        // A new all-false array means the next call writes only the parts it names.
        toSave = new boolean[11];
    }

    /**
     * Refreshes every table from the static data.
     */
    void reInitBeforeTest() {
        refreshDiaryTable();
        refreshZoneTable();
        refreshMonthsTable();
        refreshDaysTable();
        refreshPlayersTable();
    }

    private DefaultTableModel clearTable(JTable table) {
        // The cast holds for every table, since each one is made by createTable with a
        // DefaultTableModel.
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        model.setRowCount(0);
        return model;
    }

    void refreshDiaryTable() {
        DefaultTableModel model = clearTable(DiaryTable);
        // Notes are added in vector order, so the selected row is the index that EditDiaryFrame
        // gets as IDDiary.
        for (String note : diary)
            model.addRow(new Object[] {note});
    }

    private void refreshZoneTable() {
        DefaultTableModel model = clearTable(ZoneTable);
        for (int indexZone = 0; indexZone < zone.size(); indexZone++)
            model.addRow(new Object[] {indexZone, zone.elementAt(indexZone).des[0]});
    }

    void refreshMsgTable(int IDZone) {
        DefaultTableModel model = clearTable(MsgTable);
        // IDZone must be a valid zone index; the handlers pass only a selected ZoneTable row,
        // which is at least 0.
        for (int indexMsg = 0; indexMsg < zone.elementAt(IDZone).msg.size(); indexMsg++)
            model.addRow(new Object[] {indexMsg, zone.elementAt(IDZone).msg.elementAt(indexMsg)});
    }

    void refreshTileTable(int IDZone) {
        DefaultTableModel model = clearTable(TileTable);
        for (int indexTile = 0; indexTile < zone.elementAt(IDZone).tile.size(); indexTile++)
            model.addRow(new Object[] {indexTile, zone.elementAt(IDZone).tile.elementAt(indexTile).des[0][0]});
    }

    void selectTile(int IDTile) {
        // Selects just that row; JTable throws IllegalArgumentException if IDTile is not a row of
        // the current tile table.
        TileTable.setRowSelectionInterval(IDTile, IDTile);
    }

    void refreshMonthsTable() {
        DefaultTableModel model = clearTable(MonthsTable);
        for (String[] month : months)
            model.addRow(new Object[] {month[0], month[1]});
    }

    void refreshDaysTable() {
        DefaultTableModel model = clearTable(DaysTable);
        for (String[] day : days)
            model.addRow(new Object[] {day[0], day[1]});
    }

    private void refreshPlayersTable() {
        DefaultTableModel model = clearTable(PlayersTable);
        for (Player player : players)
            model.addRow(new Object[] {player.login, player.des[0]});
    }

    private void ZoneTableValueChanged(ListSelectionEvent evt) {
        // getSelectedRow returns -1 when the selection is cleared, for example when the zone rows
        // are removed, and then both dependent tables are emptied.
        int IDZone = ZoneTable.getSelectedRow();
        if (IDZone >= 0) {
            refreshMsgTable(IDZone);
            refreshTileTable(IDZone);
        } else {
            clearTable(MsgTable);
            clearTable(TileTable);
        }
    }

    /**
     * Disables this window and shows an edit window, which enables it again when it closes.
     */
    private void openEditFrame(JFrame frame) {
        // The main window takes no input until the edit window enables it again; the tests check
        // that it is disabled right after the edit button is clicked.
        setEnabled(false);
        frame.setLocationRelativeTo(this);
        frame.setVisible(true);
    }

    private void EditDiaryButtonActionPerformed(ActionEvent evt) {
        int IDDiary = DiaryTable.getSelectedRow();
        if (IDDiary >= 0) {
            openEditFrame(new EditDiaryFrame(IDDiary, this, help));
        }
    }

    private void NewZoneButtonActionPerformed(ActionEvent evt) {
        // The new zone goes at the end, so its ID is the old size: with two zones it gets ID 2.
        // Only world.dw (part 10) is written.
        zone.add(new Zone());
        refreshZoneTable();
        saveThis(10);
    }

    private void NewMsgButtonActionPerformed(ActionEvent evt) {
        int IDZone = ZoneTable.getSelectedRow();
        if (IDZone >= 0) {
            // The message is added to the selected zone only, and only world.dw is written.
            zone.elementAt(IDZone).NewMsg();
            refreshMsgTable(IDZone);
            saveThis(10);
        }
    }

    private void EditMsgButtonActionPerformed(ActionEvent evt) {
        int IDZone = ZoneTable.getSelectedRow();
        int IDMsg = MsgTable.getSelectedRow();
        if (IDZone >= 0 && IDMsg >= 0) {
            openEditFrame(new EditMsgFrame(IDZone, IDMsg, this, help));
        }
    }

    private void NewTileButtonActionPerformed(ActionEvent evt) {
        int IDZone = ZoneTable.getSelectedRow();
        if (IDZone >= 0) {
            // The tile is appended, so its ID is the old tile count of the zone.
            zone.elementAt(IDZone).tile.add(new Tile());
            refreshTileTable(IDZone);
            saveThis(10);
        }
    }

    private void CopyTileButtonActionPerformed(ActionEvent evt) {
        int IDZone = ZoneTable.getSelectedRow();
        int IDTile = TileTable.getSelectedRow();
        if (IDZone >= 0 && IDTile >= 0) {
            openEditFrame(new CopyTileFrame(this, IDZone, IDTile));
        }
    }

    private void EditMonthButtonActionPerformed(ActionEvent evt) {
        int IDMonth = MonthsTable.getSelectedRow();
        if (IDMonth >= 0) {
            openEditFrame(new EditMonthFrame(IDMonth, this, help));
        }
    }

    private void EditDayButtonActionPerformed(ActionEvent evt) {
        int IDDay = DaysTable.getSelectedRow();
        if (IDDay >= 0) {
            openEditFrame(new EditDayFrame(IDDay, this, help));
        }
    }

    private void NewPlayerButtonActionPerformed(ActionEvent evt) {
        // Players are saved under players/ (part 6); game.dg is not written here.
        players.add(new Player(0));
        refreshPlayersTable();
        saveThis(6);
    }

    // Variables declaration - do not modify
    private JMenu AdventureMenu;
    private JPanel CalendarPanel;
    private JButton CopyTileButton;
    private JTable DaysTable;
    private JTable DiaryTable;
    private JButton EditDayButton;
    private JButton EditDiaryButton;
    private JButton EditMonthButton;
    private JButton EditMsgButton;
    private JMenuBar MenuBar;
    private JTable MonthsTable;
    private JTable MsgTable;
    private JMenuItem NewMenuItem;
    private JButton NewMsgButton;
    private JButton NewPlayerButton;
    private JButton NewTileButton;
    private JButton NewZoneButton;
    private JMenuItem OpenMenuItem;
    private JPanel PlayersPanel;
    private JTable PlayersTable;
    private JPanel SettingsPanel;
    private JTabbedPane Tabs;
    private JMenuItem TestMenuItem;
    private JTable TileTable;
    private JPanel ZonePanel;
    private JTable ZoneTable;
    // End of variables declaration
}
