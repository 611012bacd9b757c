/*
 * Starts the builder: sets the Quaqua tab property before installing that look and feel (a failure
 * only prints and the default stays), shows the splash for three seconds, then builds
 * BuilderFrame, calls the splash's welcomeMsg, disposes the splash and shows the main window.
 */
package builder;

import javax.swing.UIManager;

public class Main {
    
    public static void main(String[] args) {
        /*Imposto per Quaqua la disposizione a capo delle schede.*/        
        System.setProperty("Quaqua.tabLayoutPolicy", "wrap");
        
        try {
            /*Imposto il look and feel Quaqua.*/            
            UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
        } catch(Exception exc) {
            exc.printStackTrace();
        }
        
        SplashScreenFrame splashScreen = new SplashScreenFrame();
        splashScreen.setLocationRelativeTo(null);
        splashScreen.setVisible(true);
        
        try {
            Thread.sleep(3000);
            BuilderFrame main = new BuilderFrame();        
            main.setLocationRelativeTo(null);
            splashScreen.welcomeMsg();
            splashScreen.dispose();
            main.setVisible(true);    
        } catch(InterruptedException ex) {   
            System.out.println(ex);
        } 
    }    
}
