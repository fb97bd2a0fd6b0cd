// Stand-in for the runtime: a looper. Its attributes are declared in order (text or image); each
// row shows them side by side. A text attribute starts hidden; its value is the number of the
// current row.
package fr.pcsoft.wdjava.ui.champs.zr;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

import java.util.ArrayList;
import java.util.List;

public class WDZoneRepetee extends WDChamp
{
	public static final int TEXTE = 0, IMAGE = 1;

	private final ArrayList<String> m_attributs = new ArrayList<>();
	private final ArrayList<Integer> m_types = new ArrayList<>();
	private final ArrayList<Ligne> m_lignes = new ArrayList<>();
	private int m_position;

	/** One cell of a row: its value, and its visibility for a text. */
	public class Cellule extends WDObjet
	{
		private final WDObjet m_contenu;
		private final View m_vue;
		private boolean m_celluleVisible;

		Cellule(WDObjet contenu, int type, Context contexte)
		{
			m_contenu = contenu.cloner();
			m_celluleVisible = type == IMAGE;
			if (type == IMAGE) {
				ImageView image = new ImageView(contexte);
				byte[] octets = m_contenu.getDonneeBinaire();
				if (octets.length > 0) image.setImageBitmap(BitmapFactory.decodeByteArray(octets, 0, octets.length));
				m_vue = image;
			}
			else {
				TextView texte = new TextView(contexte);
				texte.setText(m_contenu.getString());
				m_vue = texte;
			}
			m_vue.setVisibility(m_celluleVisible ? View.VISIBLE : View.GONE);
		}

		public View getVue() { return m_vue; }

		@Override public Object getValeur() { return m_contenu.getValeur(); }

		@Override
		public WDObjet getProp(EWDPropriete p) { return p == EWDPropriete.PROP_VISIBLE ? new WDBooleen(m_celluleVisible) : super.getProp(p); }

		@Override
		public void setProp(EWDPropriete p, Object v)
		{
			if (p != EWDPropriete.PROP_VISIBLE) super.setProp(p, v);
			m_celluleVisible = booleen(v);
			m_vue.setVisibility(m_celluleVisible ? View.VISIBLE : View.GONE);
		}
	}

	/** One row of the looper. */
	public class Ligne extends WDObjet
	{
		final ArrayList<Cellule> m_cellules = new ArrayList<>();

		@Override
		public WDObjet get(String attribut)
		{
			int i = m_attributs.indexOf(attribut);
			if (i < 0) throw new WDException("Attribut " + attribut + " inconnu dans " + m_nom);
			return m_cellules.get(i);
		}

		public List<Cellule> getCellules() { return m_cellules; }
	}

	protected void ajouterAttribut(String nom, int type)
	{
		m_attributs.add(nom);
		m_types.add(type);
	}

	/** Adds a row with one value an attribute, in their order. */
	public void ajouterLigne(WDObjet[] valeurs)
	{
		Context contexte = m_vue.getContext();
		Ligne ligne = new Ligne();
		LinearLayout vueLigne = new LinearLayout(contexte);
		for (int i = 0; i < m_attributs.size(); i++) {
			Cellule c = new Cellule(valeurs[i], m_types.get(i), contexte);
			ligne.m_cellules.add(c);
			vueLigne.addView(c.getVue());
		}
		m_lignes.add(ligne);
		((LinearLayout) m_vue).addView(vueLigne);
	}

	public List<Ligne> getLignes() { return m_lignes; }

	@Override
	public View creerVue(Context contexte)
	{
		LinearLayout liste = new LinearLayout(contexte);
		liste.setOrientation(LinearLayout.VERTICAL);
		m_vue = liste;
		m_lignes.clear();
		majVisibilite();
		return liste;
	}

	@Override
	public WDObjet get(int indice)
	{
		if (indice < 1 || indice > m_lignes.size()) throw new WDException("Ligne " + indice + " inexistante dans " + m_nom);
		return m_lignes.get(indice - 1);
	}

	/**
	 * The looper's value here is only the number last given to setValeur (0 until then), and
	 * tapping a row never changes it, unlike the runtime, where it follows the row the user
	 * selects.
	 */
	@Override public Object getValeur() { return (long) m_position; }

	@Override public void setValeur(Object valeur) { m_position = nombre(valeur).intValue(); }

	@Override
	public WDObjet getProp(EWDPropriete p) { return p == EWDPropriete.PROP_OCCURRENCE ? new WDEntier4(m_lignes.size()) : super.getProp(p); }
}
