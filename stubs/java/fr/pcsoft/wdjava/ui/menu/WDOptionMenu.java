// Stand-in for the runtime: an option of a window's menu, an item of the activity's options menu.
package fr.pcsoft.wdjava.ui.menu;

import fr.pcsoft.wdjava.ui.WDElementUI;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDOptionMenu extends WDElementUI
{
	private int m_numero;

	public WDOptionMenu(boolean cochable, boolean b) {}

	public void initialiserObjet() {}

	public void setFenetre(WDFenetre fenetre) {}

	public void setNumero(int numero) { m_numero = numero; }

	public int getNumero() { return m_numero; }

	public void activerEcoute() {}

	protected void activerEcouteurSelectionMenu() {}

	/** The option's code. */
	public void selectionOptionMenu() {}
}
