// Stand-in for the runtime: opening and closing windows (their Android activities).
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIFenetre
{
	/** Starts the window's activity; the parameters go to its declaration code. */
	public static void ouvre(WDFenetre fenetre, WDObjet[] parametres)
	{
		// This returns at once with no value, unlike the real Ouvre, which gives back the value
		// the window returns on closing.
		fenetre.setParametres(parametres);
		WDFenetre devant = WDFenetre.getFenetreEnCours();
		Context contexte = devant != null && devant.getActivite() != null ? devant.getActivite() : WDProjet.getContexte();
		try {
			Intent intent = new Intent(contexte, Class.forName(fenetre.getClass().getName() + "$WDActiviteFenetre"));
			if (contexte == WDProjet.getContexte()) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			contexte.startActivity(intent);
		} catch (ClassNotFoundException e) {
			throw new WDException("Fenêtre sans activité : " + fenetre.getNom(), e);
		}
	}

	public static void ouvreFille(WDFenetre fenetre, WDObjet[] parametres) { ouvre(fenetre, parametres); }

	/** Closes the window in front. */
	public static void ferme()
	{
		WDFenetre fenetre = WDFenetre.getFenetreEnCours();
		if (fenetre != null) fenetre.fermer();
	}

	public static void ferme(WDFenetre fenetre) { fenetre.fermer(); }

	public static WDChaineA fenEnCours()
	{
		WDFenetre fenetre = WDFenetre.getFenetreEnCours();
		return new WDChaineA(fenetre != null ? fenetre.getNom() : "");
	}
}
