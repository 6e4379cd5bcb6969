/*
 * Editor that shows a list field as a non-editable primary editor, optionally followed by a
 * read-only companion text field, inside one container. The container and both fields are created
 * on the first atualizarCampo call, and later calls only hand the new model to the primary editor.
 * Read-only state is mirrored on the label, the primary editor and, when present, the companion
 * field.
 */
package irpf;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PairedFieldPanel extends CampoEditor 
{
	
	private PrimaryFieldEditor primaryField;
	private Field secondaryField;
	private PanelContainer layout;
	
	
	public PairedFieldPanel(CampoDado model, Dimension[] dimensions, String captionText)
	{
		super(model, dimensions, captionText);
		
		getComponente().setBorder(UiResources.emptyBorder);
		
		if (dimensions.length < 1)
		{
			throw new IllegalStateException("O array d[] deve ter pelo menos um elemento");
		}
	}
	
	
	public void atualizarCampo(CampoDado model) 
	{
		boolean ativo = ((CampoLista)model).isAtivo();

		if (primaryField == null)
		{
			layout = new PanelContainer(0, 0.0F, (byte) 0);
			primaryField = new PrimaryFieldEditor(model, dimensoes[0].width, getMensagem());
			primaryField.addListener(this);
			primaryField.setEditable(false);
			layout.add(primaryField, getMensagem());
		
			if (dimensoes.length > 1)
			{
				// The companion field is added only when a second dimension exists and the list is
				// inactive at the first update. Its width is then added to the first dimension, so
				// widths 120 and 80 leave dimensoes[0] at 200.
				if (!ativo)
				{
                    secondaryField = new Field(new TextValueField(), dimensoes[1].width);
                    secondaryField.getComponente().setFocusable(false);
                    primaryField.setSecondaryField(secondaryField);
                    
                    ((JTextField)secondaryField.getComponente()).setEditable(false);
                    ((JTextField)secondaryField.getComponente()).setBackground(UiResources.colorWhite);
                    layout.add(secondaryField, getMensagem());

					dimensoes[0].width += dimensoes[1].width;
				}
			}
		}
		
		primaryField.setModel(model);
	}
	

	public JComponent getComponente() 
	{
		return layout;
	}
	
	public void tratarEvento(PropertyChangeEvent event) 
	{
	}

	@Override
	public void setSomenteLeitura(boolean somenteLeitura)
    {
		if (somenteLeitura)
		{
			primaryField.setSomenteLeitura(true);
			rotulo.setEnabled(false);
			
			if (null != secondaryField)
			{
				secondaryField.getComponente().setEnabled(false);
			}
			
		}
		else
		{
			primaryField.setSomenteLeitura(false);
			rotulo.setEnabled(true);

			if (null != secondaryField)
			{
				secondaryField.getComponente().setEnabled(true);
			}
		}
    }


	/**
	 * Needs atualizarCampo to have run, since primaryField is created there.
	 */
	@Override
    public JComponent getComponentePrincipal()
    {
	    return primaryField.getComponentePrincipal();
    }
}
