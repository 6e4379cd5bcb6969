/*
 * Holds process-wide static state for the annual adjustment application: one shared declaration
 * loader, the application object, which must be set before it is read, and a wait-cursor action.
 * It also builds the data, print, saved, transmitted and lib directory paths. Only the last four
 * are created on disk by criarDiretorios.
 */
package irpf;

import java.io.File;

import srf.irpf.gui.ajusteAnual.AjusteAnual;

public abstract class AjusteAnualRegistro {
  private static CarregadorAjusteAnual servicoDeclaracao = new CarregadorAjusteAnual();
  private static AjusteAnual ajusteAnual;
  private static AcaoCursorEspera acaoInicial = new AcaoCursorEspera();

  public static void setAjusteAnual(AjusteAnual aplicacao) {
    ajusteAnual = aplicacao;
  }

  public static AjusteAnual getAjusteAnual() {
    // Reading before setAjusteAnual has stored a non-null value throws, so any code that calls
    // this from field initializers must run after the application is registered.
    if (ajusteAnual == null) {
      throw new IllegalStateException("O ajusteAnual não foi inicializado");
    }

    return ajusteAnual;
  }

  public static CarregadorAjusteAnual getServicoDeclaracao() {
    return servicoDeclaracao;
  }

  public static String getDiretorioDados() {
    String diretorio = AjusteAnualConfig.getProperties().getProperty("ajusteAnual.diretorio.dados");

    // Adds a separator only when it is missing, so "/opt/x" and "/opt/x/" both give
    // "/opt/x/irpf/dados".
    if (diretorio.charAt(diretorio.length() - 1) != '/') {
      diretorio = diretorio + "/";
    }

    return diretorio + "irpf/dados";
  }

  public static String getDiretorioImpressao() {
    return IrpfFactory.getConfigDirectory() + "impressao";
  }

  public static String getDiretorioGravadas() {
    return IrpfFactory.getConfigDirectory() + "gravadas";
  }

  public static String getDiretorioTransmitidas() {
    return IrpfFactory.getConfigDirectory() + "transmitidas";
  }

  public static String getDiretorioLib() {
    return IrpfFactory.getConfigDirectory() + "lib";
  }

  /**
   * mkdirs also creates missing parent directories. The data directory from getDiretorioDados is
   * not created here.
   */
  public static void criarDiretorios() {
    new File(getDiretorioImpressao()).mkdirs();
    new File(getDiretorioGravadas()).mkdirs();
    new File(getDiretorioTransmitidas()).mkdirs();
    new File(getDiretorioLib()).mkdirs();
  }

  public static void dispararAcaoInicial() {
    // The wait-cursor action is invoked directly with a null event.
    acaoInicial.actionPerformed(null);
  }
}
