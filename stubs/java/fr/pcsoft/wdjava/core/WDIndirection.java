// Stand-in for the runtime: indirection {"File.Item"} on the data files of the analysis.
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.erreur.WDException;

public class WDIndirection
{
	public static WDObjet get(WDObjet nom, int type)
	{
		String s = nom.getString();
		int point = s.indexOf('.');
		if (point < 0) throw new WDException("Indirection impossible : " + s);
		return WDAPIHF.getFichierSansCasseNiAccent(s.substring(0, point)).getRubriqueSansCasseNiAccent(s.substring(point + 1));
	}
}
