// Stand-in for the runtime: NumériqueVersChaîne, with the formats the project uses ("02x", "07d", "d").
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

public class WDAPINum
{
	public static WDChaineA numeriqueVersChaine(WDObjet nombre) { return new WDChaineA(WDObjet.chaine(nombre.getValeur() instanceof String ? WDObjet.nombre(nombre) : nombre.getValeur())); }

	public static WDChaineA numeriqueVersChaine(WDObjet nombre, WDObjet format)
	{
		String f = format.getString();
		if (f.endsWith("x") || f.endsWith("d")) return new WDChaineA(String.format("%" + f, nombre.getLong()));
		return new WDChaineA(String.format("%" + f, nombre.getDouble()));
	}
}
