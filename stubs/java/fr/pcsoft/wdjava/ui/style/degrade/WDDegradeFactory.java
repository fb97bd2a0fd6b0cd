// Stand-in for the runtime: builds gradients (a renderer matter; nothing draws them here).
package fr.pcsoft.wdjava.ui.style.degrade;

public class WDDegradeFactory
{
	public static IWDDegrade creerDegrade_GEN(Object... parametres) { return new IWDDegrade() {}; }
}
