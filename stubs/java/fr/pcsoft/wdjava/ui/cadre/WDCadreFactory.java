// Stand-in for the runtime: builds field frames (a renderer matter; nothing draws them here).
package fr.pcsoft.wdjava.ui.cadre;

public class WDCadreFactory
{
	public static Object creerCadre_GEN(Object... parametres) { return null; }
}
