// Stand-in for the runtime: an entry field, shown as an EditText whose text is the field's value.
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDChampSaisieSimple extends WDChamp
{
	@Override
	public View creerVue(Context contexte)
	{
		EditText saisie = new EditText(contexte);
		saisie.setHint(m_libelle);
		m_vue = saisie;
		majVue();
		return saisie;
	}

	@Override
	public Object getValeur() { return m_vue != null ? ((EditText) m_vue).getText().toString() : m_valeur; }
}
