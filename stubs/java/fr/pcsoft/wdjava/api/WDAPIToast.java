// Stand-in for the runtime: ToastAffiche, an Android toast (shown from the main thread).
package fr.pcsoft.wdjava.api;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;

public class WDAPIToast
{
	public static void toastAffiche(WDObjet message)
	{
		final String texte = message.getString();
		Runnable afficher = () -> Toast.makeText(WDProjet.getContexte(), texte, Toast.LENGTH_LONG).show();
		if (Looper.myLooper() == Looper.getMainLooper()) afficher.run();
		else new Handler(Looper.getMainLooper()).post(afficher);
	}
}
