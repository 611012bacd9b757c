/*
 * Runs the entry point with no arguments and expects, through the dialogs that TestSupport
 * answers, a welcome dialog first, the splash window gone, and a builder window showing three file
 * menu items with its tabs still hidden.
 */
package builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class MainTest extends TestSupport {

    @Test
    void startShowsWelcomeThenMainWindowWithItsMenu() throws Exception {
        Main.main(new String[0]);

        // get(0) throws when no dialog was answered, so a missing welcome fails here.
        assertTrue(dialogs.get(0).contains("Benvenuto"), dialogs.toString());
        assertEquals(null, showing(SplashScreenFrame.class));
        BuilderFrame frame = showing(BuilderFrame.class);
        assertNotNull(frame);
        assertEquals("Nuova avventura...", frame.getJMenuBar().getMenu(0).getItem(0).getText());
        assertEquals("Apri avventura...", frame.getJMenuBar().getMenu(0).getItem(1).getText());
        assertEquals("Test aggiornamento", frame.getJMenuBar().getMenu(0).getItem(2).getText());
        assertFalse(((JTabbedPane) field(frame, "Tabs")).isVisible());
    }
}
