/*
 * Checks settings, user loading and the plain-text rendering of dosage schemes against the app's
 * local database. Records are written through the app's own record calls, and a keyed search makes
 * a scheme current. The rendering procedure then reads that current record and its specific-intake
 * rows. The last test drops a table underneath the procedure to exercise its error path.
 */
package com.valratia.pharmapp.wdgen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.*;
import fr.pcsoft.wdjava.database.hf.k_2;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DataTest
{
	private Activity fenetre;

	@Before
	public void demarrer() { fenetre = Appli.demarrer(); }

	/** Adds a record with the app's HF calls: item, value, item, value... */
	static long ajouter(String fichier, Object... rubriquesValeurs)
	{
		k_2 f = WDAPIHF.getFichierSansCasseNiAccent(fichier);
		// Clears the record buffer so values from an earlier add do not carry into this one.
		WDAPIHF.hRaz(f);
		// Arguments alternate item name and value, so an odd count fails on the read at i + 1.
		for (int i = 0; i < rubriquesValeurs.length; i += 2) f.getRubriqueSansCasseNiAccent((String) rubriquesValeurs[i]).setValeur(rubriquesValeurs[i + 1]);
		WDAPIHF.hAjoute(f);
		// Only scheme files return a key. Names starting with Hist read IDHistSchemaPatient and
		// the others read IDSchemaPatient, which for the specific-intake files is the parent key
		// just set.
		if (!fichier.contains("Schema")) return 0;
		return f.getRubriqueSansCasseNiAccent(fichier.startsWith("Hist") ? "IDHistSchemaPatient" : "IDSchemaPatient").getLong();
	}

	static void ajouterUtilisateur(String guid, int apb)
	{
		ajouter("users", "guid", guid, "nom", "Dupont", "prenom", "Marie", "password", "pw-" + guid, "jwtsecret", "secret-" + guid,
			"cypher", "0123456789abcdef0123456789abcdef", "apbpharmaref", apb);
	}

	private static String texte(String fichier, long id, boolean hist)
	{
		// The keyed search makes the scheme current, and the renderer reads whatever record is
		// current, so this search must come first.
		WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent(fichier), WDAPIHF.getRubriqueSansCasseNiAccent(hist ? "IDHistSchemaPatient" : "IDSchemaPatient"), new WDEntier4(id), 0);
		return GWDCPCOL_ProceduresPosologies.fWD_fic_SchemaPat_EnClair(new WDBooleen(true), new WDBooleen(true), new WDBooleen(hist)).getString();
	}

	@Test
	public void settingsAreUpsertedAndTheLanguageIsReadAtStart()
	{
		// A key that is not stored yields the default passed in.
		assertEquals("aucun", GWDCPCOL_ProceduresGlobales.fWD_getParam(new WDChaineA("Theme"), new WDChaineA("aucun")).getString());
		GWDCPCOL_ProceduresGlobales.fWD_setParam(new WDChaineA("LastUsedLanguage"), new WDEntier4(1));
		// Writing the same key twice updates it in place, so the settings table ends with one row
		// and the value reads back as the text 12.
		GWDCPCOL_ProceduresGlobales.fWD_setParam(new WDChaineA("LastUsedLanguage"), new WDEntier4(12));
		assertEquals("12", GWDCPCOL_ProceduresGlobales.fWD_getParam(new WDChaineA("LastUsedLanguage"), new WDEntier4(0)).getString());
		// Project start reads the stored language and applies it, after which moment texts come
		// out in that language.
		GWDPPharmApp.getInstance().trtInitProjet();
		assertEquals(12, WDAPIVM.nation().getInt());
		assertEquals("bij het opstaan", GWDCPCOL_ProceduresPosologies.fWD_momentPriseEnClair(new WDEntier4(1)).getString());
		SQLiteDatabase base = SQLiteDatabase.openDatabase(new File(fenetre.getFilesDir(), "pharmapp.db").getPath(), null, 0);
		assertEquals(1, android.database.DatabaseUtils.queryNumEntries(base, "settings"));
	}

	@Test
	public void initUserLoadsTheUserOrLeavesAllEmpty()
	{
		ajouterUtilisateur("g-1", 4242);
		GWDCPCOL_ProceduresGlobales.fWD_initUser(new WDChaineA("g-1"));
		assertEquals("Dupont", GWDPPharmApp.vWD_gsUser_nom.getString());
		assertEquals("Marie", GWDPPharmApp.vWD_gsUser_prenom.getString());
		assertEquals("g-1", GWDPPharmApp.vWD_gsUser_guid.getString());
		assertEquals("pw-g-1", GWDPPharmApp.vWD_gsUser_passphrase.getString());
		assertEquals("secret-g-1", GWDPPharmApp.vWD_gsUser_JWTsecret.getString());
		assertEquals(4242, GWDPPharmApp.vWD_gsAPB.getInt());
		// An unknown guid leaves the user globals empty and the pharmacy number at 0 instead of
		// keeping the previous user.
		GWDCPCOL_ProceduresGlobales.fWD_initUser(new WDChaineA("inconnu"));
		assertEquals("", GWDPPharmApp.vWD_gsUser_nom.getString());
		assertEquals("", GWDPPharmApp.vWD_gsUser_cypher.getString());
		assertEquals(0, GWDPPharmApp.vWD_gsAPB.getInt());
	}

	@Test
	public void standardMomentsAndFixedHours()
	{
		long id = ajouter("SchemaPatient", "TypeSchéma", 0, "UnitéAdministration", "00004", "JoursPrise", "1111111", "PriseAuLever", 2, "PriseAuCoucher", 1);
		// The plural follows each dose: 2 takes gélules and 1 takes gélule.
		assertEquals("2 gélules au lever et 1 gélule au coucher.", texte("SchemaPatient", id, false));
		long commun = ajouter("SchemaPatient", "TypeSchéma", 1, "UnitéAdministration", "00004", "JoursPrise", "1111100", "PriseAuLever", 1, "Prise20H", 1);
		ajouter("SchemaPatSpecifique", "IDSchemaPatient", commun, "PriseSpe", 1, "HeurePriseSpe", "1300");
		// Days 1111100 list the first five weekdays, the specific hour 1300 is written 13h00, and
		// the 20H intake adds its own phrase.
		assertEquals("Tous les Lundi  Mardi  Mercredi  Jeudi  Vendredi 1 gélule au lever et à 13h00, à 20H.", texte("SchemaPatient", commun, false));
	}

	@Test
	public void dosePerPeriodFreeTextAndLabelText()
	{
		long parJour = ajouter("SchemaPatient", "TypeSchéma", 2, "UnitéAdministration", "00004", "JoursPrise", "1111111", "DosePar", 2, "TousLes_nbr", 1, "TousLes_Type", 1);
		// Dose per period: every 1 of period type 1 reads par jour, and every 3 of type 2 reads
		// toutes les 3 semaines.
		assertEquals("2 gélules par jour.", texte("SchemaPatient", parJour, false));
		long tousLes = ajouter("SchemaPatient", "TypeSchéma", 2, "UnitéAdministration", "00007", "JoursPrise", "1111111", "DosePar", 1, "TousLes_nbr", 3, "TousLes_Type", 2);
		assertEquals("1 goutte toutes les 3 semaines.", texte("SchemaPatient", tousLes, false));
		long libre = ajouter("SchemaPatient", "TypeSchéma", 3, "SPPosLibre", " Selon avis ", "TousLes_nbr", 1, "TousLes_Type", 1);
		// Free text is trimmed and ends with a period. With no free text, the label text is used
		// exactly as stored.
		assertEquals("Selon avis.", texte("SchemaPatient", libre, false));
		long etiquette = ajouter("SchemaPatient", "TypeSchéma", 3, "PosologieEnTextePourEtiquette", "Texte de l'étiquette");
		assertEquals("Texte de l'étiquette", texte("SchemaPatient", etiquette, false));
	}

	@Test
	public void datedPrises()
	{
		long id = ajouter("SchemaPatient", "TypeSchéma", 4, "UnitéAdministration", "00004", "TousLes_nbr", 2, "TousLes_Type", 1);
		ajouter("SchemaPatSpecifique", "IDSchemaPatient", id, "PriseSpe", 1, "NumJour", 1, "MomentDePrise", 1);
		ajouter("SchemaPatSpecifique", "IDSchemaPatient", id, "PriseSpe", 1, "NumJour", 2, "HeurePriseSpe", "0900");
		// Each specific row with a day number is written as that day followed by its moment or
		// hour, and the whole result starts with a space.
		assertEquals(" 1 gélule le premier jour au lever et le deuxième jour à 09h00.", texte("SchemaPatient", id, false));
	}

	@Test
	public void datesRemarkOnDemandAndHistory()
	{
		long id = ajouter("SchemaPatient", "TypeSchéma", 3, "SPPosLibre", "Selon avis", "DateDébutTraitement", "20260101", "DateFinTUH", "20260131",
			"SPRemarque", "Avec de l'eau", "Temporality", 3);
		// Temporality 3 adds the on-demand prefix, and the period and the remark follow on lines
		// separated by CRLF.
		assertEquals("A la demande - Selon avis.\r\ndu 01/01/2026 au 31/01/2026\r\nAvec de l'eau", texte("SchemaPatient", id, false));
		long debut = ajouter("SchemaPatient", "TypeSchéma", 3, "SPPosLibre", "X", "DateDébutTraitement", "20260101", "DureePosologie", 2, "DureeUnite", 2);
		// With only a start date, the text says from that date and then gives the duration. With
		// only an end date, it says until that date.
		assertEquals("X.\r\nA partir du 01/01/2026\r\nPendant 2 Semaines", texte("SchemaPatient", debut, false));
		long fin = ajouter("SchemaPatient", "TypeSchéma", 3, "SPPosLibre", "X", "DateFinTUH", "20260131");
		assertEquals("X.\r\nJusqu'au 31/01/2026", texte("SchemaPatient", fin, false));
		long hist = ajouter("HistSchemaPatient", "TypeSchéma", 0, "UnitéAdministration", "00005", "JoursPrise", "1111111", "PosologieEnTextePourEtiquette", "ignoré");
		ajouter("HistSchemaPatSpecifique", "IDHistSchemaPatient", hist, "PriseSpe", 0.5, "HeurePriseSpe", "0800");
		// For type 0 the label text is ignored, and the specific quantity 0.5 is shown as 1/2 with
		// the singular unit.
		assertEquals("1/2 compr à 08h00.", texte("HistSchemaPatient", hist, true));
	}

	@Test
	public void failingQueryShowsTheErrorAndGivesNoText()
	{
		long id = ajouter("SchemaPatient", "TypeSchéma", 0, "JoursPrise", "1111111", "PriseAuLever", 1);
		// Dropping the table makes the renderer's query fail, so it returns an empty string and
		// shows the SQL error in a dialog.
		SQLiteDatabase.openDatabase(new File(fenetre.getFilesDir(), "pharmapp.db").getPath(), null, 0).execSQL("DROP TABLE SchemaPatSpecifique");
		assertEquals("", texte("SchemaPatient", id, false));
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.contains("no such table") && message.contains("FROM SchemaPatSpecifique"));
	}
}
