// Stand-in for the runtime: a WL associative array; a missing key reads as the default value.
package fr.pcsoft.wdjava.core.types.collection.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;

import java.util.LinkedHashMap;

public class WDTableauAssociatif extends WDObjet
{
	private final LinkedHashMap<String, WDObjet> m_elements = new LinkedHashMap<>();
	private final WDObjet m_defaut;

	public WDTableauAssociatif(int options, WDObjet defaut, int typeCle, int options2, int typeElement) { m_defaut = defaut; }

	@Override
	public WDObjet get(WDObjet cle)
	{
		WDObjet v = m_elements.get(cle.getString());
		// Not stored, so writing into it adds no key, though WL adds a key on assignment.
		return v != null ? v : m_defaut.cloner();
	}

	@Override
	public WDObjet get(int cle) { return get(new fr.pcsoft.wdjava.core.types.WDEntier4(cle)); }

	@Override
	public void setValeur(Object valeur)
	{
		m_elements.clear();
		for (WDObjet paire : ((WDSerie) valeur).getElements()) {
			WDObjet[] cv = ((WDSerie) paire).getElements();
			m_elements.put(cv[0].getString(), cv[1].cloner());
		}
	}
}
