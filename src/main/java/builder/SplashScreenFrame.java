/*
 * Shows a borderless window containing only the logo image, sized to it by pack, and can pop up a
 * welcome dialog over it. Closing the window ends the application.
 */
package builder;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class SplashScreenFrame extends javax.swing.JFrame
{

    public SplashScreenFrame()
    {
        initComponents();
    }
    
    public void welcomeMsg()
    {
        // The relative resource path resolves against this class's package, so it reads from the
        // same builder/image folder that initComponents names with an absolute path.
        JOptionPane.showMessageDialog(this, "Benvenuto in Project Vulture© Adventure Builder!", "Project Vulture© Builder - Benvenuto", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("image/tick.png")));
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents()
    {

        LogoLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Decoration can only be removed before the frame is displayable, which holds here because
        // this runs from the constructor.
        setUndecorated(true);

        LogoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/builder/image/logo.png"))); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(LogoLabel)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(LogoLabel)
        );
        pack();
    }// </editor-fold>                        

    // Variables declaration - do not modify                     
    private javax.swing.JLabel LogoLabel;
    // End of variables declaration                   
}
