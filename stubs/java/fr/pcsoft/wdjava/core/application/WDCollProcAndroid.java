// Stand-in for the runtime: a collection of global procedures. Its procedures are reached by name
// through WDProjet.executerProcedure.
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;

public abstract class WDCollProcAndroid
{
	public abstract WDProjet getProjet();

	public abstract IWDEnsembleElement getEnsemble();

	protected abstract String getNomCollection();

	public void initDeclarationCollection() {}

	public static void finDeclarationCollection() {}

	public void initTerminaisonCollection() {}

	public static void finTerminaisonCollection() {}

	public void initExecProcGlobale(String procedure) {}

	public static void finExecProcGlobale() {}

	public void declarerVariableGlobale(String nom, WDObjet variable) {}
}
