/*
 * Builds a three-column grid from one GanhosLiquidosOuPerdas. The first column holds labels, the
 * middle holds common-operation editors and the right holds day-trade editors. Two arrays of 19
 * amounts are read in the same order, so index i is the same line in both columns, and each row's
 * label comes from the common-operation editor. adicionar places each call on the next grid row
 * through the running counter linha, with the header row first. That gives 20 rows in all.
 */
package irpf;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import srf.irpf.rendaVariavel.GanhosLiquidosOuPerdas;
import srf.irpf.rendaVariavel.Operacoes;

/**
 * One month of variable income: the result of each market and the month's tax computation, for
 * common operations and for day-trade side by side.
 */
public class MonthView extends JPanel {
    /**
     * The editor built for the first common-operation amount, kept so getCampo can return it.
     */
    private CampoEditor campo;
    /**
     * Next free grid row; adicionar reads it and then increments it.
     */
    private int linha;

    public MonthView(GanhosLiquidosOuPerdas ganhos) {
        super(new GridBagLayout());
        setBackground(UiResources.colorWhite);
        Operacoes comuns = ganhos.getOperacoesComuns();
        Operacoes dayTrade = ganhos.getOperacoesDayTrade();
        // Header row: an empty label sits over the label column.
        adicionar(new JLabel(""), titulo("Operações Comuns"), titulo("Day-Trade"));
        // Common-operation amounts. Their order must match d entry by entry, because the loop
        // pairs c[i] with d[i].
        Amount[] c = {comuns.getMercadoVistaAcoes(), comuns.getMercadoVistaOuro(), comuns.getMercadoVistaForaBolsa(),
            comuns.getMercadoOpcoesAcoes(), comuns.getMercadoOpcoesOuro(), comuns.getMercadoOpcoesForaDeBolsa(),
            comuns.getMercadoOpcoesOutros(), comuns.getMercadoFuturoDolar(), comuns.getMercadoFuturoIndices(),
            comuns.getMercadoFuturoJuros(), comuns.getMercadoFuturoOutros(), comuns.getMercadoTermoAcoes(),
            comuns.getMercadoTermoOutros(), comuns.getResultadoLiquidoMes(), comuns.getResultadoNegativoMesAnterior(),
            comuns.getBaseCalculoImposto(), comuns.getPrejuizoCompensar(), comuns.getAliquotaDoImposto(),
            comuns.getImpostoDevido()};
        Amount[] d = {dayTrade.getMercadoVistaAcoes(), dayTrade.getMercadoVistaOuro(), dayTrade.getMercadoVistaForaBolsa(),
            dayTrade.getMercadoOpcoesAcoes(), dayTrade.getMercadoOpcoesOuro(), dayTrade.getMercadoOpcoesForaDeBolsa(),
            dayTrade.getMercadoOpcoesOutros(), dayTrade.getMercadoFuturoDolar(), dayTrade.getMercadoFuturoIndices(),
            dayTrade.getMercadoFuturoJuros(), dayTrade.getMercadoFuturoOutros(), dayTrade.getMercadoTermoAcoes(),
            dayTrade.getMercadoTermoOutros(), dayTrade.getResultadoLiquidoMes(), dayTrade.getResultadoNegativoMesAnterior(),
            dayTrade.getBaseCalculoImposto(), dayTrade.getPrejuizoCompensar(), dayTrade.getAliquotaDoImposto(),
            dayTrade.getImpostoDevido()};
        for (int i = 0; i < c.length; i++) {
            // Both editors get width 10 and the same help key.
            CampoEditor editorComuns = FieldFactory.createField(c[i], 10, "AjusteAnual.RendaVariavel");
            CampoEditor editorDayTrade = FieldFactory.createField(d[i], 10, "AjusteAnual.RendaVariavel");
            // True only on the first pass, so campo holds the first row's common-operation editor.
            if (campo == null) {
                campo = editorComuns;
            }
            // The day-trade editor's own label is never added; one label serves both columns.
            adicionar(editorComuns.getRotulo(), compacto(editorComuns), compacto(editorDayTrade));
        }
    }

    private void adicionar(JLabel rotulo, JComponent comuns, JComponent dayTrade) {
        rotulo.setFont(UiResources.fontPlain10);
        GridBagConstraints g = new GridBagConstraints();
        // Post-increment: the header lands on row 0, the first amount on row 1 and the last on row
        // 19.
        g.gridy = linha++;
        // gridx is left at its default, RELATIVE, so each add in this call takes the next column:
        // label at 0, common at 1, day-trade at 2.
        g.insets = new Insets(0, 2, 0, 2);
        g.anchor = GridBagConstraints.WEST;
        add(rotulo, g);
        // fill is set only after the label is added, so the label keeps its natural width while
        // both editors stretch horizontally.
        g.fill = GridBagConstraints.HORIZONTAL;
        add(comuns, g);
        add(dayTrade, g);
    }

    private static JLabel titulo(String texto) {
        JLabel titulo = new JLabel(texto);
        titulo.setFont(UiResources.fontBold9);
        return titulo;
    }

    /** Small type, 14 px high: the month's 20 rows fit the page's 175dlu row. */
    private static JComponent compacto(CampoEditor editor) {
        JComponent campo = editor.getComponente();
        campo.setFont(UiResources.fontPlain8);
        // Keeps the editor's preferred width and fixes its height at 14; 20 rows take 280 px.
        campo.setPreferredSize(new Dimension(campo.getPreferredSize().width, 14));
        return campo;
    }

    public MonthView getPanel() {
        return this;
    }

    /** The first field of the month. */
    public CampoEditor getCampo() {
        return campo;
    }
}
