// Stand-in for the runtime: a gradient (a renderer matter; nothing draws it here).
package fr.pcsoft.wdjava.ui.style.degrade;

public interface IWDDegrade
{
}
