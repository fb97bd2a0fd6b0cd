// Stand-in for the runtime: what both kinds of WL error share (report, and the value to return).
package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;

public interface b_2
{
	boolean catch_GEN();

	WDObjet getValeurRetour();
}
