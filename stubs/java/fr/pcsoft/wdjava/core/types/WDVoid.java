// Stand-in for the runtime: what a procedure without a result returns.
package fr.pcsoft.wdjava.core.types;

public class WDVoid extends fr.pcsoft.wdjava.core.WDObjet
{
	public WDVoid(String procedure) {}
}
