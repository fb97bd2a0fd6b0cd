// Stand-in for the runtime: a WL Procedure variable, holding the name of the code it runs.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;

public class WDProcedure extends WDObjet
{
	private String m_nom = "";

	@Override public Object getValeur() { return m_nom; }
	@Override public void setValeur(Object valeur) { m_nom = chaine(valeur); }
	@Override public int getTypeWL() { return 61; }

	@Override
	public WDObjet executer(WDObjet... parametres) { return WDProjet.executerProcedure(m_nom, parametres); }
}
