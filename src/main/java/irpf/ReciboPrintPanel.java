/*
 * Builds the receipt-printing page: a legend, a title, a choice between the default
 * saved-declarations folder and a browsed one, the receipts found there, and a print button.
 * listReceipts scans a folder for receipt files, checks each one's CPF record and pairs it with a
 * declaration file. It fills both the rows shown and the declarations vector that printReceipt
 * indexes by row. Clicking print with a row selected has imprimir write an HTML page into the
 * print directory, which is then opened in a browser. I/O failures are reported in a dialog
 * followed by a refresh of the AjusteAnual screen.
 */
package irpf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class ReciboPrintPanel extends AbstractPage {

	private final String helpTipKey = "AjusteAnual.Dicas.Imprimir.Recibo";
	
    private final String helpKey = "AjusteAnual.ImprimirRecibo";
    
    private final String title = "IMPRIMIR RECIBO";
	private final String buttonText = "Imprimir";
	
    private AjusteAnual ajusteAnual;
    /**
     * Taken from the platform when the panel is constructed; its content panel receives the page.
     */
    private MainWindow janela = IrpfFactory.getPlatform();
    private JPanel panel;
    private NavigationActions barraNavegacao;
    private MainToolbar menuLateral;
    private ToolbarButtons botoesBarra;

    /**
     * Declarations loaded by the latest listReceipts call, in the same order as the rows it
     * returned, so a table row index selects its declaration. Each listing replaces this vector.
     */
    private Vector declarations;
    private JRadioButton radioPadrao;
    private JRadioButton radioProcurar;
    private DeclarationListPane listaRecibos;
    private String pastaPadrao;
    
    public ReciboPrintPanel() {
        // Every collaborator and the default folder are read from AjusteAnualRegistro once, at
        // construction time.
        this.ajusteAnual = AjusteAnualRegistro.getAjusteAnual();
        this.panel = janela.getContentPanel();
        this.barraNavegacao = this.ajusteAnual.getToolBar();
        this.menuLateral = this.ajusteAnual.getSideMenu();
        this.botoesBarra = this.ajusteAnual.getNavigation();
        this.pastaPadrao = AjusteAnualRegistro.getDiretorioGravadas();
    }

    public void showPanel(final ActionEvent event){
        janela.showTip(helpTipKey);

        // Hides the navigation button at index 0 while this page is shown.
        botoesBarra.setVisible(0,false);
        
        JComponent pagina = createPanel();
        // createPanel returns null after it has reported an I/O error, so nothing is added then.
        if (pagina != null) {
            panel.add(pagina);
        }
    }

    public JComponent createPanel(){
        try {
            // Content goes in column 2. The builder calls below put the legend, title, radio
            // buttons and list on rows 2, 4, 6 and 8, between gap rows, with the list given a
            // fixed 156dlu height. The print button goes on the growing, bottom-aligned row 9.
            FormLayout formLayout = new FormLayout("10dlu, l:p" ,
            									   "10dlu, p, 12dlu, p, 8dlu, p, 8dlu, f:156dlu, b:p:grow");
            FormBuilder builder = new FormBuilder(formLayout);
            builder.getPanel().setBackground(UiResources.colorWhite);
            builder.nextLine();

            LegendPanel legendPanel = new LegendPanel();
            builder.setColumn(2);
            builder.append(legendPanel);

            builder.nextLines(2);
            
            JLabel label = new JLabel (title);
            ComponentStyler.style(label,
                                      UiResources.fontBold11, 
                                      UiResources.colorBlue,
                                      UiResources.colorWhite);
            
            builder.setColumn(2);
            builder.append(label);
            
            builder.nextLines(2);

            Box pnRadioButtons = new Box(BoxLayout.X_AXIS);
            pnRadioButtons.setAlignmentX(0.0f);
            
            label = new JLabel ("<html>Selecione a unidade de onde ser\u00e1 feita a"
                               +"<br>impress\u00e3o do recibo:</html>");
            ComponentStyler.style(label,
                                      UiResources.fontPlain10, 
                                      UiResources.colorBlack,
                                      UiResources.colorWhite);
            
            // Starts selected, matching the list that is filled from pastaPadrao further down.
            radioPadrao = new JRadioButton("Padr\u00e3o (pasta Gravadas)");
            radioPadrao.setSelected(true);
            radioPadrao.addActionListener(new ActionListener() {
                public void actionPerformed(final ActionEvent e) {
                    onDefaultClicked(ReciboPrintPanel.this);
                }
            });
                                      
            
            ComponentStyler.style(radioPadrao,
                                      UiResources.fontPlain10, 
                                      UiResources.colorBlack,
                                      UiResources.colorWhite);
            
                                      
            radioProcurar = new JRadioButton("Procurar...");
            radioProcurar.addActionListener(new ActionListener() {
                public void actionPerformed(final ActionEvent e) {
                    onBrowseClicked(ReciboPrintPanel.this);
                }
            });
            
            ComponentStyler.style(radioProcurar,
                                      UiResources.fontPlain10, 
                                      UiResources.colorBlack,
                                      UiResources.colorWhite);
            
            ButtonGroup bg = new ButtonGroup();
            bg.add(radioPadrao);
            bg.add(radioProcurar);
            
            pnRadioButtons.add(label);
            pnRadioButtons.add(Box.createRigidArea(UiResources.gapH10));
            pnRadioButtons.add(radioPadrao);
            pnRadioButtons.add(radioProcurar);
            builder.setColumn(2);
            builder.append(pnRadioButtons);

            builder.nextLines(2);
            // Reading the default folder can throw IOException, which the catch at the end reports
            // before returning null.
            this.listaRecibos = new DeclarationListPane(listReceipts(pastaPadrao));
            builder.setColumn(2);
            builder.append(listaRecibos);

            builder.nextLine();

            IconButton printButton = new IconButton( buttonText,
                                            UiResources.iconPlay,
                                            UiResources.iconPlaySelected,
                                            UiResources.iconPlayPressed
                                            );
            printButton.fitToText();
            printButton.setForeground(UiResources.colorBlack);
            // The print button reuses the row listener, so a single click prints whichever table
            // row is selected.
            printButton.addMouseListener(new ReciboRowClickListener(this, listaRecibos));

            builder.setColumn(2);
            builder.appendButton(printButton);

            return builder.getPanel();
        } catch (IOException e) {
            Dialogs.showError("Imprimir recibo",e.getMessage());
            this.ajusteAnual.refresh();
        }

        return null;
    }

    /**
     * Lists files whose names match Labels.receiptPattern, or eight digits, any one character and
     * REC or rec, such as 12345678.REC. For each file it reads the CPF record as a check and finds
     * the declaration through resolveReceiptFile. When that file exists, it loads it and adds its
     * basic data to the returned rows and the declaration itself to declarations.
     */
    private Vector listReceipts(final String directory) throws IOException {
        File dir = new File(directory);
        File[] receipts = dir.listFiles (new FilenameFilter() {
            public boolean accept(final File dir, final String name) {
                return (Hasher.matches(name, Labels.receiptPattern) ||
                        Hasher.matches(name, "\\d{8}.(REC|rec)"));
            }
        });

        this.declarations = new Vector();
        Vector locations = new Vector();
        FiscalDeclarationFile declaracao = null;
        File recibo = null;
        // listFiles returns null when the path is not a readable directory, which yields an empty
        // list.
        if (receipts != null) {
            for (int i = 0; i<receipts.length;i++) {
                String receiptName = receipts[i].getName();
                try {
                    String valor = new FiscalDeclarationFile("ARQ_COMPLRECIBO", 
                                  new File(directory + File.separator + receiptName))
                                   .readRCRecords().getField("NR_CPF")
                                   .getValue();
                  
                    // A blank CPF or a read failure is only reported; the loop still goes on to
                    // look for the matching declaration.
                    if (valor == null || valor.trim().length() == 0) {
                        Dialogs.showErrorMessage("Imprimir recibo - "
                                 +"Erro ao ler arquivo do recibo.");
                        this.ajusteAnual.refresh();                        
                    }
                } catch (IrpfException ie) {
                    ie.printStackTrace();
                    Dialogs.showError("Imprimir recibo - "
                             +"Erro ao ler arquivo do recibo.",
                              ie.getMessage());
                    this.ajusteAnual.refresh();
                }    
                File arquivo = resolveReceiptFile(directory, dir, receiptName);
                // Receipts without an existing declaration file are skipped, so the list can be
                // shorter than the number of receipt files.
                if (arquivo.exists()) {
                    try {
                        declaracao = new FiscalDeclarationFile("ARQ_IRPF", arquivo);  
                        declaracao.saveDeclaracao();
                        locations.add(declaracao.readDeclaracaoBasic());
                        this.declarations.add(declaracao);
                    } catch (IllegalArgumentException e) {
                        Dialogs.showError("Imprimir recibo", e.getMessage());
                        this.ajusteAnual.refresh();
                    } catch (IrpfException e) {
                        Dialogs.showError("Imprimir recibo", e.getMessage());
                        this.ajusteAnual.refresh();
                    }
                }
            }
        }
        return locations;
    }

    /**
     * Names longer than 12 characters map directly to the same name with .DEC replacing the last
     * four characters. Shorter ones, such as the 12-character 12345678.REC, look for a file
     * matching Labels.declarationPattern whose first 8 characters equal the receipt's. If none is
     * found they fall back to 12345678.DEC, which the caller checks for existence.
     */
    private File resolveReceiptFile(final String directory,
                                    final File dir,
                                    final String receiptName) {
        FiscalDeclarationFile declaracao = null;
        File recibo = null;
        File arquivo = null;
                                    
	    if (receiptName.length() > 12) {
	       String decName = receiptName.substring(0,receiptName.length()-4)+".DEC"; 
	       arquivo =  new File(directory+File.separator+decName);
	    } else {
    	    arquivo = null;
    	    File[] dec = dir.listFiles(new FilenameFilter() {
    		    public boolean accept(File file,String name) {
    		        return Hasher.matches(name, Labels.declarationPattern);
    		    }
    	    });
    	    // Keeps the most recently modified declaration sharing the receipt's 8-character prefix
    	    File decAntigo = null;
    	    // With equal modification times a later file in the listing wins, because the
    	    // comparison uses <=.
    	    for (int j = 0; j<dec.length; j++) {
                String decName = dec[j].getName();
                if (decAntigo == null || decAntigo.lastModified() <= dec[j].lastModified()) {
        	        if (decName.substring(0,8).equals(receiptName.subSequence(0,8))) {
        	           decAntigo = dec[j];
        	        }
                }
            }
            arquivo = decAntigo;
            if (arquivo == null) {
    	        String decName = receiptName.substring(0,receiptName.length()-4)+".DEC"; 
    	        arquivo =  new File(directory + File.separator + decName);
            }
	    }
        return arquivo;
    }

    /**
     * Re-reads the default folder into the existing table; used when the default option is chosen
     * or browsing is cancelled.
     */
    private void refreshList() {
        try {
            listaRecibos.getTable().setRows(listReceipts(pastaPadrao));
        } catch (IOException e) {
            Dialogs.showError("Imprimir recibo",e.getMessage());
            this.ajusteAnual.refresh();
        }
        this.listaRecibos.repaint();
    }

    /**
     * Reopens the directory chooser until the user picks a folder with at least one receipt,
     * showing an error for each empty one. Cancelling reselects the default option and reloads the
     * default folder.
     */
    private void chooseFolder() {
        try {
            JFileChooser seletorDiretorio = ComponentStyler.createFileChooser("Selecionar a unidade de impress\u00e3o de recibo", "Procurar em:",
                                                                        "Selecionar",
                                                                        "Seleciona unidade que cont\u00e9m recibos a serem impressos");
            seletorDiretorio.setAcceptAllFileFilterUsed(false);
            seletorDiretorio.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            boolean selecionou = false;
            while (!selecionou) {
                if (seletorDiretorio.showOpenDialog(this.panel) == JFileChooser.APPROVE_OPTION) {
                    Vector lista = listReceipts(seletorDiretorio.getSelectedFile().getPath());
                    if (lista.size() == 0) {
                        Dialogs.showError("Imprimir Recibo",
                                  "A unidade "+seletorDiretorio.getSelectedFile().getPath()+
                                  "\nn\u00e3o cont\u00e9m recibos para impress\u00e3o.\n"+
                                  "Selecione outra unidade.");
                    } else {
                        this.listaRecibos.getTable().setRows(lista);
                        this.listaRecibos.getTable().updateUI();
                        selecionou = true;
                    }
                } else {
                    this.radioPadrao.setSelected(true);
                    refreshList();
                    selecionou=true;
                }
            }
            
        } catch (IOException e) {
            Dialogs.showError("Imprimir recibo",e.getMessage());
            this.ajusteAnual.refresh();
        }

    }

    /**
     * Called by the default radio button's listener; reloads the default folder.
     */
    public static void onDefaultClicked(ReciboPrintPanel printPanel) {
        printPanel.refreshList();
    }
     
    /**
     * i is the selected table row, used directly as an index into declarations. The page goes to
     * the print directory as recibo, then the declaration number, then .html. An old file there is
     * deleted first, so its presence after imprimir shows a new page was written; otherwise the
     * print counts as cancelled and an IOException is reported.
     */
    public void printReceipt(int i) {
    String diretorioRecibo = "";
        try {
            
            FiscalDeclarationFile declaracao = (FiscalDeclarationFile)declarations.get(i);
            
            if (declaracao != null) {

                String nomeDec = declaracao.getPath();
                int ultimoSeparador = nomeDec.lastIndexOf(File.separator);
                File recibo = null;
                File arquivo = null;
                
                // Looks first for the receipt beside the declaration, with .REC replacing its
                // four-character extension; /x/12345678.DEC gives /x/12345678.REC.
                String nomeRec = nomeDec.substring(0,nomeDec.length()-4)+".REC";
                
                String nomeHt = null;
                String base = null;
                
                try {
                
                    base  = declaracao.readDeclaracaoBasic()
                    													 .getIdentificacao().getNumero();
                    
                    nomeHt = AjusteAnualRegistro.getDiretorioImpressao()
                            +"/recibo"+base+".html";
                } catch (Exception ex) {
                    Dialogs.showErrorMessage("Erro na impress\u00e3o do recibo");
                    return;
                }                            
                
                File arquivoHtml =  new File(nomeHt);
                if (arquivoHtml.exists()) arquivoHtml.delete();
                
                arquivo = new File(nomeDec);
                recibo = new File(nomeRec);
                // Otherwise falls back to the first 8 characters of the declaration number plus
                // .REC, in the declaration's folder.
                if (!recibo.exists()) {
                    String diretorio = nomeDec.substring(0,ultimoSeparador+1);
                    nomeRec = diretorio + base.substring(0,8) + ".REC";
                    recibo = new File(nomeRec);
                }
                
                imprimir(arquivo, recibo, nomeHt);
                if (!arquivoHtml.exists()) {
                    throw new IOException("Impress\u00e3o cancelada!");
                }
                    
                HtmlUtil.prepareHtml(nomeHt);
                BrowserLauncher.openURL("file://"+nomeHt);

            }
        
        } catch (IOException e) {
            Dialogs.showError("Imprimir recibo",e.getMessage());
            this.ajusteAnual.refresh();
        }                
    }
     
    /**
     * Writes the page of the receipt pair into arquivoSaida.
     */
    protected void imprimir(File declaracao, File recibo, String arquivoSaida) throws IOException {
        // Delegates to ReceiptPrinter; printReceipt then checks that arquivoSaida exists to decide
        // whether printing went through.
        ReceiptPrinter.printReceipt(declaracao, recibo, arquivoSaida);
    }

    /**
     * Called by the browse radio button's listener; opens the folder chooser.
     */
    public static void onBrowseClicked(final ReciboPrintPanel printPanel) {
        printPanel.chooseFolder();
    }

}
