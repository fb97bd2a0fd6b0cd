package com.valratia.pharmapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valratia.pharmapp.wdgen.GWDPPharmApp;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts PharmApp as Android does and prints the window that opens, with its fields. */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		Activity lanceur = Robolectric.buildActivity(GWDPPharmApp.WDLanceur.class).setup().get();
		Intent intent = shadowOf(lanceur).getNextStartedActivity();
		Robolectric.buildActivity(activite(intent), intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		WDFenetre fenetre = WDFenetre.getFenetreEnCours();
		System.out.println("Window " + fenetre.getNom() + " \"" + fenetre.getTitre() + "\"");
		for (WDChamp champ : fenetre.getChamps()) System.out.println("  " + champ.getNom() + " = \"" + champ.getString() + "\"");
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activite(Intent intent)
	{
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
