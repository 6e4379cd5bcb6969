/*
 * Reuses DividasARPanel for the exterior debts of the rural activity, passing that collection and
 * the ficha title, and prints them through the printer's exterior-debts method.
 */
package irpf;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.declaracao.Declaracao;

/**
 * Rural-activity debts abroad: DividasARPanel's ficha over the exterior collection.
 */
public class ScheduleJPage extends DividasARPanel {

  public ScheduleJPage(Registro registro) {
    super(registro, ((Declaracao) registro).getAtividadeRural().getDividasARExterior(), "D\u00edvidas Vinculadas \u00e0 Atividade Rural - Exterior");
  }

  protected void imprimirDividas(ImpressoraHtml printer, DeclaracaoAjusteAnual declaracao) {
    printer.imprimirDividasARExterior(declaracao);
  }
}
