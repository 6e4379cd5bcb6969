/*
 * Walks one CPF's declaration through the program in name order. t1 creates it; t2 to t8 reopen it
 * to visit fichas, fill income, compare taxes, switch to the simplified option, list pending items
 * and save for delivery; t9, which runs last by name, deletes it. Later tests depend on earlier
 * ones: t4 and t7 expect the 60.000,00 of income that t3 typed. The helpers drive pages on the
 * event thread: fill and open reset the main view with refresh, show activates a toolbar slot, and
 * answer closes each modal dialog raised by a click posted with invokeLater.
 */
package irpf;

import static irpf.Usuario.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import srf.irpf.gui.ajusteAnual.AjusteAnual;
import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.gui.principal.Principal;
import srf.irpf.rendPJ.RendPJ;

/** The declaration program's pages, one job each, in the order a user meets them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeclaracaoPagesTest {
    private static final String CPF = "52998224725";
    /**
     * Toolbar slots that t2 skips; every other slot from 0 to 40 must show its panel when its
     * action runs.
     */
    private static final int[] TEXT_SLOTS = { 2, 5, 17, 21, 25, 26, 27 };
    private static Principal frame;

    @BeforeClass
    public static void start() throws Exception {
        edt(() -> {
            frame = new Principal();
            frame.setVisible(true);
            new AjusteAnual().refresh();
        });
        // Removes a declaration left by an earlier run, so t1 can create this CPF anew.
        DeclarationBase old = listed(CPF);
        if (old != null) AjusteAnualRegistro.getServicoDeclaracao().remove(old);
    }

    @AfterClass
    public static void stop() throws Exception {
        edt(() -> frame.dispose());
    }

    @Test
    public void t1NewDeclaration() throws Exception {
        int before = AjusteAnualRegistro.getServicoDeclaracao().recuperarDeclaracoes().size();
        // Replacing the last digit gives a CPF that fails validation, so no declaration may be
        // created and the listed count must stay as before.
        PainelNovaDeclaracao page = fill(CPF.substring(0, 10) + "6", "MARIA TESTE");
        edt(() -> clicar(achar(conteudo(), "Preencher Declaração")));
        assertEquals("CPF inválido", PainelNovaDeclaracao.getCampoCpf(page).getValidacao().getResultado().getDisplayMessage());
        assertEquals(before, AjusteAnualRegistro.getServicoDeclaracao().recuperarDeclaracoes().size());

        fill(CPF, "MARIA TESTE");
        edt(() -> clicar(achar(conteudo(), "Preencher Declaração")));
        assertNotNull(listed(CPF));
        assertTrue(AjusteAnualRegistro.getAjusteAnual().hasDeclaration());

        fill(CPF, "OUTRA PESSOA");
        // The click is posted with invokeLater because it raises a modal dialog, which would block
        // a call that waits for the event thread. answer then reads the dialog and closes it.
        SwingUtilities.invokeLater(() -> clicar(achar(conteudo(), "Preencher Declaração")));
        assertTrue(answer("Ok").contains("Já existe Declaração para este CPF"));
        // After the duplicate warning, the window's cursor must be the default one again.
        edt(() -> assertEquals(Cursor.DEFAULT_CURSOR, frame.getCursor().getType()));
    }

    @Test
    public void t2OpenBuildsEveryFicha() throws Exception {
        open();
        NavigationActions nav = AjusteAnualRegistro.getAjusteAnual().getToolBar();
        for (int slot = 0; slot <= 40; slot++) {
            // binarySearch needs TEXT_SLOTS sorted in ascending order, so any new slot must keep
            // that order.
            if (java.util.Arrays.binarySearch(TEXT_SLOTS, slot) >= 0) continue;
            PanelExecutorAction action = (PanelExecutorAction) nav.getAction(slot);
            edt(() -> action.actionPerformed(null));
            assertTrue("slot " + slot, action.getActivator().isShowing());
        }
    }

    @Test
    public void t3FillInWritesModelAndSurvivesClose() throws Exception {
        open();
        RendPJTitularPanel ficha = (RendPJTitularPanel) show(3);
        // The income is typed into the ficha, and both the first PJ source in the model and the
        // total field must show it.
        edt(() -> preencher(ficha.rendimentosField, "60.000,00"));
        assertEquals("60.000,00", ((RendPJ) ficha.rendsPJ.recuperarLista().get(0)).getRendPJ().getTextoFormatado());
        assertEquals("60.000,00", ((JTextComponent) ficha.totalRendField.getComponente()).getText());

        // refresh closes the declaration; reopening it proves the value was kept, not only shown.
        edt(() -> AjusteAnualRegistro.getAjusteAnual().refresh());
        assertFalse(AjusteAnualRegistro.getAjusteAnual().hasDeclaration());
        open();
        RendPJTitularPanel again = (RendPJTitularPanel) show(3);
        assertEquals("60.000,00", ((JTextComponent) again.rendimentosField.getComponente()).getText());

        // A letter typed on a month's cell leaves its amount.
        EditableTable meses = (EditableTable) todos(show(6)).stream().filter(c -> c instanceof EditableTable).findFirst().get();
        edt(() -> {
            // Sets a value, selects that cell and sends a key press of 'a' to the table. The
            // amount must survive the key press.
            meses.setValueAt("1.000,00", 0, 1);
            meses.changeSelection(0, 1, false, false);
            meses.dispatchEvent(new KeyEvent(meses, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
        });
        assertEquals("1.000,00", String.valueOf(meses.getValueAt(0, 1)));
        // Resets the month to 0,00 so that the cell's value does not carry into later tests.
        edt(() -> meses.setValueAt("0,00", 0, 1));
    }

    @Test
    public void t4ComparisonShowsComputedTax() throws Exception {
        open();
        GenericPanel comparativo = show(24);
        List<String> values = new ArrayList<String>();
        for (Component c : todos(comparativo))
            if (c instanceof JTextComponent) values.add(((JTextComponent) c).getText());
        // 60.000,00 of income, no deductions: 27,5% less 5.076,90; the simplified base loses 9.400,00
        assertEquals("11.423,10", values.get(2));
        // Simplified base: 60.000,00 − 9.400,00 = 50.600,00.
        assertEquals("50.600,00", values.get(5));
        // Simplified tax: 50.600,00 × 27,5% = 13.915,00, less 5.076,90, gives 8.838,10, which is
        // lower than the complete tax.
        assertEquals("8.838,10", values.get(6));
    }

    @Test
    public void t5SwitchToSimplifiedAndBack() throws Exception {
        open();
        GenericPanel comparativo = show(24);
        // Choosing the simplified option makes isCompleta false and adds the simplified discount
        // to the top panel. Cancelar Opção brings the complete form back.
        edt(() -> clicar(achar(comparativo, "Opção pela Declaração Simplificada")));
        assertFalse(((Declaration) AjusteAnualRegistro.getAjusteAnual().getDeclaration()).isCompleta());
        assertNotNull(achar(IrpfFactory.getPlatform().getTopPanel(), "Desconto Simplificado"));
        edt(() -> clicar(achar(comparativo, "Cancelar Opção")));
        assertTrue(((Declaration) AjusteAnualRegistro.getAjusteAnual().getDeclaration()).isCompleta());
    }

    @Test
    public void t9DeleteRemovesFromListAndDisk() throws Exception {
        // The declaration's data file must exist before the deletion and be gone after it.
        java.io.File file = new java.io.File(AjusteAnualRegistro.getDiretorioDados(), CPF + ".xml");
        assertTrue(file.exists());
        edt(() -> AjusteAnualRegistro.getAjusteAnual().refresh());
        edt(() -> new DeleteDeclarationPanel().actionPerformed(null));
        selectRow();
        // Excluir opens a confirmation dialog, so it is clicked through invokeLater and the dialog
        // is then found with dialogo.
        SwingUtilities.invokeLater(() -> clicar(achar(conteudo(), "Excluir")));
        JDialog confirm = dialogo(qualquer -> true);
        // The confirmation needs Sim selected before Ok is clicked.
        edt(() -> {
            ((AbstractButton) achar(confirm, "Sim")).setSelected(true);
            clicar(achar(confirm, "Ok"));
        });
        edt(() -> { });
        assertNull(listed(CPF));
        assertFalse(file.exists());
    }

    @Test
    public void t6PendenciaPrintsAndGoesToItsField() throws Exception {
        open();
        java.io.File page = new java.io.File(AjusteAnualRegistro.getDiretorioImpressao(), "impressao.html");
        // The old print page is deleted so that the check reads only what this Imprimir wrote. The
        // file is read as ISO-8859-1.
        page.delete();
        edt(() -> new PendenciasAction().actionPerformed(null));
        edt(() -> clicar(achar(conteudo(), "Imprimir")));
        assertTrue(new String(java.nio.file.Files.readAllBytes(page.toPath()), "ISO-8859-1").contains("Complemento"));

        JTable table = (JTable) todos(conteudo()).stream().filter(c -> c instanceof HighlightTable).findFirst().get();
        // Selects the row of the blank Complemento item; clicking the table must then show the
        // ficha of toolbar slot 0.
        edt(() -> {
            for (int i = 0; i < table.getRowCount(); i++)
                if ("\"Complemento\" está em branco".equals(table.getValueAt(i, 1))) table.setRowSelectionInterval(i, i);
            clicar(table);
        });
        edt(() -> { });
        assertTrue(((PanelExecutorAction) AjusteAnualRegistro.getAjusteAnual().getToolBar().getAction(0)).getActivator().isShowing());
    }

    @Test
    public void t7SimplifiedSavedForDeliveryStaysSimplified() throws Exception {
        open();
        // The comparison panel's context is the declaration object that complete fills later.
        DeclaracaoAjusteAnual d = (DeclaracaoAjusteAnual) show(24).getContext();
        edt(() -> clicar(achar(conteudo(), "Opção pela Declaração Simplificada")));
        java.io.File dec = new java.io.File(AjusteAnualRegistro.getDiretorioGravadas(), CPF + ".DEC");
        // Deleting the .DEC first lets assertFalse(dec.exists()) show that the cancelled saves
        // wrote nothing.
        dec.delete();
        // First save: blocking errors are reported, the test answers Não, and the save is
        // cancelled.
        saveForDelivery();
        answer("Ok");
        assertTrue(answer("Não").contains("erros impeditivos"));
        assertTrue(answer("Ok").contains("Gravação cancelada"));
        assertFalse(dec.exists());

        // Once complete fills the missing fields, the warning is only about the target unit, and
        // Não still cancels.
        edt(() -> complete(d));
        saveForDelivery();
        answer("Ok");
        assertTrue(answer("Não").contains("será gravada na unidade"));
        assertTrue(answer("Ok").contains("Gravação cancelada"));
        assertFalse(dec.exists());
        // Third save: three Ok answers let it write the .DEC file.
        saveForDelivery();
        answer("Ok");
        answer("Ok");
        answer("Ok");

        FiscalDeclarationFile file = new FiscalDeclarationFile("ARQ_IRPF", dec);
        // The file, the open declaration and the listed one must all stay simplified. The tax due
        // read from the file is the 8.838,10 from t4.
        assertFalse(((Declaration) file.readDeclaracaoFull()).isCompleta());
        assertEquals("8.838,10", file.readDRRecords().getField("VR_IMPDEV").asAmount().format());
        assertFalse(((Declaration) AjusteAnualRegistro.getAjusteAnual().getDeclaration()).isCompleta());
        assertFalse(((Declaration) listed(CPF)).isCompleta());
        dec.delete();
    }

    @Test
    public void t8FichaAfterSavePageBringsToolbarBack() throws Exception {
        open();
        // Visits the save page and then the print page before a ficha; after that order, the
        // toolbar buttons must be enabled and visible again.
        edt(() -> new ForwardingAction().actionPerformed(null));
        edt(() -> new PrintDeclaracaoPage(listed(CPF)).actionPerformed(null));
        show(3);
        Container root = frame.getRootPane();
        AbstractButton gravar = (AbstractButton) todos(root).stream().filter(c -> c instanceof AbstractButton && ((AbstractButton) c).getText().contains("gravar para entrega")).findFirst().get();
        AbstractButton desconto = (AbstractButton) todos(root).stream().filter(c -> c instanceof AbstractButton && ((AbstractButton) c).getText().contains("desconto simplificado")).findFirst().get();
        assertTrue(gravar.isEnabled());
        assertTrue(desconto.isVisible() && desconto.isEnabled());
    }

    /** Fills what the identification ficha and the PJ source need, so nothing blocks the save. */
    private static void complete(DeclaracaoAjusteAnual d) {
        identificar(d);
        d.getContribuinte().getTituloEleitoral().setTexto("004356870108");
        d.getContribuinte().getEndereco().getBairro().setTexto("Bela Vista");
        // The first PJ source is the one holding t3's income.
        RendPJ fonte = (RendPJ) d.getRendsPJ().recuperarRendimentosPJTitular().recuperarLista().get(0);
        fonte.getNomeFontePagadora().setTexto("Empresa Ltda");
        fonte.getCgcCpf().setTexto("11222333000181");
    }

    /** The gravar page, the declaration's row, its Gravar button. */
    private static void saveForDelivery() throws Exception {
        edt(() -> new ForwardingAction().actionPerformed(null));
        selectRow();
        // Gravar is posted with invokeLater since it raises modal dialogs, which answer then
        // handles one at a time.
        SwingUtilities.invokeLater(() -> clicar(achar(conteudo(), "Gravar")));
    }

    /** Selects the declaration's row in the list of the page shown. */
    private static void selectRow() throws Exception {
        ReciboTableScrollPane list = (ReciboTableScrollPane) UIManager.get("TableIdDeclaracaoDefault");
        edt(() -> {
            JTable table = list.getTabela();
            for (int i = 0; i < table.getRowCount(); i++)
                if (digits(list.getRecibo(i).getCpf().getValor()).equals(CPF)) table.setRowSelectionInterval(i, i);
        });
    }

    /** Answers the dialog shown (an option is chosen, then Ok) and gives its text. */
    private static String answer(String button) throws Exception {
        // Takes whichever dialog shows, with no filter.
        JDialog d = dialogo(qualquer -> true);
        StringBuilder text = new StringBuilder();
        edt(() -> {
            // Label text is gathered before the click, while the dialog is still showing.
            for (Component c : todos(d.getContentPane()))
                if (c instanceof JLabel) text.append(((JLabel) c).getText());
            Component b = achar(d, button);
            // For a radio option, the choice is selected and then the dialog's Ok is clicked.
            if (b instanceof JRadioButton) {
                ((JRadioButton) b).setSelected(true);
                b = achar(d, "Ok");
            }
            clicar(b);
        });
        // Polls up to 100 times at 20 ms, about 2 s, for the dialog to close, so the next answer
        // does not find this one again.
        for (int i = 0; i < 100 && d.isShowing(); i++) Thread.sleep(20);
        return text.toString();
    }

    private static PainelNovaDeclaracao fill(String cpf, String nome) throws Exception {
        PainelNovaDeclaracao page = new PainelNovaDeclaracao();
        edt(() -> {
            // refresh closes any open declaration. The new declaration page then opens, and Não is
            // clicked before the CPF and name are set.
            AjusteAnualRegistro.getAjusteAnual().refresh();
            page.actionPerformed(null);
            clicar(achar(conteudo(), "Não"));
            PainelNovaDeclaracao.getCampoCpf(page).setValor(cpf);
            PainelNovaDeclaracao.getCampoNome(page).setValor(nome);
        });
        // The page is returned so that t1 can read its CPF field's validation.
        return page;
    }

    private static void open() throws Exception {
        // The declaration is looked up off the event thread, then opened after refresh closes
        // whatever was open.
        DeclarationBase decl = listed(CPF);
        edt(() -> {
            AjusteAnualRegistro.getAjusteAnual().refresh();
            new OpenDeclarationPage().openDeclaration(decl);
        });
    }

    private static GenericPanel show(int slot) throws Exception {
        PanelExecutorAction action = (PanelExecutorAction) AjusteAnualRegistro.getAjusteAnual().getToolBar().getAction(slot);
        edt(() -> action.actionPerformed(null));
        // Waits for the events raised by the action before the activator is returned.
        edt(() -> { });
        return action.getActivator();
    }

    private static DeclarationBase listed(String cpf) {
        // Compares digits only: "529.982.247-25" becomes "52998224725", so masked and bare CPFs
        // match.
        for (Object o : AjusteAnualRegistro.getServicoDeclaracao().recuperarDeclaracoes())
            if (digits(((DeclarationBase) o).getCpf().getValor()).equals(cpf)) return (DeclarationBase) o;
        return null;
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }

}
