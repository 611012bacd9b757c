/*
 * Lets the user rewrite one zone message: entry IDMsg of the msg list belonging to the zone at
 * IDZone in the shared static BuilderFrame.zone list. The constructor builds the widgets, attaches
 * a key filter and loads the message. Every typed key then goes through checkArea, which caps the
 * text at 620 characters, drops '[', ']', ':', tabs and characters above code 128, and rewrites
 * accented vowels as a vowel plus an apostrophe. Save replaces the message, refreshes that zone's
 * message table, calls saveThis(10) and re-enables main. Cancel only re-enables main, and both
 * buttons dispose the frame.
 */
package builder;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * A <code>JFrame</code> used to edit an existing zone message.
 */
public class EditMsgFrame extends JFrame {

    /**
     * Index of the zone in BuilderFrame.zone whose msg list holds the message.
     */
    int IDZone;
    /**
     * Index of the message within that zone's msg list. Both indices must be valid when the
     * constructor runs and again at Save.
     */
    int IDMsg;
    // associate a frame
    BuilderFrame main;
    HelpFrame help;

    // constructor
    public EditMsgFrame(int IDZone, int IDMsg, BuilderFrame main, HelpFrame help) {

        // Init
        initComponents();

        // Runs after initComponents, which creates the EditMsgArea this method attaches its
        // listener to.
        initCheckAreas();

        // Store values
        this.IDZone = IDZone;
        this.IDMsg = IDMsg;
        this.main = main;
        this.help = help;

        // setText does not raise keyTyped, so the stored message appears unchanged even if it
        // breaks the filter rules or exceeds 620 characters.
        EditMsgArea.setText(BuilderFrame.zone.elementAt(IDZone).msg.elementAt(IDMsg)); // set text to edit and focus on it
        EditMsgArea.requestFocus();

    }

    private void initCheckAreas() {
        // forbid using certain characters in zone message
        KeyAdapter ka = new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {

                // Cap for the whole message, compared with its length before the typed character
                // is added.
                int limit = 620;
                checkArea(evt, limit);

            }
        };

        // add key listeners
        EditMsgArea.addKeyListener(ka);

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        EditMsgPanel = new JPanel();
        WelcomeArea = new JTextArea();
        EditMsgScroll = new JScrollPane();
        EditMsgArea = new JTextArea();
        CancelButton = new JButton();
        SaveButton = new JButton();

        // The window's close button does nothing, so only Save or Cancel can close the frame and
        // re-enable main.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Project Vulture© Builder - Modifica messaggio di zona");
        setResizable(false);

        EditMsgPanel.setBorder(BorderFactory.createTitledBorder("Messaggio di zona"));

        WelcomeArea.setBackground(new Color(238, 238, 238));
        WelcomeArea.setEditable(false);
        WelcomeArea.setLineWrap(true);
        WelcomeArea.setText("Modifica il testo del messaggio di zona e premi 'Salva' per salvare, o 'Annulla' per tornare indietro.");
        WelcomeArea.setWrapStyleWord(true);
        WelcomeArea.setOpaque(false);

        // The row count does not set the visible height, because the vertical layout below fixes
        // the scroll pane at 78 pixels. Word wrapping keeps long messages from running off
        // sideways.
        EditMsgArea.setColumns(20);
        EditMsgArea.setLineWrap(true);
        EditMsgArea.setRows(1);
        EditMsgArea.setToolTipText("Messaggio di zona");
        EditMsgArea.setWrapStyleWord(true);
        EditMsgScroll.setViewportView(EditMsgArea);

        CancelButton.setText("Annulla");
        CancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        SaveButton.setText("Salva");
        SaveButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SaveButtonActionPerformed(evt);
            }
        });

        GroupLayout EditMsgPanelLayout = new GroupLayout(EditMsgPanel);
        EditMsgPanel.setLayout(EditMsgPanelLayout);
        EditMsgPanelLayout.setHorizontalGroup(
            EditMsgPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, EditMsgPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(EditMsgPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(WelcomeArea, GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.LEADING, EditMsgPanelLayout.createSequentialGroup()
                            .addComponent(CancelButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 194, Short.MAX_VALUE)
                            .addComponent(SaveButton))
                        .addComponent(EditMsgScroll, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
                    .addContainerGap())
        );
        EditMsgPanelLayout.setVerticalGroup(
            EditMsgPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(EditMsgPanelLayout.createSequentialGroup()
                    .addComponent(WelcomeArea, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(EditMsgScroll, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(EditMsgPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(CancelButton)
                        .addComponent(SaveButton))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(EditMsgPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(EditMsgPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Discards the edit: the zone's msg list is untouched and saveThis is not called.
     */
    private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed

        main.setEnabled(true);
        this.dispose();

    }//GEN-LAST:event_CancelButtonActionPerformed

    /**
     * Only an empty text is rejected. A message of spaces alone is saved.
     */
    private void SaveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SaveButtonActionPerformed

        // Save change (only if text is valid)
        if (!EditMsgArea.getText().isEmpty()) {

            // Replaces the message at its own index rather than appending. Only the table for this
            // zone is refreshed.
            BuilderFrame.zone.elementAt(IDZone).msg.set(IDMsg, EditMsgArea.getText());
            main.refreshMsgTable(IDZone);
            // This frame passes 10, while the diary and month frames pass 0 and 9.
            main.saveThis(10); // save

            main.setEnabled(true);
            this.dispose();

            // show error
        } else {
            // Uses the ERROR_MESSAGE type, but the explicit icon replaces that type's default
            // icon. The frame stays open for another try.
            JOptionPane.showMessageDialog(this, "Definire il testo del messaggio di zona!", "Project Vulture© Builder - Attenzione", JOptionPane.ERROR_MESSAGE, new ImageIcon(getClass().getResource("image/error.png")));
        }

    }//GEN-LAST:event_SaveButtonActionPerformed

    // forbid using certain characters in text area
    private void checkArea(KeyEvent evt, int limit) {

        // A key is consumed at the limit. Below it, characters up to code 128 other than '[', ']',
        // tab and ':' pass through. The rest are consumed, and the six accented vowels become a
        // vowel plus an apostrophe when two characters are free.
        char c = evt.getKeyChar();

        // avoid exceeding text area capacity
        if (EditMsgArea.getText().length() < limit) {

            // allow non-coded charachters and some symbols used by application but write an equivalent
            if (c > 128 || c == '[' || c == ']' || c == '\t' || c == ':') {

                // write equivalents
                // SYNTAX: à = a', è/é = e', ì = i', ò = o', ù = u'
                if ((c == 'à' || c == 'è' || c == 'é' || c == 'ì' || c == 'ò' || c == 'ù') && EditMsgArea.getText().length() < limit - 1) {

                    // Worked example: the text is "perche" with the caret at 6 and no selection,
                    // so index is 6. Typing 'é' deletes nothing, then inserts "e'" to give
                    // "perchee'".
                    int index = EditMsgArea.getSelectionStart();
                    StringBuffer sb = new StringBuffer(EditMsgArea.getText()).delete(index, EditMsgArea.getSelectionEnd());

                    // The pair needs two free characters, so 'ù' typed at 619 characters is
                    // dropped. A selection is replaced by the pair.
                    if (c == 'à') {
                        EditMsgArea.setText(sb.insert(index, "a'").toString());
                    } else if (c == 'è' || c == 'é') {
                        EditMsgArea.setText(sb.insert(index, "e'").toString());
                    } else if (c == 'ì') {
                        EditMsgArea.setText(sb.insert(index, "i'").toString());
                    } else if (c == 'ò') {
                        EditMsgArea.setText(sb.insert(index, "o'").toString());
                    } else if (c == 'ù') {
                        EditMsgArea.setText(sb.insert(index, "u'").toString());
                    }

                    // The caret goes just after the pair, 6 + 2 = 8 in the example, the end of the
                    // text. The consume that follows stops the accented character itself from also
                    // being inserted.
                    EditMsgArea.setCaretPosition(index + 2); // protect caret
                    evt.consume(); // avoid writing forbidden character

                } else { // avoid coded charachters and some symbols used by application
                    // Forbidden symbol, tab or other character above code 128: nothing is
                    // inserted.
                    evt.consume();
                }
            }
        } else { // avoid exceeding limit
            // At the limit every typed character is consumed.
            evt.consume();
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton CancelButton;
    /**
     * Editable message text. Its content when Save is pressed replaces the stored message.
     */
    private JTextArea EditMsgArea;
    private JPanel EditMsgPanel;
    private JScrollPane EditMsgScroll;
    private JButton SaveButton;
    private JTextArea WelcomeArea;
    // End of variables declaration//GEN-END:variables
}
