package builder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One passage of a tile, built from a whole row of an [ARCHES] block in the form
 * zone:tile:toZone:toTile:dir:dir:dir:door:lock:key:1. Only the fields that Save writes back are
 * kept, as read.
 */
public class Arch
{
    String toZone;
    String toTile;
    String door;
    String lock;
    String key;
    
    public Arch(String archText)
    {
        Pattern pattern = Pattern.compile("(.*?):(.*?):(.*?):(.*?):(.*?):(.*?):(.*?):(.*?):(.*?):(.*?):(.*?)\n", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(archText);
        if(matcher.find())
        {
            toZone = matcher.group(3);
            toTile = matcher.group(4);
            door = matcher.group(8);
            lock = matcher.group(9);
            key = matcher.group(10);
        }
    }
}
