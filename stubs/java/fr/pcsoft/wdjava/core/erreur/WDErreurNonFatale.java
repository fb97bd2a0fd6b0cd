// Stand-in for the runtime: a non-fatal WL error, reported in the log by catch_GEN.
package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

public class WDErreurNonFatale extends RuntimeException implements b_2
{
	public WDErreurNonFatale(String message) { super(message); }

	@Override
	public boolean catch_GEN()
	{
		android.util.Log.w("WDErreurNonFatale", getMessage());
		return false;
	}

	@Override
	public WDObjet getValeurRetour() { return new WDChaineA(""); }
}
