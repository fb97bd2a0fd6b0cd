// Stand-in for the runtime: a one-dimension WL array, 1-based, whose new elements come from its
// allocator (or from its element type).
package fr.pcsoft.wdjava.core.types.collection.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;

import java.util.ArrayList;
import java.util.List;

public class WDTableauSimple extends WDObjet
{
	private final ArrayList<WDObjet> m_elements = new ArrayList<>();
	private final IWDAllocateur m_allocateur;
	private final int m_typeElement;

	/**
	 * Only tailles[0] is used, so the stub builds one dimension, though WL arrays can have
	 * several.
	 */
	public WDTableauSimple(int nbDimensions, int[] tailles, int options, IWDAllocateur allocateur, int options2)
	{
		m_allocateur = allocateur;
		m_typeElement = allocateur.getTypeWL();
		for (int i = 0; i < tailles[0]; i++) m_elements.add(creerElement());
	}

	public WDTableauSimple(int nbDimensions, int[] tailles, int options, int typeElement, int options2)
	{
		m_allocateur = null;
		m_typeElement = typeElement;
		for (int i = 0; i < tailles[0]; i++) m_elements.add(creerElement());
	}

	private WDObjet creerElement()
	{
		return m_allocateur != null ? m_allocateur.creerInstance() : WDParametre.creerValeur(m_typeElement);
	}

	public List<WDObjet> getElements() { return m_elements; }

	@Override
	public WDObjet get(int indice)
	{
		if (indice < 1) throw new WDException("Indice " + indice + " hors du tableau");
		while (m_elements.size() < indice) m_elements.add(creerElement());
		return m_elements.get(indice - 1);
	}

	/** Adds a copy of the value at the end. */
	public void ajouter(WDObjet valeur)
	{
		WDObjet e = creerElement();
		e.setValeur(valeur);
		m_elements.add(e);
	}

	public void supprimer(int indice) { m_elements.remove(indice - 1); }

	@Override
	public void setValeur(Object valeur)
	{
		WDObjet o = valeur instanceof WDObjet ? ((WDObjet) valeur).getCible() : null;
		if (o == this) return;
		m_elements.clear();
		if (o instanceof WDSerie) for (WDObjet e : ((WDSerie) o).getElements()) ajouter(e);
		else if (o instanceof WDTableauSimple) for (WDObjet e : ((WDTableauSimple) o).m_elements) ajouter(e);
		else throw new WDException("Affectation impossible sur un tableau");
	}
}
