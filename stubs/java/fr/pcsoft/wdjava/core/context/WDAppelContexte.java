// Stand-in for the runtime: the context of the running procedure.
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.application.WDProcedureInterne;

public class WDAppelContexte
{
	private static final WDAppelContexte ms_contexte = new WDAppelContexte();

	public static WDAppelContexte getContexte() { return ms_contexte; }

	public void activerGestionAutoException(int mode, Object procedure) {}

	public void declarerProcedureInterne(WDProcedureInterne procedure) {}
}
