/*
 * Checks standalone rules in the app's procedures: the loyalty-card format, the digit-only test,
 * signed product-embed URLs, unit names with plurals, fraction text, moment and date texts under
 * the current language, and accent-free member lookup in structures. A local HMAC helper, which
 * the server tests also use, recomputes the expected signatures.
 */
package com.valratia.pharmapp.wdgen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;

import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.types.*;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
	@Before
	public void demarrer() { Appli.demarrer(); }

	private static boolean carte(String s) { return GWDCPCOL_Fidelite.fWD_carteFormatValide(new WDChaineA(s)).getBoolean(); }

	/**
	 * Computes HMAC-SHA256 over UTF-8 bytes and writes it as lowercase hex, two digits per byte.
	 */
	static String hmac(String cle, String texte) throws Exception
	{
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(cle.getBytes("UTF-8"), "HmacSHA256"));
		StringBuilder sb = new StringBuilder();
		for (byte b : mac.doFinal(texte.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
		return sb.toString();
	}

	@Test
	public void loyaltyCardFormatFollowsTheJavaPrecedence()
	{
		// Accepted cases are F or f followed by twelve digits, with a trailing space tolerated.
		// Rejected cases are a missing letter, all-zero digits, too few digits and an empty
		// string.
		assertTrue(carte("F123456789012"));
		assertTrue(carte("f123456789012 "));
		assertFalse(carte("1234567890123"));
		assertFalse(carte("F000000000000"));
		assertFalse(carte("F1234567890"));
		assertFalse(carte(""));
	}

	@Test
	public void numericMeansDigitsOnly()
	{
		assertTrue(GWDCPCOL_ProceduresGlobales.fWD_estUnNumerique(new WDChaineA("0123")).getBoolean());
		assertFalse(GWDCPCOL_ProceduresGlobales.fWD_estUnNumerique(new WDChaineA("12a")).getBoolean());
		// Only digits count, and leading zeros are allowed; a letter or an empty string gives
		// false.
		assertFalse(GWDCPCOL_ProceduresGlobales.fWD_estUnNumerique(new WDChaineA("")).getBoolean());
	}

	@Test
	public void medipimV3UrlCarriesTheUtcSecondsAndTheirMac() throws Exception
	{
		// Reading the clock before and after the call brackets the timestamp the URL carries, even
		// across a second boundary.
		long avant = System.currentTimeMillis() / 1000;
		Uri url = Uri.parse(GWDCPCOL_MediPim.fWD_urlMedipimPourUnCnk(new WDEntier4(12345)).getString());
		long apres = System.currentTimeMillis() / 1000;
		// The code is left-padded to seven digits, and the MAC covers embed, that code and the
		// timestamp joined by colons.
		assertEquals("0012345", url.getQueryParameter("cnk"));
		long t = Long.parseLong(url.getQueryParameter("t"));
		assertTrue(avant <= t && t <= apres);
		assertEquals(hmac("YOUR_MEDIPIM_API_KEY", "embed:0012345:" + t), url.getQueryParameter("mac"));
	}

	@Test
	public void medipimV2UrlAndMissingCredentials() throws Exception
	{
		GWDCPCOL_MediPim.vWD_sApi.setValeur("https://api.medipim.be/v2/products/embed/");
		// With the path-style base, the padded code goes in the path, and the validation MAC
		// covers the language and user pairs concatenated with no separators.
		assertEquals("https://api.medipim.be/v2/products/embed/0000042?language=fr&user_id=YOUR_MEDIPIM_USER_ID&validation="
			+ hmac("YOUR_MEDIPIM_API_KEY", "language=fruser_id=YOUR_MEDIPIM_USER_ID"),
			GWDCPCOL_MediPim.fWD_urlMedipimPourUnCnk(new WDEntier4(42)).getString());
		GWDCPCOL_MediPim.vWD_gsKeyMedipim.setValeur("");
		// An empty key gives an empty URL and a dialog asking for the credentials.
		assertEquals("", GWDCPCOL_MediPim.fWD_urlMedipimPourUnCnk(new WDEntier4(42)).getString());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Veuillez introduire votre id et votre clé Medipim dans les paramètres", shadowOf(d).getMessage().toString());
	}

	@Test
	public void administrationUnitFillsThePluralMarkOnlyWithADose()
	{
		assertEquals("gélules", GWDCPCOL_ProceduresPosologies.fWD_administrationUnitEnClair(new WDChaineA("00004"), new WDEntier4(2)).getString());
		assertEquals("gélule", GWDCPCOL_ProceduresPosologies.fWD_administrationUnitEnClair(new WDChaineA("00004"), new WDEntier4(1)).getString());
		// Without a dose the %1 plural marker is kept for later filling, and an unknown unit code
		// gives an empty string.
		assertEquals("gélule%1", GWDCPCOL_ProceduresPosologies.fWD_administrationUnitEnClair(new WDChaineA("00004")).getString());
		assertEquals("", GWDCPCOL_ProceduresPosologies.fWD_administrationUnitEnClair(new WDChaineA("99999"), new WDEntier4(2)).getString());
	}

	@Test
	public void quantitiesAreWrittenAsCommonFractions()
	{
		// Zero gives empty text, halves and quarters become fractions, other values stay decimal,
		// and text input is accepted.
		assertEquals("", GWDCPCOL_ProceduresPosologies.fWD_valeurEntexte(new WDReel(0)).getString());
		assertEquals("1/2", GWDCPCOL_ProceduresPosologies.fWD_valeurEntexte(new WDReel(0.5)).getString());
		assertEquals("1/4", GWDCPCOL_ProceduresPosologies.fWD_valeurEntexte(new WDReel(0.25)).getString());
		assertEquals("3/4", GWDCPCOL_ProceduresPosologies.fWD_valeurEntexte(new WDReel(0.75)).getString());
		assertEquals("1.5", GWDCPCOL_ProceduresPosologies.fWD_valeurEntexte(new WDReel(1.5)).getString());
		assertEquals("2", GWDCPCOL_ProceduresPosologies.fWD_valeurEntexte(new WDChaineA("2")).getString());
	}

	@Test
	public void momentsDatesAndLanguages()
	{
		assertEquals("au lever", GWDCPCOL_ProceduresPosologies.fWD_momentPriseEnClair(new WDEntier4(1)).getString());
		assertEquals("après le repas", GWDCPCOL_ProceduresPosologies.fWD_momentPriseEnClair(new WDEntier4(20)).getString());
		assertEquals("", GWDCPCOL_ProceduresPosologies.fWD_momentPriseEnClair(new WDEntier4(0)).getString());
		// A language argument both picks the text and leaves that language set, as the next
		// assertion shows.
		assertEquals("voor het ontbijt", GWDCPCOL_ProceduresPosologies.fWD_momentPriseEnClair(new WDEntier4(2), new WDEntier4(12)).getString());
		assertEquals(12, WDAPIVM.nation().getInt());
		WDAPIVM.nation(5);
		// Setting 5 reads back as 1 here, and moment texts switch back, as au coucher shows.
		assertEquals(1, WDAPIVM.nation().getInt());
		assertEquals("au coucher", GWDCPCOL_ProceduresPosologies.fWD_momentPriseEnClair(new WDEntier4(14)).getString());
		assertEquals("16/12/2026", GWDCPCOL_ProceduresPosologies.fWD_dateVersChaineValide(new WDChaineA("20261216")).getString());
		// Month 13 is not a valid date, so the result is empty.
		assertEquals("", GWDCPCOL_ProceduresPosologies.fWD_dateVersChaineValide(new WDChaineA("20261332")).getString());
		assertFalse(GWDCPCOL_ProceduresPosologies.fWD_priseChaqueJour().getBoolean());
	}

	@Test
	public void structureMembersAreFoundByNameWithoutAccents()
	{
		GWDCSTDetailPrise prise = new GWDCSTDetailPrise();
		// The accented name resolves to the member whose field name drops the accent, and
		// setValeur then copies that value into the second structure.
		prise.get("rQuantitéPrise").setValeur(0.5);
		GWDCSTDetailPrise copie = new GWDCSTDetailPrise();
		copie.setValeur(prise);
		assertEquals(0.5, copie.mWD_rQuantitePrise.getDouble(), 0);
	}
}
