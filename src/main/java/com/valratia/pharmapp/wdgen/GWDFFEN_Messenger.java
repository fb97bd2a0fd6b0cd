/*
 * Declares the FEN_Messenger window, which holds a single looper control, ZR_Chat, and the
 * activity that shows it through the singleton's mWD_FEN_Messenger field. creerChamps builds the
 * looper object, then initialiserObjet initialises it and adds it under the name "ZR_Chat".
 * Because initialiserObjet dereferences mWD_ZR_Chat, creerChamps must have run first.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Window "FEN_Messenger".
 */
public class GWDFFEN_Messenger extends WDFenetre
{
	public GWDZR_Chat mWD_ZR_Chat;

	@Override
	public void declarerGlobale(WDObjet[] p_listeDonnees)
	{
		super.declarerGlobale(p_listeDonnees, 0, 0);
	}

	@Override
	protected void creerChamps()
	{
		this.mWD_ZR_Chat = new GWDZR_Chat();
	}

	@Override
	public void initialiserObjet() {
		super.setNom("FEN_Messenger");
		super.setType(1);
		super.setTitre(WDChaineMultilangue.getString("Messenger","Messenger"));
		activerEcoute();
		// The looper is initialised before ajouter registers it, and both happen before
		// terminerInitialisation closes the window.
		this.mWD_ZR_Chat.initialiserObjet();
		super.ajouter("ZR_Chat",this.mWD_ZR_Chat);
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
			return GWDPPharmApp.getInstance().mWD_FEN_Messenger;
		}
	}

	/**
	 * Chat looper. Each row has four attributes, in this order: left text, left image, right text,
	 * right image.
	 */
	class GWDZR_Chat extends WDZoneRepetee
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Binds the looper to its enclosing window instance, which is why GWDZR_Chat is an
			// inner class; its four attributes are declared after the name and type and before
			// activerEcoute.
			this.setFenetre(GWDFFEN_Messenger.this.getWDFenetreThis());
			super.setNom("ZR_Chat");
			super.setType(30);
			super.ajouterAttribut("LIB_MessageGauche", TEXTE);
			super.ajouterAttribut("IMG_ImageGauche", IMAGE);
			super.ajouterAttribut("LIB_MessageDroite", TEXTE);
			super.ajouterAttribut("IMG_ImageDroite", IMAGE);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
}
