package com.valratia.pharmapp;

import com.valratia.pharmapp.wdgen.Appli;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts PharmApp as Android does and prints the window that opens, with its fields. */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		Appli.demarrer();
		WDFenetre fenetre = WDFenetre.getFenetreEnCours();
		System.out.println("Window " + fenetre.getNom() + " \"" + fenetre.getTitre() + "\"");
		for (WDChamp champ : fenetre.getChamps()) System.out.println("  " + champ.getNom() + " = \"" + champ.getString() + "\"");
	}
}
