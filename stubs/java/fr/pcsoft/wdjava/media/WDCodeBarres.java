// Stand-in for the runtime: a read bar code (raw value, content, content type).
package fr.pcsoft.wdjava.media;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public class WDCodeBarres extends WDObjet
{
	private final WDChaineA m_valeurBrute = new WDChaineA(), m_contenu = new WDChaineA();
	private final WDEntier4 m_typeContenu = new WDEntier4();

	@Override
	public Object getValeur() { return m_contenu.getValeur(); }

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_VALEURBRUTE: return m_valeurBrute;
			case PROP_CONTENU: return m_contenu;
			case PROP_TYPECONTENU: return m_typeContenu;
			default: return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, Object valeur) { getProp(propriete).setValeur(valeur); }
}
