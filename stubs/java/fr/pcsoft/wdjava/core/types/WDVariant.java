// Stand-in for the runtime: a WL variant. It holds a value, named members or a list. A member is
// created when it is written, found without regard to case, and tells whether it exists.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class WDVariant extends WDObjet
{
	private WDObjet m_valeur;
	private LinkedHashMap<String, WDVariant> m_membres;
	private ArrayList<WDVariant> m_elements;
	private String m_nom = "";
	private WDVariant m_parent;
	private boolean m_attache = true;

	public WDVariant() {}

	public WDVariant(Object valeur) { setValeur(valeur); }

	public LinkedHashMap<String, WDVariant> getMembres() { return m_membres; }

	public List<WDVariant> getElements() { return m_elements; }

	/** The members, or the elements, for FOR EACH. */
	public List<WDVariant> getParcours()
	{
		if (m_elements != null) return m_elements;
		return m_membres != null ? new ArrayList<>(m_membres.values()) : new ArrayList<>();
	}

	/** Makes the variant a list, empty until elements are added. */
	public void setListe()
	{
		if (m_elements == null) { m_elements = new ArrayList<>(); m_membres = null; m_valeur = null; }
	}

	/** Adds an element at the end of the list. */
	public void ajouter(WDVariant element)
	{
		setListe();
		m_elements.add(element);
	}

	private void attacher()
	{
		if (m_attache) return;
		m_attache = true;
		if (m_parent.m_membres == null) { m_parent.m_membres = new LinkedHashMap<>(); m_parent.m_valeur = null; m_parent.m_elements = null; }
		m_parent.m_membres.put(m_nom.toLowerCase(Locale.ROOT), this);
		m_parent.attacher();
	}

	@Override
	public WDObjet get(String membre)
	{
		WDVariant m = m_membres != null ? m_membres.get(membre.toLowerCase(Locale.ROOT)) : null;
		if (m != null) return m;
		m = new WDVariant();
		m.m_nom = membre;
		m.m_parent = this;
		m.m_attache = false;
		return m;
	}

	@Override
	public WDObjet get(int indice)
	{
		if (m_elements != null && indice >= 1 && indice <= m_elements.size()) return m_elements.get(indice - 1);
		return super.get(indice);
	}

	@Override
	public Object getValeur()
	{
		if (m_valeur != null) return m_valeur.getValeur();
		if (m_membres != null || m_elements != null) return fr.pcsoft.wdjava.api.WDAPIVariant.variantVersJSON(this).getString();
		return null;
	}

	@Override
	public void setValeur(Object valeur)
	{
		WDObjet o = valeur instanceof WDObjet ? ((WDObjet) valeur).getCible() : null;
		m_membres = null;
		m_elements = null;
		m_valeur = null;
		if (o instanceof WDVariant) {
			WDVariant v = (WDVariant) o;
			m_valeur = v.m_valeur;
			if (v.m_membres != null) m_membres = new LinkedHashMap<>(v.m_membres);
			if (v.m_elements != null) m_elements = new ArrayList<>(v.m_elements);
		}
		else if (o != null) {
			m_valeur = o.cloner();
		}
		else if (valeur instanceof String) m_valeur = new WDChaineA((String) valeur);
		else if (valeur instanceof Boolean) m_valeur = new WDBooleen((Boolean) valeur);
		else if (valeur instanceof Double || valeur instanceof Float) m_valeur = new WDReel(((Number) valeur).doubleValue());
		else if (valeur instanceof java.math.BigDecimal) m_valeur = new WDMonetaire((java.math.BigDecimal) valeur);
		else if (valeur instanceof Number) m_valeur = new WDEntier4(((Number) valeur).longValue());
		else if (valeur instanceof byte[]) m_valeur = new WDBuffer((byte[]) valeur);
		attacher();
	}

	@Override
	public int getTypeWL() { return m_valeur != null ? m_valeur.getTypeWL() : 31; }

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_NOM: return new WDChaineA(m_nom);
			case PROP_VALEUR: return m_valeur != null ? m_valeur : this;
			case PROP_EXISTE: return new WDBooleen(m_attache);
			default: return super.getProp(propriete);
		}
	}
}
