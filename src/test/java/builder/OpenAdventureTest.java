/*
 * Opens adventures written by TestSupport.writeAdventure and checks what the builder window shows
 * and what it keeps in its static fields. An adventure written without version.db is expected to
 * be updated on open: the long zone name cut, the accented message rewritten, both files written
 * back and a log window listing the change. The update menu item is expected to do the same to the
 * tables while leaving the files alone. A folder with no adventure files must give one error
 * dialog and keep the tabs hidden.
 */
package builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OpenAdventureTest extends TestSupport {

    @TempDir
    Path dir;

    @Test
    void openFillsEveryTableAndTwiceRepeatsNothing() throws Exception {
        Path adventure = writeAdventure(dir, "Logo[n]", "Piazza", true);
        BuilderFrame frame = new BuilderFrame();

        frame.openAdventure(adventure.toString());
        // Opening twice checks that a load replaces the tables' rows instead of adding to them, so
        // each count below stays 2.
        frame.openAdventure(adventure.toString());

        assertTrue(((JTabbedPane) field(frame, "Tabs")).isVisible());
        assertEquals(2, rows(frame, "DiaryTable"));
        assertEquals("Prima nota", ((JTable) field(frame, "DiaryTable")).getValueAt(0, 0));
        assertEquals(2, rows(frame, "ZoneTable"));
        assertEquals("Piazza", ((JTable) field(frame, "ZoneTable")).getValueAt(0, 1));
        // MsgTable follows the selected zone, so it stays empty until a ZoneTable row is selected.
        assertEquals(0, rows(frame, "MsgTable"));
        select(frame, "ZoneTable", 1);
        assertEquals(2, rows(frame, "MsgTable"));
        assertEquals("Citt\u00e0 in festa", ((JTable) field(frame, "MsgTable")).getValueAt(0, 1));
        // "Tile 1-1" is the name writeAdventure gives zone 1, tile 1, so TileTable also follows
        // the zone selected above.
        assertEquals(2, rows(frame, "TileTable"));
        assertEquals("Tile 1-1", ((JTable) field(frame, "TileTable")).getValueAt(1, 1));
        assertEquals(2, rows(frame, "MonthsTable"));
        assertEquals("28", ((JTable) field(frame, "MonthsTable")).getValueAt(1, 1));
        assertEquals(2, rows(frame, "DaysTable"));
        assertEquals("Martedi", ((JTable) field(frame, "DaysTable")).getValueAt(1, 0));
        assertEquals(2, rows(frame, "PlayersTable"));
        assertEquals("bob", ((JTable) field(frame, "PlayersTable")).getValueAt(1, 0));
        assertEquals("Giocatore 1", ((JTable) field(frame, "PlayersTable")).getValueAt(1, 1));
        // The arch line "0:0:1:0:est:..." is expected at index 2 of tile 0-0's arch array, its
        // third field giving toZone 1.
        assertEquals("1", BuilderFrame.zone.get(0).tile.get(0).arch[2].toZone);
        assertTrue(dialogs.isEmpty(), dialogs.toString());
    }

    @Test
    void olderAdventureIsUpdatedOnOpenAndItsLogPrinted() throws Exception {
        Path adventure = writeAdventure(dir, "Logo[n]", "Z".repeat(70), false);
        BuilderFrame frame = new BuilderFrame();

        frame.openAdventure(adventure.toString());

        // Seventy Z's are cut to 58 and followed by " {...}", 64 characters in all.
        String cut = "Z".repeat(58) + " {...}";
        assertEquals(cut, BuilderFrame.zone.get(0).des[0]);
        // The accented character is expected to become a plain a followed by an apostrophe.
        assertEquals("Citta' in festa", BuilderFrame.zone.get(0).msg.get(0));
        assertTrue(read(adventure.resolve("world.dw")).contains(cut + ":Sottotitolo"));
        assertTrue(read(adventure.resolve("world.dw")).contains("Citta' in festa=0"));
        // version.db did not exist before, so the update must write it with the current version.
        assertTrue(read(adventure.resolve("version.db")).contains("VERSION=0.3\n"));
        assertEquals(cut, ((JTable) field(frame, "ZoneTable")).getValueAt(0, 1));
        assertTrue(dialogs.get(0).contains("Aggiornamento completato"), dialogs.toString());

        LogFrame log = showing(LogFrame.class);
        // One log row, the name cut; its third column says which field changed.
        assertEquals(1, log.getRow());
        assertEquals("Nome della zona", ((JTable) field(log, "LogTable")).getValueAt(0, 2));
        click(log, "PrintButton");
        // The printed log is expected in dir, beside the adventure folder, with tab-separated
        // columns.
        String printed = read(dir.resolve("log.txt"));
        assertTrue(printed.contains("Zone\t\tZona 0\t\t\t\t\tNome della zona"), printed);
    }

    @Test
    void updateOfAnAdventureAtTheBuilderVersionDoesNothing() {
        // Only the static version is set, with no adventure open; at 0.3 the update must show
        // neither a dialog nor a log window.
        BuilderFrame.adventureVersion = 0.3;

        new Update().updateAdventure();

        assertTrue(dialogs.isEmpty(), dialogs.toString());
        assertNull(showing(LogFrame.class));
    }

    @Test
    void updateTestMenuRunsTheUpdateAndRefreshesTheTablesWithoutSaving() throws Exception {
        Path adventure = writeAdventure(dir, "Logo[n]", "Z".repeat(70), true);
        BuilderFrame frame = new BuilderFrame();
        frame.openAdventure(adventure.toString());
        // The world file is read after opening, so the comparison below sees only what the menu
        // item writes.
        String world = read(adventure.resolve("world.dw"));

        click(frame, "TestMenuItem");

        // Even with version.db at 0.3, the test menu item still cuts the 70-character name and
        // logs one row.
        assertEquals("Z".repeat(58) + " {...}", ((JTable) field(frame, "ZoneTable")).getValueAt(0, 1));
        assertEquals(1, showing(LogFrame.class).getRow());
        assertEquals(world, read(adventure.resolve("world.dw")));
    }

    @Test
    void folderThatIsNoAdventureShowsTheErrorAndOpensNothing() throws Exception {
        // An empty folder: the files the loader needs are all absent.
        Path folder = Files.createDirectories(dir.resolve("adventure"));
        BuilderFrame frame = new BuilderFrame();

        frame.openAdventure(folder.toString());

        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0).contains("Impossibile caricare"), dialogs.toString());
        assertFalse(((JTabbedPane) field(frame, "Tabs")).isVisible());
    }
}
