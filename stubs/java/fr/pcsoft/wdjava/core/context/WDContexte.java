// Stand-in for the runtime: MoiMême, the window or field whose code is running.
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.ArrayDeque;

public class WDContexte
{
	private static final ThreadLocal<ArrayDeque<WDObjet>> ms_pile = ThreadLocal.withInitial(ArrayDeque::new);

	public static WDObjet getMoiMeme() { return ms_pile.get().peek(); }

	/** Runs the code of that window or field. */
	public static void executer(WDObjet moiMeme, Runnable code)
	{
		ms_pile.get().push(moiMeme);
		try {
			code.run();
		} finally {
			ms_pile.get().pop();
		}
	}
}
