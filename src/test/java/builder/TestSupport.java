/*
 * A daemon thread answers each JOptionPane dialog on the event thread every 100 ms with the
 * current answer and records it, so code that shows modal dialogs can run to the end on the test
 * thread. The record and the answer are static and shared by all test classes. closeWindows, after
 * each test, disposes every window, empties the record, restores YES and calls
 * BuilderFrame.initData, since tests read the builder's static fields such as BuilderFrame.zone.
 * The reflection helpers reach private components by field name.
 */
package builder;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;

/**
 * Shared helpers: answers the modal dialogs, reaches the windows' own components and writes a
 * small adventure folder.
 */
abstract class TestSupport {

    /** Title and message of every dialog answered so far. */
    static final List<String> dialogs = new CopyOnWriteArrayList<>();
    /** The value that closes the next dialogs (YES and OK are both 0). */
    static volatile int answer = JOptionPane.YES_OPTION;

    static {
        // A modal dialog blocks the thread that shows it, so a daemon answers it on the EDT.
        Thread answerer = new Thread(() -> {
            try {
                while (true) {
                    // invokeAndWait runs the scan on the event thread, where the dialogs live, and
                    // waits for it before sleeping.
                    SwingUtilities.invokeAndWait(TestSupport::answerDialogs);
                    Thread.sleep(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // A daemon thread, so the endless loop does not keep the JVM alive when the tests end.
        answerer.setDaemon(true);
        answerer.start();
    }

    private static void answerDialogs() {
        for (Window window : Window.getWindows()) {
            // Disposed dialogs stay in Window.getWindows, so isShowing keeps answered and hidden
            // ones out.
            if (window instanceof JDialog && window.isShowing()) {
                JDialog dialog = (JDialog) window;
                // A JOptionPane dialog holds the pane as the content pane's first child; other
                // dialogs are left alone. An empty content pane makes getComponent throw, which
                // ends the loop.
                Component content = dialog.getContentPane().getComponent(0);
                if (content instanceof JOptionPane) {
                    // Recorded as "title: message" before answering; the tests match parts of this
                    // text.
                    dialogs.add(dialog.getTitle() + ": " + ((JOptionPane) content).getMessage());
                    ((JOptionPane) content).setValue(answer);
                }
            }
        }
    }

    @AfterEach
    void closeWindows() {
        // Every window, not only showing ones, so frames from one test are never found by showing
        // in the next.
        for (Window window : Window.getWindows())
            window.dispose();
        dialogs.clear();
        answer = JOptionPane.YES_OPTION;
        BuilderFrame.initData();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the owner's own class, not its superclasses; an unknown
        // name throws NoSuchFieldException. A wrong T surfaces as a ClassCastException at the
        // caller.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * doClick fires the button's action listeners on the calling thread, so the action has
     * finished when click returns.
     */
    static void click(Object owner, String button) throws ReflectiveOperationException {
        ((AbstractButton) field(owner, button)).doClick();
    }

    /**
     * Fires the table's selection listeners as a user's click would; a row outside the table makes
     * setRowSelectionInterval throw.
     */
    static void select(Object owner, String table, int row) throws ReflectiveOperationException {
        ((JTable) field(owner, table)).setRowSelectionInterval(row, row);
    }

    static int rows(Object owner, String table) throws ReflectiveOperationException {
        return ((JTable) field(owner, table)).getRowCount();
    }

    /** The showing window of that class, or null. */
    static <T extends Window> T showing(Class<T> type) {
        // The first match in Window.getWindows order wins.
        for (Window window : Window.getWindows())
            if (type.isInstance(window) && window.isShowing())
                return type.cast(window);
        return null;
    }

    /** Types one character through the component's own key listeners, on the EDT as a key would. */
    static void type(Component component, char c) throws Exception {
        // invokeAndWait makes the listeners run on the event thread and finish before type
        // returns.
        SwingUtilities.invokeAndWait(() -> component.dispatchEvent(
                new KeyEvent(component, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c)));
    }

    static String read(Path file) throws IOException {
        // UTF-8 both ways, so the accented à in writeAdventure's messages reads back unchanged.
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    static void write(Path file, String text) throws IOException {
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes dir/adventure: two diary notes, two players, two months, two days and two zones with
     * two messages and two tiles each, and a passage from tile 0-0 east to tile 1-0.
     */
    static Path writeAdventure(Path dir, String logo, String zoneName, boolean withVersion) throws IOException {
        // The folder is always named adventure, and createDirectories and Files.write accept one
        // that exists, so a second call writes over it.
        Path adventure = dir.resolve("adventure");
        Files.createDirectories(adventure.resolve("players"));
        write(adventure.resolve("game.dg"), "[PVULTURE]\nLOGO=[bold]" + logo + "\nMESSAGE=Benvenuti[n]\nSUBTITLE=Prova[n]\n"
                + "[PLAYERS]\nalice=0\nbob=1\n[/PLAYERS]\n[DIARY]\nPrima nota [n][n]=1\nSeconda nota [n][n]=2\n[/DIARY]\n"
                + "[GROUPS]\n[/GROUPS]\nPLAYERS=2\nOBJECTS=4\nMOBS=5\nSHELL=1\nTIMECLIMATE=2\nTIMEMESSAGE=3\nTIMETIMEOUT=4\n"
                + "TIMEROUND=5\nTIMEBLOOD=6\nTIMESTUN=7\nATTACKLIFE=8\nATTACKSTAMINA=9\nLOGINTRIES=3\n[/PVULTURE]");
        String[] logins = {"alice", "bob"};
        // The file names give the logins alice and bob, and the loop counter gives IDs 0 and 1,
        // matching their [PLAYERS] lines.
        for (int id = 0; id < 2; id++)
            write(adventure.resolve("players/" + logins[id] + ".dp"), "[PLAYER]\nID=" + id + "\nSEX=1\nBIRTH=1:2:3\n"
                    + "POSITION=0:1\nPASSWORD=pw\n[DESCRIPTIONS]\nGiocatore " + id + ":forte:Descrizione:0\n[/DESCRIPTIONS]\n"
                    + "[STATS]\nLPoints=100\nWPoints=90\nSPoints=80\nLegs=70\nArms=60\n[/STATS]\n[SYSTEM]\n[/SYSTEM]\n[STATUS]\n[/STATUS]\n"
                    + "[CHARS]\nDef=1\nDam=2\nAtt=3\nST=4\nDE=5\nIN=6\nCH=7\nCO=8\nAC=9\nSP=10\nEM=11\n[/CHARS]\n"
                    + "[RANK]\nUser=1\nModerator=0\nImmortal=0\n[/RANK]\n[WEAPONS]\nspada=0\nNULL=1\n[/WEAPONS]\n"
                    + "[RACE]\numana=0\n[/RACE]\n[OBJECTS]\nOBJECT=7\n[/OBJECTS]\n[CHARACTERS]\n[/CHARACTERS]\n[/PLAYER]");
        write(adventure.resolve("template.dp"), "[PLAYER]\n[/PLAYER]");
        write(adventure.resolve("time.dt"), "[TIME]\nTIME=10:30\nDATE=1:2:3\n[MONTHS]\nGennaio=0:31\nFebbraio=1:28\n[/MONTHS]\n"
                + "[DAYS]\nLunedi=0:24\nMartedi=1:24\n[/DAYS]\n[/TIME]");
        StringBuilder world = new StringBuilder("[WORLD]\n[DESCRIPTIONS]\nMondo:Sottotitolo:Descrizione:0\n[/DESCRIPTIONS]\n");
        String[] zoneNames = {zoneName, "Bosco"};
        for (int z = 0; z < 2; z++) {
            world.append("[ZONE]\nID=" + z + "\n[DESCRIPTIONS]\n" + zoneNames[z] + ":Sottotitolo:Descrizione:0\n[/DESCRIPTIONS]\n"
                    + "[POINTS]\n[MESSAGES]\nCitt\u00e0 in festa=0\nSecondo messaggio=1\nNULL=2\n[/MESSAGES]\n");
            for (int m = 0; m < 2; m++)
                world.append("[CLIMATE:" + m + "]\nRainy=1\nFoggy=0\nCloudy=1\nStormy=0\nSunny=1\nSnowy=0\n[/CLIMATE:" + m + "]\n");
            world.append("[/POINTS]\n");
            for (int t = 0; t < 2; t++) {
                world.append("[TILE]\nID=" + t + "\n[STATUS]\nWalkable=1\nPeaceful=0\n[/STATUS]\n[SYSTEM]\nInternal=1\n[/SYSTEM]\n"
                        + "[TERRAIN]\n$erba=0\n[/TERRAIN]\n[DESCRIPTIONS]\n");
                // Twenty-four lines per tile, one per hour h, each ending in h, so des[h][2] reads
                // "Ora h".
                for (int h = 0; h < 24; h++)
                    world.append("Tile " + z + "-" + t + ":Sottotitolo:Ora " + h + ":" + h + "\n");
                world.append("[/DESCRIPTIONS]\n[/TILE]\n");
            }
            world.append("[/ZONE]\n");
        }
        // Target zone 1 and tile 0, then door 1, lock 0 and key 5, the values the round trip
        // checks.
        world.append("[ARCHESLIST]\n[ARCHES]\n0:0:1:0:est:est:est:1:0:5:1\n[/ARCHES]\n[/ARCHESLIST]\n[/WORLD]");
        write(adventure.resolve("world.dw"), world.toString());
        // Without version.db, this is the folder OpenAdventureTest expects the update to rewrite
        // on open.
        if (withVersion)
            write(adventure.resolve("version.db"), "[VERSION]\nVERSION=0.3\n[/VERSION]");
        return adventure;
    }
}
