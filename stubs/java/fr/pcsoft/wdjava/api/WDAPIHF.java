// Stand-in for the runtime: the HF functions, handed on to HFBase (Android's SQLite).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.HFBase;
import fr.pcsoft.wdjava.database.hf.k_2;
import fr.pcsoft.wdjava.database.hf.n_2;

public class WDAPIHF
{
	public static k_2 getFichierSansCasseNiAccent(String nom) { return HFBase.getFichier(nom); }

	public static n_2 getRubriqueSansCasseNiAccent(String nom) { return new n_2(nom); }

	/**
	 * The files and options given are ignored here; the real HModifieStructure acts on the files
	 * named.
	 */
	public static void hModifieStructure(WDObjet fichiers, int options) { HFBase.modifierStructure(); }

	public static WDBooleen hLitRecherche(k_2 fichier, n_2 rubrique, WDObjet valeur, long options)
	{
		// The options are ignored here, unlike the real HLitRecherche, which takes them into
		// account.
		return new WDBooleen(HFBase.lireRecherche(fichier, rubrique.getNom(), valeur));
	}

	public static WDBooleen hLitRecherchePremier(k_2 fichier, n_2 rubrique, WDObjet valeur, long options)
	{
		return hLitRecherche(fichier, rubrique, valeur, options);
	}

	public static void hRaz(k_2 fichier) { fichier.raz(); }

	public static WDBooleen hAjoute(k_2 fichier) { return new WDBooleen(HFBase.ajouter(fichier)); }

	public static WDBooleen hModifie(k_2 fichier) { return new WDBooleen(HFBase.modifier(fichier)); }

	public static WDBooleen hEnregistre(k_2 fichier) { return new WDBooleen(HFBase.enregistrer(fichier)); }

	public static WDBooleen hExecuteRequeteSQL(WDObjet source, WDEntier4 options, WDObjet requete)
	{
		return new WDBooleen(HFBase.executerRequete((WDSourceDonnees) source.getCible(), requete.getString()));
	}

	public static WDBooleen hLitPremier(WDObjet source) { return new WDBooleen(((WDSourceDonnees) source.getCible()).setLigneCourante(0)); }

	public static WDEntier4 hNbEnr(WDObjet source) { return new WDEntier4(((WDSourceDonnees) source.getCible()).getNbLignes()); }

	public static void hAnnuleDeclaration(WDObjet source) { ((WDSourceDonnees) source.getCible()).setLignes(new java.util.ArrayList<>()); }

	public static WDChaineA hErreurInfo() { return new WDChaineA(HFBase.getErreur()); }
}
