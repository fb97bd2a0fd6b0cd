// Stand-in for the runtime: a group of fields; its ..Visible shows or hides all of them.
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class WDGroupe extends WDChamp
{
	private final ArrayList<WDChamp> m_membres = new ArrayList<>();

	public void init(String nom) { setNom(nom); }

	void ajouterMembre(WDChamp champ) { m_membres.add(champ); }

	@Override
	public View creerVue(Context contexte) { return null; }

	@Override
	public void setProp(fr.pcsoft.wdjava.core.EWDPropriete propriete, Object valeur)
	{
		super.setProp(propriete, valeur);
		if (propriete == fr.pcsoft.wdjava.core.EWDPropriete.PROP_VISIBLE) for (WDChamp c : m_membres) c.setProp(propriete, valeur);
	}
}
