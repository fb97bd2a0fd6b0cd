/*
 * Shows the stored information of the user's pharmacy in a single label. creerChamps builds the
 * label, and initialiserObjet initialises it and adds it to the window. init then runs
 * fWD_init_Fen_My_Pharmacy, which looks up the pharmacies record whose numapb equals the global
 * vWD_gsAPB and copies its jsoninfo item into the label, or clears the label when no record
 * matches. The activity reaches the window through the singleton's mWD_FEN_My_Pharmacy field.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Window "FEN_My_Pharmacy".
 */
public class GWDFFEN_My_Pharmacy extends WDFenetre
{
	public GWDLIB_InfoPharmacie mWD_LIB_InfoPharmacie;

	@Override
	public void declarerGlobale(WDObjet[] p_listeDonnees)
	{
		super.declarerGlobale(p_listeDonnees, 0, 0);
	}

	@Override
	public void init()
	{
		// The parent init runs before the lookup; the lookup writes to mWD_LIB_InfoPharmacie, so
		// creerChamps must already have built it.
		super.init();
		fWD_init_Fen_My_Pharmacy();
	}

	// Affiche les informations de la pharmacie de l'utilisateur (gsAPB) enregistrées dans pharmacies
	public void fWD_init_Fen_My_Pharmacy()
	{
		// Opens the procedure context that the finally block closes with finExecProcLocale,
		// whether the lookup succeeds, finds nothing or throws.
		initExecProcLocale("init_Fen_My_Pharmacy");
		try
		{
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("pharmacies"), WDAPIHF.getRubriqueSansCasseNiAccent("numapb"), GWDPPharmApp.getInstance().vWD_gsAPB, 524288L).getBoolean())
			{
				mWD_LIB_InfoPharmacie.setValeur(WDAPIHF.getFichierSansCasseNiAccent("pharmacies").getRubriqueSansCasseNiAccent("jsoninfo"));
			}
			else
			{
				// Clearing on no match keeps text from an earlier call from being shown for a
				// different pharmacy number.
				mWD_LIB_InfoPharmacie.setValeur("");
			}
		}
		catch (WDErreurNonFatale | WDException e)
		{
			e.catch_GEN();
		}
		finally
		{
			finExecProcLocale();
		}
	}

	@Override
	protected void creerChamps()
	{
		this.mWD_LIB_InfoPharmacie = new GWDLIB_InfoPharmacie();
	}

	@Override
	public void initialiserObjet() {
		super.setNom("FEN_My_Pharmacy");
		super.setType(1);
		super.setTitre(WDChaineMultilangue.getString("Ma pharmacie","Mijn apotheek"));
		activerEcoute();
		this.mWD_LIB_InfoPharmacie.initialiserObjet();
		super.ajouter("LIB_InfoPharmacie",this.mWD_LIB_InfoPharmacie);
		super.terminerInitialisation();
	}

	@Override
	public WDProjet getProjet() {
		return GWDPPharmApp.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPPharmApp.getInstance();
	}

	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre() {
			return GWDPPharmApp.getInstance().mWD_FEN_My_Pharmacy;
		}
	}

	/**
	 * Pharmacy information, as stored in pharmacies.jsoninfo.
	 */
	class GWDLIB_InfoPharmacie extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			this.setFenetre(GWDFFEN_My_Pharmacy.this.getWDFenetreThis());
			super.setNom("LIB_InfoPharmacie");
			super.setType(3);
			super.setLibelle(WDChaineMultilangue.getString("",""));
			activerEcoute();
			super.terminerInitialisation();
		}
	}
}
