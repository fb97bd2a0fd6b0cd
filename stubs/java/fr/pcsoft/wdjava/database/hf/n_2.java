// Stand-in for the runtime: an item of an HF data file, as held in the file's record buffer.
// Its type comes from the analysis: INTEGER, REAL, TEXT, BOOLEAN, or BOOLTEXT(n) for an array of
// n booleans kept as a text of 0 and 1 and read as Item[1..n].
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.*;

import java.util.Locale;

public class n_2 extends WDObjet
{
	final String m_nom;
	final String m_type;
	final boolean m_idAuto;
	private WDObjet m_valeur;

	/** An item named without its file, as a search key. */
	public n_2(String nom) { this(nom, "TEXT", false); }

	n_2(String nom, String type, boolean idAuto)
	{
		m_nom = nom;
		m_type = type.toUpperCase(Locale.ROOT);
		m_idAuto = idAuto;
		raz();
	}

	void raz()
	{
		if (m_type.startsWith("BOOLTEXT")) m_valeur = new WDChaineA("0".repeat(getNbBooleens()));
		else if (m_type.startsWith("INT")) m_valeur = new WDEntier4();
		else if (m_type.startsWith("REAL")) m_valeur = new WDReel();
		else if (m_type.startsWith("BOOL")) m_valeur = new WDBooleen();
		else m_valeur = new WDChaineA();
	}

	private int getNbBooleens()
	{
		String n = m_type.replaceAll("\\D", "");
		return n.isEmpty() ? 7 : Integer.parseInt(n);
	}

	/** The value as stored in SQLite. */
	Object getValeurSQL()
	{
		Object v = m_valeur.getValeur();
		return (v instanceof Boolean) ? (((Boolean) v) ? 1L : 0L) : v;
	}

	public String getNom() { return m_nom; }

	@Override public Object getValeur() { return m_valeur.getValeur(); }
	@Override public void setValeur(Object valeur) { m_valeur.setValeur(valeur); }
	@Override public int getTypeWL() { return m_valeur.getTypeWL(); }
	@Override public WDObjet cloner() { return m_valeur.cloner(); }

	@Override
	public WDObjet get(int indice)
	{
		String s = m_valeur.getString();
		return new WDBooleen(indice >= 1 && indice <= s.length() && s.charAt(indice - 1) == '1');
	}
}
