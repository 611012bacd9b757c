/*
 * Lets the user rewrite one existing diary note, stored as a string at index IDDiary of the shared
 * static BuilderFrame.diary list. The constructor builds the widgets, attaches a key filter and
 * loads the note into the text area. From then on every typed key goes through checkArea, which
 * caps the note at 128 characters, drops '[', ']', ':', tabs and characters above code 128, and
 * rewrites the six accented vowels as a plain vowel plus an apostrophe. Save writes the text back,
 * has main refresh its table and run its save step, and re-enables main. Cancel only re-enables
 * main. Either button then disposes the frame.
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * A <code>JFrame</code> used to edit an existing note.
 */
public class EditDiaryFrame extends JFrame {

    /**
     * Index of the edited note in BuilderFrame.diary. The constructor reads from this slot and
     * Save overwrites the same slot, so it must be a valid index for as long as the frame is open.
     */
    int IDDiary;
    // associate a frame
    BuilderFrame main;
    HelpFrame help;

    /**
     * initComponents must run first because it creates EditDiaryArea, which both initCheckAreas
     * and the text loading below use. Reversing the order would leave that field null when it is
     * first touched.
     */
    public EditDiaryFrame(int IDDiary, BuilderFrame main, HelpFrame help) {

        initComponents();

        initCheckAreas();

        // store values
        this.IDDiary = IDDiary;

        this.main = main;
        this.help = help;

        // setText does not raise keyTyped events, so a stored note is shown exactly as stored,
        // even if it breaks the character rules or the 128 limit.
        EditDiaryArea.setText(BuilderFrame.diary.elementAt(IDDiary)); // set text to edit and focus on it
        EditDiaryArea.requestFocus();

    }

    /**
     * Wraps checkArea in a KeyAdapter. keyTyped is the event that carries the typed character, and
     * consuming it there stops the text area from inserting that character.
     */
    private void initCheckAreas() {

        // forbid using certain characters in diary note
        KeyAdapter ka = new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {

                // Limit for the whole note. It is compared with the text length before the typed
                // character is added.
                int limit = 128;
                checkArea(evt, limit);
            }
        };

        // add key listeners
        EditDiaryArea.addKeyListener(ka);

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        EditDiaryPanel = new JPanel();
        WelcomeArea = new JTextArea();
        NameLabel = new JLabel();
        SaveButton = new JButton();
        CancelButton = new JButton();
        EditDiaryScroll = new JScrollPane();
        EditDiaryArea = new JTextArea();

        // The window's close button does nothing, so the frame can only be left through Save or
        // Cancel, and those are the paths that re-enable main.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Project Vulture© Builder - Modifica nota");
        setResizable(false);

        EditDiaryPanel.setBorder(BorderFactory.createTitledBorder("Diario"));

        WelcomeArea.setBackground(new Color(238, 238, 238));
        WelcomeArea.setEditable(false);
        WelcomeArea.setLineWrap(true);
        WelcomeArea.setText("Modifica il testo della nota del diario e premi 'Salva' per salvare o 'Annulla' per tornare indietro.");
        WelcomeArea.setWrapStyleWord(true);
        WelcomeArea.setOpaque(false);

        NameLabel.setText("Diario:");

        SaveButton.setText("Salva");
        SaveButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SaveButtonActionPerformed(evt);
            }
        });

        CancelButton.setText("Annulla");
        CancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        // Five rows by twenty columns set the preferred size. Line wrapping at word boundaries
        // keeps long notes from running off sideways inside the fixed-size frame.
        EditDiaryArea.setColumns(20);
        EditDiaryArea.setLineWrap(true);
        EditDiaryArea.setRows(5);
        EditDiaryArea.setWrapStyleWord(true);
        EditDiaryScroll.setViewportView(EditDiaryArea);

        GroupLayout EditDiaryPanelLayout = new GroupLayout(EditDiaryPanel);
        EditDiaryPanel.setLayout(EditDiaryPanelLayout);
        EditDiaryPanelLayout.setHorizontalGroup(
            EditDiaryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, EditDiaryPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(EditDiaryPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(WelcomeArea, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
                        .addGroup(EditDiaryPanelLayout.createSequentialGroup()
                            .addComponent(CancelButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 273, Short.MAX_VALUE)
                            .addComponent(SaveButton))
                        .addGroup(GroupLayout.Alignment.LEADING, EditDiaryPanelLayout.createSequentialGroup()
                            .addComponent(NameLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(EditDiaryScroll, GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        EditDiaryPanelLayout.setVerticalGroup(
            EditDiaryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(EditDiaryPanelLayout.createSequentialGroup()
                    .addComponent(WelcomeArea, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(EditDiaryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(NameLabel)
                        .addComponent(EditDiaryScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(EditDiaryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(SaveButton)
                        .addComponent(CancelButton))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(EditDiaryPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(EditDiaryPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the non-resizable frame from the preferred sizes given in the two layouts
        // above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only an empty text is rejected. A note made only of spaces is not empty and is saved.
     */
    private void SaveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SaveButtonActionPerformed

        // save change if text is valid
        if (!EditDiaryArea.getText().isEmpty()) {

            // The note is replaced at its own index rather than appended. The table is refreshed
            // from the list, and then saveThis runs with 0, while the month and zone-message
            // frames pass 9 and 10.
            BuilderFrame.diary.set(IDDiary, EditDiaryArea.getText());
            main.refreshDiaryTable();
            main.saveThis(0); // save
            main.setEnabled(true);
            this.dispose();

            // show warning
        } else {
            // The icon path is resolved relative to this class's package. The frame stays open, so
            // the user can type the missing text and press Save again.
            JOptionPane.showMessageDialog(this, "Definire il testo della nota del diario!", "Project Vulture© Builder - Attenzione", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("image/error.png")));
        }

    }//GEN-LAST:event_SaveButtonActionPerformed

    /**
     * Discards the edit: the diary list is left untouched and saveThis is not called.
     */
    private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed

        main.setEnabled(true);
        this.dispose();

    }//GEN-LAST:event_CancelButtonActionPerformed

    // forbid using certain characters in text area
    private void checkArea(KeyEvent evt, int limit) {

        // Each key has one of three outcomes. If the text already holds limit characters, the key
        // is consumed. Otherwise, characters up to code 128 other than '[', ']', tab and ':' pass
        // through untouched. All other characters are consumed, and an accented vowel is first
        // replaced by its pair when two characters are free. The length is that of the whole text,
        // so at 128 even a key meant to overwrite a selection is refused.
        char c = evt.getKeyChar();

        // avoid exceeding text area capacity
        if (EditDiaryArea.getText().length() < limit) {

            // allow non-coded charachters and some symbols used by application but write an equivalent
            if (c > 128 || c == '[' || c == ']' || c == '\t' || c == ':') {

                // write equivalents
                // SYNTAX: à = a', è/é = e', ì = i', ò = o', ù = u'
                if ((c == 'à' || c == 'è' || c == 'é' || c == 'ì' || c == 'ò' || c == 'ù') && EditDiaryArea.getText().length() < limit - 1) {

                    // Worked example: the text is "cas" with the caret at 3 and no selection, so
                    // index is 3. Deleting the empty range 3..3 keeps "cas", and inserting "e'"
                    // gives "case'".
                    int index = EditDiaryArea.getSelectionStart();
                    StringBuffer sb = new StringBuffer(EditDiaryArea.getText()).delete(index, EditDiaryArea.getSelectionEnd());

                    // The pair needs two free characters, so a vowel typed at 127 characters is
                    // dropped. A selection is replaced by the pair.
                    if (c == 'à') {
                        EditDiaryArea.setText(sb.insert(index, "a'").toString());
                    } else if (c == 'è' || c == 'é') {
                        EditDiaryArea.setText(sb.insert(index, "e'").toString());
                    } else if (c == 'ì') {
                        EditDiaryArea.setText(sb.insert(index, "i'").toString());
                    } else if (c == 'ò') {
                        EditDiaryArea.setText(sb.insert(index, "o'").toString());
                    } else if (c == 'ù') {
                        EditDiaryArea.setText(sb.insert(index, "u'").toString());
                    }

                    // Puts the caret just after the inserted pair: 3 + 2 = 5 in the example, at
                    // the end of "case'".
                    EditDiaryArea.setCaretPosition(index + 2); // protect caret

                    // Without this, the text area would also insert the accented character after
                    // the pair that setText just wrote.
                    evt.consume(); // avoid writing forbidden character

                } else { // avoid coded charachters and some symbols used by application
                    // Forbidden symbol, tab or other character above code 128: nothing is
                    // inserted.
                    evt.consume();
                }
            }
        } else { // avoid exceeding limit
            // At the limit every typed character is consumed, whatever it is.
            evt.consume();
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton CancelButton;
    private JPanel EditDiaryPanel;
    /**
     * Editable note text. Its content at the moment Save is pressed becomes the diary entry.
     */
    private JTextArea EditDiaryArea;
    private JScrollPane EditDiaryScroll;
    private JLabel NameLabel;
    private JButton SaveButton;
    private JTextArea WelcomeArea;
    // End of variables declaration//GEN-END:variables
}
