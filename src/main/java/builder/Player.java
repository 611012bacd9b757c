/*
 * Holds one player's data, either parsed from the text of a saved player file or filled with fixed
 * defaults. The parsing constructor runs one case-insensitive regular expression per field over
 * the whole text, and a field whose pattern finds nothing keeps its preset value or stays null.
 * Weapons and objects are gathered by repeated finds, while the [SYSTEM]…[/STATUS] and
 * [CHARACTERS] blocks are kept whole as strings. toSave is false after parsing and true for a new
 * default player.
 */
package builder;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Player
{
    // Variabili relative al giocatore
    String login;
    int sex;
    String[] birth;
    String[] position;
    String password;
    String[] des;
    String[] stats;
    String systemStatus;
    String[] chars;
    boolean[] rank;
    Vector<String> weapons;
    String race;
    Vector<Integer> objects;
    String characters;
    
    boolean toSave;
    
    public Player(String text, String login)
    {
        // Drops the last three characters, e.g. 'hero123' becomes 'hero'; a login shorter than
        // three characters makes substring throw StringIndexOutOfBoundsException.
        this.login = login.substring(0, login.length()-3);
        
        Pattern pattern;
        Matcher matcher;
        
        // SEX
        pattern = Pattern.compile("SEX=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        // The lazy group stops at the first newline; a non-numeric value makes parseInt throw
        // NumberFormatException out of the constructor, and without a match sex stays 0.
        matcher = pattern.matcher(text);
        if(matcher.find())
            sex = Integer.parseInt(matcher.group(1));
        
        // BIRTH
        pattern = Pattern.compile("BIRTH=(.*?)[:](.*?)[:](.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        // e.g. 'BIRTH=1:1:1' followed by a newline gives {'1','1','1'}; with no match birth stays
        // null.
        matcher = pattern.matcher(text);
        if(matcher.find())
            birth = new String[] {matcher.group(1), matcher.group(2), matcher.group(3)};
        
        // POSITION
        position = new String[] {"0","0"};
        pattern = Pattern.compile("POSITION=(.*?):(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        // Without a POSITION line the preset pair of '0' values is kept.
        matcher = pattern.matcher(text);
        if(matcher.find())
        {
            position[0] = matcher.group(1);
            position[1] = matcher.group(2);
        }
        
        // PASSWORD
        pattern = Pattern.compile("PASSWORD=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        if(matcher.find())
            password = matcher.group(1);
        
        // DESCRIPTIONS
        des = new String[3];
        // Needs one line of three colon-separated parts ending in ':0' directly after the opening
        // tag, e.g. 'A:B:C:0' fills des with A, B and C; an empty section, as in the default
        // template, leaves all three entries null.
        pattern = Pattern.compile("\\[DESCRIPTIONS]\n(.*?)[:](.*?)[:](.*?)[:][0]\n\\[/DESCRIPTIONS]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        if(matcher.find())
        {
            des[0] = matcher.group(1);
            des[1] = matcher.group(2);
            des[2] = matcher.group(3);
        }
                
        // STATS
        stats = new String[5];
        // All five keys must appear on consecutive lines in this order; if any is missing or moved
        // there is no match and all five entries stay null.
        pattern = Pattern.compile("LPoints=(.*?)\nWPoints=(.*?)\nSPoints=(.*?)\nLegs=(.*?)\nArms=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        if(matcher.find())
        {
            stats[0] = matcher.group(1);
            stats[1] = matcher.group(2);
            stats[2] = matcher.group(3);
            stats[3] = matcher.group(4);
            stats[4] = matcher.group(5);
        }
        
        // SYSTEM-STATUS
        pattern = Pattern.compile("\\[SYSTEM](.*?)\n\\[/STATUS]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        if(matcher.find())
            systemStatus = matcher.group();
        
        // CHARS
        chars = new String[11];
        // Same rule as the stats: all eleven keys from Def to EM, consecutive and in this order,
        // or none are read.
        pattern = Pattern.compile("Def=(.*?)\nDam=(.*?)\nAtt=(.*?)\nST=(.*?)\nDE=(.*?)\nIN=(.*?)\nCH=(.*?)\nCO=(.*?)\nAC=(.*?)\nSP=(.*?)\nEM=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        if(matcher.find())
        {
            chars[0] = matcher.group(1);
            chars[1] = matcher.group(2);
            chars[2] = matcher.group(3);
            chars[3] = matcher.group(4);
            chars[4] = matcher.group(5);
            chars[5] = matcher.group(6);
            chars[6] = matcher.group(7);
            chars[7] = matcher.group(8);
            chars[8] = matcher.group(9);
            chars[9] = matcher.group(10);
            chars[10] = matcher.group(11);
        }
        
        // RANK
        rank = new boolean[] {true, false, false, false};
        pattern = Pattern.compile("Moderator=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        if(matcher.find())
            rank[1] = true;
        pattern = Pattern.compile("Admin=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        if(matcher.find())
            rank[2] = true;
        pattern = Pattern.compile("Immortal=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        if(matcher.find())
            rank[3] = matcher.group(1).equals("1");
        
        // WEAPONS
        weapons = new Vector<>(1,1);
        pattern = Pattern.compile("\\[WEAPONS]\n(.*?)\\[/WEAPONS]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        if(matcher.find())
        {
            String weaponText = matcher.group(1);
            // Only the key before '=' is kept and keys equal to 'NULL' are skipped, e.g. 'Sword=1'
            // and 'NULL=0' lines yield just 'Sword'.
            pattern = Pattern.compile("(.*?)[=](.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(weaponText);
            while(matcher.find())
                if(!matcher.group(1).equals("NULL"))
                    weapons.add(matcher.group(1));
        }
        
        // RACE
        pattern = Pattern.compile("\\[RACE]\n(.*?)[=][0]\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        if(matcher.find())
            race = matcher.group(1);
        
        // OBJECTS
        objects = new Vector<>(1,1);
        pattern = Pattern.compile("OBJECT=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        // Collects every OBJECT line anywhere in the text in order of appearance; each value must
        // be an integer or parseInt throws.
        while(matcher.find())
            objects.add(Integer.parseInt(matcher.group(1)));
        
        // CHARACTERS
        pattern = Pattern.compile("\\[CHARACTERS](.*?)\\[/CHARACTERS]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(text);
        if(matcher.find())
            characters = matcher.group();
        
        // Freshly parsed data starts with toSave false.
        toSave = false;
    }
    
    // Crea un nuovo giocatore con i valori predefiniti
    public Player(int alpha)
    {
        // Fills fixed placeholder values and sets toSave true, unlike the parsing constructor;
        // systemStatus and characters get the same tag-delimited shapes that the parsing
        // constructor captures.
        login = "login";
        sex = 0;
        birth = new String[] {"1", "1", "1"};
        position = new String[] {"0","0"};
        password = "password";
        des = new String[] {"Nuovo giocatore", "Nuovo giocatore", "Nuovo giocatore"};
        stats = new String[] {"100", "100", "100", "100", "100"};
        systemStatus = "[SYSTEM]\n[/SYSTEM]\n[STATUS]\n[/STATUS]";
        chars = new String[] {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
        rank = new boolean[] {true, false, false, false};
        weapons = new Vector<>(1,1);
        race = "razza";
        objects = new Vector<>(1,1);
        characters = "[CHARACTERS]\n[/CHARACTERS]";
        
        toSave = true;
    }
    
    /**
     * Leaves every field at its Java default: null references, sex 0 and toSave false.
     */
    public Player() {}
}
