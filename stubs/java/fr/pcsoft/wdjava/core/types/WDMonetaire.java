// Stand-in for the runtime: WL money, an exact decimal.
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;

public class WDMonetaire extends fr.pcsoft.wdjava.core.WDObjet
{
	private BigDecimal m_valeur = BigDecimal.ZERO;

	public WDMonetaire() {}

	public WDMonetaire(BigDecimal valeur) { m_valeur = valeur; }

	@Override public Object getValeur() { return m_valeur; }
	@Override public void setValeur(Object valeur) { m_valeur = nombre(valeur); }
	@Override public int getTypeWL() { return 10; }
}
