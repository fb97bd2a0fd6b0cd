// Stand-in for the runtime: a WL date, held as its text YYYYMMDD.
package fr.pcsoft.wdjava.core.types;

public class WDDate extends WDChaine
{
	public WDDate() { super(""); }

	@Override public int getTypeWL() { return 14; }
}
