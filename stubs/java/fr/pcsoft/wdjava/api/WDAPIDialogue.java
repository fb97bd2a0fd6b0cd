// Stand-in for the runtime: Info, Erreur and OuiNon as Android dialogs over the window in front.
// Nobody taps here: the answer to OuiNon is taken from the answers a run or a test queued with
// repondre beforehand; with none queued, the answer is Non.
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.app.AlertDialog;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.ArrayDeque;

public class WDAPIDialogue
{
	private static final ArrayDeque<Boolean> ms_reponses = new ArrayDeque<>();

	/** Queues the answer to the next OuiNon: true for Oui. */
	public static synchronized void repondre(boolean oui) { ms_reponses.add(oui); }

	private static AlertDialog.Builder dialogue(String message)
	{
		WDFenetre fenetre = WDFenetre.getFenetreEnCours();
		Activity activite = fenetre != null ? fenetre.getActivite() : null;
		android.util.Log.i("WDAPIDialogue", message);
		return activite != null ? new AlertDialog.Builder(activite).setMessage(message) : null;
	}

	public static void info(String message)
	{
		AlertDialog.Builder d = dialogue(message);
		if (d != null) d.setPositiveButton("OK", null).show();
	}

	public static void erreur(String message) { info(message); }

	public static WDEntier4 ouiNon(WDObjet question, String[] lignes)
	{
		StringBuilder message = new StringBuilder(question.getString());
		for (String l : lignes) message.append("\n").append(l);
		AlertDialog.Builder d = dialogue(message.toString());
		if (d != null) d.setPositiveButton("Oui", null).setNegativeButton("Non", null).show();
		Boolean oui;
		synchronized (WDAPIDialogue.class) { oui = ms_reponses.poll(); }
		return new WDEntier4(oui != null && oui ? 1 : 0);
	}
}
