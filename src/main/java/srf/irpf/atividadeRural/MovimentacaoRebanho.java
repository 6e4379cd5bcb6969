/*
 * Groups the herd movement of five species groups under one record. Each group is its own
 * MovimentacaoEspecie built on the same declaration base, and each computes its own final stock.
 * This record keeps no totals of its own and only exposes the five.
 */
package srf.irpf.atividadeRural;

import irpf.DeclarationBase;
import irpf.Registro;

public class MovimentacaoRebanho extends Registro {

	private MovimentacaoEspecie bovinosBufalinos;
	private MovimentacaoEspecie suinos;
	private MovimentacaoEspecie caprinosOvinos;
	private MovimentacaoEspecie asininosEquinos;
	private MovimentacaoEspecie outros;

	public MovimentacaoRebanho(DeclarationBase base) {
		super(base);
		// The five are created once here and have no setters, so the references the getters return
		// stay the same for the life of the record.
		bovinosBufalinos = new MovimentacaoEspecie(base);
		suinos = new MovimentacaoEspecie(base);
		caprinosOvinos = new MovimentacaoEspecie(base);
		asininosEquinos = new MovimentacaoEspecie(base);
		outros = new MovimentacaoEspecie(base);
	}

	public MovimentacaoEspecie getBovinosBufalinos() { return bovinosBufalinos; }
	public MovimentacaoEspecie getSuinos() { return suinos; }
	public MovimentacaoEspecie getCaprinosOvinos() { return caprinosOvinos; }
	public MovimentacaoEspecie getAsininosEquinos() { return asininosEquinos; }
	public MovimentacaoEspecie getOutros() { return outros; }
}
