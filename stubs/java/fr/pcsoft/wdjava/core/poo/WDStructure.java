// Stand-in for the runtime: an instance of a WL structure (members as for a class).
package fr.pcsoft.wdjava.core.poo;

public abstract class WDStructure extends WDClasse
{
	@Override
	public int getTypeWL() { return 36; }
}
