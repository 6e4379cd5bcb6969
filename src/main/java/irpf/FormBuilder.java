package irpf;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.factories.FormFactory;

/**
 * Fills a FormLayout grid through a JGoodies DefaultFormBuilder. A cursor (column, row) marks the
 * next cell. The append methods (and add of a component or field) place at the cursor and move it
 * past the component and the gap column after it; addComponent, place, addField and the methods
 * with cell constraints leave it where it is. nextRow, like nextLine, goes down to the first
 * column; addGapAfter goes down in the cursor's column. A field editor is placed as its label
 * (getRotulo) and its component (getComponente).
 */
public class FormBuilder {
    private final DefaultFormBuilder builder;
    private int colunas = 1;

    public FormBuilder(FormLayout layout) {
        builder = new DefaultFormBuilder(layout);
    }

    public FormBuilder(JPanel painel, FormLayout layout) {
        builder = new DefaultFormBuilder(layout, painel);
    }

    public JPanel getPanel() {
        return builder.getPanel();
    }

    public JPanel getPainel() { return getPanel(); }
    public JPanel build() { return getPanel(); }

    public void setDefaultDialogBorder() {
        builder.setDefaultDialogBorder();
    }

    public void beginPanel() { }
    public void endPanel() { }

    // Cursor

    public int getColumn() {
        return builder.getColumn();
    }

    public int getRow() {
        return builder.getRow();
    }

    public void setColumn(int coluna) {
        builder.setColumn(coluna);
    }

    public void setColuna(int coluna) { setColumn(coluna); }
    public void addColumnGap(int coluna) { setColumn(coluna); }
    public void setAlignment(int coluna) { setColumn(coluna); }

    public void setRow(int linha) {
        builder.setRow(linha);
    }

    public void skipColumns(int linha) { setRow(linha); }

    public void setColumnSpan(int colunas) {
        builder.setColumnSpan(colunas);
    }

    /** The components appended after it span colunas columns. */
    public void nextColumn(int colunas) {
        this.colunas = colunas;
    }

    public void nextLine() {
        builder.nextLine();
    }

    public void nextRow() { nextLine(); }
    public void proximaLinha() { nextLine(); }

    public void nextLine(int linhas) {
        builder.nextLine(linhas);
    }

    public void nextRow(int linhas) { nextLine(linhas); }
    public void skipRows(int linhas) { nextLine(linhas); }
    public void nextLines(int linhas) { nextLine(linhas); }
    public void addGap(int linhas) { nextLine(linhas); }
    public void addRowGap(int linhas) { nextLine(linhas); }
    public void adicionarEspaco(int linhas) { nextLine(linhas); }

    /** Past the leading gap column and row: the cursor goes to column and row n. */
    public void addGapBefore(int n) {
        builder.setOrigin(n, n);
    }

    /** Down linhas rows in the cursor's column, past the gap row after a component. */
    public void addGapAfter(int linhas) {
        builder.nextRow(linhas);
    }

    // Components appended at the cursor

    public void append(Component c) {
        append(c, colunas);
    }

    public void add(Component c) { append(c); }
    public void adicionar(Component c) { append(c); }
    public void appendRow(Component c) { append(c); }
    public void appendButton(Component c) { append(c); }
    public void appendComponent(Component c) { append(c); }

    /** Past the last row the new line keeps the column the cursor is at. */
    public void append(Component c, int colunas) {
        int coluna = builder.getColumn();
        if (builder.getRow() > builder.getRowCount() && coluna > 1 && coluna <= builder.getColumnCount()) {
            builder.appendRow(FormFactory.LINE_GAP_ROWSPEC);
            builder.appendRow(FormFactory.PREF_ROWSPEC);
            builder.setRow(builder.getRowCount());
            builder.setColumn(coluna);
        }
        builder.append(c, colunas);
    }

    public void adicionar(Component c, int colunas) { append(c, colunas); }
    public void appendSpanning(Component c, int colunas) { append(c, colunas); }
    public void addSpanned(Component c, int colunas) { append(c, colunas); }

    public JLabel appendText(String texto) {
        return builder.append(texto);
    }

    public JLabel add(String texto) { return appendText(texto); }
    public JLabel adicionarRotulo(String texto) { return appendText(texto); }

    public void appendText(String texto, int colunas) {
        append(new JLabel(texto), colunas);
    }

    public JLabel appendTitle(String texto) {
        return builder.appendTitle(texto);
    }

    public void appendTitle(String texto, int colunas) {
        append(builder.getComponentFactory().createTitle(texto), colunas);
    }

    public void appendSpannedText(String texto, int colunas) { appendTitle(texto, colunas); }

    public void appendSeparator(String texto) {
        builder.appendSeparator(texto);
    }

    // Components placed with the cursor left where it is

    public void add(Component c, CellConstraints cc) {
        builder.add(c, cc);
    }

    public void placeWith(Component c, CellConstraints cc) { add(c, cc); }

    public void addComponent(Component c) {
        builder.add(c);
    }

    public void place(Component c) { addComponent(c); }

    public void addComponent(Component c, int colunas) {
        add(c, new CellConstraints(getColumn(), getRow(), colunas, 1));
    }

    public JLabel addLabel(String texto) {
        return builder.addLabel(texto);
    }

    public void addTitle(String texto, int colunas) {
        builder.addTitle(texto, new CellConstraints(getColumn(), getRow(), colunas, 1));
    }

    // Field editors

    public void appendField(CampoEditor campo) {
        builder.append(campo.getRotulo(), campo.getComponente());
    }

    public void appendFieldRow(CampoEditor campo) { appendField(campo); }
    public void appendLabeledField(CampoEditor campo) { appendField(campo); }
    public void append(CampoEditor campo) { appendField(campo); }
    public void add(CampoEditor campo) { appendField(campo); }
    public void addEditor(CampoEditor campo) { appendField(campo); }
    public void addRowField(CampoEditor campo) { appendField(campo); }
    public void addSummaryField(CampoEditor campo) { appendField(campo); }
    public void adicionarCampo(CampoEditor campo) { appendField(campo); }

    /**
     * The label, then the editor across at most colunas columns, cut at the row's end. When the
     * label ends the row, the editor starts the next line.
     */
    public void appendField(CampoEditor campo, int colunas) {
        builder.append(campo.getRotulo());
        if (getColumn() > builder.getColumnCount()) {
            nextLine();
        }
        append(campo.getComponente(), Math.min(colunas, builder.getColumnCount() - getColumn() + 1));
    }

    /** The label, then the editor across the rest of the row. */
    public void appendFieldFill(CampoEditor campo) {
        appendField(campo, builder.getColumnCount());
    }

    /** The label at the cursor and the editor two columns to its right. */
    public void addField(CampoEditor campo) {
        builder.add(campo.getRotulo(), new CellConstraints(getColumn(), getRow()),
                campo.getComponente(), new CellConstraints(getColumn() + 2, getRow()));
    }

    public void appendLabel(CampoEditor campo, int colunas) {
        append(campo.getRotulo(), colunas);
    }

    public void appendFieldLabel(CampoEditor campo, int colunas) { appendLabel(campo, colunas); }
    public void addFieldSpan(CampoEditor campo, int colunas) { appendLabel(campo, colunas); }

    public void appendComponent(CampoEditor campo) {
        append(campo.getComponente());
    }

    public void addValue(CampoEditor campo) { appendComponent(campo); }

    public void appendEditor(CampoEditor campo, int colunas) {
        append(campo.getComponente(), colunas);
    }

    public void appendFieldEditor(CampoEditor campo, int colunas) { appendEditor(campo, colunas); }
    public void appendSpanned(CampoEditor campo, int colunas) { appendEditor(campo, colunas); }
}
