// Stand-in for the runtime: a button, shown as a Button whose click runs clicSurBoutonGauche.
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDBouton extends WDChamp
{
	/** The button's click code. */
	public void clicSurBoutonGauche() {}

	/** Runs the click code as the button. */
	public void clic() { WDContexte.executer(this, this::clicSurBoutonGauche); }

	@Override
	public View creerVue(Context contexte)
	{
		Button bouton = new Button(contexte);
		bouton.setText(m_libelle);
		bouton.setOnClickListener(v -> clic());
		m_vue = bouton;
		majVisibilite();
		return bouton;
	}
}
