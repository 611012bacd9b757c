/*
 * Builds Player, Zone and Arch objects straight from text and checks each field they take, then
 * saves an opened adventure and opens it again. The parse checks pin down the edge cases: NULL
 * entries dropped from lists, odd flag values, a missing POSITION line, the trailing number of a
 * description line, and the login taken from the file name. The round trip uses the folder from
 * TestSupport.writeAdventure, whose text the later assertions repeat value by value.
 */
package builder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules by which the files' lines become the builder's data, and by which Save writes them
 * back so that they read the same.
 */
class ParsingTest extends TestSupport {

    @TempDir
    Path dir;

    @Test
    void playerLinesFollowTheirRules() {
        Player player = new Player("[PLAYER]\nID=3\nSEX=1\nBIRTH=4:5:6\nPASSWORD=pw\n[DESCRIPTIONS]\nNome:agg:descr:0\n[/DESCRIPTIONS]\n"
                + "[RANK]\nUser=1\nModerator=0\nImmortal=0\n[/RANK]\n[WEAPONS]\nspada=0\nNULL=1\narco=2\n[/WEAPONS]\n"
                + "[RACE]\nelfo=0\n[/RACE]\nOBJECT=4\nOBJECT=9\n", "mario.dp");

        assertEquals("mario", player.login);
        assertEquals(1, player.sex);
        assertArrayEquals(new String[] {"4", "5", "6"}, player.birth);
        // No POSITION line is given, so position is expected to default to two zeros.
        assertArrayEquals(new String[] {"0", "0"}, player.position);
        assertArrayEquals(new String[] {"Nome", "agg", "descr"}, player.des);
        // The array has four entries though the text gives three ranks; User=1 is expected to set
        // the first two.
        assertArrayEquals(new boolean[] {true, true, false, false}, player.rank);
        assertEquals(List.of("spada", "arco"), player.weapons);
        assertEquals("elfo", player.race);
        // Bare OBJECT lines outside an [OBJECTS] section still fill the list.
        assertEquals(List.of(4, 9), player.objects);
    }

    @Test
    void zoneTileAndArchLinesFollowTheirRules() {
        Zone zone = new Zone("[DESCRIPTIONS]\nPiazza:sotto:descr:0\n[/DESCRIPTIONS]\n[MESSAGES]\nuno=0\nNULL=1\ndue=2\nNULL=3\n[/MESSAGES]\n"
                + "[CLIMATE:0]\nRainy=0\nFoggy=1\nCloudy=x\nStormy=0\nSunny=1\nSnowy=1\n[/CLIMATE:0]\n"
                + "[TILE]\nWalkable=1\nPeaceful=yes\nInternal=1\n[TERRAIN]\n$sabbia=0\n[/TERRAIN]\n"
                + "[DESCRIPTIONS]\na:b:c:0\nd:e:f:1\n[/DESCRIPTIONS]\n[/TILE]");

        assertArrayEquals(new String[] {"Piazza", "sotto", "descr"}, zone.des);
        // NULL=1 and NULL=3 are dropped, leaving uno and due in their order.
        assertEquals(List.of("uno", "due"), zone.msg);
        assertEquals(List.of("tre"), new Zone("[MESSAGES]\ntre=0\n[/MESSAGES]").msg);
        // Cloudy=x is expected to read true, while Peaceful=yes below is expected to read false.
        assertArrayEquals(new boolean[] {false, true, true, false, true, true}, zone.climate.get(0));
        Tile tile = zone.tile.get(0);
        assertTrue(tile.walkable);
        assertFalse(tile.peaceful);
        assertTrue(tile.internal);
        assertEquals("sabbia", tile.terrain);
        // The last field of a description line is its index: "d:e:f:1" lands at des[1], and an
        // index with no line, such as 2, stays null.
        assertArrayEquals(new String[] {"d", "e", "f"}, tile.des[1]);
        assertNull(tile.des[2][0]);

        // Fields 3 and 4 give toZone and toTile, and fields 8, 9 and 10 give door, lock and key.
        Arch arch = new Arch("0:1:2:3:sud:sud:sud:1:0:7:1\n");
        assertArrayEquals(new String[] {"2", "3", "1", "0", "7"}, new String[] {arch.toZone, arch.toTile, arch.door, arch.lock, arch.key});
    }

    @Test
    void savedAdventureReopensWithEveryValue() throws Exception {
        Path adventure = writeAdventure(dir, "Logo[n]", "Piazza", true);
        BuilderFrame frame = new BuilderFrame();
        frame.openAdventure(adventure.toString());

        // Saving and reopening the same folder must reproduce the values writeAdventure wrote,
        // compared below.
        frame.saveThis(0, 6, 9, 10);
        frame.openAdventure(adventure.toString());

        // Markup is expected to change on the way: "[bold]Logo[n]" reads back as "Logo\n", and
        // "Benvenuti[n]" as "Benvenuti".
        assertEquals("Logo\n", BuilderFrame.logo);
        assertEquals("Benvenuti", BuilderFrame.message);
        assertEquals("Prova", BuilderFrame.subtitle);
        assertEquals(List.of("alice", "bob"), BuilderFrame.playersInGame);
        // "Prima nota [n][n]=1" reads back as "Prima nota", without the markup or the index.
        assertEquals(List.of("Prima nota", "Seconda nota"), BuilderFrame.diary);
        assertEquals(List.of(2, 4, 5), List.of(BuilderFrame.playersCount, BuilderFrame.objectsCount, BuilderFrame.mobsCount));
        // These come from SHELL=1, TIMECLIMATE=2, TIMESTUN=7, ATTACKSTAMINA=9 and LOGINTRIES=3 in
        // game.dg.
        assertEquals(List.of("1", "2", "7", "9", "3"), List.of(BuilderFrame.shell, BuilderFrame.timeClimate, BuilderFrame.timeStun,
                BuilderFrame.attackStamina, BuilderFrame.loginTries));
        assertArrayEquals(new String[] {"10", "30"}, BuilderFrame.time);
        assertArrayEquals(new String[] {"1", "2", "3"}, BuilderFrame.date);
        assertArrayEquals(new String[] {"Febbraio", "28"}, BuilderFrame.months.get(1));
        assertArrayEquals(new String[] {"Lunedi", "24"}, BuilderFrame.days.get(0));
        assertArrayEquals(new String[] {"Mondo", "Sottotitolo", "Descrizione"}, BuilderFrame.WorldDescr);
        Tile tile = BuilderFrame.zone.get(0).tile.get(0);
        // The tile line for hour 23 ends in ":23", so its third field "Ora 23" must come back at
        // des[23].
        assertEquals("Ora 23", tile.des[23][2]);
        Arch arch = tile.arch[2];
        assertArrayEquals(new String[] {"1", "0", "1", "0", "5"}, new String[] {arch.toZone, arch.toTile, arch.door, arch.lock, arch.key});
        Player bob = BuilderFrame.players.get(1);
        assertEquals("bob", bob.login);
        assertEquals("Giocatore 1", bob.des[0]);
        // stats[4] is the fifth stats line, Arms=60.
        assertEquals("60", bob.stats[4]);
        // NULL=1 is dropped, leaving only spada.
        assertEquals(List.of("spada"), bob.weapons);
        assertEquals(List.of(7), bob.objects);
    }
}
