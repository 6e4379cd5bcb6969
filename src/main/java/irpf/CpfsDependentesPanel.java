/*
 * Edits the list of dependent CPFs with a single CPF field bound to the current record, a JList of
 * the formatted CPFs, and add and delete buttons. createSidePanel calls inicializarComponentes to
 * build the components, and this must happen before loadRecord or valueChanged run, because both
 * use campoCpf and modeloLista. Adding and deleting change the collection's list directly, and
 * then loadRecord rebinds the field and rebuilds the visible list. The visible list skips some
 * records, so valueChanged maps a visible row back to the matching position in the collection.
 * Blank records are purged when the panel is deactivated.
 */
package irpf;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.rendPF.ColecaoCpfsRendPFDependentes;
import srf.irpf.rendPF.CpfRendPFDependente;

/**
 * Acts as its own list selection listener, so clicks on the JList go straight to valueChanged.
 */
public class CpfsDependentesPanel extends DeclaracaoPanel
    implements RecordEditor, ListSelectionListener {
    // GUI
    private JPanel painel;
    private JLabel rotulo;
    private JList lista;
    private DefaultListModel modeloLista;
    private CpfRendPFDependente dependenteAtual;
    private CampoEditor campoCpf;
    private ColecaoCpfsRendPFDependentes colecaoDependentes;
    /**
     * The list returned by colecaoDependentes.recuperarLista(); adicionarDependente and
     * excluirSelecionado add and remove entries on this same list object.
     */
    private List dependentes;
    /**
     * The record the delete button acts on; it is set by valueChanged, adicionarDependente and
     * excluirSelecionado, and starts as the first element of dependentes.
     */
    private Registro selecionado;
    private ImageIcon iconeAdicionar = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(
                "imagens/nav_adicionar.gif"));
    private ImageIcon iconeExcluir = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(
                "imagens/nav_excluir.gif"));
    private JButton botaoAdicionar;
    private JButton botaoExcluir;
    private final String tituloConfirmacao = "Confirmação de exclusão";
    private final String mensagemConfirmacao = "<html>Você tem certeza que deseja excluir o<br>registro atual?</html>";
    private final String textoAdicionar = "adicionar";
    private final String textoExcluir = "excluir";

    /**
     * Besides passing the dependents collection to the superclass, it stores this panel's
     * getFicha() value on that collection.
     */
    public CpfsDependentesPanel(Registro registros) {
        super(registros, ((DeclaracaoAjusteAnual) registros).getModelo()
                                                            .getRendimentosPF().getCpfsRendPFDependentes(),
            "");
        ((DeclaracaoAjusteAnual) getDeclaracao()).getModelo().getRendimentosPF()
         .getCpfsRendPFDependentes().setFicha(getFicha());
    }

    /**
     * Needs campoCpf and modeloLista from inicializarComponentes; it rebinds the field and then
     * rebuilds the whole visible list, so edits to other records show up too.
     */
    public void loadRecord(Registro registro) {
        // Loads the given record into the fields.
        dependenteAtual = (CpfRendPFDependente) registro;
        campoCpf.vincularCampo(dependenteAtual.getCpf());
        atualizarLista();
    }

    /**
     * Only creates and returns the record; adicionarDependente is what appends it to the
     * collection.
     */
    public Registro newRecord() {
        // Creates a new record.
        dependenteAtual = new CpfRendPFDependente(getRecordCollection().getOwner());

        return dependenteAtual;
    }

    /**
     * Rebuilds the model from scratch. Entries whose formatted CPF starts with a space are left
     * out, so a visible row index can differ from the collection index.
     */
    private void atualizarLista() {
        String data;

        modeloLista.clear();

        for (int i = 0; i < dependentes.size(); i++) {
            data = ((CpfRendPFDependente) dependentes.get(i)).getCpf().getConteudoFormatado();

            if (!data.startsWith(" ")) {
                modeloLista.addElement(data);
            }
        }
    }

    private void excluirSelecionado() {
        // Only proceeds when the confirmation call returns 1; any other result leaves the records
        // untouched.
        if (ConfirmDialogs.confirm(tituloConfirmacao, mensagemConfirmacao) == 1) {
            int length = dependentes.size();
            // idx is -1 when selecionado is not in the list.
            int idx = dependentes.indexOf(selecionado);

            switch (length) {
            case 0:
                botaoExcluir.setEnabled(false);
                selecionado = null;
                return;

            // Deleting the only record is followed at once by adding a fresh one, so the
            // collection never stays empty and the field always has a record to bind to.
            case 1:
                dependentes.remove(selecionado);
                adicionarDependente();

                break;

            default:

                // The neighbour becomes the selection. For example, with length 3 and idx 2,
                // element 1 is selected and element 2 removed; with idx 0, element 0 is removed
                // and the element that slides into index 0 is selected.
                if (idx == (length - 1)) { // é o último
                    selecionado = (Registro) dependentes.get(length - 2);
                    dependentes.remove(length - 1);
                } else { // tem um à frente
                    dependentes.remove(idx);
                    selecionado = (Registro) dependentes.get(idx);
                }

                loadRecord(selecionado);

                break;
            }
        }
    }

    private void adicionarDependente() {
        selecionado = newRecord();
        dependentes.add(selecionado);
        loadRecord(selecionado);
    }

    private void inicializarComponentes() {
        // Initiliazes GUI.
        dependenteAtual = (CpfRendPFDependente) getCurrentRecord();
        colecaoDependentes = (ColecaoCpfsRendPFDependentes) getRecordCollection();
        dependentes = colecaoDependentes.recuperarLista();
        // Assumes the collection already holds at least one record.
        selecionado = (CpfRendPFDependente) dependentes.get(0);
        campoCpf = FieldFactory.criar(dependenteAtual.getCpf(), 30, "");
        // The field's own label is hidden because rotulo is shown above it instead.
        campoCpf.getRotulo().setVisible(false);

        rotulo = new JLabel("CPF do Dependente");
        rotulo.setFont(UiResources.fontPlain10);
        rotulo.setForeground(UiResources.colorBlack);

        modeloLista = new DefaultListModel();
        atualizarLista();

        lista = new JList(modeloLista);
        lista.setSize(new Dimension(125,110));
        lista.setFixedCellWidth(125);
        lista.setFixedCellHeight(15);
        lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lista.setVisibleRowCount(5);
        lista.addListSelectionListener(this);
        lista.setFont(UiResources.fontPlain9);

        JScrollPane listScroller = new JScrollPane(lista);
        listScroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        painel = new JPanel();
        painel.setBackground(UiResources.colorWhite);
        painel.add(listScroller);

        // Hide navigation table.
        getTable().setVisible(false);

        botaoAdicionar = new JButton(textoAdicionar, iconeAdicionar);
        estilizarBotao(botaoAdicionar);
        botaoAdicionar.addMouseListener(new MouseAdapter() {
                private final CpfsDependentesPanel owner = CpfsDependentesPanel.this;

                public void mouseClicked(MouseEvent event) {
                    acionarAdicionar(owner);
                }
            });

        botaoExcluir = new JButton(textoExcluir, iconeExcluir);
        estilizarBotao(botaoExcluir);
        botaoExcluir.addMouseListener(new MouseAdapter() {
                private final CpfsDependentesPanel owner = CpfsDependentesPanel.this;

                public void mouseClicked(MouseEvent event) {
                    acionarExcluir(owner);
                }
            });
    }

    /**
     * j is the visible row. The && evaluates j-- only for visible entries, so the loop stops at
     * the j-th visible record. For formatted CPFs [A, " ", B], selecting row 1 gives: k=0 is
     * visible and j goes from 1 to 0; k=1 is hidden and skipped; k=2 is visible with j==0, so k=2.
     */
    public void valueChanged(ListSelectionEvent event) {
        // Sincroniza painel de valores com seleção.
        int j = ((JList) event.getSource()).getSelectedIndex();

        if (j >= 0) {
            List todos = colecaoDependentes.recuperarLista();
            int k = 0;

            // Maps the visible row to the collection index, skipping entries hidden from the list.
            for (; k < todos.size(); k++) {
                if (!((CpfRendPFDependente) todos.get(k)).getCpf().getConteudoFormatado()
                          .startsWith(" ") && (j-- == 0)) {
                    break;
                }
            }

            selecionado = (CpfRendPFDependente) todos.get(k);
            campoCpf.vincularCampo(((CpfRendPFDependente) selecionado).getCpf());
        }
    }

    private void estilizarBotao(JButton botao) {
        botao.setFont(UiResources.fontPlain10);
        botao.setForeground(UiResources.colorBlue);
        botao.setBackground(UiResources.colorWhite);
        botao.setBorder(UiResources.emptyBorder);
    }

    /**
     * inicializarComponentes runs on every call, so the components are recreated and the field is
     * bound to getCurrentRecord() each time. The column spec is 37dlu, a 5dlu gap and 35dlu.
     */
    public JPanel createSidePanel() {
        inicializarComponentes();

        FormLayout layout = new FormLayout(
                "l:37dlu,l:5dlu,c:35dlu", // columns
                "p,8dlu,p,2dlu,p,t:p"); // rows
        FormBuilder formBuilder = new FormBuilder(layout);
        formBuilder.getPanel().setBackground(UiResources.colorWhite);

        formBuilder.appendComponent(botaoAdicionar);
        formBuilder.setAlignment(3);
        formBuilder.appendComponent(botaoExcluir);
        formBuilder.nextRow();
        formBuilder.nextRow();
        formBuilder.appendSpanning(rotulo, 3);
        formBuilder.nextRow();
        formBuilder.nextRow();
        formBuilder.setAlignment(1);
        formBuilder.appendField(campoCpf, 3);
        formBuilder.appendSpanning(painel, 3);

        return formBuilder.getPanel();
    }

    /**
     * getNumeroRegistro is 1-based; for example, record 2 loads list index 1.
     */
    public void setupPendencyView(ItemDeclaracao pendencia) {
        // Simula uma clicada na linha da tabela grid.
        loadRecord((Registro) colecaoDependentes.recuperarLista()
                                                .get((pendencia.getNumeroRegistro()) - 1));
        requestFocus(pendencia);
    }

    /**
     * Removes blank entries from the collection when the panel loses focus as the active panel.
     */
    public void onDeactivated() {
        // Exclui registros excedentes ao ser desativado
        colecaoDependentes.excluirRegistrosEmBranco();
    }

    /**
     * Static entry points used by the anonymous mouse listeners to reach the private add and
     * delete logic.
     */
    public static void acionarAdicionar(CpfsDependentesPanel p) {
        p.adicionarDependente();
    }

    public static void acionarExcluir(CpfsDependentesPanel p) {
        p.excluirSelecionado();
    }
}
