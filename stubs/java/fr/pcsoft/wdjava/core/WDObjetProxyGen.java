// Stand-in for the runtime: a local variable that stands for another object (setRefProxy).
package fr.pcsoft.wdjava.core;

public class WDObjetProxyGen extends WDObjet
{
	private WDObjet m_ref = WDVarNonAllouee.ref;

	public void setRefProxy(WDObjet ref) { m_ref = ref; }

	@Override public WDObjet getCible() { return m_ref.getCible(); }
	@Override public Object getValeur() { return m_ref.getValeur(); }
	@Override public void setValeur(Object valeur) { m_ref.setValeur(valeur); }
	@Override public int getTypeWL() { return m_ref.getTypeWL(); }
	@Override public WDObjet get(String membre) { return m_ref.get(membre); }
	@Override public WDObjet get(int indice) { return m_ref.get(indice); }
	@Override public WDObjet get(WDObjet indice) { return m_ref.get(indice); }
	@Override public WDObjet getProp(EWDPropriete p) { return m_ref.getProp(p); }
	@Override public void setProp(EWDPropriete p, Object v) { m_ref.setProp(p, v); }
}
