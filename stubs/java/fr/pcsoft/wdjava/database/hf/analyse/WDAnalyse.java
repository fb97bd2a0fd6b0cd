// Stand-in for the runtime: the project's analysis. Its description ships as the raw resource of
// the same name: the SQL that creates each data file with its items.
package fr.pcsoft.wdjava.database.hf.analyse;

public class WDAnalyse
{
	private final String m_nom;

	public WDAnalyse(String nom, String motDePasse) { m_nom = nom; }

	public String getNom() { return m_nom; }
}
