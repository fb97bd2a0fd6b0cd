// Stand-in for the runtime: an internal procedure declared inside another one.
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDVoid;

public abstract class WDProcedureInterne
{
	public void executer_void(WDObjet... parametres) { executer(parametres); }

	public WDObjet executer(WDObjet... parametres)
	{
		executer_void(parametres);
		return new WDVoid(getNom());
	}

	public abstract String getNom();

	protected void verifNbParametres(int recus, int attendus)
	{
		if (recus != attendus) throw new WDException(getNom() + " attend " + attendus + " paramètres, " + recus + " reçus");
	}

	protected void initExecProcInterne() {}

	protected void finExecProcInterne() {}
}
