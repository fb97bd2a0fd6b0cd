// Stand-in for the runtime: a window. Android shows it through its activity (WDActivite): the
// window's fields become plain views, one under the other, in the order they were added; its
// declaration code, then its init code and each field's init code run once it is built. The
// windows open on screen form a stack; the last one is the window in front.
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.ui.WDElementUI;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.camera.WDChampCamera;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;

import java.util.ArrayList;
import java.util.List;

public abstract class WDFenetre extends WDElementUI
{
	private static final ArrayList<WDFenetre> ms_ouvertes = new ArrayList<>();

	private final ArrayList<WDChamp> m_champs = new ArrayList<>();
	private WDMenuPrincipal m_menu;
	private Activity m_activite;
	private String m_titre = "";
	private WDObjet[] m_parametres;

	// ---- what the generated window declares ----
	public void declarerGlobale(WDObjet[] parametres) {}
	public void declarerGlobale(WDObjet[] parametres, int min, int max) {}
	public void init() {}
	protected void creerChamps() {}
	public void initialiserObjet() {}
	public void activerEcoute() {}
	public void ajouter(String nom, WDChamp champ) { m_champs.add(champ); }
	public void ajouterActionBar(WDActionBar barre) {}
	public void ajouterMenuPrincipal(WDMenuPrincipal menu) { m_menu = menu; }
	public void terminerInitialisation() {}
	public void setTitre(String titre) { m_titre = titre; }
	public WDFenetre getWDFenetreThis() { return this; }
	public void checkOuverture() {}
	public void ajouterVariableGlobale(String nom, WDObjet variable) {}
	protected void initExecProcLocale(String procedure) {}
	protected void finExecProcLocale() {}
	public abstract WDProjet getProjet();
	public abstract IWDEnsembleElement getEnsemble();
	public boolean isIgnoreModeNuit() { return false; }
	public boolean isGabaritSombre() { return false; }
	public int getModeBarreSysteme() { return 0; }
	public int getModeActionBar() { return 0; }
	public int getModeContexteHF() { return 1; }
	public boolean isUniteAffichageLogique() { return false; }
	public boolean isMaximisee() { return true; }
	public boolean isAvecBarreDeTitre() { return true; }
	public boolean isAvecAscenseurAuto() { return true; }
	public boolean isMasquageAutomatiqueActionBar() { return false; }
	public String getNomGabarit() { return ""; }

	// ---- on screen ----

	/** The window in front, or null. */
	public static synchronized WDFenetre getFenetreEnCours() { return ms_ouvertes.isEmpty() ? null : ms_ouvertes.get(ms_ouvertes.size() - 1); }

	public Activity getActivite() { return m_activite; }

	/** A new project (a new process) has no window on screen yet. */
	public static synchronized void oublierFenetres() { ms_ouvertes.clear(); }

	public List<WDChamp> getChamps() { return m_champs; }

	public String getTitre() { return m_titre; }

	public WDMenuPrincipal getMenu() { return m_menu; }

	/** The parameters the window gets at its next opening. */
	public void setParametres(WDObjet[] parametres) { m_parametres = parametres; }

	/** Builds the window in its activity and runs its declaration and init code. */
	public void ouvrir(Activity activite)
	{
		m_activite = activite;
		m_champs.clear();
		m_menu = null;
		synchronized (WDFenetre.class) { ms_ouvertes.remove(this); ms_ouvertes.add(this); }
		WDObjet[] parametres = m_parametres;
		m_parametres = null;
		creerChamps();
		initialiserObjet();
		declarerGlobale(parametres);
		activite.setTitle(m_titre);
		LinearLayout colonne = new LinearLayout(activite);
		colonne.setOrientation(LinearLayout.VERTICAL);
		for (WDChamp champ : m_champs) {
			View vue = champ.creerVue(activite);
			if (vue != null) colonne.addView(vue);
		}
		ScrollView defilement = new ScrollView(activite);
		defilement.addView(colonne);
		activite.setContentView(defilement);
		WDContexte.executer(this, this::init);
		for (WDChamp champ : m_champs) {
			WDContexte.executer(champ, champ::init);
			if (champ instanceof WDChampCamera) ((WDChampCamera) champ).decodageCodeBarres();
		}
	}

	/** Closes the window: its activity finishes. */
	public void fermer()
	{
		synchronized (WDFenetre.class) { ms_ouvertes.remove(this); }
		if (m_activite != null) m_activite.finish();
		m_activite = null;
	}

	/** Its activity is gone. */
	public void detacher(Activity activite)
	{
		if (m_activite != activite) return;
		synchronized (WDFenetre.class) { ms_ouvertes.remove(this); }
		m_activite = null;
	}

	@Override
	public Object getValeur() { return m_nom; }

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return propriete == EWDPropriete.PROP_NOM ? new WDChaineA(m_nom) : super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, Object valeur)
	{
		if (propriete == EWDPropriete.PROP_TITRE) setTitre(chaine(valeur));
		else if (propriete != EWDPropriete.PROP_PLAN && propriete != EWDPropriete.PROP_OPACITE) super.setProp(propriete, valeur);
	}
}
