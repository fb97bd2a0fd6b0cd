// Stand-in for the runtime: a WL buffer (bytes; seen as a text, one character a byte).
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDBuffer extends WDObjet
{
	private byte[] m_octets = new byte[0];

	public WDBuffer() {}

	public WDBuffer(byte[] octets) { m_octets = octets; }

	@Override public Object getValeur() { return m_octets; }
	@Override public int getTypeWL() { return 15; }

	@Override
	public void setValeur(Object valeur)
	{
		Object v = valeurDe(valeur);
		m_octets = (v instanceof byte[]) ? ((byte[]) v).clone() : octets(chaine(v));
	}
}
