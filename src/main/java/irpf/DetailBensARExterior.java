/*
 * Edits the foreign rural-activity assets, one BemAR at a time, through four field editors and a
 * button that prints every record. createSidePanel calls initFields to build editors bound to the
 * current record, then places them on a FormLayout grid. loadRecord only rebinds those editors, so
 * it relies on initFields having run. Each loaded or new record is stamped with the same ficha
 * name. setupPendencyView jumps to the record a pending item refers to and steps the grid to the
 * matching row.
 */
package irpf;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.BemAR;
import srf.irpf.atividadeRural.BensAR;
import srf.irpf.declaracao.Declaracao;

public class DetailBensARExterior extends DeclaracaoPanel implements RecordEditor {
    private BemAR bem;
    private BensAR bens;
    private CampoEditor codigo;
    private CampoEditor pais;
    private CampoEditor discriminacao;
    private CampoEditor valor;
    private final String visualizarLabel = "Visualizar todos";
    private JButton visualizarButton;

    public DetailBensARExterior(Registro registro) {
        // The record collection handed to the superclass is the foreign-assets collection of the
        // declaration's rural activity.
        super(registro, ((Declaracao) registro).getAtividadeRural().getBensARExterior(), "Bens da Atividade Rural - Exterior"
            );
        this.setPanelId("AjusteAnual.BensARExt");
        ((DeclaracaoAjusteAnual) this.getDeclaracao()).getAtividadeRural().getBensARExterior().setFicha("Bens da Atividade Rural - Exterior");
    }

    public String getDisplayTitle() {
        return "Bens da Atividade Rural";
    }

    public void initFields() {
        this.bem = (BemAR) this.getCurrentRecord();
        this.bens = (BensAR) this.getRecordCollection();
        this.codigo = FieldFactory.createCodigoField(this.bem.getCodigo(), 4, "AjusteAnual.BensAR.Codigo");
        // The codigo editor serves as the panel's pending indicator.
        this.pendingIndicator = this.codigo;
        this.pais = FieldFactory.createCodigoField(this.bem.getPais(), 5, "AjusteAnual.BensAR.CodigoPais");
        this.discriminacao = FieldFactory.createComponentField(new TextAreaField(this.bem.getDiscriminacao(), new Dimension(250, 10), 250), "AjusteAnual.BensAR.Discriminacao");
        this.valor = FieldFactory.createValorField(this.bem.getValor(), "AjusteAnual.BensAR.SituacaoAnterior");
        this.pendingIndicator = this.codigo;
        // When the button's file is chosen, blank records are deleted from the collection itself,
        // the grid is moved back to its first row, and then the header and the asset list are
        // printed.
        this.visualizarButton = new BotaoVisualizar("Visualizar todos") {
                public void aoSelecionarArquivo(ImpressoraHtml impressora) {
                    DeclaracaoAjusteAnual declaracao = (DeclaracaoAjusteAnual) DetailBensARExterior.this.getDeclaracao();
                    declaracao.getAtividadeRural().getBensARExterior().excluirRegistrosEmBranco();
                    // The anonymous button reaches the panel's table through the static getGrid
                    // accessor.
                    DetailBensARExterior.getGrid(DetailBensARExterior.this).moveFirst();
                    impressora.imprimirCabecalho(declaracao);
                    impressora.imprimirBensAtividadeRuralExterior(declaracao);
                }
            };
    }

    public void loadRecord(Registro registro) {
        this.bem = (BemAR) registro;
        // Rebinding reuses the editors made in initFields; calling this before initFields would
        // dereference null editors.
        codigo.bind(this.bem.getCodigo());
        pais.bind(this.bem.getPais());
        discriminacao.bind(this.bem.getDiscriminacao());
        valor.bind(this.bem.getValor());
        this.bem.setFicha("Bens da Atividade Rural - Exterior");
    }

    public Registro newRecord() {
        // The new asset gets the collection's owner but is not added to the collection here.
        this.bem = new BemAR(this.getRecordCollection().getOwner());
        this.bem.setFicha("Bens da Atividade Rural - Exterior");
        return this.bem;
    }

    public JPanel createSidePanel() {
        this.initFields();
        // Eight columns and eleven rows; the labels sit in columns 1–4 and the editors from column
        // 5 on.
        String layoutSpec = "l:22dlu,2dlu,l:19dlu,2dlu,56dlu,2dlu,p:grow,fill:8dlu";
        String rowSpec = "c:12dlu,4dlu,c:12dlu,4dlu,t:12dlu,70dlu,4dlu,c:12dlu,2dlu,b:p:grow,10dlu";
        FormLayout layout = new FormLayout(layoutSpec, rowSpec);
        FormBuilder builder = new FormBuilder(layout);
        
        builder.getPanel().setBackground(UiResources.colorWhite);
        
        // codigo goes on the builder's starting row and pais on row 3.
        int linha = 3;
        builder.addField(this.codigo);
        builder.setRow(linha);
        builder.addField(this.pais);
        linha = 5;
        builder.setRow(linha);
        builder.setColumn(1);
        builder.addComponent(this.discriminacao.getRotulo(), 4);
        builder.setColumn(5);
        CellConstraints cc = new CellConstraints();
        // The description area spans columns 5–7 and rows 5–6, the 12dlu row plus the 70dlu row
        // below it, with its help button in column 8.
        builder.add(this.discriminacao.getComponente(),
            cc.xywh(5, 5, 3, 2));
        builder.add(this.discriminacao.getBotaoAjuda(),
            cc.xywh(8, 5, 1, 1));
        // The value goes on row 8, and the button is placed on row 10, which holds the growing
        // bottom-aligned space.
        builder.setRow(8);
        builder.setColumn(1);
        builder.appendLabel(this.valor, 3);
        builder.setColumn(5);
        builder.appendEditor(this.valor, 1);
        linha = 10;
        builder.setRow(linha);
        builder.setColumn(1);
        builder.addComponent(this.visualizarButton, 5);
        return builder.getPanel();
    }

    public void setupPendencyView(ItemDeclaracao pendencia) {
        // getOrdem is 1-based: ordem 1 loads index 0. The grid is then moved from the first row by
        // ordem - 1 steps, so ordem 3 takes two moveNext calls.
        loadRecord((Registro) this.bens.recuperarBensAR().get(pendencia.getOrdem() - 1));
        this.requestFocus(pendencia);
        table.moveFirst();
        for (int i = 1; i < pendencia.getOrdem(); i++) {
            table.moveNext();
        }
    }
    
    /**
     * Gives the anonymous button class access to the panel's grid controller.
     */
    public static GridController getGrid(DetailBensARExterior detail) {
        return detail.table;
    }
}
