/*
 * Checks that creating an adventure writes a fixed skeleton of folders and files and loads it into
 * the window at once. It also checks that an existing folder is replaced only after its
 * confirmation dialog is answered yes. The TestSupport daemon answers each dialog with the current
 * answer, and the test counts prompts through the dialogs record.
 */
package builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NewAdventureTest extends TestSupport {

    /**
     * Every one of these must exist and be non-empty after a new adventure; mobs.dm, objects.do,
     * pages.dj and server.ds are not written by writeAdventure.
     */
    static final String[] FILES = {"game.dg", "mobs.dm", "objects.do", "pages.dj", "server.ds", "template.dp", "time.dt", "version.db", "world.dw"};

    @TempDir
    Path dir;

    static void assertEmptyAdventure(Path adventure) throws Exception {
        for (String folder : new String[] {"mobs", "objects", "players"})
            assertTrue(Files.isDirectory(adventure.resolve(folder)), folder);
        for (String file : FILES)
            assertTrue(Files.size(adventure.resolve(file)) > 0, file);
        assertTrue(read(adventure.resolve("version.db")).contains("VERSION=0.3\n"));
    }

    @Test
    void newFolderGetsAnEmptyAdventureThatOpensAtOnce() throws Exception {
        Path adventure = dir.resolve("adventure");
        BuilderFrame frame = new BuilderFrame();

        frame.newAdventure(adventure.toString());

        assertEmptyAdventure(adventure);
        assertTrue(read(adventure.resolve("world.dw")).contains("Nuovo mondo:Nuovo mondo:Nuovo mondo:0"));
        assertTrue(((JTabbedPane) field(frame, "Tabs")).isVisible());
        for (String table : new String[] {"DiaryTable", "ZoneTable", "MonthsTable", "DaysTable", "PlayersTable"})
            assertEquals(0, rows(frame, table), table);
        assertTrue(dialogs.isEmpty(), dialogs.toString());
    }

    @Test
    void existingFolderIsReplacedOnlyOnYes() throws Exception {
        Path adventure = writeAdventure(dir, "Logo[n]", "Piazza", true);
        String world = read(adventure.resolve("world.dw"));
        BuilderFrame frame = new BuilderFrame();

        // With NO, the single prompt must leave the old world file and the players folder as they
        // were.
        answer = JOptionPane.NO_OPTION;
        frame.newAdventure(adventure.toString());

        assertEquals(1, dialogs.size());
        assertEquals(world, read(adventure.resolve("world.dw")));
        assertTrue(Files.exists(adventure.resolve("players/alice.dp")));
        // mobs.dm is not among the files writeAdventure writes, so its absence shows no skeleton
        // file was laid over the old folder.
        assertFalse(Files.exists(adventure.resolve("mobs.dm")));

        answer = JOptionPane.YES_OPTION;
        frame.newAdventure(adventure.toString());

        // The second call prompts again, so the record grows to two; YES clears the old players
        // and the zones loaded from them.
        assertEquals(2, dialogs.size());
        assertEmptyAdventure(adventure);
        assertFalse(Files.exists(adventure.resolve("players/alice.dp")));
        assertEquals(0, rows(frame, "ZoneTable"));
    }
}
