/*
 * Declares a builder for an XML layout of declaration content. It offers titles, headings, fields,
 * header lines, tables, rows of cell descriptors and line breaks. It works around a current
 * element that callers can read and replace, and it also takes border and label alignment and
 * width settings.
 */
package irpf;

import java.util.List;

public interface DeclaracaoServico {
  XmlElement createDataTable();

  XmlElement createHeaderTable();

  XmlElement createTable(int index);

  XmlElement addTitle(String nome);

  XmlElement getCurrentElement();

  XmlElement addHeading(String nome);

  /**
   * The addField overloads take the value as a list, as plain text or as a bound CampoDado, with
   * or without a separate name.
   */
  XmlElement addField(String nome, List valores);

  XmlElement addField(String nome, String valorTexto);

  XmlElement addField(String nome, CampoDado valorCampo);

  XmlElement addField(CampoDado valorCampo);

  XmlElement addHeaderLine(String nome, String valorTexto);

  /**
   * The row is given as an array of descriptors, such as those returned by createCell or
   * createEmptyCell.
   */
  void addRow(FieldDescriptor[] campos);

  XmlElement addLineBreak();

  XmlElement createTable(List nomes, String valorTexto);

  XmlElement createTable(List nomes, List valorNomes, String valorNomes2);

  FieldDescriptor createEmptyCell();

  /**
   * The descriptor overloads differ in whether a CampoDado is bound. Alignment and width are
   * passed as strings.
   */
  FieldDescriptor createCell(String nome, String label, String alignment, String width);

  FieldDescriptor createCell(CampoDado field, String nome, String label, String alignment);

  XmlElement closeElement();

  public XmlElement createTable(String filho, String pai,  String[] valores);
  public XmlElement createTable(String filho, String pai, String text, String[] valores);
  /**
   * Returns the service itself, so a call to it can be chained with further builder calls.
   */
  DeclaracaoServico setCurrentElement(XmlElement novoElemento);
  public void setLabelAlign(String nome);
  public void setLabelWidth(String texto);
  public void setBorder(boolean status);
}
