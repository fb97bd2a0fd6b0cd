/*
 * Robolectric tests that open the app's generated windows and check what they show and do after
 * typed codes, injected barcode reads, clicks and queued dialog answers. Before each test, the app
 * is started and a users row is added with ServerTest.GUID. That user is then set up through
 * fWD_initUser, and a ServeurJWT built from stubs/serveur/patients.json is started, with its URL
 * put into the communication global. After each test, that server is stopped. Dialog messages are
 * read from the latest AlertDialog and toasts through ShadowToast.
 */
package com.valratia.pharmapp.wdgen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.api.WDAPICamera;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDProcedure;
import fr.pcsoft.wdjava.ui.champs.camera.WDChampCamera;

import java.nio.file.Path;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import serveur.ServeurJWT;

@RunWith(RobolectricTestRunner.class)
public class WindowsTest
{
	/**
	 * Created fresh in demarrer and stopped in arreter, so every test talks to its own server.
	 */
	private ServeurJWT serveur;
	/**
	 * The activity returned by Appli.demarrer; lecture follows from it to the camera window it
	 * opens.
	 */
	private Activity premiere;

	@Before
	public void demarrer() throws Exception
	{
		premiere = Appli.demarrer();
		DataTest.ajouter("users", "guid", ServerTest.GUID, "password", "motdepasse-demo", "jwtsecret", "secret-jwt-demo", "cypher", ServerTest.CYPHER, "apbpharmaref", 4242);
		GWDCPCOL_ProceduresGlobales.fWD_initUser(new WDChaineA(ServerTest.GUID));
		serveur = new ServeurJWT(Path.of("stubs/serveur/patients.json"), 0);
		// Points the app's requests, such as the one fWD_getPharmacyInfo makes in the last test,
		// at the server started just above.
		GWDCPCOL_Communication.vWD_gsURL.setValeur(serveur.getUrl());
	}

	@After
	public void arreter() { serveur.arreter(); }

	/**
	 * Message of the last AlertDialog shown; the dialog stub only builds one when a window with an
	 * activity is in front.
	 */
	private static String dialogue() { return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString(); }

	/** Opens the barcode window as the app does, with a procedure called back for each code. */
	private Activity lecture(String procedure, String type)
	{
		// The callback is a WDProcedure whose value is the procedure's name; it is passed first,
		// with the reading type second.
		WDObjet rappel = new WDProcedure();
		rappel.setValeur(procedure);
		WDAPIFenetre.ouvreFille(GWDPPharmApp.getInstance().mWD_FEN_CameraLectureCodeBarres, new WDObjet[]{rappel, new WDChaineA(type)});
		return Appli.suivre(premiere);
	}

	@Test
	public void testWindowShowsTheReadCodeThenCloses()
	{
		Activity a = Appli.ouvrir(GWDFFEN_test.WDActiviteFenetre.class);
		WDChampCamera.lectureCodeBarres("5410013108009", "5410013108009", 1);
		assertEquals("5410013108009", dialogue());
		assertTrue(a.isFinishing());
	}

	@Test
	public void barcodeWindowFollowsItsReadingType()
	{
		// One window object serves all four openings, so the checks also show that each new
		// reading type resets title and visibility: the search button hidden for cartefid is
		// visible again for autre.
		GWDFFEN_CameraLectureCodeBarres f = GWDPPharmApp.getInstance().mWD_FEN_CameraLectureCodeBarres;
		lecture("AfficheToast", "produit");
		assertEquals("Scannez le code bar de la boite ou encodez le manuellement", f.mWD_Lib_TitreFenetre.getString());
		assertEquals(View.VISIBLE, f.mWD_SAI_CodeBar.getVue().getVisibility());
		lecture("AfficheToast", "cartefid");
		assertEquals("Scannez le code bar de votre carte de fidélité pour l'ajouter.", f.mWD_Lib_TitreFenetre.getString());
		assertEquals(View.GONE, f.mWD_BTN_Recherche.getVue().getVisibility());
		lecture("AfficheToast", "activationPatient");
		assertEquals("Scannez le QR code que vous avez reçu de votre pharmacien.", f.mWD_Lib_TitreFenetre.getString());
		lecture("AfficheToast", "autre");
		assertEquals("Scannez le code bar de la boite.", f.mWD_Lib_TitreFenetre.getString());
		assertEquals(View.VISIBLE, f.mWD_BTN_Recherche.getVue().getVisibility());
	}

	@Test
	public void barcodeWindowCallsBackForTypedAndReadCodes()
	{
		Activity a = lecture("AfficheToast", "produit");
		GWDFFEN_CameraLectureCodeBarres f = GWDPPharmApp.getInstance().mWD_FEN_CameraLectureCodeBarres;
		((EditText) f.mWD_SAI_CodeBar.getVue()).setText("1234");
		f.mWD_BTN_Recherche.getVue().performClick();
		// A four-character typed code brings no toast, so it is not handed to AfficheToast; the
		// five-character code below is.
		assertEquals(0, ShadowToast.shownToastCount());
		((EditText) f.mWD_SAI_CodeBar.getVue()).setText("12345");
		f.mWD_BTN_Recherche.getVue().performClick();
		assertEquals("12345", ShadowToast.getTextOfLatestToast());
		// An empty read leaves the count at one toast, so it is not passed to the callback.
		WDChampCamera.lectureCodeBarres("", "vide", 1);
		assertEquals(1, ShadowToast.shownToastCount());
		WDChampCamera.lectureCodeBarres("5410013108009", "5410013108009", 1);
		assertEquals("5410013108009", ShadowToast.getTextOfLatestToast());
		// Menu item 1 toggles the flash; the mode is read back from the parameters the camera stub
		// keeps: torch after the first click, off after the second.
		shadowOf(a).clickMenuItem(1);
		assertEquals("torch", WDAPICamera.videoParametre("flash-mode").getString());
		shadowOf(a).clickMenuItem(1);
		assertEquals("off", WDAPICamera.videoParametre("flash-mode").getString());
		f.mWD_BTN_RetourEcran.getVue().performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void discountCardsWithACardShowItAndItsBalance()
	{
		// The card row is added before the window opens, since the window shows it as soon as it
		// opens.
		DataTest.ajouter("cards", "userguid", ServerTest.GUID, "cardnumber", "F123456789012");
		Activity a = Appli.ouvrir(GWDFFEN_My_Discount_Cards.WDActiviteFenetre.class);
		GWDFFEN_My_Discount_Cards f = GWDPPharmApp.getInstance().mWD_FEN_My_Discount_Cards;
		assertEquals("F123456789012", f.mWD_CBA_CarteRistourne.getString());
		assertEquals("F123456789012", f.mWD_LIB_cardcodebrut.getString());
		assertEquals("Le solde de votre carte de fidélité au date de 15/12/2026 est de : 12.5 €", f.mWD_LIB_Solde.getString());
		// With a card already stored, adding one only warns: no activity starts and the window
		// stays open.
		f.mWD_BTN_AjouteCarte.getVue().performClick();
		assertTrue(dialogue().startsWith("Une carte existe déjà dans l'application"));
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	@Test
	public void discountCardsWithoutACardScanOneOrClose()
	{
		// No answer is queued, so the OuiNon stub answers Non and the window closes.
		Activity refus = Appli.ouvrir(GWDFFEN_My_Discount_Cards.WDActiviteFenetre.class);
		assertTrue(dialogue().startsWith("Aucune carte n'existe dans l'application"));
		assertTrue(refus.isFinishing());
		// Queues Oui for the next question, so the second opening goes on to the camera window.
		WDAPIDialogue.repondre(true);
		Activity ecran = Appli.ouvrir(GWDFFEN_My_Discount_Cards.WDActiviteFenetre.class);
		Activity camera = Appli.suivre(ecran);
		assertTrue(camera instanceof GWDFFEN_CameraLectureCodeBarres.WDActiviteFenetre);
		assertEquals(View.GONE, GWDPPharmApp.getInstance().mWD_FEN_CameraLectureCodeBarres.mWD_SAI_CodeBar.getVue().getVisibility());
		WDChampCamera.lectureCodeBarres("F123456789012", "F123456789012", 1);
		assertEquals("Votre carte a été changé", ShadowToast.getTextOfLatestToast());
		assertEquals("F123456789012", GWDPPharmApp.getInstance().mWD_FEN_My_Discount_Cards.mWD_CBA_CarteRistourne.getString());
		// Reopening shows the saved card; a read with the wrong format then gives an error and
		// leaves the window without an activity.
		Appli.ouvrir(GWDFFEN_My_Discount_Cards.WDActiviteFenetre.class);
		assertEquals("F123456789012", GWDPPharmApp.getInstance().mWD_FEN_My_Discount_Cards.mWD_LIB_cardcodebrut.getString());
		WDChampCamera.lectureCodeBarres("1234567890123", "1234567890123", 1);
		assertTrue(dialogue().contains("Le code-barres n'a pas le bon format."));
		assertTrue(GWDPPharmApp.getInstance().mWD_FEN_My_Discount_Cards.getActivite() == null);
		// The stored card is still the first one, so the bad read did not replace it.
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cards"), WDAPIHF.getRubriqueSansCasseNiAccent("userguid"), new WDChaineA(ServerTest.GUID), 0).getBoolean());
		assertEquals("F123456789012", WDAPIHF.getFichierSansCasseNiAccent("cards").getRubriqueSansCasseNiAccent("cardnumber").getString());
	}

	@Test
	public void myPharmacyShowsWhatGetPharmacyInfoStored() throws Exception
	{
		Appli.ouvrir(GWDFFEN_My_Pharmacy.WDActiviteFenetre.class);
		GWDFFEN_My_Pharmacy f = GWDPPharmApp.getInstance().mWD_FEN_My_Pharmacy;
		// The label stays empty until fWD_getPharmacyInfo runs.
		assertEquals("", f.mWD_LIB_InfoPharmacie.getString());
		GWDCPCOL_ProceduresGlobales.fWD_getPharmacyInfo();
		// Runs the work posted to the main looper, which here fills the label before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Pharmacie du Centre", new JSONObject(f.mWD_LIB_InfoPharmacie.getString()).getString("name"));
	}
}
