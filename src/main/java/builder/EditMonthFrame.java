/*
 * Lets the user rename one month and change its day count. Both are held as strings in slots 0 and
 * 1 of the array at index IDMonth of the shared static BuilderFrame.months list. The constructor
 * builds the widgets, attaches a filter to the name field and loads both values. The name filter
 * caps the name at 64 characters, drops '[', ']', ':', tabs and characters above code 128, and
 * rewrites accented vowels as a vowel plus an apostrophe. The day field accepts only digit keys.
 * Save overwrites both slots, refreshes main's months table, calls saveThis(9) and re-enables
 * main. Cancel only re-enables main, and both buttons dispose the frame.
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * A <code>JFrame</code> used to edit an existing month data.
 */
public class EditMonthFrame extends JFrame {

    /**
     * Index of the month being edited. The constructor reads that entry's two slots and Save
     * overwrites them.
     */
    int IDMonth;
    // associate a frame
    BuilderFrame main;
    HelpFrame help;

    // constructor
    public EditMonthFrame(int IDMonth, BuilderFrame main, HelpFrame help) {

        // store values
        this.IDMonth = IDMonth;
        // IDMonth must be a valid index of BuilderFrame.months.
        this.main = main;
        this.help = help;

        // Init
        initComponents();

        // Must come after initComponents, because it attaches a listener to EditMonthField, which
        // initComponents creates.
        initCheckFields();

        // Slot 0 holds the name and slot 1 the day count as text. setText bypasses both key
        // filters, so stored values are shown as they are.
        EditMonthField.setText(BuilderFrame.months.elementAt(IDMonth)[0]); // set text to edit and focus on it
        EditDayField.setText(BuilderFrame.months.elementAt(IDMonth)[1]);
        EditMonthField.requestFocus();
    }

    private void initCheckFields() {
        // forbid using certain characters in month name
        KeyAdapter ka = new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {

                // Cap on the month name. Only the name field gets this cap; the day field's
                // listener filters digits alone.
                int limit = 64;
                checkField(evt, limit);

            }
        };

        // add key listeners
        EditMonthField.addKeyListener(ka);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        EditMonthPanel = new JPanel();
        WelcomeArea = new JTextArea();
        NameLabel = new JLabel();
        EditMonthField = new JTextField();
        DayLabel = new JLabel();
        EditDayField = new JTextField();
        CancelButton = new JButton();
        SaveButton = new JButton();

        // The window's close button does nothing, so only Save or Cancel can close the frame and
        // re-enable main.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Project Vulture© Builder - Modifica mese");
        setResizable(false);

        EditMonthPanel.setBorder(BorderFactory.createTitledBorder("Mese"));

        WelcomeArea.setBackground(new Color(238, 238, 238));
        WelcomeArea.setEditable(false);
        WelcomeArea.setLineWrap(true);
        WelcomeArea.setText("Modifica il nome del mese e il suo numero di giorni e premi 'Salva' per salvare o 'Annulla' per tornare indietro.");
        WelcomeArea.setWrapStyleWord(true);
        WelcomeArea.setOpaque(false);

        NameLabel.setText("Nome:");

        DayLabel.setText("Giorni:");

        // Digit filter for the day count. It is registered here in the generated code, while the
        // name filter is added separately by initCheckFields.
        EditDayField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {
                EditDayFieldKeyTyped(evt);
            }
        });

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

        GroupLayout EditMonthPanelLayout = new GroupLayout(EditMonthPanel);
        EditMonthPanel.setLayout(EditMonthPanelLayout);
        EditMonthPanelLayout.setHorizontalGroup(
            EditMonthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(EditMonthPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(EditMonthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(WelcomeArea, GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
                        .addGroup(EditMonthPanelLayout.createSequentialGroup()
                            .addComponent(CancelButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 207, Short.MAX_VALUE)
                            .addComponent(SaveButton))
                        .addGroup(EditMonthPanelLayout.createSequentialGroup()
                            .addComponent(NameLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(EditMonthField, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
                            .addGap(30, 30, 30)
                            .addComponent(DayLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(EditDayField, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        EditMonthPanelLayout.setVerticalGroup(
            EditMonthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(EditMonthPanelLayout.createSequentialGroup()
                    .addComponent(WelcomeArea, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(EditMonthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(NameLabel)
                        .addComponent(EditMonthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(EditDayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(DayLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(EditMonthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
                    .addComponent(EditMonthPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(EditMonthPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Discards both edits: the month entry keeps its old values and saveThis is not called.
     */
    private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed

        main.setEnabled(true);
        this.dispose();

    }//GEN-LAST:event_CancelButtonActionPerformed

    // avoid using not-digit characters in some fields
    private void EditDayFieldKeyTyped(KeyEvent evt) {//GEN-FIRST:event_EditDayFieldKeyTyped

        // Character.isDigit accepts any Unicode decimal digit, not only 0-9. Every other character
        // is consumed, so '-', '.' or spaces never reach the field. Typing '3' then '0' gives
        // "30".
        char c = evt.getKeyChar();
        // if the char is not a digit, consume
        if (!Character.isDigit(c)) {
            evt.consume();
        }

    }//GEN-LAST:event_EditDayFieldKeyTyped

    /**
     * Only emptiness is tested. A day count such as "0" or "999" passes, because no numeric range
     * is checked.
     */
    private void SaveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SaveButtonActionPerformed

        // save change (only if text is valid)
        if (!EditMonthField.getText().isEmpty() && !EditDayField.getText().isEmpty()) {
            // The name is written first and then the day count, both into the entry at IDMonth,
            // which keeps the slot 0 and slot 1 layout the constructor reads.
            BuilderFrame.months.elementAt(IDMonth)[0] = EditMonthField.getText();
            BuilderFrame.months.elementAt(IDMonth)[1] = EditDayField.getText();

            main.refreshMonthsTable();
            // This frame's argument to saveThis is 9, while the diary and zone-message frames pass
            // 0 and 10.
            main.saveThis(9); // save
            main.setEnabled(true);
            this.dispose();

            // show warning
        } else {
            // Shown when either field is empty. The frame stays open with whatever was typed, so
            // the user can fill the gap and save again.
            JOptionPane.showMessageDialog(this, "Riempire entrambi i campi!", "Project Vulture© Builder - Attenzione", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("image/error.png")));
        }

    }//GEN-LAST:event_SaveButtonActionPerformed

    // forbid using certain characters in field
    private void checkField(KeyEvent evt, int limit) {

        // Same filter as the other edit frames, applied to the name field. Characters up to code
        // 128 other than '[', ']', tab and ':' pass through. Other characters are consumed, and
        // accented vowels are first turned into a vowel plus an apostrophe.
        char c = evt.getKeyChar();

        // This is the length of the whole field before the key. At 64 characters every key is
        // consumed, even one that would overwrite a selection.
        if (EditMonthField.getText().length() < limit) {
            // allow non-coded charachters and some symbols used by application but write an equivalent
            if (c > 128 || c == '[' || c == ']' || c == '\t' || c == ':') {

                // write equivalents
                // SYNTAX: à = a', è/é = e', ì = i', ò = o', ù = u'
                if ((c == 'à' || c == 'è' || c == 'é' || c == 'ì' || c == 'ò' || c == 'ù') && EditMonthField.getText().length() < limit - 1) {

                    // Worked example: the field holds "Pia" with the final "a" selected, so start
                    // is 2 and end is 3. Typing 'è' deletes 2..3, leaving "Pi", then inserts "e'"
                    // to give "Pie'".
                    int index = EditMonthField.getSelectionStart();
                    StringBuffer sb = new StringBuffer(EditMonthField.getText()).delete(index, EditMonthField.getSelectionEnd());

                    // The pair needs two free characters, so 'è' typed at 63 characters is
                    // dropped. A selection is replaced by the pair.
                    if (c == 'à') {
                        EditMonthField.setText(sb.insert(index, "a'").toString());
                    } else if (c == 'è' || c == 'é') {
                        EditMonthField.setText(sb.insert(index, "e'").toString());
                    } else if (c == 'ì') {
                        EditMonthField.setText(sb.insert(index, "i'").toString());
                    } else if (c == 'ò') {
                        EditMonthField.setText(sb.insert(index, "o'").toString());
                    } else if (c == 'ù') {
                        EditMonthField.setText(sb.insert(index, "u'").toString());
                    }

                    // The caret lands right after the pair, at 2 + 2 = 4 in the example, the end
                    // of "Pie'".
                    EditMonthField.setCaretPosition(index + 2); // protect caret

                    // Stops the field from also inserting the accented character after the
                    // replacement text written above.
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
    private JLabel DayLabel;
    /**
     * Day count as typed digits. It is saved as a string, not parsed.
     */
    private JTextField EditDayField;
    private JTextField EditMonthField;
    private JPanel EditMonthPanel;
    private JLabel NameLabel;
    private JButton SaveButton;
    private JTextArea WelcomeArea;
    // End of variables declaration//GEN-END:variables
}
