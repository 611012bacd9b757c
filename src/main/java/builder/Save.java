/*
 * Writes the builder's in-memory game data, held in static fields of BuilderFrame, to a set of
 * bracket-tagged text files under the folder BuilderFrame.path. SaveAll is the only non-private
 * entry point: it checks the BuilderFrame.toSave flags, calls one private writer per selected
 * file, and then writes the version file. Each writer deletes any existing file, recreates it,
 * builds the whole content as one String and prints it in a single call. An exception while
 * building the text therefore leaves the file created but empty. Errors are printed and swallowed,
 * so the caller never learns that a save failed.
 */
package builder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class Save {
	
	/**
	 * Only the flags at indexes 0, 6, 8, 9 and 10 lead to a write here. The other flags reach
	 * empty branches, so setting them has no effect. The array must still have at least 11
	 * entries, or the index 10 check throws.
	 */
	static void SaveAll() {
		String savePath = BuilderFrame.path;
		if (BuilderFrame.toSave[0]) saveGameFile(savePath);
		if (BuilderFrame.toSave[1]) {}
		if (BuilderFrame.toSave[2]) {}
		if (BuilderFrame.toSave[3]) {}
		if (BuilderFrame.toSave[4]) {}
		if (BuilderFrame.toSave[5]) {}
		if (BuilderFrame.toSave[6]) savePlayersFolder(savePath);
		if (BuilderFrame.toSave[7]) {}
		if (BuilderFrame.toSave[8]) saveTemplateFile(savePath);
		if (BuilderFrame.toSave[9]) saveTimeFile(savePath);
		if (BuilderFrame.toSave[10]) saveWorldFile(savePath);
		// Runs on every call whatever the flags are, so version.db is rewritten even when nothing
		// else is selected.
		saveVersionFile(savePath);
	
	}
	
	private static void saveGameFile(String savePath) {
		// The file name is appended with a leading slash, so BuilderFrame.path is expected to have
		// no trailing separator.
		savePath = savePath.concat("/game.dg");
		FileOutputStream fos = null;
		try {
			if (new File(savePath).exists())
				new File(savePath).delete();
			new File(savePath).createNewFile();
			// Append mode is harmless here because the file was just deleted and recreated empty,
			// so writing starts at its beginning.
			fos = new FileOutputStream(savePath, true);
			PrintStream ps = new PrintStream(fos);
			String game = "[PVULTURE]\n";
			// A blank logo is written as two spaces, which are read back as a blank logo.
			if (!BuilderFrame.logo.trim().equals(""))
			{
				// Each newline becomes "[n][bold]" (9 characters), and the next line drops the
				// last 6 characters. For example, "AB\nCD\n" becomes "AB[n][bold]CD[n][bold]" and
				// is then cut to "AB[n][bold]CD[n]". For a logo ending in a newline, this removes
				// just the trailing "[bold]".
				String logo = BuilderFrame.logo.replace("\n", "[n][bold]");
				game = game.concat("LOGO=[bold]" + logo.substring(0, logo.length() - 6) + "\n");
			} else 
				game = game.concat("LOGO=[bold]  " + "\n"); 
			// A newline is appended before the replace, so the stored value always ends in "[n]".
			// An empty message is written as "MESSAGE=[n]".
			String message = BuilderFrame.message.concat("\n").replace("\n", "[n]");
			String subtitle = BuilderFrame.subtitle.concat("\n").replace("\n", "[n]");
			game = game.concat(
					"MESSAGE=" + message + "\n" +
					"SUBTITLE=" + subtitle + "\n"+					
					"[PLAYERS]\n");
			// Writes one "name=index" line for each of the first playersCount entries of
			// playersInGame. If the vector holds fewer entries, elementAt throws and the whole
			// file is left empty.
			for (int indexPlayer = 0; indexPlayer < BuilderFrame.playersCount; indexPlayer++)
				game = game.concat(BuilderFrame.playersInGame.elementAt(indexPlayer) + "=" + indexPlayer + "\n");
			game = game.concat("[/PLAYERS]\n"+
					"[DIARY]\n");
			for (int indexDiary = 0; indexDiary < BuilderFrame.diary.size(); indexDiary++) {
				String diary = BuilderFrame.diary.elementAt(indexDiary).replace("\n", "[n]");
				// Diary entries are numbered from 1, not 0, and each text gets " [n][n]" appended
				// before its number. For example, a first entry "hi" becomes "hi [n][n]=1".
				game = game.concat(diary + " [n][n]=" + (indexDiary + 1) + "\n");			
			}
			// BuilderFrame.groups is inserted as-is on its own line, so any section tags it needs
			// must already be inside that string.
			game = game.concat(
					"[/DIARY]\n" +
					BuilderFrame.groups + "\n" +
					"PLAYERS=" + BuilderFrame.playersCount + "\n" +
					"OBJECTS=" + BuilderFrame.objectsCount + "\n" +
					"MOBS=" + BuilderFrame.mobsCount + "\n" +
					"SHELL=" + BuilderFrame.shell + "\n" +
					"TIMECLIMATE=" + BuilderFrame.timeClimate + "\n" +
					"TIMEMESSAGE=" + BuilderFrame.timeMessage + "\n" +
					"TIMETIMEOUT=" + BuilderFrame.timeTimeout + "\n" +
					"TIMEROUND=" + BuilderFrame.timeRound + "\n" +
					"TIMEBLOOD=" + BuilderFrame.timeBlood + "\n" +
					"TIMESTUN=" + BuilderFrame.timeStun + "\n" +
					"ATTACKLIFE=" + BuilderFrame.attackLife + "\n" +
					"ATTACKSTAMINA=" + BuilderFrame.attackStamina + "\n" +
					"LOGINTRIES=" + BuilderFrame.loginTries + "\n" +
					"[/PVULTURE]");
			ps.print(game);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// If the stream was never opened, fos is still null here; the resulting exception
				// is caught and printed by the inner handler.
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Rebuilds the players folder from scratch: it removes the folder and everything in it,
	 * recreates it, and then writes one file per player named login plus ".dp".
	 */
	private static void savePlayersFolder(String savePath) {
		savePath = savePath.concat("/players/");
		// Clear all players files before save.
		clearPlayersFolder(new File(savePath));
		// Create directory players inside the root.
		try {
			// mkdir reports failure by returning false rather than throwing. A missing folder only
			// shows up later, when createNewFile throws for each player.
			new File(savePath).mkdir();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Write all the players files in this directory.
		FileOutputStream fos = null;
		String playerPath = savePath;
		for (int indexPlayer = 0; indexPlayer < BuilderFrame.players.size(); indexPlayer++) {
			// Reset to the folder path on every pass so that each file name is built from the
			// folder, not from the previous player's file.
			playerPath = savePath;
			Player player = BuilderFrame.players.elementAt(indexPlayer);
			// Two players with the same login map to the same file, so the later one replaces the
			// earlier one because of the delete-before-create step.
			playerPath = playerPath.concat(player.login + ".dp");
			try {
				if (new File(playerPath).exists())
					new File(playerPath).delete();
				new File(playerPath).createNewFile();
				fos = new FileOutputStream(playerPath, true);
				PrintStream ps = new PrintStream(fos);
				String playerText;
				// The first playersCount entries of players get their index as ID. Every later
				// entry is written with the NPLAYER marker and no ID line.
				if (indexPlayer < BuilderFrame.playersCount)
					playerText = "[PLAYER]\nID=" + indexPlayer + "\n";
				else
					playerText = "[PLAYER]\nNPLAYER\n";
				playerText = playerText.concat(
						"SEX=" + player.sex + "\n" +
						"BIRTH=" + player.birth[0] + ":" + player.birth[1] + ":" + player.birth[2] + "\n" + 
						"POSITION=" + player.position[0] + ":" + player.position[1] + "\n" + 
						"PASSWORD=" + player.password + "\n"+
						"DEFINITION=LP:STATS:LPoints:1\n" +
						"DEFINITION=ST:STATS:SPoints:2\n" +
						"[DESCRIPTIONS]\n" + player.des[0] + ":" + player.des[1] + ":" + player.des[2] + ":0\n"+
						"[/DESCRIPTIONS]\n" +
						"[POINTS]\n"+
						"NAME=Logic\n" +
						"SMALL=Player's logic\n" +
						"LARGE=Player's logic\n" +
						"[STATS]\n"+
						"LPoints=" + player.stats[0] + "\n" +
						"WPoints=" + player.stats[1] + "\n" +
						"SPoints=" + player.stats[2] + "\n" +
						"Legs=" + player.stats[3] + "\n" +
						"Arms=" + player.stats[4] + "\n" +
						"[/STATS]\n" +
						player.systemStatus + "\n" +
						"[CHARS]\n" + 
						"Def=" + player.chars[0] + "\n" + 
						"Dam=" + player.chars[1] + "\n" + 
						"Att=" + player.chars[2] + "\n" + 
						"ST=" + player.chars[3] + "\n" + 
						"DE=" + player.chars[4] + "\n" + 
						"IN=" + player.chars[5] + "\n" + 
						"CH=" + player.chars[6] + "\n" + 
						"CO=" + player.chars[7] + "\n" +
						"AC=" + player.chars[8] + "\n" +
						"SP=" + player.chars[9] + "\n" + 
						"EM=" + player.chars[10] + "\n" + 
						"[/CHARS]\n" +
						"[RANK]\n" + "User=1\n");
				// Each player is always written as "User=1". Moderator and Admin lines appear only
				// when their flag is true, while Immortal is always written as 1 or 0. rank[0] is
				// not read here.
				if (player.rank[1])	playerText = playerText.concat("Moderator=1\n");
				if (player.rank[2])	playerText = playerText.concat("Admin=1\n");
				if (player.rank[3])	playerText = playerText.concat("Immortal=1\n");
				else playerText = playerText.concat("Immortal=0\n");
				playerText = playerText.concat("[/RANK]\n" +
						"[WEAPONS]\n");
				for (int indexWeapon = 0; indexWeapon < player.weapons.size(); indexWeapon++)
					playerText = playerText.concat(player.weapons.elementAt(indexWeapon) + "=" + indexWeapon + "\n");
				// After the "name=index" weapon lines, NULL carries the weapon count. For example,
				// two weapons give indexes 0 and 1, followed by "NULL=2".
				playerText = playerText.concat("NULL=" + player.weapons.size() + "\n" +
						"[/WEAPONS]\n" + 
						"[MAXVALUES]\n" +
						"SYSTEM=100\n"+
						"STATS=100\n" +
						"CHARS=100\n" +
						"STATUS=1\n" + 
						"RANK=1\n" +
						"[/MAXVALUES]\n" +
						"[RACE]\n" +
						player.race + "=0\n" + 
						"[/RACE]\n" + 
						"[/POINTS]\n" +
						"[OBJECTS]\n");
				for (int indexObject = 0; indexObject < player.objects.size(); indexObject++)
					playerText = playerText.concat("OBJECT=" + player.objects.elementAt(indexObject) + "\n");
				// player.characters is inserted raw, like systemStatus above, so it must carry its
				// own section tags.
				playerText = playerText.concat(
						"[/OBJECTS]\n" + 
						player.characters + "\n" +
						"[/PLAYER]");
				ps.print(playerText);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// The try sits inside the loop, so a failure on one player is printed and the
					// remaining players are still written.
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * Writes a fixed default player record that uses no BuilderFrame data: all four stats at 100,
	 * all eleven chars at 0, and empty description, rank, weapon, object and character sections.
	 */
	private static void saveTemplateFile(String savePath) {
		savePath = savePath.concat("/template.dp");
		FileOutputStream fos = null;
		try {
			if (new File(savePath).exists())
				new File(savePath).delete();
			new File(savePath).createNewFile();
			fos = new FileOutputStream(savePath, true);
			PrintStream ps = new PrintStream(fos);
			String template =
					"[PLAYER]\n" +
					"SEX=0\n" +
					"BIRTH=1:1:1\n" +
					"DEFINITION=LP:STATS:LPoints:1\n" +
					"DEFINITION=ST:STATS:SPoints:2\n" +
					"[DESCRIPTIONS]\n" +
					"[/DESCRIPTIONS]\n"+
					"[POINTS]\n"+
					"NAME=Logic\n" +
					"SMALL=Player's logic\n" +
					"LARGE=Player's logic\n" +
					"[STATS]\n"+
					"LPoints=100\n" +
					"WPoints=100\n" +
					"SPoints=100\n" +
					"Legs=100\n" +
					"Arms=100\n" +
					"[/STATS]\n" +
					"[SYSTEM]\n" +
					"[/SYSTEM]\n" +
					"[STATUS]\n" +
					"[/STATUS]\n" +
					"[CHARS]\n" + 
					"Def=0\n" + 
					"Dam=0\n" + 
					"Att=0\n" + 
					"ST=0\n" + 
					"DE=0\n" + 
					"IN=0\n" + 
					"CH=0\n" + 
					"CO=0\n" +
					"AC=0\n" +
					"SP=0\n" + 
					"EM=0\n" + 
					"[/CHARS]\n" +
					"[RANK]\n" +
					"[/RANK]\n"+
					"[TIMES]\n"+
					"[/TIMES]\n"+
					"[WEAPONS]\n" +
					"[/WEAPONS]\n"+
					"[MAXVALUES]\n" +
					"SYSTEM=100\n"+
					"STATS=100\n" +
					"CHARS=100\n" +
					"STATUS=1\n" + 
					"RANK=1\n" +
					"[/MAXVALUES]\n" +
					"[/POINTS]\n" +
					"[OBJECTS]\n" +
					"[/OBJECTS]\n" + 
					"[CHARACTERS]\n"+
					"[/CHARACTERS]\n"+
					"[/PLAYER]";
			ps.print(template);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes the clock and calendar file: the current time and date from BuilderFrame, then one
	 * line per month and one per day. Each line has the form "element[0]=index:element[1]".
	 */
	private static void saveTimeFile(String savePath) {
		savePath = savePath.concat("/time.dt");
		FileOutputStream fos = null;
		try {
			if (new File(savePath).exists())
				new File(savePath).delete();
			new File(savePath).createNewFile();
			fos = new FileOutputStream(savePath, true);
			PrintStream ps = new PrintStream(fos);
			String time = 
					"[TIME]\n" +
					"NAME=Clock\n" +
					"SMALL=Clock\n" +
					"LARGE=Clock\n" +
					"TIME=" + BuilderFrame.time[0] + ":" + BuilderFrame.time[1] + "\n" +
					"DATE=" + BuilderFrame.date[0] + ":" + BuilderFrame.date[1] + ":" + BuilderFrame.date[2] + "\n" +
					"[MONTHS]\n";
			// Each months entry is a String array whose first two slots are written. For example,
			// {"A","B"} at index 2 gives the line "A=2:B".
			for (int index = 0; index < BuilderFrame.months.size(); index++)
				time = time.concat(BuilderFrame.months.elementAt(index)[0] + "=" + index + ":"
						+ BuilderFrame.months.elementAt(index)[1] + "\n");
			time = time.concat(
					"[/MONTHS]\n" +
					"[DAYS]\n");
			for (int index = 0; index < BuilderFrame.days.size(); index++)
				time = time.concat(BuilderFrame.days.elementAt(index)[0] + "=" + index + ":"
						+ BuilderFrame.days.elementAt(index)[1] + "\n");
			time = time.concat(
					"[/DAYS]\n" +
					"[/TIME]");
			ps.print(time);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	
	
	/**
	 * Builds world.dw in two passes over BuilderFrame.zone. The first pass writes each zone with
	 * its messages, per-month climate and tiles. The second pass writes all tile exits into one
	 * ARCHESLIST section after the last zone.
	 */
	private static void saveWorldFile(String savePath) {
		savePath = savePath.concat("/world.dw");
		FileOutputStream fos = null;
		try {
			if (new File(savePath).exists())
				new File(savePath).delete();
			new File(savePath).createNewFile();
			fos = new FileOutputStream(savePath, true);
			PrintStream ps = new PrintStream(fos);
			String world = 
				"[WORLD]\n" +
				"[DESCRIPTIONS]\n" +
				BuilderFrame.WorldDescr[0] + ":" + BuilderFrame.WorldDescr[1] + ":" + BuilderFrame.WorldDescr[2] + ":0\n" +
				"[/DESCRIPTIONS]\n";
			// index is shared by several loops. After the message loop it equals msg.size(), which
			// the NULL line relies on; for example, three messages give "NULL=3".
			int index = 0;
			for (int indexZone = 0; indexZone < BuilderFrame.zone.size(); indexZone++)  {
				world = world.concat(
					"[ZONE]\n" +
					"ID=" + indexZone + "\n" +
					"[DESCRIPTIONS]\n" +
					BuilderFrame.zone.elementAt(indexZone).des[0] + ":" + BuilderFrame.zone.elementAt(indexZone).des[1] + ":" + BuilderFrame.zone.elementAt(indexZone).des[2] + ":0\n"+
					"[/DESCRIPTIONS]\n"+
					"[POINTS]\n" +
					"NAME=Logic\n" +
					"SMALL=Logic\n" +
					"LARGE=Logic\n" +
					"[MESSAGES]\n");
				for (index = 0; index < BuilderFrame.zone.elementAt(indexZone).msg.size(); index++)
					world = world.concat(BuilderFrame.zone.elementAt(indexZone).msg.elementAt(index) + "=" + index + "\n");
				world = world.concat("NULL=" + index + "\n" +
					"[/MESSAGES]\n" +
					"[SYSTEM]\n" +
					"Position=0\n" +
					"[/SYSTEM]\n");
				// Writes one climate block per entry of BuilderFrame.months. Each zone's climate
				// vector must therefore hold at least that many six-flag arrays, or elementAt
				// throws and the world file stays empty.
				for (index = 0; index < BuilderFrame.months.size(); index++)
				{
					world = world.concat(
					"[CLIMATE:" + index + "]\n" +
					"Rainy=" + ((BuilderFrame.zone.elementAt(indexZone).climate.elementAt(index)[0]) ? "1" : "0") + "\n" +
					"Foggy=" + ((BuilderFrame.zone.elementAt(indexZone).climate.elementAt(index)[1]) ? "1" : "0") + "\n" +
					"Cloudy=" + ((BuilderFrame.zone.elementAt(indexZone).climate.elementAt(index)[2]) ? "1" : "0") + "\n" +
					"Stormy=" + ((BuilderFrame.zone.elementAt(indexZone).climate.elementAt(index)[3]) ? "1" : "0") + "\n" +
					"Sunny=" + ((BuilderFrame.zone.elementAt(indexZone).climate.elementAt(index)[4]) ? "1" : "0") + "\n" +
					"Snowy=" + ((BuilderFrame.zone.elementAt(indexZone).climate.elementAt(index)[5]) ? "1" : "0") + "\n" +
					"[/CLIMATE:" + index + "]\n");
				}
				world = world.concat(
					"[WEATHER]\n" +
					"Current=1\n"+
					"[/WEATHER]\n" +
					"[/POINTS]\n");
				// Tile IDs are the tile's position in its zone's vector and restart at 0 in every
				// zone. Exits therefore identify a tile by zone and tile index together.
				for (int indexTile = 0; indexTile < BuilderFrame.zone.elementAt(indexZone).tile.size(); indexTile++)
				{
					world = world.concat(
					"[TILE]\n" +
					"ID=" + indexTile + "\n" +
					"[POINTS]\n" +
					"NAME=Logic\n" +
					"SMALL=Logic\n" +
					"LARGE=Logic\n" +
					"[STATUS]\n" +
					"Walkable=" + ((BuilderFrame.zone.elementAt(indexZone).tile.elementAt(indexTile).walkable) ? "1" : "0") + "\n" +
					"Peaceful=" + ((BuilderFrame.zone.elementAt(indexZone).tile.elementAt(indexTile).peaceful) ? "1" : "0") + "\n" +
					"[/STATUS]\n" +
					"[SYSTEM]\n" +
					"Internal=" + ((BuilderFrame.zone.elementAt(indexZone).tile.elementAt(indexTile).internal) ? "1" : "0") + "\n" +
					"[/SYSTEM]\n" +
					"[TERRAIN]\n" +
					"$" + BuilderFrame.zone.elementAt(indexZone).tile.elementAt(indexTile).terrain + "=0\n" +					
					"[/TERRAIN]\n" +
					"[/POINTS]\n" + 
					"[DESCRIPTIONS]\n");
					// Every tile must have 24 description rows with at least three fields each.
					// The row number is written as the fourth field, from 0 to 23.
					for (index = 0; index < 24; index++)
					{
						world = world.concat(
							BuilderFrame.zone.elementAt(indexZone).tile.elementAt(indexTile).des[index][0] + ":" +
							BuilderFrame.zone.elementAt(indexZone).tile.elementAt(indexTile).des[index][1] + ":" +
							BuilderFrame.zone.elementAt(indexZone).tile.elementAt(indexTile).des[index][2] + ":" +
							index + "\n");
					}
					world = world.concat("[/DESCRIPTIONS]\n");
					world = world.concat(
					"[OBJECTS]\n" +
					"[/OBJECTS]\n" +					
					"[/TILE]\n");
				}
				world = world.concat(
				"[/ZONE]\n");				
			}
			// Every tile gets an ARCHES block, even one with no exits, so the number of blocks
			// equals the total tile count across all zones.
			world = world.concat("[ARCHESLIST]\n");
			for (int indexZone = 0; indexZone < BuilderFrame.zone.size(); indexZone++)
			{
				for (int indexTile = 0; indexTile < BuilderFrame.zone.elementAt(indexZone).tile.size(); indexTile++)
				{
					world = world.concat("[ARCHES]\n");
					// The slot in this 10-entry array fixes the direction word, which is written
					// three times per line. Slots 0 to 7 run from nord round to nordovest, 8 is
					// giu and 9 is su, and empty (null) slots are skipped. Each line reads
					// fromZone:fromTile:toZone:toTile:dir:dir:dir:door:lock:key:1.
					Arch[] arch = BuilderFrame.zone.elementAt(indexZone).tile.elementAt(indexTile).arch;
					if (arch[0] != null) world = world.concat(indexZone + ":" + indexTile + ":" + arch[0].toZone + ":" + arch[0].toTile + ":nord:nord:nord:" + arch[0].door + ":" + arch[0].lock + ":" + arch[0].key + ":1\n");
					if (arch[1] != null) world = world.concat(indexZone + ":" + indexTile + ":" + arch[1].toZone + ":" + arch[1].toTile + ":nordest:nordest:nordest:" + arch[1].door + ":" + arch[1].lock + ":" + arch[1].key + ":1\n");
					if (arch[2] != null) world = world.concat(indexZone + ":" + indexTile + ":" + arch[2].toZone + ":" + arch[2].toTile + ":est:est:est:" + arch[2].door + ":" + arch[2].lock + ":" + arch[2].key + ":1\n");
					if (arch[3] != null) world = world.concat(indexZone + ":" + indexTile + ":" + arch[3].toZone + ":" + arch[3].toTile + ":sudest:sudest:sudest:" + arch[3].door + ":" + arch[3].lock + ":" + arch[3].key + ":1\n");
					if (arch[4] != null) world = world.concat(indexZone + ":" + indexTile + ":" + arch[4].toZone + ":" + arch[4].toTile + ":sud:sud:sud:" + arch[4].door + ":" + arch[4].lock + ":" + arch[4].key + ":1\n");
					if (arch[5] != null) world = world.concat(indexZone + ":" + indexTile + ":" + arch[5].toZone + ":" + arch[5].toTile + ":sudovest:sudovest:sudovest:" + arch[5].door + ":" + arch[5].lock + ":" + arch[5].key + ":1\n");
					if (arch[6] != null) world = world.concat(indexZone + ":" + indexTile + ":" + arch[6].toZone + ":" + arch[6].toTile + ":ovest:ovest:ovest:" + arch[6].door + ":" + arch[6].lock + ":" + arch[6].key + ":1\n");
					if (arch[7] != null) world = world.concat(indexZone + ":" + indexTile + ":" + arch[7].toZone + ":" + arch[7].toTile + ":nordovest:nordovest:nordovest:" + arch[7].door + ":" + arch[7].lock + ":" + arch[7].key + ":1\n");
					if (arch[8] != null) world = world.concat(indexZone + ":" + indexTile + ":" + arch[8].toZone + ":" + arch[8].toTile + ":giu:giu:giu:" + arch[8].door + ":" + arch[8].lock + ":" + arch[8].key + ":1\n");
					if (arch[9] != null) world = world.concat(indexZone + ":" + indexTile + ":" + arch[9].toZone + ":" + arch[9].toTile + ":su:su:su:" + arch[9].door + ":" + arch[9].lock + ":" + arch[9].key + ":1\n");
					world = world.concat("[/ARCHES]\n");
				}
			}
			world = world.concat("[/ARCHESLIST]\n");
			world = world.concat("[/WORLD]");
			ps.print(world);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Stores only BuilderFrame.builderVersion inside a VERSION section.
	 */
	private static void saveVersionFile(String savePath) {
		savePath = savePath.concat("/version.db");
		FileOutputStream fos = null;
		try {
			if (new File(savePath).exists())
				new File(savePath).delete();
			new File(savePath).createNewFile();
			fos = new FileOutputStream(savePath, true);
			PrintStream ps = new PrintStream(fos);
			String version = 
					"[VERSION]\n" +
					"VERSION=" + BuilderFrame.builderVersion + "\n" + 
					"[/VERSION]";
			ps.print(version);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Deletes a file, or a directory tree depth-first. It stops at the first child that cannot be
	 * deleted and returns false. A path that does not exist also gives false, because File.delete
	 * fails on it; SaveAll's caller ignores the result.
	 */
	private static boolean clearPlayersFolder(File dir) {
		if (dir.isDirectory()) {
			String[] list = dir.list();
			for (int i = 0; i < list.length; i++) {
				// Children go first because File.delete fails on a directory that is not empty.
				boolean success = clearPlayersFolder(new File(dir, list[i]));
				if (!success) 
					return false;
			}
		}
		return dir.delete();
	}

}
