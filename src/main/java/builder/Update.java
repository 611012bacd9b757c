/*
 * Upgrades an adventure already loaded into BuilderFrame's static fields to format 0.3.
 * updateAdventure runs update03 only when adventureVersion is below 0.3, and update03 passes every
 * text field through verifyField03, which rewrites characters, truncates overlong text, logs each
 * truncation to a LogFrame and advances a ProgressFrame. exitUpdate then reports the outcome from
 * that log, so it must follow update03, where the log is created. test runs the same sequence
 * without the version check.
 */
package builder;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class Update
{
    /**
     * Assigned in update03 and read by exitUpdate; null until update03 has run.
     */
    LogFrame log;
    
    /**
     * Runs update03 whatever adventureVersion holds, reports through exitUpdate, and only then
     * calls reInitBeforeTest on main.
     */
    public void test(BuilderFrame main)
    {
        update03();                 // Per il test
        exitUpdate();
        
        main.reInitBeforeTest();
    }
    
    /**
     * Returns -1, 0 or 1 when adventure is lower than, equal to or higher than builder, e.g. (0.2,
     * 0.3) gives -1; the doubles are compared directly with no tolerance.
     */
    public int VersionCompare(double adventure, double builder)
    {
        int compare = 0;
            
        if(adventure<builder)
            compare = -1;
        else
            if(adventure>builder)
                compare = 1;
        return compare;
    }
    
    public void updateAdventure()
    {
        try
        {
            // In ordine crescente
            // Se la versione dell'avventura è più piccola di quella d'update 0.3 ecc.
            if(BuilderFrame.adventureVersion<0.3)
            {
                // update03 ends by setting adventureVersion to 0.3, so calling updateAdventure
                // again afterwards skips this branch.
                update03();
                exitUpdate();
            }
        } catch(Exception e)
        {
            // Any exception during the update, such as a null text field reaching verifyField03,
            // is treated as a corrupt adventure; after the dialog the whole application exits.
            JOptionPane.showMessageDialog(null,
                                "L'aggiornamento ha rilevato che l'avventura è corrotta.\n"
                                + "Non sarà possibile procedere al caricamento.\n\n"
                                + "Per supporto contattare la Acme Software sul sito www.acmesoft.example",
                                "Project Vulture© Builder - Errore",
                                JOptionPane.ERROR_MESSAGE,
                                new ImageIcon(getClass().getResource("image/error.png")));
            System.exit(0);
        }
    }

    // Sostituisce i caratteri non supportati e tronca i campi di testo oltre il limite di caratteri
    private void update03()
    {
        // progressMax must equal the number of verifyField03 calls below, since each call advances
        // the bar by one. e.g. one zone with 2 messages and 1 tile, with no diary, months, days or
        // players, gives 3 + 3 + (3 + 2 + 72) = 83. A field checked below needs a matching term
        // here.
        int progressMax = 0;
        
        // Avventura
        progressMax+=3; // Logo, sottotitolo, messaggio
        progressMax+=BuilderFrame.diary.size();     // Diario
        
        // Mondo
        progressMax+=3;      // Nome, sottotitolo e descrizione del mondo
        
        // Zone
        for(int i=0; i<BuilderFrame.zone.size(); i++)
        {
            progressMax+=3;                                             // Nome, sottotitolo e descrizione della zona
            progressMax+=BuilderFrame.zone.elementAt(i).msg.size();     // Messaggi
            // Each tile has 24 hourly rows of three texts, hence the tile count times 72.
            progressMax+=BuilderFrame.zone.elementAt(i).tile.size()*3*24; // Nomi, sottotitoli, descrizioni di ogni tile     
        }
        
        // Calendar
        progressMax+=BuilderFrame.months.size(); // Mesi
        progressMax+=BuilderFrame.days.size();   // Giorni
        
        // Players
        for(int i=0; i<BuilderFrame.players.size(); i++)
        {
            progressMax+=4; // Nome, Aggettivo, Descrizione, Razza
            progressMax+=BuilderFrame.players.elementAt(i).weapons.size(); // Armi
        }
        
        // The log window is shown before any field is processed and is left open after the bar is
        // disposed; exitUpdate decides whether to close it.
        log = new LogFrame();
        log.setLocationRelativeTo(null);
        log.setVisible(true);
        
        ProgressFrame bar = new ProgressFrame("Aggiornamento dell'avventura", progressMax);
        bar.setLocationRelativeTo(null);
        bar.setVisible(true);
        
        // ---------------------------------------------------------------------------------------------------------------
        // --------------------------------------------------- Settings --------------------------------------------------
        // ---------------------------------------------------------------------------------------------------------------
        
        // ------------------------------------------------- Settings -> Avventura --------------------------------------
        BuilderFrame.logo = verifyField03(BuilderFrame.logo, 900, "Avventura", "Logo", "Logo", log, bar);
        BuilderFrame.subtitle = verifyField03(BuilderFrame.subtitle, 620, "Avventura", "Sottotitolo", "Sottotitolo", log, bar);
        BuilderFrame.message = verifyField03(BuilderFrame.message, 620, "Avventura", "Messaggio", "Messaggio", log, bar);
        
        // ------------------------------------------------- Settings -> Mondo ------------------------------------------
        BuilderFrame.WorldDescr[0] = verifyField03(BuilderFrame.WorldDescr[0], 64, "Zone", "Mondo", "Nome del mondo", log, bar);
        BuilderFrame.WorldDescr[1] = verifyField03(BuilderFrame.WorldDescr[1], 128, "Zone", "Mondo", "Sottotitolo", log, bar);
        BuilderFrame.WorldDescr[2] = verifyField03(BuilderFrame.WorldDescr[2], 620, "Zone", "Mondo", "Descrizione", log, bar);
        
        // --------------------------------------------------------------------------------------------------------------
        // ---------------------------------------------------- Mondo -------------------------------------------------
        // --------------------------------------------------------------------------------------------------------------
        
        // -------------------------------------------------- Zone --------------------------------------------------
        for(int i=0; i<BuilderFrame.zone.size(); i++)
        {
            Zone zone = BuilderFrame.zone.elementAt(i);
            
            // ------------------------------------------ dati / descrizione -------------------------------------
            zone.des[0] = verifyField03(zone.des[0], 64, "Zone", "Zona "+i, "Nome della zona", log, bar);
            zone.des[1] = verifyField03(zone.des[1], 128, "Zone", "Zona "+i, "Sottotitolo", log, bar);
            zone.des[2] = verifyField03(zone.des[2], 620, "Zone", "Zona "+i, "Descrizione", log, bar);
            
            // ------------------------------------------ Messaggi ----------------------------------------------
            for(int j=0; j<zone.msg.size(); j++)
                zone.msg.setElementAt(verifyField03(zone.msg.elementAt(j), 620, "Zone", "Zona "+i, "Messaggio di zona "+j, log, bar), j);
            
            // ------------------------------------------- Tiles ------------------------------------------------
            for(int j=0; j<zone.tile.size(); j++)
            {
                Tile tile = zone.tile.elementAt(j);
                
                // k walks all 24 hours of the tile, checking name, subtitle and description with
                // limits 64, 128 and 620.
                for(int k=0; k<24; k++)
                {
                    tile.des[k][0] = verifyField03(tile.des[k][0], 64, "Tiles", "Tile "+i+"-"+j+" (ore "+k+")", "Nome", log, bar);
                    tile.des[k][1] = verifyField03(tile.des[k][1], 128, "Tiles", "Tile "+i+"-"+j+" (ore "+k+")", "Sottotitolo", log, bar);
                    tile.des[k][2] = verifyField03(tile.des[k][2], 620, "Tiles", "Tile "+i+"-"+j+" (ore "+k+")", "Descrizione", log, bar);
                }
            }
        }
        
        // --------------------------------------------------------------------------------------------------------------
        // ---------------------------------------------------- Calendar ----------------------------------------------
        // --------------------------------------------------------------------------------------------------------------
        
        // ------------------------------------------------------ Mesi ------------------------------------------------
        for(int i=0; i<BuilderFrame.months.size(); i++)
            BuilderFrame.months.elementAt(i)[0] = verifyField03(BuilderFrame.months.elementAt(i)[0], 64, "Calendario", BuilderFrame.months.elementAt(i)[0], "Nome", log, bar);
        
        // ------------------------------------------------------ Giorni ----------------------------------------------
        for(int i=0; i<BuilderFrame.days.size(); i++)
            BuilderFrame.days.elementAt(i)[0] = verifyField03(BuilderFrame.days.elementAt(i)[0], 64, "Calendario", BuilderFrame.days.elementAt(i)[0], "Nome", log, bar);
        
        // --------------------------------------------------------------------------------------------------------------
        // --------------------------------------------------- Personaggi ---------------------------------------------
        // --------------------------------------------------------------------------------------------------------------
        
        for(int i=0; i<BuilderFrame.players.size(); i++)
        {
            Player player = BuilderFrame.players.elementAt(i);
            // The name is captured before des[0] is rewritten, so this player's log entries show
            // the pre-update name; the month and day loops get the same effect because the
            // argument is evaluated before the assignment.
            String playerName = player.des[0];
            
            // ---------------------------------------------------- dati / descrizione --------------------------------------------------
            player.des[0] = verifyField03(player.des[0], 64, "Personaggi", playerName, "Nome", log, bar);
            player.des[1] = verifyField03(player.des[1], 64, "Personaggi", playerName, "Aggettivo", log, bar);
            player.des[2] = verifyField03(player.des[2], 620, "Personaggi", playerName, "Descrizione", log, bar);
            player.race = verifyField03(player.race, 64, "Personaggi", playerName, "Razza", log, bar);
            
            // --------------------------------------------------------- Armi -----------------------------------------------------------
            for(int j=0; j<player.weapons.size(); j++)
                player.weapons.setElementAt(verifyField03(player.weapons.elementAt(j), 64, "Personaggi", playerName, "Arma "+j, log, bar), j);
            
        }
        // --------------------------------------------------------------------------------------------------------------
        // --------------------------------------------------- Diario --------------------------------------------------------
        // --------------------------------------------------------------------------------------------------------------
        
        for(int i=0; i<BuilderFrame.diary.size(); i++)
            BuilderFrame.diary.setElementAt(verifyField03(BuilderFrame.diary.elementAt(i), 128, "Impostazioni", "Diario", "Nota "+(i+1), log, bar), i);
        
        // Marking the adventure as 0.3 is what stops updateAdventure from running update03 again.
        BuilderFrame.adventureVersion = 0.3;
        bar.dispose();
    }
    // Sostituisce i caratteri e taglia la stringa
    private String verifyField03(String text, int limit, String pack, String name, String field, LogFrame log, ProgressFrame bar)
    {
        // Accented vowels become the plain vowel plus an apostrophe, square brackets become
        // parentheses and colons become semicolons, since brackets mark section tags and colons
        // separate fields in the saved formats. These replacements run before the length check, so
        // text they lengthen can then be truncated.
        text = text.replaceAll("à", "a'");
        text = text.replaceAll("è", "e'");
        text = text.replaceAll("é", "e'");
        text = text.replaceAll("ì", "i'");
        text = text.replaceAll("ò", "o'");
        text = text.replaceAll("ù", "u'");
        text = text.replaceAll("\\[", "(");
        text = text.replaceAll("\\]", ")");
        text = text.replaceAll(":", ";");
        
        // Keeps limit minus 6 characters and adds the 6-character ' {...}', so the result is
        // exactly limit long; e.g. 70 characters with limit 64 become 58 plus the marker, 64 in
        // all, and one log row is added. Text within the limit changes only through the
        // replacements.
        if(text.length()>limit)
        {
            text = text.substring(0, limit-6);
            text = text.concat(" {...}");
            log.addLog(pack, name, field);
        }
        
        // Every call advances the bar by one, truncated or not, which is what progressMax counts.
        bar.setProgressBar(bar.getProgressBar()+1);
        
        return text;
    }
    
    private void exitUpdate()
    {
        // Zero log rows means no field was truncated, so the log window is disposed; otherwise it
        // stays open and enableAll is called on it.
        if(log.getRow() == 0)
        {       
            JOptionPane.showMessageDialog(null,
                                    "Aggiornamento completato con successo.\n\n"
                                    + "Nessun campo è stato modificato.",
                                    "Project Vulture© Builder - Aggiornamento",
                                    JOptionPane.INFORMATION_MESSAGE,
                                    new ImageIcon(getClass().getResource("image/tick.png")));
            log.dispose();
        } else
        {
            JOptionPane.showMessageDialog(null,
                                    "Aggiornamento completato con successo.\n\n"
                                    + "Consulta la finestra 'Log' per vedere quali campi sono stati aggiornati.",
                                    "Project Vulture© Builder - Aggiornamento",
                                    JOptionPane.INFORMATION_MESSAGE,
                                    new ImageIcon(getClass().getResource("image/tick.png")));
            log.enableAll();
        }
    }
}
