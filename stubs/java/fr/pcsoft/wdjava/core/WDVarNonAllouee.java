// Stand-in for the runtime: the one value of a variable that is declared but not allocated yet.
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDException;

public final class WDVarNonAllouee extends WDObjet
{
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee() {}

	@Override
	public void setValeur(Object valeur) { throw new WDException("Variable non allouée"); }

	@Override
	public boolean isNotNull() { return false; }
}
