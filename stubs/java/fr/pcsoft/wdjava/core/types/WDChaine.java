// Stand-in for the runtime: a WL string.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public abstract class WDChaine extends WDObjet
{
	protected String m_valeur = "";

	protected WDChaine(String valeur) { m_valeur = valeur == null ? "" : valeur; }

	@Override public Object getValeur() { return m_valeur; }
	@Override public void setValeur(Object valeur) { m_valeur = chaine(valeur); }
	@Override public int getTypeWL() { return 19; }
}
