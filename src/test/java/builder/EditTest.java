/*
 * Tests that drive the edit and add jobs through the real buttons of the main window and the edit
 * windows, then check three things: the tables, the files on disk, and the static data after the
 * adventure is reopened. Each test starts from an adventure written into a fresh temporary folder
 * by writeAdventure, which a new BuilderFrame then opens. openEdit selects a row, clicks a button
 * and checks that the main window is now disabled. The typing tests feed keys one at a time to
 * show which characters each field keeps, changes or drops, and how long each field may get.
 * Warning texts are read back from dialogs, in the order they were shown.
 */
package builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The edit and add jobs, driven through the main window's and the edit windows' own buttons.
 */
class EditTest extends TestSupport {

    /**
     * JUnit gives each test its own empty directory, so files written by one test never reach
     * another.
     */
    @TempDir
    Path dir;

    Path adventure;
    BuilderFrame frame;

    @BeforeEach
    void openAdventure() throws Exception {
        // The static BuilderFrame fields are shared by all windows, so each test opens its own
        // adventure to replace whatever an earlier test loaded.
        adventure = writeAdventure(dir, "Logo[n]", "Piazza", true);
        frame = new BuilderFrame();
        frame.openAdventure(adventure.toString());
    }

    /** Selects the row, clicks the button and returns the edit window it opened. */
    <T extends java.awt.Window> T openEdit(String table, int row, String button, Class<T> type) throws Exception {
        select(frame, table, row);
        click(frame, button);
        // Confirms that openEditFrame disabled the main window before the edit window is looked
        // up.
        assertFalse(frame.isEnabled());
        return showing(type);
    }

    static void setText(Object window, String field, String text) throws Exception {
        ((JTextComponent) field(window, field)).setText(text);
    }

    Object cell(String table, int row, int column) throws Exception {
        // Reads the value the table shows, so it checks the refresh of the table and not only the
        // static data.
        return ((JTable) field(frame, table)).getValueAt(row, column);
    }

    @Test
    void editedDiaryNoteIsSavedAndReopens() throws Exception {
        // Row 1 edits the second note, so the test also checks that the row index is used as the
        // note's index.
        EditDiaryFrame edit = openEdit("DiaryTable", 1, "EditDiaryButton", EditDiaryFrame.class);
        setText(edit, "EditDiaryArea", "Nota cambiata\nsu due righe");
        click(edit, "SaveButton");

        assertTrue(frame.isEnabled());
        assertEquals("Nota cambiata\nsu due righe", cell("DiaryTable", 1, 0));
        // The expected line is matched literally, in the format that Save writes the note to
        // game.dg.
        assertTrue(read(adventure.resolve("game.dg")).contains("Nota cambiata[n]su due righe [n][n]=2\n"));
        // Reopening reloads everything from disk, so the assertion after it shows that the note
        // was saved and not just kept in memory.
        frame.openAdventure(adventure.toString());
        assertEquals("Nota cambiata\nsu due righe", BuilderFrame.diary.get(1));
    }

    @Test
    void editedMonthAndDayAreSavedAndReopen() throws Exception {
        EditMonthFrame month = openEdit("MonthsTable", 1, "EditMonthButton", EditMonthFrame.class);
        setText(month, "EditMonthField", "Marzo");
        setText(month, "EditDayField", "30");
        click(month, "SaveButton");
        assertEquals("Marzo", cell("MonthsTable", 1, 0));

        EditDayFrame day = openEdit("DaysTable", 0, "EditDayButton", EditDayFrame.class);
        setText(day, "EditDayField", "Domenica");
        click(day, "SaveButton");
        assertEquals("Domenica", cell("DaysTable", 0, 0));

        // A single contains check covers both edits and where they land, the month at the end of
        // its block and the day at the start of the days block.
        assertTrue(read(adventure.resolve("time.dt")).contains("Marzo=1:30\n[/MONTHS]\n[DAYS]\nDomenica=0:24\n"));
        frame.openAdventure(adventure.toString());
        assertEquals("30", BuilderFrame.months.get(1)[1]);
        assertEquals("Domenica", BuilderFrame.days.get(0)[0]);
    }

    @Test
    void editedZoneMessageIsSavedAndReopens() throws Exception {
        // Zone 1 is selected first, so the message table holds that zone's messages before row 1
        // is edited.
        select(frame, "ZoneTable", 1);
        EditMsgFrame edit = openEdit("MsgTable", 1, "EditMsgButton", EditMsgFrame.class);
        setText(edit, "EditMsgArea", "Messaggio nuovo");
        click(edit, "SaveButton");

        assertEquals("Messaggio nuovo", cell("MsgTable", 1, 1));
        frame.openAdventure(adventure.toString());
        assertEquals("Messaggio nuovo", BuilderFrame.zone.get(1).msg.get(1));
        // The message with the same index in zone 0 is unchanged, so the edit went only to the
        // selected zone.
        assertEquals("Secondo messaggio", BuilderFrame.zone.get(0).msg.get(1));
    }

    @Test
    void cancelAndEmptyFieldsChangeNothing() throws Exception {
        // A copy of time.dt taken before the edit, compared after the cancel to show that the file
        // was not written.
        String time = read(adventure.resolve("time.dt"));
        EditMonthFrame month = openEdit("MonthsTable", 0, "EditMonthButton", EditMonthFrame.class);
        setText(month, "EditMonthField", "Marzo");
        setText(month, "EditDayField", "");
        click(month, "SaveButton");

        assertTrue(dialogs.get(0).contains("Riempire entrambi i campi!"), dialogs.toString());
        // An empty field shows the warning and leaves the edit window open, so the main window is
        // still disabled.
        assertFalse(frame.isEnabled());
        assertEquals("Gennaio", BuilderFrame.months.get(0)[0]);

        click(month, "CancelButton");
        assertTrue(frame.isEnabled());
        assertEquals("Gennaio", cell("MonthsTable", 0, 0));
        assertEquals(time, read(adventure.resolve("time.dt")));

        EditDiaryFrame diary = openEdit("DiaryTable", 0, "EditDiaryButton", EditDiaryFrame.class);
        setText(diary, "EditDiaryArea", "");
        click(diary, "SaveButton");
        assertTrue(dialogs.get(1).contains("Definire il testo della nota del diario!"), dialogs.toString());
        assertEquals("Prima nota", BuilderFrame.diary.get(0));
    }

    /** The field's text once it is set to start and the keys are typed at its end. */
    static String typeInto(Object window, String field, String start, String keys) throws Exception {
        JTextComponent text = field(window, field);
        text.setText(start);
        text.setCaretPosition(start.length());
        for (char c : keys.toCharArray())
            type(text, c);
        return text.getText();
    }

    @Test
    void typingRulesOfTheEditWindows() throws Exception {
        EditDiaryFrame diary = openEdit("DiaryTable", 0, "EditDiaryButton", EditDiaryFrame.class);
        // As asserted: à becomes a followed by an apostrophe, while [, ], :, the tab and À are
        // dropped and x is kept, so "citt" turns into "citta'x".
        assertEquals("citta'x", typeInto(diary, "EditDiaryArea", "citt", "\u00e0[]:\t\u00c0x"));
        // A diary note stops at 128 characters; the extra key is ignored.
        assertEquals(128, typeInto(diary, "EditDiaryArea", "a".repeat(128), "b").length());
        click(diary, "CancelButton");

        EditMonthFrame month = openEdit("MonthsTable", 0, "EditMonthButton", EditMonthFrame.class);
        assertEquals("Cao'e'", typeInto(month, "EditMonthField", "Ca", "\u00f2:\u00e8"));
        assertEquals(64, typeInto(month, "EditMonthField", "m".repeat(64), "x").length());
        // The day-count field keeps only digits: typing 3, a, - and 1 leaves "31".
        assertEquals("31", typeInto(month, "EditDayField", "", "3a-1"));
        click(month, "CancelButton");

        EditDayFrame day = openEdit("DaysTable", 0, "EditDayButton", EditDayFrame.class);
        assertEquals("Lunedi'e'", typeInto(day, "EditDayField", "Luned", "\u00ec]\u00e9"));
        click(day, "CancelButton");

        select(frame, "ZoneTable", 0);
        EditMsgFrame msg = openEdit("MsgTable", 0, "EditMsgButton", EditMsgFrame.class);
        assertEquals("perche'", typeInto(msg, "EditMsgArea", "perch", "\u00e9\t"));
        // A zone message stops at 620 characters.
        assertEquals(620, typeInto(msg, "EditMsgArea", "m".repeat(620), "x").length());
        click(msg, "CancelButton");

        CopyTileFrame copy = openEdit("TileTable", 0, "CopyTileButton", CopyTileFrame.class);
        // The copy count also keeps only digits, so "2x-" leaves "2".
        assertEquals("2", typeInto(copy, "NumberField", "", "2x-"));
        click(copy, "CancelButton");
        assertTrue(frame.isEnabled());
    }

    @Test
    void copiedTilesAreAddedToTheChosenZoneAndTheSourceKeepsItsPassage() throws Exception {
        select(frame, "ZoneTable", 0);
        CopyTileFrame copy = openEdit("TileTable", 0, "CopyTileButton", CopyTileFrame.class);
        setText(copy, "NumberField", "2");
        ((JComboBox<?>) field(copy, "PositionCombo")).setSelectedIndex(1);
        click(copy, "CopyButton");

        assertTrue(frame.isEnabled());
        // After the copy, the source tile is still the selected row.
        assertEquals(0, ((JTable) field(frame, "TileTable")).getSelectedRow());
        // The two copies are separate objects, so a change to one can't show up in the other.
        assertNotSame(BuilderFrame.zone.get(1).tile.get(2), BuilderFrame.zone.get(1).tile.get(3));
        String world = read(adventure.resolve("world.dw"));
        // The source tile's passage to zone 1 is still written in world.dw after the copy.
        assertTrue(world.contains("[ARCHES]\n0:0:1:0:est:est:est:1:0:5:1\n[/ARCHES]"), world);
        frame.openAdventure(adventure.toString());
        assertEquals(4, BuilderFrame.zone.get(1).tile.size());
        for (int indexTile = 2; indexTile < 4; indexTile++) {
            Tile tile = BuilderFrame.zone.get(1).tile.get(indexTile);
            assertEquals("Tile 0-0", tile.des[0][0]);
            assertEquals("Ora 23", tile.des[23][2]);
            assertEquals("erba", tile.terrain);
            assertTrue(tile.internal);
            // The copies carry no passage at index 2, unlike their source.
            assertNull(tile.arch[2]);
        }
        assertEquals("1", BuilderFrame.zone.get(0).tile.get(0).arch[2].toZone);
    }

    @Test
    void addButtonsAddARowAndWriteTheirFile() throws Exception {
        click(frame, "NewZoneButton");
        // The fixture has two zones, so the new one is the third row and gets ID 2 in world.dw.
        assertEquals(3, rows(frame, "ZoneTable"));
        assertTrue(read(adventure.resolve("world.dw")).contains("ID=2\n[DESCRIPTIONS]\nNuova zona:Nuova zona:Nuova zona:0\n"));

        select(frame, "ZoneTable", 2);
        click(frame, "NewMsgButton");
        // The selected zone 2 now has two messages, and the new one is row 1.
        assertEquals("Nuovo messaggio di zona!", cell("MsgTable", 1, 1));
        assertTrue(read(adventure.resolve("world.dw")).contains("Messaggio di zona=0\nNuovo messaggio di zona!=1\nNULL=2\n"));

        click(frame, "NewTileButton");
        assertEquals(1, rows(frame, "TileTable"));
        assertTrue(read(adventure.resolve("world.dw")).contains("Nuovo tile:Nuovo tile:Nuovo tile:23\n"));

        click(frame, "NewPlayerButton");
        assertEquals(3, rows(frame, "PlayersTable"));
        // The new player is written under players/, in a file whose name is the login.
        assertTrue(read(adventure.resolve("players/login.dp")).contains("Nuovo giocatore:Nuovo giocatore:Nuovo giocatore:0"));

        // Reopening from disk shows that each add reached its file: three zones, one tile in the
        // new zone, and three players.
        frame.openAdventure(adventure.toString());
        assertEquals(3, BuilderFrame.zone.size());
        assertEquals(1, BuilderFrame.zone.get(2).tile.size());
        assertEquals(3, BuilderFrame.players.size());
    }

    @Test
    void blankLogoKeepsGameFileWholeThroughAnEdit() throws Exception {
        // The adventure is written again with a logo of two spaces and then reopened, in place of
        // the one from openAdventure.
        adventure = writeAdventure(dir, "  ", "Piazza", true);
        frame.openAdventure(adventure.toString());

        EditDiaryFrame edit = openEdit("DiaryTable", 0, "EditDiaryButton", EditDiaryFrame.class);
        setText(edit, "EditDiaryArea", "Nota cambiata");
        click(edit, "SaveButton");

        // The logo line keeps its two spaces after the diary edit rewrote game.dg.
        assertTrue(read(adventure.resolve("game.dg")).contains("LOGO=[bold]  \n"));
        frame.openAdventure(adventure.toString());
        assertEquals("Nota cambiata", BuilderFrame.diary.get(0));
        // Fields after the logo still load, so the blank logo did not cut off the rest of game.dg.
        assertEquals("3", BuilderFrame.loginTries);
        assertEquals(2, BuilderFrame.playersCount);
    }
}
