package irpf;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests whose declarations go through the registry's service, as the program's do: a
 * platform that does nothing while they run; their declarations are deleted afterwards.
 */
public abstract class ServicoTeste {
  protected final CarregadorAjusteAnual servico = AjusteAnualRegistro.getServicoDeclaracao();
  private MainWindow plataforma;

  @Before
  public void preparar() {
    try {
      plataforma = IrpfFactory.getPlatform();
    } catch (IllegalStateException semPlataforma) {
    }
    IrpfFactory.setPlatform((MainWindow) Proxy.newProxyInstance(MainWindow.class.getClassLoader(),
        new Class[] {MainWindow.class}, (proxy, metodo, argumentos) -> null));
  }

  @After
  public void restaurar() throws Exception {
    for (String cpf : new String[] {"11144477735", "22233344405"}) {
      DeclarationBase declaracao = servico.buscarDeclaracao(servico.buscarIdentificacao(cpf));
      if (servico.existeDeclaracao(declaracao)) {
        servico.remove(declaracao);
      }
    }
    IrpfFactory.setPlatform(plataforma);
  }
}
