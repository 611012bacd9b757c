/*
 * Builds a zone either by parsing its text, where each bracketed section is searched
 * independently, or with placeholder defaults. Descriptions stay null if their section or pattern
 * is absent, and the other vectors stay empty. Each tile's body is handed to Tile's constructor.
 */
package builder;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Zone {
	String des[] = new String[3];
	Vector<String> msg;
	Vector<boolean[]> climate;
	Vector<Tile> tile;

	public Zone(String zoneText){
		Pattern p;
		Matcher m;

		// Costruisco le descrizioni della zona
		p = Pattern.compile("\\[DESCRIPTIONS]\n(.*?)\\[/DESCRIPTIONS]", Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
		m = p.matcher(zoneText);
		if(m.find()){
			String str = m.group(1);
			// The three descriptions must be colon-separated and followed by ":0". Any text after
			// that is ignored.
			p = Pattern.compile("(.*?)[:](.*?)[:](.*?)[:][0]", Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
			m = p.matcher(str);
			if(m.find()){
				this.des[0] = m.group(1);
				this.des[1] = m.group(2);
				this.des[2] = m.group(3);
			}
		}

		// Costruisco i messaggi di zona
		msg = new Vector<String>(1,1);
		p = Pattern.compile("\\[MESSAGES]\n(.*?)\\[/MESSAGES]", Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
		m = p.matcher(zoneText);
		if(m.find()){
			String str = m.group(1);
			// Each line is "key=value"; only the key is stored, and a key of exactly NULL is
			// skipped.
			p = Pattern.compile("(.*?)[=](.*?)\n", Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
			m = p.matcher(str);
			while(m.find()){
				if(!m.group(1).equals("NULL")) {
					msg.add(m.group(1));
				}
			}
		}

		// Costruisco la lista meteo della zona
		climate = new Vector<boolean[]>(1,1);
		p = Pattern.compile("\\[CLIMATE:(.*?)]\nRainy=(.*?)\nFoggy=(.*?)\nCloudy=(.*?)\nStormy=(.*?)\nSunny=(.*?)\nSnowy=(.*?)\n\\[/CLIMATE:(.*?)]", Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
		m = p.matcher(zoneText);
		while(m.find()){
			// Flags follow the order Rainy, Foggy, Cloudy, Stormy, Sunny, Snowy. Only the value
			// "0" clears a flag, so "Foggy=0" sets b[1] false while "2" keeps it true.
			boolean b[] = {true, true, true, true, true, true};
			for(int i = 2; i < 8; i++){
				if(m.group(i).equals("0")){
					b[i-2] = false;
				}
			}
			climate.add(b);
		}

		// Costruisco le tile della zona
		tile = new Vector<Tile>(1,1);
		p = Pattern.compile("\\[TILE]\n(.*?)\n\\[/TILE]", Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
		m = p.matcher(zoneText);
		while(m.find()){
			tile.add(new Tile(m.group(1)));
		}
	}
	
	public Zone(){
		this.des[0] = "Nuova zona";
		this.des[1] = "Nuova zona";
		this.des[2] = "Nuova zona";
		msg = new Vector<String>(1,1);
		msg.add("Messaggio di zona");
		climate = new Vector<boolean[]>(1,1);
		boolean b[] = {true, true, true, true, true, true};
		// Adds one entry per month, all referring to this single array, so changing a flag in one
		// entry changes it in every entry.
		for(int i = 0; i < BuilderFrame.months.size(); i++){
			climate.add(b);
		}
		tile = new Vector<Tile>(1,1);
	}
	
	public void NewMsg(){
		msg.add("Nuovo messaggio di zona!");
	}
}
