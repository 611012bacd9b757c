/*
 * Shows a small window that appends one or more copies of one tile, found by IDZone and IDTile, to
 * a zone the user picks from a list of every zone. The constructor builds the widgets, attaches
 * the key filter to the count field and then fills the zone list, in that order because the last
 * two steps use widgets that initComponents creates. The copy handler reads BuilderFrame.zone
 * directly, adds the new tiles to the chosen zone's tile list, then asks main to refresh, reselect
 * and save. Each button re-enables main and disposes of the frame.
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
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class CopyTileFrame extends JFrame {
    
    /**
     * Builder window that this frame re-enables on either button, and that it asks to redraw,
     * reselect and save after copying.
     */
    BuilderFrame main;
    
    /**
     * Index of the source zone in BuilderFrame.zone; it also picks the zone preselected in the
     * combo.
     */
    int IDZone;
    /**
     * Index of the source tile within the source zone's tile list.
     */
    int IDTile;
    
    private JButton CancelButton;
    private JButton CopyButton;
    private JPanel CopyTilePanel;
    private JTextField NumberField;
    private JLabel NumberLabel;
    private JComboBox PositionCombo;
    private JTextArea WelcomeArea;
    private JLabel PositionLabel;

    public CopyTileFrame(BuilderFrame main, int IDZone, int IDTile) {
        this.main = main;
        this.IDZone = IDZone;
        this.IDTile = IDTile;
        initComponents();
        initOnlyNumberInsert();
        init();
    }
    
    /**
     * Adds one entry per zone in list order, so an entry's position equals the zone index that the
     * copy handler later reads back with getSelectedIndex; each label joins that index with the
     * zone's first description, so the third zone shows as "2 - " followed by its des[0].
     */
    private void init() {
        for (int indexZone = 0; indexZone < BuilderFrame.zone.size(); indexZone++) {
            PositionCombo.addItem(indexZone + " - " + BuilderFrame.zone.elementAt(indexZone).des[0]);
        }
        // Preselecting the source zone means copies land beside the original unless the user picks
        // another zone.
        PositionCombo.setSelectedIndex(IDZone);
    }

    @SuppressWarnings("unchecked")
  
    private void initComponents() {

        CopyTilePanel = new JPanel();
        WelcomeArea = new JTextArea();
        CancelButton = new JButton();
        CopyButton = new JButton();
        NumberLabel = new JLabel();
        NumberField = new JTextField();
        PositionLabel = new JLabel();
        PositionCombo = new JComboBox<>();

        // Closing from the title bar does nothing, so the two buttons are the only way out, and
        // both hand control back to main.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Project Vulture\u00A9 Builder - Copia un tile");
        setResizable(false);

        CopyTilePanel.setBorder(BorderFactory.createTitledBorder("Copia il tile"));

        WelcomeArea.setBackground(new Color(238, 238, 238));
        WelcomeArea.setEditable(false);
        WelcomeArea.setLineWrap(true);
        WelcomeArea.setText("Scegliere il numero di copie e la loro posizione.");
        WelcomeArea.setWrapStyleWord(true);
        WelcomeArea.setOpaque(false);

        CancelButton.setText("Annulla");
        CancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        CopyButton.setText("Copia");
        CopyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CopyButtonActionPerformed(evt);
            }
        });

        NumberLabel.setText("Numero di copie:");

        // The count starts at 1, so pressing Copy straight away makes a single copy.
        NumberField.setText("1");

        PositionLabel.setText("Posizione:");

        GroupLayout CopyTilePanelLayout = new GroupLayout(CopyTilePanel);
        CopyTilePanel.setLayout(CopyTilePanelLayout);
        // Labels with their inputs sit in a left column and the two buttons in a right column; the
        // count field keeps a fixed 46 pixels and the welcome text a fixed 302 pixels, while the
        // zone combo may stretch.
        CopyTilePanelLayout.setHorizontalGroup(
            CopyTilePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(CopyTilePanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(CopyTilePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(CopyTilePanelLayout.createSequentialGroup()
                        .addGroup(CopyTilePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, CopyTilePanelLayout.createSequentialGroup()
                                .addComponent(NumberLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(NumberField, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.LEADING, CopyTilePanelLayout.createSequentialGroup()
                                .addComponent(PositionLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(PositionCombo, 0, 122, Short.MAX_VALUE)))
                        .addGap(18, 18, 18)
                        .addGroup(CopyTilePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(CopyButton)
                            .addComponent(CancelButton)))
                    .addComponent(WelcomeArea, GroupLayout.PREFERRED_SIZE, 302, GroupLayout.PREFERRED_SIZE)))
        );
        // Rows run top to bottom: welcome text, then count with Cancel beside it, then zone with
        // Copy beside it, aligned on text baselines.
        CopyTilePanelLayout.setVerticalGroup(
            CopyTilePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(CopyTilePanelLayout.createSequentialGroup()
                .addComponent(WelcomeArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(CopyTilePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(NumberLabel)
                    .addComponent(NumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(CancelButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(CopyTilePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(PositionLabel)
                    .addComponent(PositionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(CopyButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(CopyTilePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(17, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(CopyTilePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(32, Short.MAX_VALUE))
        );

        pack();
    }

    private void CancelButtonActionPerformed(ActionEvent evt) {
        main.setEnabled(true);
        dispose();
    }

    /**
     * An empty field, or one that holds no number of at most nine digits (a pasted text, say), is
     * refused with a message and the window stays open. With 0 the loop adds
     * nothing, but the frame still refreshes, saves and closes.
     */
    private void CopyButtonActionPerformed(ActionEvent evt) {

        // Capping at nine digits keeps parseInt within int range, since 999,999,999 is below
        // 2,147,483,647. Java's \d matches only 0 to 9 while Character.isDigit also accepts digits
        // of other scripts, so such a digit can be typed past the key filter but is refused here.
        if (NumberField.getText().matches("\\d{1,9}")) {
            int copies = Integer.parseInt(NumberField.getText());
            // The combo position doubles as the zone index, which holds because init added one
            // item per zone in list order.
            int selectedZone = PositionCombo.getSelectedIndex();
            Zone pasteZone = BuilderFrame.zone.elementAt(selectedZone);
            // The source is read once before the loop; if the target is the source zone, copies go
            // on the end of its list, so IDTile still names the original.
            Tile copyTile = BuilderFrame.zone.elementAt(IDZone).tile.elementAt(IDTile);

            // Each copy is a tile of its own, with the source's flags, terrain and descriptions
            // and no passages: new Tile() starts with ten empty arch slots.
            for (int indexCopy = 0; indexCopy < copies; indexCopy++) {
                Tile newTile = new Tile();
                newTile.walkable = copyTile.walkable;
                newTile.peaceful = copyTile.peaceful;
                newTile.internal = copyTile.internal;
                newTile.terrain = copyTile.terrain;
                for (int indexHour = 0; indexHour < 24; indexHour++) {
                    // Cloning gives each copy its own array for every hour, so replacing an entry
                    // in one tile's hour leaves the other tile unchanged; the loop expects the
                    // source to have at least 24 hour entries.
                    newTile.des[indexHour] = copyTile.des[indexHour].clone();
                }
                pasteZone.tile.add(newTile);
            }

            // Redraws the table for the source zone, not the target, and reselects the source
            // tile, which is still at IDTile because copies are only appended.
            main.refreshTileTable(IDZone);
            main.selectTile(IDTile);
            main.setEnabled(true);
            main.saveThis(10);
            this.dispose();
        }
        else {
            JOptionPane.showMessageDialog(this, "Definire il numero di copie del tile!", "Project Vulture\u00A9 Builder - Attenzione", JOptionPane.ERROR_MESSAGE, new ImageIcon(getClass().getResource("image/error.png")));
        }
    }
    
    /**
     * keyTyped is used because that event carries the typed character, which a key-press event
     * does not always have.
     */
    private void initOnlyNumberInsert() {
        KeyAdapter ka = new KeyAdapter() {
        public void keyTyped(KeyEvent evt) {
            onlyNumberInsert(evt);
            }
        };
        NumberField.addKeyListener(ka);
    }
    
    /**
     * Consuming the event keeps a non-digit out of the field. Backspace and Delete still work,
     * because text fields delete on the key-press event rather than on the typed event.
     */
    private void onlyNumberInsert(KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!Character.isDigit(c)) {
            evt.consume();
        }
    }

}
