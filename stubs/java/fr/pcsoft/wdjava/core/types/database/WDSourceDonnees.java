// Stand-in for the runtime: a WL data source, the rows of a query with its current row.
package fr.pcsoft.wdjava.core.types.database;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WDSourceDonnees extends WDObjet
{
	private List<Map<String, WDObjet>> m_lignes = new ArrayList<>();
	private int m_courante = -1;

	public WDSourceDonnees() {}

	public WDSourceDonnees(String nom, String connexion, boolean b) { initSource(nom, connexion, b); }

	public void initSource(String nom, String connexion, boolean b) {}

	public void setLignes(List<Map<String, WDObjet>> lignes)
	{
		m_lignes = lignes;
		m_courante = -1;
	}

	public int getNbLignes() { return m_lignes.size(); }

	public int getLigneCourante() { return m_courante; }

	/** Makes that row (0-based) the current one; false past the last row. */
	public boolean setLigneCourante(int ligne)
	{
		m_courante = ligne;
		return ligne >= 0 && ligne < m_lignes.size();
	}

	@Override
	public WDObjet get(String colonne)
	{
		WDObjet v = (m_courante >= 0 && m_courante < m_lignes.size()) ? m_lignes.get(m_courante).get(WDProjet.sansCasseNiAccent(colonne)) : null;
		return v != null ? v.cloner() : new WDChaineA("");
	}
}
