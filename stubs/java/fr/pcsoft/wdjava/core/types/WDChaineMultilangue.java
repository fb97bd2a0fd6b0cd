// Stand-in for the runtime: a text given in each of the project's languages, in their order.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.application.WDProjet;

public class WDChaineMultilangue
{
	public static String getString(String... traductions)
	{
		int rang = WDProjet.getRangLangue();
		return rang < traductions.length ? traductions[rang] : traductions[0];
	}
}
