// Stand-in for the runtime: an ANSI WL string.
package fr.pcsoft.wdjava.core.types;

public class WDChaineA extends WDChaine
{
	public WDChaineA() { super(""); }

	public WDChaineA(String valeur) { super(valeur); }
}
