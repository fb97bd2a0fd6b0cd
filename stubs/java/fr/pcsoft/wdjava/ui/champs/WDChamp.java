// Stand-in for the runtime: a field of a window, shown as a plain Android view in the order the
// window adds it. Its value is the text it shows; its visibility follows ..Visible (its own, or
// its group's).
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.ui.WDElementUI;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public abstract class WDChamp extends WDElementUI
{
	protected WDFenetre m_fenetre;
	protected String m_valeur = "";
	protected View m_vue;

	public void initialiserObjet() {}

	public void terminerInitialisation() {}

	public void activerEcoute() {}

	protected void activerEcouteurClic() {}

	/** The field's init code. */
	public void init() {}

	public void setFenetre(WDFenetre fenetre) { m_fenetre = fenetre; }

	public void setGroupe(WDGroupe groupe) { groupe.ajouterMembre(this); }

	public void setValeurInitiale(String valeur) { m_valeur = valeur; }

	/** The view that shows the field (a text by default). */
	public View creerVue(Context contexte)
	{
		m_vue = new TextView(contexte);
		majVue();
		return m_vue;
	}

	public View getVue() { return m_vue; }

	protected void majVue()
	{
		if (m_vue instanceof TextView) ((TextView) m_vue).setText(m_valeur);
		majVisibilite();
	}

	protected void majVisibilite()
	{
		if (m_vue != null) m_vue.setVisibility(m_visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public Object getValeur() { return m_valeur; }

	@Override
	public void setValeur(Object valeur)
	{
		m_valeur = chaine(valeur);
		majVue();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_VISIBLE: return new WDBooleen(m_visible);
			case PROP_NOM: return new WDChaineA(m_nom);
			default: return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, Object valeur)
	{
		if (propriete == EWDPropriete.PROP_VISIBLE) {
			m_visible = booleen(valeur);
			majVisibilite();
		}
		else if (propriete != EWDPropriete.PROP_OPACITE && propriete != EWDPropriete.PROP_PLAN) super.setProp(propriete, valeur);
	}
}
