/*
 * Builds an HTML report as an XmlElement tree, appending every new element under the current root.
 * Table-creating methods attach a table to root and return it, and callers switch root to that
 * table with setRoot before adding rows, because the row methods only build TR/TD cells when root
 * is a TABLE. Label rows take their width, alignment and nowrap from three fields that setAlign,
 * setWidth and setNoWrap change and resetDefaults restores. The interface methods at the end each
 * forward to one of the builder methods.
 */
package irpf;

import java.util.List;
import java.util.Vector;

public class HtmlTableBuilder implements DeclaracaoServico
{
    /**
     * Current insertion point; every add and create method appends children here.
     */
    private XmlElement root = new XmlElement();
    /**
     * Width given to the label cell by addLabeledRow; resetDefaults restores this same value.
     */
    private String cellWidth = "75%";
    /**
     * Alignment of the value cell in addLabeledRow.
     */
    private String cellAlign = "right";
    /**
     * Whether addLabeledRow marks the value cell nowrap.
     */
    private boolean cellNoWrap = true;

    public XmlElement getRoot()
    {
        return root;
    }

    /**
     * Returns this so calls can be chained.
     */
    public DeclaracaoServico setRoot(XmlElement raiz)
    {
        root = raiz;
        return this;
    }

    /**
     * Returns root, not the new HR element.
     */
    public XmlElement addHorizontalRule()
    {
        XmlElement regra = root.adicionarFilho("HR");
        regra.adicionarAtributo("size", "1");
        regra.adicionarAtributo("color", "#000000");
        regra.adicionarAtributoVazio("Noshade");
        return root;
    }

    public XmlElement addLineBreak()
    {
        root.adicionarFilho("BR");
        return root;
    }

    /**
     * Adds the text in bold followed by a rule, both under root, and returns root.
     */
    public XmlElement addHeading(String s)
    {
        addBoldText(s);
        addHorizontalRule();
        return root;
    }

    /**
     * Restores the three label-row settings to their initial values and appends two line breaks to
     * root to separate the next section.
     */
    public XmlElement resetDefaults()
    {
        setAlign("right");
        setWidth("75%");
        setNoWrap(true);
        addLineBreak();
        addLineBreak();
        return root;
    }

    public XmlElement createDataTable()
    {
        return createTable(100);
    }

    /**
     * largura is a percentage: 80 becomes Width="80%".
     */
    public XmlElement createTable(int largura)
    {
        XmlElement tabela = root.adicionarFilho("TABLE");
        tabela.adicionarAtributo("Style", HtmlTags.smallFontStyle);
        tabela.adicionarAtributo("Width", (new StringBuffer()).append(String.valueOf(largura)).append("%").toString());
        tabela.adicionarAtributo("Border", "0");
        return tabela;
    }

    /**
     * Produces a framed box: an outer bordered one-column table whose single cell holds a
     * borderless inner table. The inner table is returned, so rows added after setRoot(inner)
     * appear inside the frame.
     */
    public XmlElement createHeaderTable()
    {
        XmlElement tabela = root.adicionarFilho("TABLE");
        tabela.adicionarAtributo("Style", HtmlTags.smallFontStyle);
        tabela.adicionarAtributo("Width", "100%");
        tabela.adicionarAtributo("Border", "1");
        tabela.adicionarAtributo("BorderColor", "#000000");
        tabela.adicionarAtributo("Frame", "Border");
        tabela.adicionarAtributo("cellpadding", "0");
        tabela.adicionarAtributo("cellspacing", "0");
        tabela.adicionarAtributo("cols", "1");
        XmlElement tabelaInterna = (tabela.adicionarFilho("TR")).adicionarFilho("TD").adicionarFilho("TABLE");
        tabelaInterna.adicionarAtributo("Style", HtmlTags.smallFontStyle);
        tabelaInterna.adicionarAtributo("Width", "100%");
        tabelaInterna.adicionarAtributo("Border", "0");
        return tabelaInterna;
    }

    /**
     * Adds one TH per header in list order, then a caption placed below the table. alinhamentos in
     * the next variant must have at least as many entries as cabecalhos, since each header reads
     * the alignment at its own index.
     */
    public XmlElement createHeaderTable(List cabecalhos, String legenda, int largura)
    {
        XmlElement tabela = createTable(largura);
        XmlElement linha = tabela.adicionarFilho("TR");
        for (int indice = 0; indice <= cabecalhos.size() - 1; indice++)
            (linha.adicionarFilho("TH")).setTexto((String)cabecalhos.get(indice));
        XmlElement caption = tabela.adicionarFilho("CAPTION");
        caption.adicionarAtributo("align", "bottom");
        caption.setTexto(legenda);
        return tabela;
    }

    public XmlElement createAlignedHeaderTable(List cabecalhos, List alinhamentos, String legenda, int largura)
    {
        XmlElement tabela = createTable(largura);
        XmlElement linha = tabela.adicionarFilho("TR");
        for (int indice = 0; indice <= cabecalhos.size() - 1; indice++)
        {
            XmlElement celula = linha.adicionarFilho("TH");
            celula.setTexto((String)cabecalhos.get(indice));
            celula.adicionarAtributo("align", alinhamentos.get(indice).toString());
        }

        XmlElement caption = tabela.adicionarFilho("CAPTION");
        caption.adicionarAtributo("align", "bottom");
        caption.setTexto(legenda);
        return tabela;
    }

    public XmlElement createDefaultHeaderTable(List cabecalhos, String legenda)
    {
        return createHeaderTable(cabecalhos, legenda, 100);
    }

    public XmlElement createDefaultAlignedHeaderTable(List cabecalhos, List alinhamentos, String legenda)
    {
        return createAlignedHeaderTable(cabecalhos, alinhamentos, legenda, 100);
    }

    /**
     * Always full width. It has a caption above and one below, with the header row built as in
     * createHeaderTable.
     */
    public XmlElement createTwoCaptionTable(List cabecalhos, String legendaSuperior, String legendaInferior)
    {
        XmlElement tabela = root.adicionarFilho("TABLE");
        tabela.adicionarAtributo("Style", HtmlTags.smallFontStyle);
        tabela.adicionarAtributo("Width", "100%");
        tabela.adicionarAtributo("Border", "0");
        XmlElement linha = tabela.adicionarFilho("TR");
        for (int indice = 0; indice <= cabecalhos.size() - 1; indice++)
            (linha.adicionarFilho("TH")).setTexto((String)cabecalhos.get(indice));

        XmlElement captionSuperior = tabela.adicionarFilho("CAPTION");
        captionSuperior.adicionarAtributo("align", "top");
        captionSuperior.setTexto(legendaSuperior);
        XmlElement captionInferior = tabela.adicionarFilho("CAPTION");
        captionInferior.adicionarAtributo("align", "bottom");
        captionInferior.setTexto(legendaInferior);
        return tabela;
    }

    public XmlElement createCurrencyTable(String titulo, String legenda, String valores[])
    {
        return createTitledCurrencyTable(titulo, legenda, "* Valores em Reais", valores);
    }

    /**
     * Order matters: heading and rule go under root before the table, and the closing rule and
     * line breaks after it, so the table sits between them. Rows added later through
     * setRoot(table) still land inside the table because they are children of that element.
     */
    public XmlElement createTitledCurrencyTable(String titulo, String legenda, String legendaInferior, String valores[])
    {
        addHeading(titulo);
        List lista = new Vector();
        for (int indice = 0; indice <= valores.length - 1; indice++)
            lista.add(valores[indice]);

        XmlElement tabela = createTwoCaptionTable(lista, legenda, legendaInferior);
        addHorizontalRule();
        resetDefaults();
        return tabela;
    }

    /**
     * Returns null when both strings are empty. Inside a table it adds a row with two bold cells
     * and returns that row; otherwise it appends one bold "label value" element to root and
     * returns root.
     */
    public XmlElement addBoldLabeledRow(String rotulo, String valor)
    {
        XmlElement linha = root;
        if (rotulo.length() == 0 && valor.length() == 0)
            return null;
        if (root.getTag() == "TABLE")
        {
            linha = root.adicionarFilho("TR");
            linha.adicionarAtributo("border", "0");
            XmlElement celulaRotulo = (linha.adicionarFilho("TD")).adicionarFilho("B");
            celulaRotulo.setTexto(rotulo);
            celulaRotulo.adicionarAtributo("Width", "100%");
            XmlElement celulaValor = (linha.adicionarFilho("TD")).adicionarFilho("B");
            celulaValor.setTexto(valor);
            celulaValor.adicionarAtributoVazio("NoWrap");
        } else
        {
            (root.adicionarFilho("B")).setTexto((new StringBuffer()).append(rotulo).append(" ").append(valor).toString());
        }
        return linha;
    }

    /**
     * Uses the current width, alignment and nowrap settings, so setAlign/setWidth/setNoWrap must
     * be called first to change this row's look.
     */
    public XmlElement addLabeledRow(String rotulo, String valor)
    {
        return addAlignedLabeledRow(rotulo, valor, cellWidth, cellAlign, cellNoWrap);
    }

    /**
     * largura goes on the label cell, while alinhamento and semQuebra apply to the value cell.
     * Outside a table, a child with an empty tag gets ready-made markup text: bold label, a space,
     * the value and a line break.
     */
    public XmlElement addAlignedLabeledRow(String rotulo, String valor, String largura, String alinhamento, boolean semQuebra)
    {
        XmlElement linha = root;
        if (rotulo.length() == 0 && valor.length() == 0)
            return null;
        if (root.getTag() == "TABLE")
        {
            linha = root.adicionarFilho("TR");
            XmlElement celulaRotulo = linha.adicionarFilho("TD");
            celulaRotulo.adicionarAtributo("valign", "top");
            celulaRotulo.adicionarAtributo("align", "left");
            celulaRotulo.adicionarAtributo("width", largura);
            (celulaRotulo.adicionarFilho("b")).setTexto(rotulo);
            XmlElement celulaValor = linha.adicionarFilho("TD");
            celulaValor.adicionarAtributo("valign", "top");
            celulaValor.adicionarAtributo("align", alinhamento);
            if (semQuebra)
                celulaValor.adicionarAtributoVazio("nowrap");
            celulaValor.setTexto(valor);
        } else
        {
            linha.adicionarFilho("").setTexto((new StringBuffer()).append(HtmlTags.boldOpen).append(rotulo).append(HtmlTags.boldClose).append(" ").append(valor).append(HtmlTags.lineBreak).toString());
        }
        return linha;
    }

    /**
     * Joins values with line breaks: ["a","b"] becomes "a" + lineBreak + "b". An empty list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    public XmlElement addListField(String rotulo, List valores)
    {
        String vazio = "";
        String texto = (String)valores.get(0);
        for (int k = 1; k <= valores.size() - 1; k++)
            texto = (new StringBuffer()).append(texto).append(HtmlTags.lineBreak).append(valores.get(k)).toString();

        return addLabeledRow(rotulo, texto);
    }

    public XmlElement addObjectField(String rotulo, CampoDado campo)
    {
        return addLabeledRow(rotulo, campo.toString());
    }

    public XmlElement addNamedField(CampoDado campo)
    {
        return addObjectField(campo.getNome(), campo);
    }

    /**
     * Always appends the row to root, whatever root is. Per descriptor, getName supplies valign
     * and getLabel supplies align, while getDescription picks bold text or a nowrap attribute.
     */
    public void addRowCells(FieldDescriptor descritores[])
    {
        XmlElement linha = root.adicionarFilho("TR");
        for (int i = 0; i <= descritores.length - 1; i++)
        {
            XmlElement celula = linha.adicionarFilho("TD");
            if (descritores[i].getDescription() == HtmlTags.boldAttr)
                (celula.adicionarFilho("B")).setTexto(descritores[i].getValue());
            else
                celula.setTexto(descritores[i].getValue());
            celula.adicionarAtributo("valign", descritores[i].getName());
            celula.adicionarAtributo("align", descritores[i].getLabel());
            if (descritores[i].getDescription() == "nowrap")
                celula.adicionarAtributoVazio("nowrap");
        }

    }

    public XmlElement addBoldText(String texto)
    {
        XmlElement el = root.adicionarFilho("B");
        el.setTexto(texto);
        return el;
    }

    /**
     * Returns a descriptor built with LabelSet's no-argument constructor.
     */
    public FieldDescriptor createCell()
    {
        return new LabelSet();
    }

    public FieldDescriptor createCellWith(String texto, String estilo, String alinhamento, String vertical)
    {
        return new LabelSet(texto, estilo, alinhamento, vertical);
    }

    public FieldDescriptor createCellFor(CampoDado campo, String estilo, String alinhamento, String vertical)
    {
        return createCellWith(campo.toString(), estilo, alinhamento, vertical);
    }

    public void setAlign(String alinhamento)
    {
        cellAlign = alinhamento;
    }

    public void setWidth(String largura)
    {
        cellWidth = largura;
    }

    public void setNoWrap(boolean semQuebra)
    {
        cellNoWrap = semQuebra;
    }

    /**
     * setLabelAlign actually sets the value cell's alignment, and setBorder sets the nowrap flag
     * rather than a border.
     */
    public XmlElement getCurrentElement() { return getRoot(); }
    public DeclaracaoServico setCurrentElement(XmlElement raiz) { return setRoot(raiz); }
    public XmlElement addTitle(String titulo) { return addHeading(titulo); }
    public XmlElement addHeaderLine(String rotulo, String valor) { return addBoldLabeledRow(rotulo, valor); }
    public XmlElement addField(String rotulo, String valor) { return addLabeledRow(rotulo, valor); }
    public XmlElement addField(String rotulo, List valores) { return addListField(rotulo, valores); }
    public XmlElement addField(String rotulo, CampoDado campo) { return addObjectField(rotulo, campo); }
    public XmlElement addField(CampoDado campo) { return addNamedField(campo); }
    public void addRow(FieldDescriptor descritores[]) { addRowCells(descritores); }
    public XmlElement closeElement() { return resetDefaults(); }
    public XmlElement createTable(List cabecalhos, String legenda) { return createDefaultHeaderTable(cabecalhos, legenda); }
    public XmlElement createTable(List cabecalhos, List alinhamentos, String legenda) { return createDefaultAlignedHeaderTable(cabecalhos, alinhamentos, legenda); }
    public XmlElement createTable(String titulo, String legenda, String valores[]) { return createCurrencyTable(titulo, legenda, valores); }
    public XmlElement createTable(String titulo, String legenda, String inferior, String valores[]) { return createTitledCurrencyTable(titulo, legenda, inferior, valores); }
    public FieldDescriptor createEmptyCell() { return createCell(); }
    public FieldDescriptor createCell(String texto, String estilo, String alinhamento, String vertical) { return createCellWith(texto, estilo, alinhamento, vertical); }
    public FieldDescriptor createCell(CampoDado campo, String estilo, String alinhamento, String vertical) { return createCellFor(campo, estilo, alinhamento, vertical); }
    public void setLabelAlign(String alinhamento) { setAlign(alinhamento); }
    public void setLabelWidth(String largura) { setWidth(largura); }
    public void setBorder(boolean semQuebra) { setNoWrap(semQuebra); }
}
