// Stand-in for the runtime: the project. It is built once for the Android application and
// initialised in the order the generated code declares: resources, classes, procedure collections,
// then the project's init code with its globals. It knows the windows and collections, so that
// code named by text ("Proc", "FEN_x.Proc") can be run.
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.database.hf.HFBase;
import fr.pcsoft.wdjava.database.hf.analyse.WDAnalyse;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public abstract class WDProjet implements IWDEnsembleElement
{
	private static WDProjet ms_projet;
	private static Context ms_contexte;
	private static int[] ms_langues = {1};
	private static int ms_langueDefaut = 1;
	private static volatile int ms_langue = 1;

	private final ArrayList<WDCollProcAndroid> m_collections = new ArrayList<>();
	private final LinkedHashMap<String, WDFenetre> m_fenetres = new LinkedHashMap<>();
	private WDAnalyse m_analyse;

	// ---- start ----

	/** The project of this application, built and initialised on first use. */
	public static synchronized WDProjet lancer(Context contexte, Class<? extends WDProjet> classe)
	{
		Context application = contexte.getApplicationContext();
		if (ms_projet != null && ms_contexte == application) return ms_projet;
		ms_contexte = application;
		WDFenetre.oublierFenetres();
		try {
			ms_projet = classe.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new WDException("Projet " + classe.getName() + " impossible à créer", e);
		}
		ms_projet.declarerRessources();
		if (ms_projet.m_analyse != null) {
			HFBase.ouvrir(application, ms_projet.m_analyse.getNom());
			if (ms_projet.isCreationAutoFichierDonnees()) HFBase.modifierStructure();
		}
		ms_projet.initClasses();
		ms_projet.initCollections();
		ms_projet.trtInitProjet();
		return ms_projet;
	}

	/** The project, found through the application's launcher (a window started on its own). */
	public static WDProjet lancer(Activity activite)
	{
		try {
			for (ActivityInfo a : activite.getPackageManager().getPackageInfo(activite.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
				Class<?> c = Class.forName(a.name);
				if (WDAbstractLanceur.class.isAssignableFrom(c)) {
					return lancer(activite, ((WDAbstractLanceur) c.getDeclaredConstructor().newInstance()).getClasseProjet());
				}
			}
		} catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
			throw new WDException("Lanceur du projet introuvable", e);
		}
		throw new WDException("Lanceur du projet introuvable");
	}

	public static WDProjet getProjet() { return ms_projet; }

	public static Context getContexte() { return ms_contexte; }

	// ---- what the generated project declares ----

	protected void setLangueProjet(int[] langues, int[] alphabets, int langueDefaut, boolean b)
	{
		ms_langues = langues;
		ms_langueDefaut = langueDefaut;
		ms_langue = langueDefaut;
	}

	protected void ajouterCollectionProcedures(WDCollProcAndroid collection) { m_collections.add(collection); }

	protected void setPaletteCouleurGabarit(int[] palette) {}

	protected void ajouterFenetre(String nom, WDFenetre fenetre) { m_fenetres.put(nom, fenetre); }

	protected void ajouterAnalyse(WDAnalyse analyse) { m_analyse = analyse; }

	protected void ajouterVariableGlobale(String nom, WDObjet variable) {}

	protected void ajouterFichierAssocie(String chemin, int idRessource, String options) {}

	public WDFenetre getPremiereFenetre() { return m_fenetres.values().iterator().next(); }

	public WDFenetre getFenetre(String nom) { return m_fenetres.get(nom); }

	protected void declarerRessources() {}
	public void initClasses() {}
	public void initCollections() {}
	public void terminaisonCollections() {}
	public void trtInitProjet() {}
	public int getInfoPlateforme(EWDInfoPlateforme parametre) { return 0; }
	public String getAdresseEmail() { return ""; }
	public int getIdIconeApplication() { return 0; }
	public int getIdNomApplication() { return 0; }
	public String getNomAPK() { return ""; }
	public String getNomConfiguration() { return ""; }
	public String getNomFichierProperties(int id) { return ""; }
	public String getNomProjet() { return ""; }
	public String getNomSociete() { return ""; }
	public String getPackageRacine() { return ""; }
	public String getVersionApplication() { return ""; }
	public boolean isAssistanceAutoHFActive() { return false; }
	public boolean isIgnoreErreurCertificatHTTPS() { return false; }
	public boolean isModeAnsi() { return true; }
	public boolean isModeGestionFichierMultiUtilisateur() { return false; }
	public boolean isUniteAffichageLogique() { return false; }
	public boolean isCreationAutoFichierDonnees() { return false; }
	public boolean isActiveThemeMaterialDesign() { return false; }
	public String getFichierWDM() { return null; }

	// ---- languages ----

	/** Rank of the current language among the project's languages. */
	public static int getRangLangue()
	{
		for (int i = 0; i < ms_langues.length; i++) if (ms_langues[i] == ms_langue) return i;
		return 0;
	}

	public static int getNation() { return ms_langue; }

	/** A nation that is not among the project's languages gives the default language. */
	public static void setNation(int nation)
	{
		ms_langue = ms_langueDefaut;
		for (int langue : ms_langues) if (langue == nation) ms_langue = nation;
	}

	// ---- code named by text ----

	public static String sansCasseNiAccent(String nom)
	{
		return Normalizer.normalize(nom, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
	}

	/** Runs "Proc" (a global procedure) or "FEN_x.Proc" (a window's local procedure). */
	public static WDObjet executerProcedure(String nom, WDObjet... parametres)
	{
		int point = nom.indexOf('.');
		String proc = point < 0 ? nom : nom.substring(point + 1);
		String methode = "fWD_" + Character.toLowerCase(proc.charAt(0)) + proc.substring(1);
		ArrayList<Object> cibles = new ArrayList<>();
		if (point >= 0) cibles.add(ms_projet.getFenetre(nom.substring(0, point)));
		else cibles.addAll(ms_projet.m_collections);
		for (Object cible : cibles) {
			if (cible == null) continue;
			for (Method m : cible.getClass().getMethods()) {
				if (!m.getName().equals(methode) || m.getParameterCount() != parametres.length) continue;
				try {
					Object r = m.invoke(Modifier.isStatic(m.getModifiers()) ? null : cible, (Object[]) parametres);
					return r instanceof WDObjet ? (WDObjet) r : new WDVoid(nom);
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
					throw new WDException(nom, e.getCause());
				} catch (IllegalAccessException e) {
					throw new WDException(nom, e);
				}
			}
		}
		throw new WDException("Procédure " + nom + " inconnue");
	}
}
