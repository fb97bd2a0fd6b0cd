// Stand-in for the runtime: WL's [", "] optional text, dropped when the text to its left is empty.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDChaineOptionnelle extends WDChaine
{
	private final String m_suite;

	public WDChaineOptionnelle(String optionnelle) { this(optionnelle, ""); }

	private WDChaineOptionnelle(String optionnelle, String suite)
	{
		super(optionnelle + suite);
		m_suite = suite;
	}

	/** What follows the optional text. */
	public String getSuite() { return m_suite; }

	@Override
	public WDObjet opPlus(Object o)
	{
		String optionnelle = m_valeur.substring(0, m_valeur.length() - m_suite.length());
		return new WDChaineOptionnelle(optionnelle, m_suite + chaine(o));
	}
}
