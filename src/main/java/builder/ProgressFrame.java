/*
 * Shows a small window with one progress bar whose value the caller reads and sets. Its maximum
 * comes from the constructor and its value starts at the JProgressBar default of 0. The window
 * can't be closed by the user, so the caller decides when to hide or dispose of it.
 */
package builder;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * Small window with a progress bar from 0 to max, advanced by its caller.
 */
public class ProgressFrame extends JFrame {
    
    public ProgressFrame(String title, int max) {
        initComponents();
        setTitle("Project Vulture\u00a9 Builder - " + title);
        // The maximum is set after initComponents, because the bar exists only once that method
        // has run.
        ProgressBar.setMaximum(max);
    }
    
    private void initComponents() {
        ProgressBar = new JProgressBar();

        // Clicking the close button does nothing, so the window stays up until its caller removes
        // it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);

        // With the string painted, the bar shows its percentage: a value of 5 with a maximum of 20
        // reads 25%.
        ProgressBar.setStringPainted(true);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(ProgressBar, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(ProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }

    public int getProgressBar() {
        return ProgressBar.getValue();
    }

    /**
     * Values are kept within the bar's range by JProgressBar, so a value above max shows as full.
     */
    public void setProgressBar(int value) {
        ProgressBar.setValue(value);
    }

    // Variables declaration - do not modify
    private JProgressBar ProgressBar;
    // End of variables declaration
}
