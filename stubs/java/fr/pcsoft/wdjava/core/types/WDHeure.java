// Stand-in for the runtime: a WL time, held as its text HHMMSSCC.
package fr.pcsoft.wdjava.core.types;

public class WDHeure extends WDChaine
{
	public WDHeure() { super(""); }

	@Override public int getTypeWL() { return 11; }
}
