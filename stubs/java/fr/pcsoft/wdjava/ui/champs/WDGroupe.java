// Stand-in for the runtime: a group of fields, shown or hidden together.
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
	protected void majVisibilite() { for (WDChamp c : m_membres) c.majVisibilite(); }
}
