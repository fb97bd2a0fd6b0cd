/*
 * Exercises the app's server exchange end to end against local HTTP servers. Most tests use a stub
 * JWT server loaded with patient fixtures, and a one-reply recorder is used where the exact
 * request must be inspected. Each test starts the app, stores a user and loads it into the
 * globals, so every request carries that user's guid, password, pharmacy number and JWT secret.
 * The tests cover request signing, failure messages, the crypto helpers, syncing patient, pharmacy
 * and loyalty data, and the background and live message loops that write to the database and the
 * UI.
 */
package com.valratia.pharmapp.wdgen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.*;
import fr.pcsoft.wdjava.database.hf.k_2;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
public class ServerTest
{
	/**
	 * The cypher has 32 characters, the length the AES-256 helpers require.
	 */
	static final String GUID = "7c1e2f3a-0b4d-4e5f-8a9b-0c1d2e3f4a5b", CYPHER = "0123456789abcdef0123456789abcdef";
	private ServeurJWT serveur;
	private Activity fenetre;

	@Before
	public void demarrer() throws Exception
	{
		fenetre = Appli.demarrer();
		// This must come before initUser, which loads the globals from this record.
		DataTest.ajouter("users", "guid", GUID, "password", "motdepasse-demo", "jwtsecret", "secret-jwt-demo", "cypher", CYPHER, "apbpharmaref", 4242);
		GWDCPCOL_ProceduresGlobales.fWD_initUser(new WDChaineA(GUID));
		// Port 0 lets the system choose a free port, and the server then reports its own URL.
		serveur = new ServeurJWT(Path.of("stubs/serveur/patients.json"), 0);
		GWDCPCOL_Communication.vWD_gsURL.setValeur(serveur.getUrl());
	}

	@After
	public void arreter() { serveur.arreter(); }

	/** A server that records the request and gives the reply; returns the request body. */
	private AtomicReference<String> serveurQuiRepond(String reponse) throws Exception
	{
		AtomicReference<String> recu = new AtomicReference<>();
		// The server listens on loopback at a free port. The request body is kept as ISO-8859-1 so
		// that each byte maps to one character for the later base64 decoding.
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", e -> {
			recu.set(new String(e.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
			byte[] o = reponse.getBytes(StandardCharsets.UTF_8);
			// The content length is the UTF-8 byte count, not the character count.
			e.sendResponseHeaders(200, o.length);
			e.getResponseBody().write(o);
			e.close();
		});
		s.start();
		GWDCPCOL_Communication.vWD_gsURL.setValeur("http://127.0.0.1:" + s.getAddress().getPort() + "/");
		return recu;
	}

	private static WDObjet appel(String action, WDObjet resultat, WDObjet params) { return GWDCPCOL_Communication.fWD_callAjax(new WDChaineA(action), resultat, params); }

	private long nombre(String requete)
	{
		SQLiteDatabase b = SQLiteDatabase.openDatabase(new File(fenetre.getFilesDir(), "pharmapp.db").getPath(), null, 0);
		// The connection is closed in finally so that repeated polling does not leave database
		// handles open.
		try { return DatabaseUtils.longForQuery(b, requete, null); } finally { b.close(); }
	}

	private static void attendre(BooleanSupplier condition) throws InterruptedException
	{
		// Polls at most 200 times at 50 ms, about 10 seconds, then asserts, so a timeout fails
		// with the condition still false.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void callAjaxPostsTheSignedPayloadAndGivesTheServersJson() throws Exception
	{
		WDVariant params = new WDVariant();
		params.get("lastServerId").setValeur(7);
		// Quotes and a backslash check that parameter values are escaped into the JSON payload and
		// come back unchanged.
		params.get("note").setValeur("dit \"oui\" \\ non");
		WDVariant resultat = new WDVariant();
		AtomicReference<String> recu = serveurQuiRepond("{\"Result\":1,\"Message\":\"ok\",\"n\":[1,2]}");
		assertTrue(appel("getChatMessages", resultat, params).getBoolean());
		// Member lookup on the result ignores case, and the JSON array is read with 1-based
		// indexes, so index 2 holds 2.
		assertEquals(1, resultat.get("result").getInt());
		assertEquals(2, resultat.get("n").get(2).getInt());
		// The token follows the body's first four characters, and its middle part is base64url
		// JSON.
		String[] jwt = recu.get().substring(4).split("\\.");
		JSONObject charge = new JSONObject(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.ISO_8859_1));
		assertEquals("getChatMessages", charge.getString("action"));
		assertEquals("Patient", charge.getString("handler"));
		assertEquals("NL", charge.getString("interfaceLanguage"));
		assertEquals(GUID, charge.getString("guid"));
		assertEquals("motdepasse-demo", charge.getString("password"));
		// Numeric values arrive as strings, including the pharmacy number and lastServerId.
		assertEquals("4242", charge.getString("numAPB"));
		assertEquals("7", charge.getString("lastServerId"));
		assertEquals("dit \"oui\" \\ non", charge.getString("note"));
		// The signature is lowercase hex HMAC-SHA256, keyed with the user's JWT secret, over the
		// header and payload joined by a dot.
		assertEquals(RulesTest.hmac("secret-jwt-demo", jwt[0] + "." + jwt[1]), jwt[2]);
		GWDPPharmApp.vWD_gnLangueInterface.setValeur(5);
		// The two-argument form sends no parameters; after the interface language is set to 5, the
		// payload carries FR.
		assertTrue(GWDCPCOL_Communication.fWD_callAjax(new WDChaineA("x"), resultat).getBoolean());
		assertEquals("FR", new JSONObject(new String(Base64.getUrlDecoder().decode(recu.get().substring(4).split("\\.")[1]), StandardCharsets.ISO_8859_1)).getString("interfaceLanguage"));
	}

	@Test
	public void callAjaxFailures() throws Exception
	{
		WDVariant resultat = new WDVariant();
		AtomicReference<String> recu = serveurQuiRepond("<html>panne</html>");
		// A reply that is not JSON makes the call return false, sets Result to 0 and puts the raw
		// body after the error text.
		assertFalse(appel("getPatientInfo", resultat, new WDChaineA("")).getBoolean());
		assertEquals(0, resultat.get("Result").getInt());
		assertTrue(resultat.get("Message").getString().startsWith("Erreur dans les informations renvoyées par le serveur.\r\n<html>panne</html>"));
		recu.set(null);
		ConnectivityManager cm = (ConnectivityManager) fenetre.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo reseau = cm.getActiveNetworkInfo();
		// With no active network the call stops before sending anything, which the still-null
		// recorded body proves.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(appel("getPatientInfo", resultat, new WDChaineA("")).getBoolean());
		assertTrue(resultat.get("Message").getString().startsWith("PharmApp nécessite une connexion internet active"));
		assertNull(recu.get());
		shadowOf(cm).setActiveNetworkInfo(reseau);
		GWDCPCOL_Communication.vWD_gsURL.setValeur("http://127.0.0.1:1/");
		// A connection to port 1 fails, which gives the generic communication error.
		assertFalse(appel("getPatientInfo", resultat, new WDChaineA("")).getBoolean());
		assertEquals("Erreur de communication avec le serveur.", resultat.get("Message").getString());
	}

	@Test
	public void serverRefusesAWrongPasswordOrSignature()
	{
		WDVariant resultat = new WDVariant();
		GWDPPharmApp.vWD_gsUser_JWTsecret.setValeur("autre");
		// The call itself returns true because the server answered; the refusal is carried in
		// Result 0 and its Message.
		assertTrue(appel("getFidelityInfo", resultat, new WDVariant()).getBoolean());
		assertEquals(0, resultat.get("Result").getInt());
		assertEquals("Signature invalide", resultat.get("Message").getString());
		GWDPPharmApp.vWD_gsUser_JWTsecret.setValeur("secret-jwt-demo");
		GWDPPharmApp.vWD_gsUser_passphrase.setValeur("faux");
		appel("getFidelityInfo", resultat, new WDVariant());
		assertEquals("Mot de passe incorrect", resultat.get("Message").getString());
		// On a refusal, the loyalty fetch returns empty fields and shows the server's message as a
		// toast.
		WDObjet fidelite = GWDCPCOL_ProceduresGlobales.fWD_getFidelityFromCloud();
		assertEquals("", fidelite.get("solde").getString());
		assertEquals("", fidelite.get("datesync").getString());
		assertEquals("Mot de passe incorrect", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cryptoRoundTripsTokenAndBase64Url() throws Exception
	{
		WDObjet crypte = GWDCPCOL_Communication.fWD_cryptMessageAES256(new WDChaineA("Crème à 5 €"), new WDChaineA(CYPHER));
		// The round trip keeps the accented letters and the euro sign intact.
		assertEquals("Crème à 5 €", GWDCPCOL_Communication.fWD_decryptMessageAES256(crypte, new WDChaineA(CYPHER)).getString());
		WDObjet crypte128 = GWDCPCOL_Communication.fWD_cryptMessageAES128(new WDChaineA("Crème"), new WDChaineA("cle-de-seize-car-et-plus"));
		// Decrypting with only the first 16 characters of the longer key works, so the AES-128
		// helpers use only that prefix.
		assertEquals("Crème", GWDCPCOL_Communication.fWD_decryptMessageAES128(crypte128, new WDChaineA("cle-de-seize-car")).getString());
		byte[] image = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xFF};
		WDObjet crypteImage = GWDCPCOL_Communication.fWD_cryptMessageAES256(new WDChaineA(Base64.getUrlEncoder().withoutPadding().encodeToString(image)), new WDChaineA(CYPHER));
		// The image travels as base64url text, and the image decryptor returns the original bytes,
		// including the zero and 0xFF bytes.
		assertArrayEquals(image, GWDCPCOL_Communication.fWD_decryptImageAES256(crypteImage, new WDChaineA(CYPHER)).getDonneeBinaire());
		// A key shorter than 32 characters gives an empty result and a dialog, and the AES-128
		// form also returns empty for a short key.
		assertEquals("", GWDCPCOL_Communication.fWD_cryptMessageAES256(new WDChaineA("x"), new WDChaineA("courte")).getString());
		assertEquals("Cryptkey needs 32 char", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("", GWDCPCOL_Communication.fWD_cryptMessageAES128(new WDChaineA("x"), new WDChaineA("courte")).getString());
		String[] jwt = GWDCPCOL_Communication.fWD_encodeJWTDialog(new WDChaineA("{\"a\":\"b\"}")).getString().split("\\.");
		assertEquals("{\"a\":\"b\"}", new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8));
		// Both headers are reparsed through JSONObject so that spacing and member order do not
		// affect the comparison.
		assertEquals(new JSONObject("{\"typ\":\"JWT\",\"alg\":\"HS256\"}").toString(), new JSONObject(new String(Base64.getUrlDecoder().decode(jwt[0]), StandardCharsets.UTF_8)).toString());
		assertEquals(RulesTest.hmac("secret-jwt-demo", jwt[0] + "." + jwt[1]), jwt[2]);
		// Encoding drops the trailing padding: one byte gives 2 characters and two bytes give 3.
		assertEquals("QQ", GWDCPCOL_Communication.fWD_uTILBase64EncodeURL(new WDChaineA("A")).getString());
		assertEquals("QUI", GWDCPCOL_Communication.fWD_uTILBase64EncodeURL(new WDChaineA("AB")).getString());
	}

	@Test
	public void patientPharmacyAndFidelityComeFromTheServer() throws Exception
	{
		// The sync writes the server's patient data into the users file. initUser then reloads the
		// globals and leaves that record current for the email and phone checks.
		GWDCPCOL_Communication.fWD_aJAX_synchPatientInfo();
		assertEquals("Informations du patient mises à jour", ShadowToast.getTextOfLatestToast());
		GWDCPCOL_ProceduresGlobales.fWD_initUser(new WDChaineA(GUID));
		assertEquals("Dupont", GWDPPharmApp.vWD_gsUser_nom.getString());
		k_2 users = WDAPIHF.getFichierSansCasseNiAccent("users");
		assertEquals("marie.dupont@example.org", users.getRubriqueSansCasseNiAccent("email").getString());
		assertEquals("0470123456", users.getRubriqueSansCasseNiAccent("gsm").getString());
		GWDCPCOL_ProceduresGlobales.fWD_getPharmacyInfo();
		// It is called twice yet one row remains, so pharmacy info is updated in place for each
		// pharmacy number.
		GWDCPCOL_ProceduresGlobales.fWD_getPharmacyInfo();
		assertEquals(1, nombre("SELECT count(*) FROM pharmacies WHERE numapb = 4242"));
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("pharmacies"), WDAPIHF.getRubriqueSansCasseNiAccent("numapb"), new WDEntier4(4242), 0).getBoolean());
		assertEquals("Pharmacie du Centre", new JSONObject(WDAPIHF.getFichierSansCasseNiAccent("pharmacies").getRubriqueSansCasseNiAccent("jsoninfo").getString()).optString("name"));
		WDObjet fidelite = GWDCPCOL_ProceduresGlobales.fWD_getFidelityFromCloud();
		// The balance is checked exactly as a decimal, and the sync stamp is kept as a digit
		// string.
		assertEquals(0, new java.math.BigDecimal("12.50").compareTo(fidelite.get("solde").getBigDecimal()));
		assertEquals("20261215103000", fidelite.get("datesync").getString());
	}

	@Test
	public void backgroundLoopStoresNewMessagesOnceAndNotifies() throws Exception
	{
		// A message with server id 3 is stored first, to show that the loop does not insert it
		// again.
		DataTest.ajouter("messages", "serverid", 3, "direction", 1, "sender", "autre", "receiver", GUID);
		Thread boucle = new Thread(GWDCPCOL_ProceduresGlobales::fWD_getNewChatMessages);
		boucle.start();
		attendre(() -> nombre("SELECT count(*) FROM messages") == 3);
		// The loop runs until it is interrupted, and join with a timeout checks that it really
		// ends.
		boucle.interrupt();
		boucle.join(5000);
		assertFalse(boucle.isAlive());
		assertEquals(1, nombre("SELECT count(*) FROM messages WHERE serverid = 3"));
		// Received messages are stored as sent from the pharmacy number to the user, and sent
		// messages the other way round.
		assertEquals(1, nombre("SELECT count(*) FROM messages WHERE serverid = 1 AND sender = '4242' AND receiver = '" + GUID + "'"));
		assertEquals(1, nombre("SELECT count(*) FROM messages WHERE serverid = 2 AND sender = '" + GUID + "' AND receiver = '4242'"));
		NotificationManager nm = (NotificationManager) fenetre.getSystemService(Context.NOTIFICATION_SERVICE);
		// One notification is raised for the batch, under the messenger title.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertEquals("PharmApp - Messenger", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString());
	}

	@Test
	public void liveLoopShowsMessagesInTheMessenger() throws Exception
	{
		Activity messenger = Appli.ouvrir(GWDFFEN_Messenger.WDActiviteFenetre.class);
		GWDPPharmApp.vWD_gbMessengerActive.setValeur(true);
		// A loop that fails inside its critical section releases it for the next one.
		SQLiteDatabase b = SQLiteDatabase.openDatabase(new File(fenetre.getFilesDir(), "pharmapp.db").getPath(), null, 0);
		b.execSQL("DROP TABLE messages");
		b.close();
		Thread enPanne = new Thread(GWDCPCOL_ProceduresGlobales::fWD_getNewChatMessagesLive);
		enPanne.start();
		enPanne.join(5000);
		assertFalse(enPanne.isAlive());
		// Recreates the dropped table so the second loop can store messages.
		WDAPIHF.hModifieStructure(new WDChaineA("*"), 0);
		Thread boucle = new Thread(GWDCPCOL_ProceduresGlobales::fWD_getNewChatMessagesLive);
		boucle.start();
		attendre(() -> nombre("SELECT count(*) FROM messages") == 3);
		// The polling delay starts at 300 and has grown to at least 400 by this point.
		attendre(() -> GWDPPharmApp.vWD_gnTemporiseLireMessageLive.getInt() >= 400);
		// Adds a message to the stub at runtime, which the live loop picks up as the fourth row.
		serveur.ajouterMessage(GUID, 2, "Et mon ordonnance ?", null);
		attendre(() -> nombre("SELECT count(*) FROM messages") == 4);
		serveur.arreter();
		// After the stub stops, the pause lets the loop hit a failed call, which shows the
		// communication error toast and raises the delay further.
		Thread.sleep(1500);
		boucle.interrupt();
		boucle.join(5000);
		// Runs the UI work that the background loop posted to the main thread before the chat is
		// inspected.
		shadowOf(Looper.getMainLooper()).idle();
		WDZoneRepetee zr = GWDPPharmApp.getInstance().mWD_FEN_Messenger.mWD_ZR_Chat;
		assertEquals(4, zr.getLignes().size());
		// Incoming messages fill the left label and image with the right side hidden, while sent
		// messages fill the right label.
		assertEquals("Bonjour, votre commande est prête.", zr.get(1).get("LIB_MessageGauche").getString());
		assertTrue(zr.get(1).get("LIB_MessageGauche").getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VISIBLE).getBoolean());
		assertFalse(zr.get(1).get("LIB_MessageDroite").getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VISIBLE).getBoolean());
		assertEquals("Merci, je passe ce soir.", zr.get(2).get("LIB_MessageDroite").getString());
		assertTrue(zr.get(3).get("IMG_ImageGauche").getDonneeBinaire().length > 0);
		assertEquals("Et mon ordonnance ?", zr.get(4).get("LIB_MessageDroite").getString());
		assertEquals(4, zr.getInt());
		assertEquals("Erreur de communication avec le serveur.", ShadowToast.getTextOfLatestToast());
		assertTrue(GWDPPharmApp.vWD_gnTemporiseLireMessageLive.getInt() > 400);
		// The messenger window still holds the activity opened at the start of the test.
		assertSame(messenger, GWDPPharmApp.getInstance().mWD_FEN_Messenger.getActivite());
	}
}
