/*
 * Declares storage operations for declarations: filtering a list, checking existence, duplicating,
 * loading or finding by Id, and saving or removing, which alone declare IrpfException.
 */
package irpf;

import java.util.List;

import srf.irpf.Id;

/**
 * DAO interface for tax declaration models. */
public interface DeclaracaoStore {
	
	public List filterDeclaracoes(List recibos);
	
	public boolean exists(DeclarationBase idRecibo);

	public DeclarationBase duplicate(DeclarationBase recibo);
	
	public DeclarationBase loadDeclaracao(Id idRecibo);

	public DeclarationBase findDeclaracao(Id declaracaoId);

	public void save(DeclarationBase idRecibo) throws IrpfException;
	

	public void remove(DeclarationBase idRecibo) throws IrpfException;
}
