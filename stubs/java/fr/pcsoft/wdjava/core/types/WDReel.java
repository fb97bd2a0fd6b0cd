// Stand-in for the runtime: a WL real.
package fr.pcsoft.wdjava.core.types;

public class WDReel extends fr.pcsoft.wdjava.core.WDObjet
{
	private double m_valeur;

	public WDReel() {}

	public WDReel(double valeur) { m_valeur = valeur; }

	@Override public Object getValeur() { return m_valeur; }
	@Override public void setValeur(Object valeur) { m_valeur = nombre(valeur).doubleValue(); }
	@Override public int getTypeWL() { return 12; }
}
