package irpf;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Interface para definição de uma fábrica de componentes de interface.
 */
public interface ComponentFactory
{
  public JLabel createLabel( final String text );

  /**
   * Builds the input component identified by name for the given column.
   */
  public JComponent createField( final String name, final int column );
    
}
