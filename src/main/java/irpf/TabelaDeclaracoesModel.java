package irpf;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo de dados que apresenta declaracoes em um formato tabular para uso por
 * JTable
 */
public class TabelaDeclaracoesModel extends AbstractTableModel
{
  /**
   * The header array sets the column count, but getValueAt fills only columns 0 to 2.
   */
  private String[] colunas;

  /**
   * The list is shared with the caller, not copied, so later changes to it show through the model.
   */
  public List registros;

  /**
   * @param colunas
   * @param registros
   */
  public TabelaDeclaracoesModel(String[] colunas, List registros)
  {
    this.colunas = colunas;
    this.registros = registros;

  }

  /**
   * @see javax.swing.table.TableModel#getColumnCount()
   */
  public int getColumnCount()
  {
    return colunas.length;
  }

  /**
   * @see javax.swing.table.TableModel#getRowCount()
   */
  public int getRowCount()
  {
    return registros.size();
  }

  /**
   * @see javax.swing.table.TableModel#getColumnName(int)
   */
  public String getColumnName(int columnIndex)
  {
    return colunas[columnIndex];
  }

  /**
   * @see javax.swing.table.TableModel#getValueAt(int, int)
   */
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    // Items are taken from the list as DeclarationBase and cast here to Declaration.
    Declaration declaracao = (Declaration)getRegistro(rowIndex);
    if (declaracao != null)
    {
      switch (columnIndex)
      {
      case 0:
        return declaracao.getIdentificacao().getTexto();
      case 1:
        return declaracao.getNome().getTexto();
      case 2:
        if (declaracao.isRetificadora())
        {
          return "Retificadora";
        }
        else
        {
          return "Original";
        }
      }
    }
    // Returned for an index past the end of the list and for any column above 2.
    return "";
  }

  /**
   * Retorna o tipo de objetos retornados para cada coluna.
   * 
   * @return Class
   */
  public Class getColumnClass(int column)
  {
    // Uses row 0 as the sample. With an empty list getValueAt(0, c) returns "", so every column
    // reports String.
    return getValueAt(0, column).getClass();
  }

  /**
   * Retorna o registro correspondente ao indice informado.
   * 
   * @param rowIndex
   * 
   * @return DeclarationBase
   */
  public DeclarationBase getRegistro(int rowIndex)
  {
    // An index past the end gives null instead of an exception.
    if (rowIndex < registros.size())
    {
      return (DeclarationBase)registros.get(rowIndex);
    }
    return null;
  }

  /**
   * @param registros
   */
  public void setRegistros(List registros)
  {
    // This only swaps the list; no table change event is fired from here.
    this.registros = registros;
  }
}
