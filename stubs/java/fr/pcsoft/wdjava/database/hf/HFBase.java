// Stand-in for the runtime's HF engine: the data files of the analysis are tables of one SQLite
// database (Android's own), kept in the app's files folder from one start to the next.
package fr.pcsoft.wdjava.database.hf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.*;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class HFBase
{
	private static SQLiteDatabase ms_base;
	private static String ms_structure = "";
	private static final Map<String, k_2> ms_fichiers = new HashMap<>();
	private static String ms_erreur = "";

	private HFBase() {}

	public static synchronized void ouvrir(Context contexte, String analyse)
	{
		if (ms_base != null) ms_base.close();
		ms_fichiers.clear();
		ms_base = SQLiteDatabase.openOrCreateDatabase(new File(contexte.getFilesDir(), analyse + ".db"), null);
		int id = contexte.getResources().getIdentifier(analyse, "raw", contexte.getPackageName());
		try (InputStream in = contexte.getResources().openRawResource(id)) {
			ms_structure = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
		} catch (java.io.IOException e) {
			throw new WDException("Analyse " + analyse + " illisible", e);
		}
		chargerFichiers();
	}

	/** Creates the data files that are missing. */
	public static synchronized void modifierStructure()
	{
		for (String ordre : ms_structure.split(";")) if (!ordre.trim().isEmpty()) ms_base.execSQL(ordre);
		chargerFichiers();
	}

	private static void chargerFichiers()
	{
		try (Cursor t = ms_base.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
			while (t.moveToNext()) {
				k_2 f = new k_2(t.getString(0));
				try (Cursor c = ms_base.rawQuery("PRAGMA table_info(\"" + f.m_table + "\")", null)) {
					while (c.moveToNext()) {
						String type = c.getString(2);
						f.m_rubriques.put(WDProjet.sansCasseNiAccent(c.getString(1)), new n_2(c.getString(1), type, c.getInt(5) == 1 && type.equalsIgnoreCase("INTEGER")));
					}
				}
				ms_fichiers.put(WDProjet.sansCasseNiAccent(f.m_table), f);
			}
		}
	}

	public static synchronized k_2 getFichier(String nom)
	{
		k_2 f = ms_fichiers.get(WDProjet.sansCasseNiAccent(nom));
		if (f == null) throw new WDException("Fichier " + nom + " inconnu dans l'analyse");
		return f;
	}

	/** Reads the first record whose item equals the value into the buffer. */
	public static synchronized boolean lireRecherche(k_2 f, String rubrique, WDObjet valeur)
	{
		n_2 r = f.getRubriqueSansCasseNiAccent(rubrique);
		try (Cursor c = ms_base.rawQuery("SELECT rowid, * FROM \"" + f.m_table + "\" WHERE \"" + r.m_nom + "\" = ? ORDER BY rowid LIMIT 1", new String[]{valeur.getString()})) {
			if (!c.moveToFirst()) { f.m_courant = -1; return false; }
			f.m_courant = c.getLong(0);
			for (int i = 1; i < c.getColumnCount(); i++) {
				n_2 item = f.getRubriqueSansCasseNiAccent(c.getColumnName(i));
				item.raz();
				if (!c.isNull(i)) item.setValeur(c.getType(i) == Cursor.FIELD_TYPE_FLOAT ? (Object) c.getDouble(i) : c.getString(i));
			}
			return true;
		}
	}

	private static ContentValues valeurs(k_2 f)
	{
		ContentValues cv = new ContentValues();
		for (n_2 r : f.m_rubriques.values()) {
			Object v = r.getValeurSQL();
			if (r.m_idAuto && r.getLong() == 0) continue;
			if (v instanceof Long) cv.put(r.m_nom, (Long) v);
			else if (v instanceof Double) cv.put(r.m_nom, (Double) v);
			else cv.put(r.m_nom, WDObjet.chaine(v));
		}
		return cv;
	}

	public static synchronized boolean ajouter(k_2 f)
	{
		f.m_courant = ms_base.insert("\"" + f.m_table + "\"", null, valeurs(f));
		for (n_2 r : f.m_rubriques.values()) if (r.m_idAuto) r.setValeur(f.m_courant);
		return f.m_courant != -1;
	}

	public static synchronized boolean modifier(k_2 f)
	{
		if (f.m_courant < 0) { ms_erreur = "Aucun enregistrement en cours dans " + f.m_table; return false; }
		return ms_base.update("\"" + f.m_table + "\"", valeurs(f), "rowid = ?", new String[]{String.valueOf(f.m_courant)}) == 1;
	}

	/** Modifies the current record, or adds one when there is none. */
	public static synchronized boolean enregistrer(k_2 f) { return f.m_courant >= 0 ? modifier(f) : ajouter(f); }

	/** Runs a query; its rows go into the data source. */
	public static synchronized boolean executerRequete(WDSourceDonnees source, String sql)
	{
		List<Map<String, WDObjet>> lignes = new ArrayList<>();
		try (Cursor c = ms_base.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				Map<String, WDObjet> ligne = new HashMap<>();
				for (int i = 0; i < c.getColumnCount(); i++) {
					WDObjet v;
					switch (c.getType(i)) {
						case Cursor.FIELD_TYPE_INTEGER: v = new WDEntier4(c.getLong(i)); break;
						case Cursor.FIELD_TYPE_FLOAT: v = new WDReel(c.getDouble(i)); break;
						case Cursor.FIELD_TYPE_NULL: v = new WDChaineA(""); break;
						default: v = new WDChaineA(c.getString(i));
					}
					ligne.put(WDProjet.sansCasseNiAccent(c.getColumnName(i)), v);
				}
				lignes.add(ligne);
			}
		} catch (RuntimeException e) {
			ms_erreur = String.valueOf(e.getMessage());
			return false;
		}
		source.setLignes(lignes);
		return true;
	}

	public static String getErreur() { return ms_erreur; }
}
