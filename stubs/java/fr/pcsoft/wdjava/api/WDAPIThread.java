// Stand-in for the runtime: ThreadPause (in milliseconds; an interrupted pause stops the loop that
// waits) and named critical sections.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class WDAPIThread
{
	private static final ConcurrentHashMap<String, ReentrantLock> ms_sections = new ConcurrentHashMap<>();

	public static void threadPause(WDObjet millisecondes)
	{
		try {
			Thread.sleep(millisecondes.getLong());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new WDException.WDErreurArret();
		}
	}

	public static void sectionCritiqueDebut(String nom) { ms_sections.computeIfAbsent(nom, n -> new ReentrantLock()).lock(); }

	public static void sectionCritiqueFin(String nom) { ms_sections.get(nom).unlock(); }
}
