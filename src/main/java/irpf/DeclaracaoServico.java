package irpf;

import java.util.List;

/**
 * Contract for reading and building the XmlElement trees and FieldDescriptor objects used by a
 * declaration.
 */
public interface DeclaracaoServico {
  XmlElement obterSegundo();

  XmlElement obterPrimeiro();

  XmlElement obterElemento(int index);

  XmlElement obterPorNome(String nome);

  XmlElement obterRaiz();

  XmlElement obterFilho(String nome);

  XmlElement criarElemento(String nome, List valores);

  XmlElement criarElementoTexto(String nome, String valorTexto);

  XmlElement criarElementoCampo(String nome, CampoDado valorCampo);

  XmlElement elementoDoCampo(CampoDado valorCampo);

  XmlElement criarElementoAtributo(String nome, String valorTexto);

  void definirDescritores(FieldDescriptor[] campos);

  XmlElement obterCabecalho();

  XmlElement criarElementoLista(List nomes, String valorTexto);

  XmlElement criarElementoComplexo(List nomes, List valorNomes, String valorNomes2);

  FieldDescriptor criarDescritor();

  /**
   * The descriptor overloads differ in whether a CampoDado is bound. Alignment and width are
   * passed as strings.
   */
  FieldDescriptor criarDescritor(String nome, String label, String alignment, String width);

  FieldDescriptor criarDescritorDeCampo(CampoDado field, String nome, String label, String alignment);

  XmlElement obterRaizXml();

  public XmlElement criarElementoComOpcoes(String filho, String pai,  String[] valores);
  public XmlElement criarElementoComAtributos(String filho, String pai, String text, String[] valores);
  /**
   * Returns a DeclaracaoServico, so additions can be chained.
   */
  DeclaracaoServico adicionarElemento(XmlElement novoElemento);
  public void definirNome(String nome);
  public void definirTexto(String texto);
  public void definirAtivo(boolean status);
}
