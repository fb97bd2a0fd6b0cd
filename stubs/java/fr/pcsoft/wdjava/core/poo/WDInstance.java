// Stand-in for the runtime: a reference to an object (class instance, image, notification...).
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

public class WDInstance extends WDObjet
{
	private final WDObjet m_objet;

	public WDInstance(WDObjet objet) { m_objet = objet; }

	@Override public WDObjet getCible() { return m_objet.getCible(); }
	@Override public Object getValeur() { return m_objet.getValeur(); }
	@Override public void setValeur(Object valeur) { m_objet.setValeur(valeur); }
	@Override public int getTypeWL() { return m_objet.getTypeWL(); }
	@Override public WDObjet get(String membre) { return m_objet.get(membre); }
	@Override public WDObjet getProp(EWDPropriete p) { return m_objet.getProp(p); }
	@Override public void setProp(EWDPropriete p, Object v) { m_objet.setProp(p, v); }
}
