/*
 * Declares the FEN_Select_Language window, titled in French and Dutch and holding no controls, and
 * the activity that displays it. That activity gets its window from the mWD_FEN_Select_Language
 * field of the GWDPPharmApp singleton, read at each getFenetre call.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window "FEN_Select_Language".
 */
public class GWDFFEN_Select_Language extends WDFenetre
{

	@Override
	public void declarerGlobale(WDObjet[] p_listeDonnees)
	{
		super.declarerGlobale(p_listeDonnees, 0, 0);
	}

	/**
	 * With no controls to add, this only names, types and titles the window, enables listening and
	 * finishes.
	 */
	@Override
	public void initialiserObjet() {
		super.setNom("FEN_Select_Language");
		super.setType(1);
		super.setTitre(WDChaineMultilangue.getString("Langue","Taal"));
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
			return GWDPPharmApp.getInstance().mWD_FEN_Select_Language;
		}
	}
}
