// Stand-in for the runtime: language (Nation), code run by name on the main thread (with a copy
// of its parameters, taken at the call), and a
// field's code run on demand (ExécuteTraitement).
package fr.pcsoft.wdjava.api;

import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

public class WDAPIVM
{
	public static WDEntier4 nation() { return new WDEntier4(WDProjet.getNation()); }

	public static void nation(int nation) { WDProjet.setNation(nation); }

	public static void executeThreadPrincipal(WDObjet procedure, WDObjet... parametres)
	{
		final String nom = procedure.getString();
		final WDObjet[] valeurs = new WDObjet[parametres.length];
		for (int i = 0; i < valeurs.length; i++) valeurs[i] = parametres[i].cloner();
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				WDProjet.executerProcedure(nom, valeurs);
			} catch (WDException e) {
				e.catch_GEN();
			} catch (RuntimeException e) {
				android.util.Log.e("WDAPIVM", nom, e);
			}
		});
	}

	/** Runs a field's code; 18 is a button's click code. */
	public static void executeTraitement(WDObjet champ, int traitement)
	{
		if (traitement == 18 && champ instanceof WDBouton) ((WDBouton) champ).clic();
	}

	public static WDChaineA exceptionInfo() { return new WDChaineA(WDException.getDerniereErreur()); }
}
