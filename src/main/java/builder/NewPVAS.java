/*
 * Builds the on-disk skeleton of a new adventure in the folder held by BuilderFrame.path. The
 * constructor can first wipe that folder recursively. It then creates the root folder, three
 * subfolders and nine files, and appends an initial tagged section to six of those files. The
 * create steps must come first, because every init method writes only when its file already exists
 * and opens it in append mode. game.dg, time.dt and world.dw are created but left empty, and every
 * helper catches and prints its own exceptions, so one failed step does not stop the later ones.
 */
package builder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class NewPVAS
{
    /**
     * With clear true the existing folder tree is deleted first; with false, files already present
     * keep their content and each init step appends its block after it.
     */
    public NewPVAS(boolean clear)
    {
        String newPath = BuilderFrame.path;
        // clearAdventure also deletes the root folder itself, which is why createFolder is called
        // next with an empty suffix to recreate it; its boolean result is ignored, so a partial
        // delete still goes on to the create steps.
        if(clear)
            clearAdventure(new File(newPath));
        try
        {
            // The root must exist before anything under it, since createFolder uses mkdir, which
            // does not create missing parent directories.
            createFolder(newPath, "");
            createFile(newPath, "/game.dg");
            createFolder(newPath, "/mobs");
            createFile(newPath, "/mobs.dm");
            createFolder(newPath, "/objects");
            createFile(newPath, "/objects.do");
            createFile(newPath, "/pages.dj");
            createFolder(newPath, "/players");
            createFile(newPath, "/server.ds");
            createFile(newPath, "/template.dp");
            createFile(newPath, "/time.dt");
            createFile(newPath, "/version.db");
            createFile(newPath, "/world.dw");
            // The init calls come after all createFile calls because each one does nothing when
            // its file is missing.
            initMobFile(newPath);
            initObjectsFile(newPath);
            initPagesFile(newPath);
            initServerFile(newPath);
            initTemplateFile(newPath);
            initVersionFile(newPath);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Appends folder to newPath and creates that one directory; an empty folder creates newPath
     * itself. mkdir reports an existing folder or a missing parent by returning false, and that
     * result is ignored here.
     */
    private void createFolder(String newPath, String folder)
    {
        try
        {
            new File(newPath.concat(folder)).mkdir();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Creates an empty file at newPath plus file, e.g. 'adv' with '/game.dg' gives 'adv/game.dg'.
     * createNewFile returns false and leaves an existing file untouched, so earlier content
     * survives when the folder was not cleared.
     */
    private void createFile(String newPath, String file)
    {
        newPath = newPath.concat(file);
        try
        {
            new File(newPath).createNewFile();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Deletes depth-first: every child, recursively, before dir itself, because File.delete fails
     * on a non-empty directory. It returns false at the first entry that cannot be deleted and
     * leaves the remaining entries in place; a path that does not exist also yields false because
     * delete fails on it.
     */
    private boolean clearAdventure(File dir)
    {
        if(dir.isDirectory())
        {
            String[] list = dir.list();
            for (int i=0; i<list.length; i++)
            {
                boolean success = clearAdventure(new File(dir, list[i]));
                if (!success)
                    return false;
            }
        }
        return dir.delete();
    }
    
    /**
     * Appends the empty [MOBS] block to mobs.dm; with append set to true, a file that already had
     * content gets this block after it rather than in its place.
     */
    private void initMobFile(String path)
    {
        path = path.concat("/mobs.dm");
        FileOutputStream fos = null;
        try
        {
            File file = new File(path);
            if(file.exists())
            {
                // Apre il file solo se esiste
                fos = new FileOutputStream(path, true);
                PrintStream ps = new PrintStream(fos);
                String mobs =   "[MOBS]\n"+
                                "[/MOBS]";
                ps.print(mobs);
                // Closing the PrintStream flushes the text and also closes the FileOutputStream it
                // wraps, so fos needs no separate close.
                ps.close();
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Appends an [OBJECTS] block holding an empty [DEPENDENCES] section, with the same existence
     * check and append mode as initMobFile.
     */
    private void initObjectsFile(String path)
    {
        path = path.concat("/objects.do");
        FileOutputStream fos = null;
        try
        {
            File file = new File(path);
            if(file.exists())
            {
                // Apre il file solo se esiste
                fos = new FileOutputStream(path, true);
                PrintStream ps = new PrintStream(fos);
                String objects =    "[OBJECTS]\n"+
                                    "[DEPENDENCES]\n"+
                                    "[/DEPENDENCES]\n"+
                                    "[/OBJECTS]";
                ps.print(objects);
                ps.close();
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Appends the empty [PAGES] block to pages.dj, again only when the file exists.
     */
    private void initPagesFile(String path)
    {
        path = path.concat("/pages.dj");
        FileOutputStream fos = null;
        try
        {
            File file = new File(path);
            if(file.exists())
            {
                // Apre il file solo se esiste
                fos = new FileOutputStream(path, true);
                PrintStream ps = new PrintStream(fos);
                String pages =  "[PAGES]\n"+
                                "[/PAGES]";
                ps.print(pages);
                ps.close();
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Writes the default server settings as KEY=value lines between [SERVER] tags, port 5090
     * included; every new adventure starts with exactly these values.
     */
    private void initServerFile(String path)
    {
        path = path.concat("/server.ds");
        FileOutputStream fos = null;
        try
        {
            File file = new File(path);
            if(file.exists())
            {
                // Apre il file solo se esiste
                fos = new FileOutputStream(path, true);
                PrintStream ps = new PrintStream(fos);
                String server = "[SERVER]\n"+
                                "NAME=PVServer\n"+
                                "LARGE=PVServer\n"+
                                "SURL=www.acmesoft.example\n"+
                                "ANAME=admin Acme\n"+
                                "AMAIL=admin@acmesoft.example\n"+
                                "PORT=5090\n"+
                                "[/SERVER]";
                ps.print(server);
                ps.close();
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Appends the default player template. Player's parsing constructor reads these keys, and its
     * patterns need the [STATS] lines in the order LPoints, WPoints, SPoints, Legs, Arms and the
     * [CHARS] lines from Def to EM, each ending in a newline; reordering or dropping one leaves
     * those Player fields null. The [DESCRIPTIONS] section is empty, so Player's description
     * pattern, which needs an a:b:c:0 line, finds nothing here.
     */
    private void initTemplateFile(String path)
    {
        path = path.concat("/template.dp");
        FileOutputStream fos = null;
        try
        {
            File file = new File(path);
            if(file.exists())
            {
                // Apre il file solo se esiste
                fos = new FileOutputStream(path, true);
                PrintStream ps = new PrintStream(fos);
                String template="[PLAYER]\n"+
                "SEX=0\n"+
                "BIRTH=1:1:1\n"+
                "DEFINITION=LP:STATS:LPoints:1\n"+
                "DEFINITION=ST:STATS:SPoints:2\n"+
                "[DESCRIPTIONS]\n"+
                "[/DESCRIPTIONS]\n"+
                "[POINTS]\n"+
                "NAME=Logic\n"+
                "SMALL=Player's logic\n"+
                "LARGE=Player's logic\n"+
                "[STATS]\n"+
                "LPoints=100\n"+
                "WPoints=100\n"+
                "SPoints=100\n"+
                "Legs=100\n"+
                "Arms=100\n"+
                "[/STATS]\n"+
                "[SYSTEM]\n"+
                "[/SYSTEM]\n"+
                "[STATUS]\n"+
                "[/STATUS]\n"+
                "[CHARS]\n"+
                "Def=0\n"+
                "Dam=0\n"+
                "Att=0\n"+
                "ST=0\n"+
                "DE=0\n"+
                "IN=0\n"+
                "CH=0\n"+
                "CO=0\n"+
                "AC=0\n"+
                "SP=0\n"+
                "EM=0\n"+
                "[/CHARS]\n"+
                "[RANK]\n"+
                "[/RANK]\n"+
                "[TIMES]\n"+
                "[/TIMES]\n"+
                "[WEAPONS]\n"+
                "[/WEAPONS]\n"+
                "[MAXVALUES]\n"+
                "SYSTEM=100\n"+
                "STATS=100\n"+
                "CHARS=100\n"+
                "STATUS=1\n"+
                "RANK=1\n"+
                "[/MAXVALUES]\n"+
                "[/POINTS]\n"+
                "[OBJECTS]\n"+
                "[/OBJECTS]\n"+
                "[CHARACTERS]\n"+
                "[/CHARACTERS]\n"+
                "[/PLAYER]";
                ps.print(template);
                ps.close();
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Appends a [VERSION] block stamped with BuilderFrame.builderVersion, so a new adventure
     * records the builder version that created it.
     */
    private void initVersionFile(String path)
    {
        path = path.concat("/version.db");
        FileOutputStream fos = null;
        try
        {
            File file = new File(path);
            if(file.exists())
            {
                // Apre il file solo se esiste
                fos = new FileOutputStream(path, true);
                PrintStream ps = new PrintStream(fos);
                String version =    "[VERSION]\n"+
                                    "VERSION="+BuilderFrame.builderVersion+"\n"+
                                    "[/VERSION]";
                ps.print(version);
                ps.close();
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
