// Stand-in for the runtime: WL array functions.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public class WDAPITableau
{
	private static WDTableauSimple tableau(WDObjet t) { return t.checkType(WDTableauSimple.class); }

	public static void tableauAjoute(WDObjet tableau, WDObjet valeur) { tableau(tableau).ajouter(valeur); }

	public static void tableauAjouteLigne(WDObjet tableau, WDObjet... valeurs) { tableau(tableau).ajouter(valeurs[0]); }

	/** Deletes an element; with the key of a FOR EACH, the loop goes on with the next one. */
	public static void tableauSupprime(WDObjet tableau, WDObjet indice)
	{
		tableau(tableau).supprimer(indice.getInt());
		if (indice instanceof WDParcoursFactory.CleParcours) ((WDParcoursFactory.CleParcours) indice).elementSupprime();
	}

	public static void tableauSupprimeTout(WDObjet tableau) { tableau(tableau).getElements().clear(); }

	public static WDEntier4 tableauOccurrence(WDObjet tableau) { return new WDEntier4(tableau(tableau).getElements().size()); }

	/** Sorts on a member, ascending (stable). */
	public static void tableauTrie(WDObjet tableau, int options, WDObjet membre)
	{
		final String nom = membre.getString();
		tableau(tableau).getElements().sort((a, b) -> WDObjet.comparer(a.get(nom), b.get(nom)));
	}
}
