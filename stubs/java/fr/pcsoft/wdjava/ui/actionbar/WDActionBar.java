// Stand-in for the runtime: a window's action bar (Android's own title bar shows the title).
package fr.pcsoft.wdjava.ui.actionbar;

import fr.pcsoft.wdjava.ui.WDElementUI;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDActionBar extends WDElementUI
{
	public void initialiserObjet() {}

	public void terminerInitialisation() {}

	public void setFenetre(WDFenetre fenetre) {}

	public boolean isBarrePersonnalisee() { return false; }
}
