// Stand-in for the runtime: the launcher activity. It shows the generated splash screen while the
// project initialises, then opens the project's first window.
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import fr.pcsoft.wdjava.api.WDAPIFenetre;

public abstract class WDAbstractLanceur extends Activity
{
	public abstract Class<? extends WDProjet> getClasseProjet();

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		try {
			IWDSplashScreen splash = (IWDSplashScreen) Class.forName(getClasseProjet().getPackage().getName() + ".WDSplashScreenGen").getDeclaredConstructor().newInstance();
			ImageView image = new ImageView(this);
			image.setBackgroundColor(0xFF000000 | splash.getCouleurFond());
			image.setImageResource(splash.getIdImageFond());
			setContentView(image);
		} catch (ReflectiveOperationException e) {
			// No splash screen generated: the project starts without one.
		}
		WDAPIFenetre.ouvre(WDProjet.lancer(this, getClasseProjet()).getPremiereFenetre(), null);
		finish();
	}
}
