package builder;

import javax.swing.JFrame;

/**
 * Help window handed to every edit window. None of its members is called yet.
 */
public class HelpFrame extends JFrame
{
}
