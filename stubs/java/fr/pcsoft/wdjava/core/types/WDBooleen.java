// Stand-in for the runtime: a WL boolean.
package fr.pcsoft.wdjava.core.types;

public class WDBooleen extends fr.pcsoft.wdjava.core.WDObjet
{
	private boolean m_valeur;

	public WDBooleen() {}

	public WDBooleen(boolean valeur) { m_valeur = valeur; }

	@Override public Object getValeur() { return m_valeur; }
	@Override public void setValeur(Object valeur) { m_valeur = booleen(valeur); }
	@Override public int getTypeWL() { return 1; }
}
