// Stand-in for the runtime: FOR EACH over an array (its elements, by reference) or over a variant
// (its list, or its members with ..Nom and ..Valeur). The deletion key lets ArraySupprime delete
// the current element without skipping the next one.
package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

import java.util.ArrayList;
import java.util.List;

public class WDParcoursFactory
{
	/** Key of the current element of a FOR EACH; ArraySupprime with it deletes that element. */
	public static class CleParcours extends WDEntier4
	{
		private ParcoursListe m_parcours;

		public void elementSupprime() { if (m_parcours != null) m_parcours.m_indice--; }
	}

	static class ParcoursListe implements IWDParcours
	{
		private final List<? extends WDObjet> m_liste;
		private final CleParcours m_cle;
		int m_indice = -1;

		ParcoursListe(List<? extends WDObjet> liste, CleParcours cle)
		{
			m_liste = liste;
			m_cle = cle;
			if (cle != null) cle.m_parcours = this;
		}

		@Override
		public boolean testParcours()
		{
			m_indice++;
			if (m_cle != null) m_cle.setValeur(m_indice + 1);
			return m_indice < m_liste.size();
		}

		@Override
		public WDObjet getVariableParcours() { return m_liste.get(m_indice); }

		@Override
		public void finParcours() { if (m_cle != null) m_cle.m_parcours = null; }
	}

	public static WDObjet creerVariableParcours(WDObjet collection) { return null; }

	public static WDObjet creerCleParcours(WDObjet collection) { return new CleParcours(); }

	public static IWDParcours pourTout(WDObjet collection, WDObjet variable, WDObjet cle, Object a, Object b, int options, int sens)
	{
		WDObjet c = collection.getCible();
		List<? extends WDObjet> liste;
		if (c instanceof WDTableauSimple) liste = ((WDTableauSimple) c).getElements();
		else if (c instanceof WDVariant) liste = ((WDVariant) c).getParcours();
		else liste = new ArrayList<WDObjet>();
		return new ParcoursListe(liste, (CleParcours) cle);
	}
}
