/*
 * Shows a window to edit the entry of BuilderFrame.days at IDDay, a string array whose slot 0
 * holds the day's name and slot 1 its hours. The constructor builds the widgets, attaches the name
 * filter and then loads both current values; setText raises no key events, so the loaded name is
 * not passed through the filter. Typing into the name field is capped at 64 characters, turns
 * certain accented vowels into a vowel plus apostrophe, and drops other characters above 128 and a
 * few separators. Save writes both fields back into the shared array, redraws the days table and
 * saves through main; Save and Cancel both re-enable main and close the frame.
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

public class EditDayFrame extends JFrame {

    /**
     * Index into BuilderFrame.days of the entry shown and edited.
     */
    int IDDay;
    BuilderFrame main;
    HelpFrame help;
    
    private JButton CancelButton;
    private JTextField EditDayField;
    private JPanel EditDayPanel;
    private JTextField EditHourField;
    private JLabel HourLabel;
    private JLabel NameLabel;
    private JButton SaveButton;
    private JTextArea WelcomeArea;

    public EditDayFrame(int IDDay, BuilderFrame main, HelpFrame help) {
        this.IDDay = IDDay;
        this.main = main;
        this.help = help;
        initComponents();
        initCheckFields();
        // The array is read here and written in place by Save, so the edit changes the very
        // element held in BuilderFrame.days rather than a copy.
        EditDayField.setText(BuilderFrame.days.elementAt(IDDay)[0]);
        EditHourField.setText(BuilderFrame.days.elementAt(IDDay)[1]);
        EditDayField.requestFocus();
    }
    
    /**
     * Only the name field gets this filter; the hours field has its own digit filter set up in
     * initComponents.
     */
    private void initCheckFields() {
        KeyAdapter ka = new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                // The cap counts every character already in the field, including any that are
                // selected and about to be replaced.
                int limit = 64;
                checkField(evt, limit);
            }
        };
        EditDayField.addKeyListener(ka);
    }

    @SuppressWarnings("unchecked")
  
    private void initComponents() {

        EditDayPanel = new JPanel();
        WelcomeArea = new JTextArea();
        NameLabel = new JLabel();
        EditDayField = new JTextField();
        HourLabel = new JLabel();
        EditHourField = new JTextField();
        SaveButton = new JButton();
        CancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Project Vulture\u00A9 Builder - Modifica giorno");
        setResizable(false);

        EditDayPanel.setBorder(BorderFactory.createTitledBorder("Giorno"));

        WelcomeArea.setBackground(new Color(238, 238, 238));
        WelcomeArea.setEditable(false);
        WelcomeArea.setLineWrap(true);
        WelcomeArea.setText("Modifica il nome del giorno e il suo numero di ore e premi 'Salva' per salvare o 'Annulla' per tornare indietro.");
        WelcomeArea.setWrapStyleWord(true);
        WelcomeArea.setOpaque(false);

        NameLabel.setText("Nome:");

        HourLabel.setText("Ore:");

        // The hours field is read-only and disabled, so Save writes back the hours loaded in the
        // constructor; its digit filter only matters if the field is made editable again.
        EditHourField.setEditable(false);
        EditHourField.setEnabled(false);
        EditHourField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                EditHourFieldKeyTyped(evt);
            }
        });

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

        GroupLayout EditDayPanelLayout = new GroupLayout(EditDayPanel);
        EditDayPanel.setLayout(EditDayPanelLayout);
        EditDayPanelLayout.setHorizontalGroup(
            EditDayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(EditDayPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(EditDayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(EditDayPanelLayout.createSequentialGroup()
                        .addComponent(WelcomeArea, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(EditDayPanelLayout.createSequentialGroup()
                        .addGroup(EditDayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(EditDayPanelLayout.createSequentialGroup()
                                .addComponent(CancelButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 206, Short.MAX_VALUE)
                                .addComponent(SaveButton))
                            .addGroup(EditDayPanelLayout.createSequentialGroup()
                                .addComponent(NameLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(EditDayField, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(HourLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(EditHourField, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)))
                        .addGap(9, 9, 9))))
        );
        EditDayPanelLayout.setVerticalGroup(
            EditDayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(EditDayPanelLayout.createSequentialGroup()
                .addComponent(WelcomeArea, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(EditDayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(NameLabel)
                    .addComponent(EditHourField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(EditDayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(HourLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(EditDayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(CancelButton)
                    .addComponent(SaveButton)))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(EditDayPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(EditDayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Consuming the event keeps a non-digit out of the hours field; deletion is unaffected because
     * it happens on key press.
     */
    private void EditHourFieldKeyTyped(KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!Character.isDigit(c)) {
            evt.consume();
        }
    }

    private void SaveButtonActionPerformed(ActionEvent evt) {
        // Both fields must be non-empty. The warning names only the day, but an empty hours value
        // also leads to it, which can only come from an empty slot 1 in days, since the field
        // cannot be typed into.
        if (!EditDayField.getText().isEmpty() && !EditHourField.getText().isEmpty()) {
            // Values are written before the table is redrawn and the data saved, so both show the
            // new name and hours.
            BuilderFrame.days.elementAt(IDDay)[0] = EditDayField.getText();
            BuilderFrame.days.elementAt(IDDay)[1] = EditHourField.getText();
            main.refreshDaysTable();
            main.saveThis(9);
            main.setEnabled(true);
            dispose();
        }
        else {
            JOptionPane.showMessageDialog(this, "Definire il nome del giorno!", "Project Vulture\u00A9 Builder - Attenzione", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("image/error.png")));
        }
    }

    private void CancelButtonActionPerformed(ActionEvent evt) {
        main.setEnabled(true);
        dispose();
    }
    
    /**
     * Runs on every keyTyped event of the name field; consuming the event is what keeps the typed
     * character out of the text.
     */
    private void checkField(KeyEvent evt, int limit) {
        char c = evt.getKeyChar();
        // The length does not discount a selection, so at 64 characters even typing over selected
        // text is refused; deletion still works because it runs on key press.
        if (EditDayField.getText().length() < limit){
            // Characters whose code is above 128 are dropped unless they are one of the listed
            // accented vowels; ordinary ASCII letters, digits and spaces fall through and are
            // inserted normally.
            if (c > 128) {
                // accented vowels are replaced by the plain vowel followed by an apostrophe
                if ((c == 'à' || c == 'è' || c == 'é' || c == 'ì' || c == 'ò' || c == 'ù') && EditDayField.getText().length() < limit - 1) {
                    // The pair replaces any selection and goes in at the caret, so text after the
                    // caret stays in place; it needs two free characters, else it is dropped.
                    // Example: typing the accented i at the end of "Luned" gives "Lunedi'", and
                    // the caret moves from 5 to 7.
                    int index = EditDayField.getSelectionStart();
                    // The selection is removed first so that the pair replaces it, as a typed
                    // character would.
                    StringBuffer sb = new StringBuffer(EditDayField.getText()).delete(index, EditDayField.getSelectionEnd());
                    if (c == 'à') {
                        EditDayField.setText(sb.insert(index, "a'").toString());
                    }
                    else if (c == 'è' || c == 'é') {
                        EditDayField.setText(sb.insert(index, "e'").toString());
                    }
                    else if (c == 'ì') {
                        EditDayField.setText(sb.insert(index, "i'").toString());
                    }
                    else if (c == 'ò') {
                        EditDayField.setText(sb.insert(index, "o'").toString());
                    }
                    else if (c == 'ù') {
                        EditDayField.setText(sb.insert(index, "u'").toString());
                    }
                    // setText replaces the whole content, so the caret is placed back just after
                    // the inserted pair.
                    EditDayField.setCaretPosition(index + 2);
                    // Consuming the event stops the accented character itself from also being
                    // inserted after the replacement.
                    evt.consume();
                }
                else {
                    evt.consume();
                }
            }
            else if (c == '[' || c == ']' || c == '\t' || c == ':') {
                evt.consume();
            }
        }
        else {
            evt.consume();
        }
    }

}
