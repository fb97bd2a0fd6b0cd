// Stand-in for the runtime: looper functions.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

public class WDAPIZoneRepetee
{
	public static void zoneRepeteeAjouteLigne(WDObjet zone, WDObjet[] valeurs) { zone.checkType(WDZoneRepetee.class).ajouterLigne(valeurs); }

	public static WDEntier4 zoneRepeteeOccurrence(WDObjet zone) { return new WDEntier4(zone.checkType(WDZoneRepetee.class).getLignes().size()); }

	/** Makes that row the current one. */
	public static void zoneRepeteePosition(WDObjet zone, int ligne) { zone.setValeur(ligne); }
}
