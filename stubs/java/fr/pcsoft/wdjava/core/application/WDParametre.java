// Stand-in for the runtime: turns a procedure's argument into its declared type.
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.*;

public class WDParametre
{
	/** A new value of a WL type code (19 string, 8 integer, 12 real, 1 boolean, 10 money, 15 buffer). */
	public static WDObjet creerValeur(int type)
	{
		switch (type) {
			case 19: return new WDChaineA();
			case 8: return new WDEntier4();
			case 12: return new WDReel();
			case 1: return new WDBooleen();
			case 10: return new WDMonetaire();
			case 15: return new WDBuffer();
			default: return new WDVariant();
		}
	}

	public static WDObjet traiterParametre(WDObjet parametre, int rang, int type, int mode)
	{
		if (type == 0) return parametre;
		if (parametre == null) return WDVarNonAllouee.ref;
		WDObjet cible = parametre.getCible();
		if (type == 0x1F && cible instanceof WDVariant || type == 61 && cible instanceof WDProcedure) return cible;
		WDObjet valeur = type == 61 ? new WDProcedure() : creerValeur(type);
		valeur.setValeur(parametre);
		return valeur;
	}

	public static WDObjet traiterParametreClasse(WDObjet parametre, int rang, Class classe, int type, int mode)
	{
		return parametre;
	}
}
