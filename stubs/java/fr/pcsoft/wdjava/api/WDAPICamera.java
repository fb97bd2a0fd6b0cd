// Stand-in for the runtime: VidéoParamètre. The camera is a device: its parameters are kept here.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

import java.util.concurrent.ConcurrentHashMap;

public class WDAPICamera
{
	private static final ConcurrentHashMap<String, String> ms_parametres = new ConcurrentHashMap<>();

	public static WDChaineA videoParametre(String parametre) { return new WDChaineA(ms_parametres.getOrDefault(parametre, "")); }

	public static void videoParametre(String parametre, WDObjet valeur) { ms_parametres.put(parametre, valeur.getString()); }
}
