/*
 * Checks project start-up both from the launcher and from a window opened directly, verifying the
 * globals the initialisation sets in each case.
 */
package com.valratia.pharmapp.wdgen;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void launcherOpensTheFirstWindowWithTheProjectInitialised()
	{
		Activity lanceur = Robolectric.buildActivity(GWDPPharmApp.WDLanceur.class).setup().get();
		// The launcher finishes itself once it has initialised the project and started the first
		// window.
		assertTrue(lanceur.isFinishing());
		assertEquals(300, GWDPPharmApp.vWD_gnTemporiseLireMessageLive.getInt());
		assertEquals(20240610, GWDPPharmApp.vWD_gnAppVersion.getInt());
		assertFalse(GWDPPharmApp.vWD_gbMessengerActive.getBoolean());
		GWDCPanier panier = GWDPPharmApp.vWD_gclMonPanier.checkType(GWDCPanier.class);
		assertEquals(0, panier.fWD_getNbrProducts().getInt());
		assertEquals("https://www.medsync.example/WM_JWT.php", GWDCPCOL_Communication.vWD_gsURL.getString());
		// Follows the activity the launcher started, which is the settings window.
		Activity premiere = Appli.suivre(lanceur);
		assertTrue(premiere instanceof GWDFFEN_Param.WDActiviteFenetre);
		assertEquals("Paramètres", premiere.getTitle().toString());
	}

	@Test
	public void windowStartedOnItsOwnFindsTheProjectInitialised()
	{
		// Opening a window without the launcher still runs project initialisation, as the delay of
		// 300 shows, and registers the activity with its window.
		Activity activite = Appli.ouvrir(GWDFFEN_test.WDActiviteFenetre.class);
		assertSame(activite, GWDPPharmApp.getInstance().mWD_FEN_test.getActivite());
		assertEquals(300, GWDPPharmApp.vWD_gnTemporiseLireMessageLive.getInt());
		assertEquals("test", activite.getTitle().toString());
	}
}
