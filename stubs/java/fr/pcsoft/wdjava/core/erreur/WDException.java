// Stand-in for the runtime: a WL error. catch_GEN reports it in the log; the procedure then
// returns an empty value.
package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

public class WDException extends RuntimeException implements b_2
{
	private static final ThreadLocal<String> ms_derniere = new ThreadLocal<>();

	public WDException(String message) { super(message); }

	public WDException(String message, Throwable cause) { super(message, cause); }

	/** Errors of the next statements are handled by the caller's catch. */
	public static void local() {}

	public static void reset() {}

	/** Text of the last error reported on this thread. */
	public static String getDerniereErreur() { String s = ms_derniere.get(); return s == null ? "" : s; }

	@Override
	public boolean catch_GEN()
	{
		ms_derniere.set(getMessage());
		if (!(this instanceof WDErreurArret)) android.util.Log.e("WDException", getMessage(), this);
		return false;
	}

	@Override
	public WDObjet getValeurRetour() { return new WDChaineA(""); }

	/** Thrown when the thread running a loop is stopped (its pause is interrupted). */
	public static class WDErreurArret extends WDException
	{
		public WDErreurArret() { super("Thread arrêté"); }
	}
}
