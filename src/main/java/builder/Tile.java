/*
 * Holds one map tile: three flags, a terrain name, a name, subtitle and description for each of
 * the 24 hours, and ten empty arch slots. One constructor parses these from tile text with
 * case-insensitive patterns, and the other fills placeholder values for a tile with no text behind
 * it.
 */
package builder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tile
{
    boolean walkable = false;
    boolean peaceful = false;
    boolean internal = false;
    String terrain;
    
    String[][] des = new String[24][3];     // Per ogni ora
                                            // 0 - Nome
                                            // 1 - Sottotitolo
                                            // 2 - Descrizione
    
    Arch[] arch;        // Per ogni freccia presente
    
    public Tile(String tileText)
    {
        // ----------------------------- DEFAULT VALUES -------------------------------
        arch = new Arch[10];
        
        Pattern pattern;
        Matcher matcher;
        
        // ----------------------------- WALKABLE -------------------------------
        pattern = Pattern.compile("Walkable=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(tileText);
        // Each flag becomes true only when its value is exactly '1'; any other value or a missing
        // key leaves it false.
        if(matcher.find())
            if(matcher.group(1).equals("1"))
                walkable = true;
        
        // ----------------------------- PEACEFUL -------------------------------
        pattern = Pattern.compile("Peaceful=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(tileText);
        if(matcher.find())
            if(matcher.group(1).equals("1"))
                peaceful = true;
        // ----------------------------- INTERNAL -------------------------------
        pattern = Pattern.compile("Internal=(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(tileText);
        if(matcher.find())
            if(matcher.group(1).equals("1"))
                internal = true;
        
        // ----------------------------- TERRAIN --------------------------------
        pattern = Pattern.compile("\\[TERRAIN]\n[$](.*?)=0\n\\[/TERRAIN]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        // Reads the single '$name=0' line of the [TERRAIN] section, e.g. '$grass=0' gives 'grass';
        // without it terrain stays null, whereas the no-argument constructor uses '0'.
        matcher = pattern.matcher(tileText);
        if(matcher.find())
            terrain = matcher.group(1);
        
        // ---------------------------- DESCRIPTION -----------------------------
        pattern = Pattern.compile("\\[DESCRIPTIONS]\n(.*?)\\[/DESCRIPTIONS]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(tileText);
        if(matcher.find())
        {
            String descriptions = matcher.group(1);
            // Each line has four colon-separated parts; the first three fill the next hour row,
            // starting at hour 0, and the fourth is not stored. e.g. 'Gate:North:Old gate:0' fills
            // des[0] with Gate, North and Old gate. Rows after the last line stay null.
            pattern = Pattern.compile("(.*?):(.*?):(.*?):(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(descriptions);
            int i=0;
            while(matcher.find())
            {
                des[i][0] = matcher.group(1);
                des[i][1] = matcher.group(2);
                des[i][2] = matcher.group(3);
                i++;
            }
        }
    }
    
    public Tile()
    {
        // ----------------------------- NEW TILE VALUES -------------------------------
        for(int i=0; i<24; i++)
        {
            des[i][0] = "Nuovo tile";
            des[i][1] = "Nuovo tile";
            des[i][2] = "Nuovo tile";
        }
        arch = new Arch[10];
        walkable = true;
        peaceful = false;
        internal = false;
        // The placeholder terrain '0' differs from the parsing constructor, where a missing
        // terrain leaves null.
        terrain = "0";        
    }
}
