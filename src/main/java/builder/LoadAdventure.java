package builder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static loaders that read the adventure files under BuilderFrame.path and write their contents
 * straight into the static fields of BuilderFrame.
 */
public class LoadAdventure {
    
    public LoadAdventure() {
        
    }
    
    /**
     * Questo metodo si occupa del caricamento dei dettagli di gioco.
     * 
     * Leggo il file "game.dg" che è formato da un dettaglio per riga nel formato DETTAGLIO=VALORE e lo suddivide.
     * Inizio con il caricamento dei dettagli base assegnati ad ogni avventura:
     *  - logo;
     *  - message;
     *  - subtitle;
     *  - players;
     *  - groups;
     *  - diary;
     * 
     * @return Se il caricamento dei dati è avvenuto correttamente verrà restituito true altrimenti false.
     */
    public static boolean LoadGame() {
        boolean stateLoad = false;        
        Pattern pattern;
        Matcher matcher;        
        // Every key below is searched across the whole file and only its first occurrence is used.
        // CASE_INSENSITIVE lets keys match in any case, and the lazy group stops at the first
        // newline even with DOTALL.
        String pathFile = BuilderFrame.path.concat("/game.dg");        
        
        try {            
            // A missing file gives the text "ERROR", so no pattern matches, the fields keep their
            // values and the method still returns true.
            String text = readFile(pathFile);                                                
            
            pattern = Pattern.compile("LOGO=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);                
            if(matcher.find()) {                
                String logo = matcher.group(1);
                // "[bold]" markers are removed and every "[n]" becomes a real newline.
                logo = logo.replace("[bold]", "");
                logo = logo.replace("[n]", "\n");
                BuilderFrame.logo = logo;
            }
            
            pattern = Pattern.compile("MESSAGE=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);                
            if(matcher.find()) {                
                String message = matcher.group(1);
                message = message.replace("[n]", "\n");
                // The last character of the value is dropped, so a 6-character value keeps 5. An
                // empty value makes substring throw, and the load ends with false.
                BuilderFrame.message = message.substring(0, message.length()-1);
            }
            
            pattern = Pattern.compile("SUBTITLE=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);                
            if(matcher.find()) {                
                String subtitle = matcher.group(1);
                subtitle = subtitle.replace("[n]", "\n");
                BuilderFrame.subtitle = subtitle.substring(0, subtitle.length()-1);
            }
                        
            // Each "name=value" line in the block adds only the name. Entries are appended, so
            // loading twice repeats them.
            pattern = Pattern.compile("\\[PLAYERS]\n(.*?)\\[/PLAYERS]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);                
            if(matcher.find()) {                
                String players = matcher.group(1);
                
                pattern = Pattern.compile("(.*?)[=](.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
                matcher = pattern.matcher(players);
                
                while(matcher.find()) {
                    BuilderFrame.playersInGame.add(matcher.group(1));
                }                
            }
            
            pattern = Pattern.compile("\\[GROUPS](.*?)\\[/GROUPS]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);                
            if(matcher.find()) {                
                // group() keeps the [GROUPS] and [/GROUPS] tags in the stored text, unlike the
                // other blocks, which store only the inner group.
                BuilderFrame.groups = matcher.group();                
            }
            
            pattern = Pattern.compile("\\[DIARY]\n(.*?)\\[/DIARY]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);
            if(matcher.find()) {
                String diary = matcher.group(1);
                
                // An entry runs up to the "[n][n]=" marker, and only the text before it is kept.
                // An empty entry makes substring throw and ends the load with false.
                pattern = Pattern.compile("(.*?)\\[n]\\[n][=](.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
                matcher = pattern.matcher(diary);
                String newDiary = "";
                
                while(matcher.find()) {
                    newDiary = matcher.group(1);
                    newDiary = newDiary.replace("[n]","\n");
                    newDiary = newDiary.substring(0, newDiary.length()-1);
                    BuilderFrame.diary.add(newDiary);
                }                
            }
            
            // The literal "=" keeps this from matching the "[PLAYERS]" block header above.
            pattern = Pattern.compile("PLAYERS=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {                
                // A value that is not an integer throws NumberFormatException and the method
                // returns false. Fields assigned before that point stay assigned.
                BuilderFrame.playersCount = Integer.parseInt(matcher.group(1));
            }
            
            pattern = Pattern.compile("OBJECTS=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);          
            if(matcher.find()) {                
                BuilderFrame.objectsCount = Integer.parseInt(matcher.group(1));
            }
            
            pattern = Pattern.compile("MOBS=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {
                BuilderFrame.mobsCount = Integer.parseInt(matcher.group(1));
            }
            
            pattern = Pattern.compile("SHELL=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {
                BuilderFrame.shell = matcher.group(1);
            }
            
            pattern = Pattern.compile("TIMECLIMATE=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {
                BuilderFrame.timeClimate = matcher.group(1);
            }
            
            pattern = Pattern.compile("TIMEMESSAGE=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {
                BuilderFrame.timeMessage = matcher.group(1);
            }
            
            pattern = Pattern.compile("TIMETIMEOUT=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {
                BuilderFrame.timeTimeout = matcher.group(1);
            }
            
            pattern = Pattern.compile("TIMEROUND=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {
                BuilderFrame.timeRound = matcher.group(1);
            }
            
            pattern = Pattern.compile("TIMEBLOOD=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {
                BuilderFrame.timeBlood = matcher.group(1);
            }
            
            pattern = Pattern.compile("TIMESTUN=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {
                BuilderFrame.timeStun = matcher.group(1);
            }
            
            pattern = Pattern.compile("ATTACKLIFE=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {
                BuilderFrame.attackLife = matcher.group(1);
            }
            
            pattern = Pattern.compile("ATTACKSTAMINA=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {
                BuilderFrame.attackStamina = matcher.group(1);
            }
            
            pattern = Pattern.compile("LOGINTRIES=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);            
            if(matcher.find()) {                
                BuilderFrame.loginTries = matcher.group(1);
            }
            
            // Reached only when every step above succeeded. A failure never undoes assignments
            // that were already made.
            stateLoad = true;
        } catch(Exception exc) {
            exc.printStackTrace();
        }
        
        return stateLoad;
    }
    
    /**
     * Metodo che si occupa di caricare in memoria le caratteristiche dei giocatori creati.
     * 
     * Il metodo legge tutti i file che hanno la struttura della classe Player e poi inserisce i personaggi creati
     * nei rispettivi vettori dei giocatori presenti.
     * Vengono effettuati dei controlli sull'ID del giocatore in modo che se si passa da un avventura con meno
     * giocatori rispetto alla precedente non vengono compromessi i dati di gioco.
     * 
     * @return Se il caricamento avviene correttamente restituisce true altrimenti false.
     */
    public static boolean LoadPlayersFolder() {
        boolean stateLoad = false;
        String pathFolder = BuilderFrame.path.concat("/players");
        
        File file = new File(pathFolder);    
        // If the folder does not exist, the method returns false.
        if(file.isDirectory()) {
            String[] content = file.list();
            
            Vector<String> players = new Vector<String>(1,1);
            
            for(int indexFile = 0; indexFile < content.length; ++indexFile) {
                // The ".dp" extension check is case-sensitive.
                if(content[indexFile].endsWith(".dp")) {
                    players.add(content[indexFile]);
                }
            }            
            // An empty folder counts as success. A folder with files but no ".dp" file leaves
            // stateLoad false.
            if(content.length == 0) {                
                stateLoad = true;
            } else {            
                for(int indexPlayer = 0; indexPlayer < players.size(); ++indexPlayer) {
                    try {
                        String text = readFile(pathFolder.concat("/" + players.elementAt(indexPlayer)));

                        Player newPlayer = new Player(text, players.elementAt(indexPlayer));
                        
                        Pattern pattern = Pattern.compile("\\[PLAYER]\nID=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(text);

                        int IDPlayer = 0;

                        // With an ID, the player replaces the slot at that index instead of being
                        // appended. This keeps the other slots intact when the adventure has fewer
                        // players than the previous one.
                        if(matcher.find()) {
                            IDPlayer = Integer.parseInt(matcher.group(1));
                            
                            BuilderFrame.players.set(IDPlayer, newPlayer);
                        } else {
                            BuilderFrame.players.add(newPlayer);                        
                        }  
                        
                        // One loaded player is enough for true. A later file that fails does not
                        // reset it.
                        stateLoad = true;
                    } catch(Exception exc) {
                        exc.printStackTrace();
                    }                
                }     
            }
        }
        
        return stateLoad;
    }
    
    /**
     * Metodo che carica il modello del personaggio.
     * 
     * La struttura del personaggio resterà crata e verrà solo caricato qui il modello del file
     * template.dp la quale struttura verrà usata in fase di 'Crea Avventura'.
     * 
     * @return Restitusce true se il caricamento va a buon fine altrimenti false.
     */
    public static boolean LoadTemplate() {
        boolean stateLoad = false;
        String pathTemplate = BuilderFrame.path.concat("/template.dp");
        
        try {
            // A missing template is stored as the text "ERROR" and the method still returns true.
            String text = readFile(pathTemplate);
            BuilderFrame.template = text;
            stateLoad = true;
        } catch(Exception exc) {
            exc.printStackTrace();
        }
        
        return stateLoad;
    }
    
    /**
     * Metodo che si occupa di caricare tutti i dettagli relativi al tempo di gioco.
     * 
     * Questi dettagli sono presenti nel file time.dt e si suddividono in:
     *  - Caricamento del tempo di gioco;
     *  - Caricamento della data di gioco;
     *  - Caricamento delle durate mensili;
     *  - Caricamento delle durate giornaliere.
     * 
     * @return Se il caricamento va a buon fine restituisce true altrimenti false. 
     */
    public static boolean LoadTime() {
        boolean stateLoad = false;
        String pathTime = BuilderFrame.path.concat("/time.dt");
        String block;
        
        try {
            String text = readFile(pathTime);
            Pattern pattern;
            Matcher matcher;
            
            // Splits "TIME=a:b" at the first colon into time[0] and time[1].
            pattern = Pattern.compile("TIME=(.*?)[:](.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);
            
            if(matcher.find()) {
                BuilderFrame.time[0] = matcher.group(1);
                BuilderFrame.time[1] = matcher.group(2);
            }
            
            pattern = Pattern.compile("DATE=(.*?)[:](.*?)[:](.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);
            
            if(matcher.find()) {
                BuilderFrame.date[0] = matcher.group(1);
                BuilderFrame.date[1] = matcher.group(2);
                BuilderFrame.date[2] = matcher.group(3);
            }
            
            pattern = Pattern.compile("\\[MONTHS]\n(.*?)\\[/MONTHS]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);
            
            if(matcher.find()) {
                block = matcher.group(1);
                                
                // Lines have the shape "name=x:y". Only the name and the part after the colon are
                // kept, and the middle part is discarded.
                pattern = Pattern.compile("(.*?)[=](.*?)[:](.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
                matcher = pattern.matcher(block);
                
                while(matcher.find()) {
                    String[] month = new String[2];                    
                    month[0] = matcher.group(1);
                    month[1] = matcher.group(3);                    
                    
                    BuilderFrame.months.add(month);                    
                }                
            }
            
            pattern = Pattern.compile("\\[DAYS]\n(.*?)\\[/DAYS]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(text);
            
            if(matcher.find()) {
                block = matcher.group(1);
                                
                // Same line shape as the months block, stored in BuilderFrame.days.
                pattern = Pattern.compile("(.*?)[=](.*?)[:](.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
                matcher = pattern.matcher(block);
                
                while(matcher.find()) {
                    String[] day = new String[2];                    
                    day[0] = matcher.group(1);
                    day[1] = matcher.group(3);                    
                    
                    BuilderFrame.days.add(day);                    
                }                
            }
            
            stateLoad = true;
        } catch(Exception exc) {
            exc.printStackTrace();
        }
        
        return stateLoad;
    }
    
    /**
     * Metodo che si occupa di caricare la struttura del mondo (zone) di gioco.
     * 
     * Per prima cosa vengono caricate le descrizioni iniziali del mondo.
     * Se sono presenti zone vengono caricate facendo uso della struttura Zone creata in 'builder'.
     * Le zone una volta caricate in memoria potranno essere arricchite con le archi delle celle presenti nelle zone.
     * Questa procedura se presente verrà eseguita per tutte le zone create in modo da sovrascrivere quelle di default
     * assegnate al tile della zona durante la sua creazione.
     * 
     * @return Se il caricamento avviene correttamente restituisce true altrimenti false.
     */
    public static boolean LoadWorld() {
        boolean stateLoad = false;
        String pathWorld = BuilderFrame.path.concat("/world.dw");
                
         try {
             String text = readFile(pathWorld);
             String arches;
             Pattern pattern;
             Matcher matcher;
             Matcher archMatcher;
             
             //Carico le descrizioni iniziali del mondo.
             pattern = Pattern.compile("\\[DESCRIPTIONS]\n(.*?)[:](.*?)[:](.*?)[:][0]\n\\[/DESCRIPTIONS]",Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
             matcher = pattern.matcher(text);
             
             if(matcher.find()) {                 
                 BuilderFrame.WorldDescr[0] = matcher.group(1);
                 BuilderFrame.WorldDescr[1] = matcher.group(2);
                 BuilderFrame.WorldDescr[2] = matcher.group(3);
             }             
             
             /*Se ci sono zone allora le singole zone vengono estratte dai relativi blocchi [ZONE].*/
             pattern = Pattern.compile("\\[ZONE]\n(.*?)\n\\[/ZONE]",Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
             matcher = pattern.matcher(text);
             
             while(matcher.find()) {
                 Zone newZone = new Zone(matcher.group(1));
                 BuilderFrame.zone.add(newZone);                 
             }
                          
             /*Arricchisco le zone con gli archi presenti al loro interno.*/
             pattern = Pattern.compile("\\[ARCHES]\n(.*?)\\[/ARCHES]",Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
             matcher = pattern.matcher(text);
             
             while(matcher.find()) {
                 arches = matcher.group(1);
                                  
                 // Reassigning pattern here does not affect the outer matcher, which stays bound
                 // to the [ARCHES] pattern. Each line has eleven colon-separated fields: field 1
                 // is the zone index, field 2 the tile index, field 5 the direction.
                 pattern = Pattern.compile("(.*?):(.*?):(.*?):(.*?):(.*?):(.*?):(.*?):(.*?):(.*?):(.*?):(.*?)\n",Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
                 archMatcher = pattern.matcher(arches);
                 
                 while(archMatcher.find()) {
                     int link;
                     
                     // Directions 0 to 7 run clockwise from "nord". "sotto" or "giu" map to 8, and
                     // any other text maps to 9. The comparison is case-sensitive even though the
                     // pattern is not.
                     if(archMatcher.group(5).equals("nord")) {
                         link = 0;
                     } else if(archMatcher.group(5).equals("nordest")) {
                         link = 1;
                     } else if(archMatcher.group(5).equals("est")) {
                         link = 2;
                     } else if(archMatcher.group(5).equals("sudest")) {
                         link = 3;
                     } else if(archMatcher.group(5).equals("sud")) {
                         link = 4;
                     } else if(archMatcher.group(5).equals("sudovest")) {
                         link = 5;
                     } else if(archMatcher.group(5).equals("ovest")) {
                         link = 6;
                     } else if(archMatcher.group(5).equals("nordovest")) {
                         link = 7;
                     } else if(archMatcher.group(5).equals("sotto") || archMatcher.group(5).equals("giu")) {
                         link = 8;
                     } else {
                         link = 9;
                     }                         
                     
                     // The Arch receives the whole matched line, including the trailing newline.
                     Arch newArch = new Arch(archMatcher.group());
                     
                     // Overwrites the arch assigned to the tile when it was created. A zone or
                     // tile index that is out of range or not an integer throws and ends the load
                     // with false.
                     BuilderFrame.zone.elementAt(Integer.parseInt(archMatcher.group(1))).tile.elementAt(Integer.parseInt(archMatcher.group(2))).arch[link] = newArch;
                 }                  
             }
             
             stateLoad = true;
        } catch(Exception exc) {
             exc.printStackTrace();
        }
        
        return stateLoad;
    }
    
    /**
     * Metodo che si occupa di caricare la versione dell'avventura creata.
     * 
     * Se il file "version.db" non esiste viene impostata la versione 0.23.
     * Altrimenti la versione dell'avventura viene letta da "version.db".
     * 
     * @return Restituisce true se il caricamento della versione avviene correttamente altrimenti false.
     */
    public static boolean LoadVersion() {
        boolean stateLoad = false;
        String pathVersion = BuilderFrame.path.concat("/version.db");                 
        
        try {
            /*In caso in cui il file della versione non esista si assume la versione 0.23.*/
            if(new File(pathVersion).exists()) {            
                String text = readFile(pathVersion);               

                Pattern pattern;
                Matcher matcher;                

                pattern = Pattern.compile("VERSION=(.*?)\n",Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
                matcher = pattern.matcher(text);

                if(matcher.find()) {                 
                    // A value that is not a number throws and the method returns false.
                    BuilderFrame.adventureVersion = Double.parseDouble(matcher.group(1));
                    stateLoad = true;
                }
            } else { 
                BuilderFrame.adventureVersion = 0.23;
                stateLoad = true;
            }
        } catch(Exception exc) {
            exc.printStackTrace();
        }
        
        return stateLoad;
    }
    
    /**
     * Metodo che si occupa di leggere il contenuto di un file di testo.
     * 
     * @param file E' il percorso del file da leggere.
     * @return Restituisce il contenuto del file letto, oppure "ERROR" se il file non esiste.
     * @throws IOException 
     */
    private static String readFile(String file) throws IOException {
        // Reads the whole file with the platform default charset, 1024 characters at a time. It
        // returns "ERROR" instead of throwing when the file does not exist.
        InputStream is = null;
        InputStreamReader isr = null;

        StringBuffer sb = new StringBuffer();
        char[] buf = new char[1024];

        try {                        
            if(new File(file).exists()) {       
                is = new FileInputStream(file);
                isr = new InputStreamReader(is);            
                for(int len; (len=isr.read(buf)) > 0; ) sb.append(buf, 0, len);     
            } else {           
                return "ERROR";
            }            
         } finally {
             // Closing the reader also closes the underlying FileInputStream.
             if(isr !=null) isr.close();
         }              
         return sb.toString();
    }
}
