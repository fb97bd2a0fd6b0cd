// Stand-in for the runtime: a window's main menu.
package fr.pcsoft.wdjava.ui.menu;

import fr.pcsoft.wdjava.ui.WDElementUI;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.ArrayList;
import java.util.List;

/**
 * Only stores options passed to ajouterMenu; other methods do nothing.
 */
public class WDMenuPrincipal extends WDElementUI
{
	private final ArrayList<WDOptionMenu> m_options = new ArrayList<>();

	public void initialiserObjet() {}

	public void initialiserSousObjets() {}

	public void setFenetre(WDFenetre fenetre) {}

	public void ajouterMenu(WDOptionMenu option) { m_options.add(option); }

	public List<WDOptionMenu> getOptions() { return m_options; }
}
