// Stand-in for the runtime: a Unicode WL string.
package fr.pcsoft.wdjava.core.types;

public class WDChaineU extends WDChaine
{
	public WDChaineU() { super(""); }

	public WDChaineU(String valeur) { super(valeur); }
}
