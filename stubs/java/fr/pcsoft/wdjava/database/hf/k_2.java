// Stand-in for the runtime: an HF data file with its record buffer and its current record.
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

import java.util.LinkedHashMap;

public class k_2
{
	final String m_table;
	final LinkedHashMap<String, n_2> m_rubriques = new LinkedHashMap<>();
	long m_courant = -1;

	k_2(String table) { m_table = table; }

	public n_2 getRubriqueSansCasseNiAccent(String nom)
	{
		n_2 r = m_rubriques.get(WDProjet.sansCasseNiAccent(nom));
		if (r == null) throw new WDException("Rubrique " + nom + " inconnue dans " + m_table);
		return r;
	}

	public void raz()
	{
		for (n_2 r : m_rubriques.values()) r.raz();
		m_courant = -1;
	}
}
