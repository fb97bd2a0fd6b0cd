// Stand-in for the runtime: a WL integer.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDEntier4 extends WDObjet
{
	private long m_valeur;

	public WDEntier4() {}

	public WDEntier4(long valeur) { m_valeur = valeur; }

	public WDEntier4(WDObjet valeur) { setValeur(valeur); }

	@Override public Object getValeur() { return m_valeur; }
	@Override public void setValeur(Object valeur) { m_valeur = nombre(valeur).longValue(); }
	@Override public int getTypeWL() { return 8; }
}
