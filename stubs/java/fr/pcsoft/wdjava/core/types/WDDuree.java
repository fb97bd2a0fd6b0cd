// Stand-in for the runtime: a WL duration, in milliseconds.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

public class WDDuree extends WDObjet
{
	private long m_ms;

	public WDDuree() {}

	public WDDuree(long ms) { m_ms = ms; }

	@Override public Object getValeur() { return m_ms; }
	@Override public void setValeur(Object valeur) { m_ms = nombre(valeur).longValue(); }
	@Override public int getTypeWL() { return 26; }

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		long s = m_ms / 1000;
		switch (propriete) {
			case PROP_JOUR: return new WDEntier4(s / 86400);
			case PROP_HEURE: return new WDEntier4(s / 3600 % 24);
			case PROP_MINUTE: return new WDEntier4(s / 60 % 60);
			case PROP_SECONDE: return new WDEntier4(s % 60);
			default: return super.getProp(propriete);
		}
	}
}
