/*
 * Declares the FEN_Medication_Scheme window, which has no controls, and the activity that displays
 * it. The activity reaches the window only through the singleton field mWD_FEN_Medication_Scheme,
 * and getProjet and getEnsemble both answer with that same singleton.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window "FEN_Medication_Scheme".
 */
public class GWDFFEN_Medication_Scheme extends WDFenetre
{

	@Override
	public void declarerGlobale(WDObjet[] p_listeDonnees)
	{
		super.declarerGlobale(p_listeDonnees, 0, 0);
	}

	@Override
	public void initialiserObjet() {
		super.setNom("FEN_Medication_Scheme");
		super.setType(1);
		// The French title holds an accented letter, so this source must be compiled with an
		// encoding that preserves it.
		super.setTitre(WDChaineMultilangue.getString("Mon schéma de médication","Mijn medicatieschema"));
		activerEcoute();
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
			return GWDPPharmApp.getInstance().mWD_FEN_Medication_Scheme;
		}
	}
}
