/*
 * Validates the beneficiary CPF/CNPJ field of a payment at level 2, with the outcome depending on
 * the payment's code. Empty payments and codes 02, 04, 06, 08 and 10 always pass. Otherwise a
 * blank or rejected number yields a warning, with a longer HTML message for codes 01, 03, 05, 07,
 * 09 and 11.
 */
package irpf;

import srf.irpf.pagamentos.Pagamento;

public class BeneficiarioCpfCheck extends ValidationRule{
	
	public CampoDado codigo = null;
	public Pagamento pagamento; 
	
	public BeneficiarioCpfCheck(byte level, Pagamento pagamento) {
		super( level );
		this.pagamento = pagamento; 
		// Only the code field reference is taken here; validate reads its current content on every
		// call.
		codigo = this.pagamento.getCodigo();
	}

	public OperationResult validate() {
		if( !pagamento.estaVazio() ){
			if( codigo.getConteudo().equals( "02" ) || codigo.getConteudo().equals( "08" ) || codigo.getConteudo().equals( "04" ) ||
				codigo.getConteudo().equals( "06" ) || codigo.getConteudo().equals( "10" ) ){
				return null;
			}else if( getCampoValidado().isVazio() ){
				if( codigo.getConteudo().equals( "01" ) || codigo.getConteudo().equals( "03" ) || codigo.getConteudo().equals( "05" ) ||
					codigo.getConteudo().equals( "07" ) || codigo.getConteudo().equals( "09" ) || codigo.getConteudo().equals( "11" ) ){
					return new OperationResult( "<HTML>\"CPF ou CNPJ do Beneficiário\" está em branco. A ausência ou informação incorreta do CPF/CNPJ do beneficiário de <BR>despesas efetuadas no Brasil pode reter sua declaração em malha</HTML>", (byte) 2 );
				}
				return new OperationResult( "\"CPF ou CNPJ do Beneficiário\" está em branco ", (byte) 2 );
			}else if (Hasher.validar( getCampoValidado().getConteudo() ) == null){
				return null;
			}else{
				if( codigo.getConteudo().equals( "01" ) || codigo.getConteudo().equals( "03" ) || codigo.getConteudo().equals( "05" ) ||
						codigo.getConteudo().equals( "07" ) || codigo.getConteudo().equals( "09" ) || codigo.getConteudo().equals( "11" ) ){
						return new OperationResult( "<HTML>\"CPF ou CNPJ do Beneficiário\" inválido. A ausência ou informação incorreta do CPF/CNPJ do beneficiário de <BR> despesas efetuadas no Brasil pode reter sua declaração em malha</HTML>", (byte) 2 );
					}
					return new OperationResult( "\"CPF ou CNPJ do Beneficiário\" está inválido ", (byte) 2 );
			}
		}else
			return null;
	}
}
