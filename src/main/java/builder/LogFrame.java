/*
 * Shows a read-only table of fields changed while an adventure was being updated, and can save
 * those rows to a text file beside the adventure. Rows arrive only through addLog, in call order,
 * and getRow reports how many there are. Both buttons stay disabled until enableAll is called, and
 * the window ignores its close button, so Continua, which disposes the frame, is the only way to
 * close it. The print action reads every table row plus BuilderFrame.path and writes them as one
 * [LOG] ... [/LOG] block.
 */
package builder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class LogFrame extends JFrame {
    
    public LogFrame() {
        initComponents();   
        
        // Disabling reordering also fixes the printed column order as Pacchetto, Nome, Campo,
        // because JTable.getValueAt takes view column indexes, not model indexes.
        LogTable.getTableHeader().setReorderingAllowed(false);
        LogTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // Each column gets equal min and max widths, so the user cannot resize it: 90 pixels for
        // the package and 150 for the name.
        TableColumn col = LogTable.getColumnModel().getColumn(0);
        col.setMinWidth(90);
        col.setMaxWidth(90);
        col.setPreferredWidth(90);
        
        col = LogTable.getColumnModel().getColumn(1);
        col.setMinWidth(150);
        col.setMaxWidth(150);
        col.setPreferredWidth(150);
        
        col = LogTable.getColumnModel().getColumn(2);
        col.setMinWidth(150);
        col.setMaxWidth(150);
        // TableColumn keeps the preferred width between min and max, so this 200 becomes 150 and
        // the third column is fixed at 150 like the second.
        col.setPreferredWidth(200);
    }
        
    private void initComponents() {
        WelcomeLogArea = new JTextArea();
        LogScroll = new JScrollPane();
        LogTable = new JTable();
        ContinueButton = new JButton();
        PrintButton = new JButton();

        // The title-bar close button does nothing, which makes the user finish through the buttons
        // once enableAll has run.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Project Vulture\u00a9 Builder - Log");
        setResizable(false);

        WelcomeLogArea.setColumns(20);
        WelcomeLogArea.setEditable(false);
        WelcomeLogArea.setLineWrap(true);
        WelcomeLogArea.setRows(5);
        WelcomeLogArea.setText("I seguenti campi sono stati modifcati perch\u00e8 non compatibili con l'ultima versione del server Project Vulture. Cliccando sul tasto 'Stampa su file' \u00e8 possibile salvare su un file i campi modificati in modo da poterli consultare in seguito.");
        WelcomeLogArea.setWrapStyleWord(true);
        WelcomeLogArea.setOpaque(false);

        // The model starts with no rows and three String columns that match the three values
        // addLog passes.
        LogTable.setModel(new DefaultTableModel(
            new Object[][] {


            },
            new String [] {
                "Pacchetto", "Nome", "Campo"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class
            };
            // All columns refuse user edits; DefaultTableModel.addRow still works because this
            // only governs editing in the table.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        LogScroll.setViewportView(LogTable);

        ContinueButton.setText("Continua");
        // Both buttons start disabled so the log cannot be printed or closed before enableAll is
        // called.
        ContinueButton.setEnabled(false);
        ContinueButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ContinueButtonActionPerformed(evt);
            }
        });

        PrintButton.setText("Stampa su file");
        PrintButton.setEnabled(false);
        PrintButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PrintButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(PrintButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 150, Short.MAX_VALUE)
                        .addComponent(ContinueButton))
                    .addComponent(WelcomeLogArea, GroupLayout.PREFERRED_SIZE, 384, GroupLayout.PREFERRED_SIZE)
                    .addComponent(LogScroll, GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addComponent(WelcomeLogArea, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(LogScroll, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(PrintButton)
                    .addComponent(ContinueButton))
                .addContainerGap())
        );

        pack();
    }                        

    /**
     * Tramite questo metodo l'utente può stampare su file tutti i campi modificati durante il caricamento.
     * 
     * Un eventuale file di log precedente viene sostituito e verranno inserite le righe corrispondenti a
     * quelle presentate nella tabella.
     * 
     * @param evt 
     */
    private void PrintButtonActionPerformed(ActionEvent evt) {                                            
        // Removes the last 9 characters of the adventure path and appends log.txt; for example,
        // "/data/myworld/adventure" becomes "/data/myworld/log.txt".
        String pathLog = BuilderFrame.path.substring(0, BuilderFrame.path.length()-9).concat("log.txt");        
        
        FileOutputStream fos = null;
        try {
            File file = new File(pathLog);
            // Deleting and recreating the file means the append-mode stream below writes into an
            // empty file, so an earlier log is replaced rather than extended.
            if(file.exists()) {
                file.delete();
            }
            file.createNewFile();
            
            fos = new FileOutputStream(pathLog, true); 
            PrintStream ps = new PrintStream(fos);
  
            String log = "[LOG]\n\n" +
                         "Avventura: \"" + BuilderFrame.path + "\"\n\n" +
                         "I seguenti campi sono stati modificati durante il processo di aggiornamento dell'avventura:\n";
            
            // Each table row becomes one line of package, name and field separated by runs of
            // tabs, for example "place\t\t3\t\t\t\t\tname\n".
            for(int indexLog = 0; indexLog < LogTable.getRowCount(); ++indexLog) {
                log = log.concat(LogTable.getValueAt(indexLog,0).toString() + "\t\t" +
                                 LogTable.getValueAt(indexLog,1).toString() + "\t\t\t\t\t" +
                                 LogTable.getValueAt(indexLog,2).toString() + "\n");
            }

            log = log.concat("\n[/LOG]");
            
            ps.print(log);      
             
            // The icon paths resolve relative to the builder package through the class's resource
            // lookup.
            JOptionPane.showMessageDialog(this, "Il file è stato creato con successo nella stessa posizione dell'avventura:\n" + pathLog,"Project Vulture© Builder - Aggiornamento", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("image/tick.png")));
        } catch(Exception exc) {
            exc.printStackTrace();
            JOptionPane.showMessageDialog(this, "Impossibile creare il file:\n" + pathLog, "Project Vulture© Builder - Errore", JOptionPane.ERROR_MESSAGE, new ImageIcon(getClass().getResource("image/error.png")));
        } finally {
            // Closing the FileOutputStream releases the file; any error here is only printed and
            // does not reach the user.
            try { 
                fos.close();
            } catch(Exception exc) {
                exc.printStackTrace();
            }            
        }
    }                                           

    private void ContinueButtonActionPerformed(ActionEvent evt) {                                               
        // Disposing is the only way this window closes, since the close operation is set to do
        // nothing.
        this.dispose();
    }                                              

    // Variables declaration - do not modify                     
    private JButton ContinueButton;
    private JTable LogTable;
    private JButton PrintButton;
    private JTextArea WelcomeLogArea;
    private JScrollPane LogScroll;
    // End of variables declaration                   

    /**
     * Tramite questo metodo i bottoni della classe vengono abilitati.
     * 
     */
    public void enableAll() {
        // Call this after the last addLog so the user can save or dismiss the finished list.
        PrintButton.setEnabled(true);
        ContinueButton.setEnabled(true);
    }
    
    /**
     * Metodo usato per aggiungere una nuova riga nella tabella.
     * 
     * @param pack Rappresenta il tipo di pacchetto (place, arch, ecc...).
     * @param name Numero dell'elemento.
     * @param field Campo modificato del pacchetto.
     */
    public void addLog(String pack, String name, String field) {
        String[] row = new String[3];
        // addRow appends at the end, so table order, and the printed file's line order, follow the
        // order of addLog calls.
        DefaultTableModel modelLog = (DefaultTableModel)LogTable.getModel();
        
        row[0] = pack;
        row[1] = name;
        row[2] = field;
        
        modelLog.addRow(row);
    }
    
    /**
     * Indica il numero di righe della tabella.
     * 
     * @return Restituisce il numero di righe della tabella LogTable.
     */
    public int getRow() {
        // A count of zero means no fields were logged, so the caller can use it to decide whether
        // the window is worth showing.
        return LogTable.getRowCount();
    }
}
