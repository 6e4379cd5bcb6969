package irpf;

import java.util.Properties;

/**
 * Fornece acesso as propriedades do ajuste anual.
 */
public abstract class AjusteAnualConfig
{

	/**Propriedades usadas no programa*/
	private static Properties properties;

	/**Fornece acesso as propriedades do programa
	 * @return Properties propriedades do sistema
	 */
	public static Properties getProperties()
	{
		// Properties are loaded once on the first call and then cached. A missing or empty data
		// directory is replaced by the configuration directory and written back, so later reads
		// get that value.
		if (properties==null)
		{
			properties=PropertyLoader.loadProperties("/ajusteAnual.properties",
				AjusteAnualConfig.class);
			//verifica se existe algum diretorio definido para os arquivos do sistema,
			//caso contrario utiliza o diretorio default
			String dir=properties.getProperty("ajusteAnual.diretorio.dados");
			if (dir==null || dir.equals(""))
			{
				dir=IrpfFactory.getConfigDirectory();
				properties.setProperty("ajusteAnual.diretorio.dados",dir);
			}
		}
		return properties;
	}	

}
