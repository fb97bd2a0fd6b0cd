// Stand-in for the runtime: a WL list literal [a, b, ...], assigned to an array or an associative array.
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDSerie extends WDObjet
{
	private final WDObjet[] m_elements;

	public WDSerie(WDObjet[] elements) { m_elements = elements; }

	public WDObjet[] getElements() { return m_elements; }
}
