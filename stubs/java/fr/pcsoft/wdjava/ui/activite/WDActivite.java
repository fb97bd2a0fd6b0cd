// Stand-in for the runtime: the Android activity of a window. Started on its own (as Android does
// after a process restart) it first initialises the project through the application's launcher.
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

public abstract class WDActivite extends Activity
{
	protected abstract WDFenetre getFenetre();

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		WDProjet.lancer(this);
		getFenetre().ouvrir(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		if (getFenetre().getMenu() == null) return false;
		for (WDOptionMenu option : getFenetre().getMenu().getOptions()) menu.add(0, option.getNumero(), 0, option.getLibelle());
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (getFenetre().getMenu() == null) return false;
		for (WDOptionMenu option : getFenetre().getMenu().getOptions()) {
			if (option.getNumero() == item.getItemId()) {
				WDContexte.executer(option, option::selectionOptionMenu);
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onDestroy()
	{
		getFenetre().detacher(this);
		super.onDestroy();
	}
}
