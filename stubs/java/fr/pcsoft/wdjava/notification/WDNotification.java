// Stand-in for the runtime: a notification (title and message) to post.
package fr.pcsoft.wdjava.notification;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

public class WDNotification extends WDObjet
{
	private final WDChaineA m_titre = new WDChaineA(), m_message = new WDChaineA();

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_TITRE: return m_titre;
			case PROP_MESSAGE: return m_message;
			default: return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, Object valeur) { getProp(propriete).setValeur(valeur); }
}
