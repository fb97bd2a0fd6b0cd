package com.valratia.pharmapp.wdgen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import fr.pcsoft.wdjava.ui.activite.WDActivite;

import org.robolectric.Robolectric;

/** Drives PharmApp as Android does: the launcher, then the activities it starts. */
public final class Appli
{
	private Appli() {}

	/** Launches the app; returns the activity of the first window it opens. */
	public static Activity demarrer()
	{
		Activity lanceur = Robolectric.buildActivity(GWDPPharmApp.WDLanceur.class).setup().get();
		return suivre(lanceur);
	}

	/** Builds the activity that was started last, as Android would. */
	@SuppressWarnings("unchecked")
	public static Activity suivre(Activity depuis)
	{
		Intent intent = shadowOf(depuis).getNextStartedActivity();
		if (intent == null) return null;
		try {
			Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity a = Robolectric.buildActivity(classe, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts a window's activity on its own. */
	public static Activity ouvrir(Class<? extends WDActivite> activite)
	{
		Activity a = Robolectric.buildActivity(activite).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}
}
