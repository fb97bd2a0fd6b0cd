/*
 * Defines a window that holds a camera field and an action bar. The camera decodes barcodes and
 * hands each result to a callback that shows its content and closes the window. initialiserObjet
 * needs creerChamps to have run first, because it dereferences both child fields. It sets the
 * window properties, initialises each child, attaches the camera by name and then the action bar,
 * and finishes with terminerInitialisation. The project lookup, the element-set lookup and the
 * activity wrapper all go through the GWDPPharmApp singleton, which also holds this window
 * instance.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.media.WDCodeBarres;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.camera.WDChampCamera;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_test extends WDFenetre
{
	/**
	 * Both fields stay null until creerChamps assigns them, so nothing may read them before that
	 * call.
	 */
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public GWDCAM_etc mWD_CAM_etc;
	
	@Override
	public void declarerGlobale(WDObjet[] p_listeDonnees)
	{
		super.declarerGlobale(p_listeDonnees, 0, 0);

	}
	
	@Override
	public void init()
	{
		super.init();
		
		try
		{
			// After the base init, the plan property of the object returned by getMoiMeme is set
			// to 1. Any failure goes to catch_GEN instead of escaping this method directly.
			WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_PLAN, 1);
		}
		catch (WDErreurNonFatale e) {e.catch_GEN();}
		catch (WDException e) {e.catch_GEN();}
		
	}
	
	@Override
	protected void creerChamps()
	{
		// Only builds the two objects; their properties are set later in initialiserObjet, which
		// would throw a NullPointerException if these were still null.
		this.mWD_CAM_etc = new GWDCAM_etc();
		this.mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}
	
	@Override
	public void initialiserObjet() {
		
		super.setQuid(3379708880513877731L);
		super.setChecksum("846910510");
		super.setNom("FEN_test");
		super.setType(1);
		super.setBulle(WDChaineMultilangue.getString("",""));
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("",WDChaineMultilangue.getString("",""));
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,495);
		super.setTitre(WDChaineMultilangue.getString("test",""));
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond(WDChaineMultilangue.getString("",""),1,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		super.setCopieEcranAutorisee(true);
		super.setAncrageAuContenu(0);
		
		// activerEcoute is overridden below with an empty body, so this call does nothing for this
		// window.
		activerEcoute();
		
		
		// Each child is initialised before it is attached, and terminerInitialisation runs only
		// after both are attached. The name CAM_etc passed to ajouter matches the camera's own
		// setNom value.
		this.mWD_CAM_etc.initialiserObjet();
		super.ajouter("CAM_etc",this.mWD_CAM_etc);
		this.mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(this.mWD_ACTB_ActionBar);
		super.terminerInitialisation();
		
		
	}
	
	@Override
	public WDProjet getProjet()				{
		// getProjet and getEnsemble return the same singleton, which serves as both the project
		// and the element set.
		return GWDPPharmApp.getInstance();
	}
	
	@Override
	public IWDEnsembleElement getEnsemble()	{
		return GWDPPharmApp.getInstance();
	}
	
	@Override
	public boolean isIgnoreModeNuit() {
		return false;
	}
	
	@Override
	public boolean isGabaritSombre() {
		return false;
	}
	
	@Override
	public void activerEcoute()	{	}
	
	@Override
	public int getModeBarreSysteme() 	{
		return 1;
	}
	
	@Override
	public int getModeActionBar() 	{
		return 1;
	}
	
	@Override
	public int getModeContexteHF() 	{
		return 1;
	}
	
	@Override
	public boolean isUniteAffichageLogique() {
		return false;
	}
	
	@Override
	public boolean isMaximisee() {
		return true;
	}
	
	@Override
	public boolean isAvecBarreDeTitre() {
		return true;
	}
	
	@Override
	public boolean isAvecAscenseurAuto() {
		return true;
	}
	
	@Override
	public boolean isMasquageAutomatiqueActionBar() {
		return false;
	}
	
	@Override
	public String getNomGabarit() {
		return "210 MATERIAL DESIGN GREEN#WM";
	}
	
	/**
	 * Holds no window of its own: each call to getFenetre reads the mWD_FEN_test field of the
	 * application singleton.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre() {
			return GWDPPharmApp.getInstance().mWD_FEN_test;
		}
	}
	
	
	/**
	 * Camera field whose decoding callback is bound by name in decodageCodeBarres rather than by a
	 * direct method reference.
	 */
	class GWDCAM_etc extends WDChampCamera {
		
		public void fWD_decodeCodeBarre(WDObjet p_contenu)
		{
			WDParametre.traiterParametreClasse(p_contenu, 1, WDCodeBarres.class, 111, 0);
		}
		
		@Override
		public void initialiserObjet() {
			
			super.initialiserObjet();
			
			// Uses the enclosing window instance, reached through the inner-class outer reference,
			// before the remaining properties are set.
			this.setFenetre(GWDFFEN_test.this.getWDFenetreThis());
			super.setQuid(2369757659388195288L);
			super.setChecksum("1148939937");
			super.setNom("CAM_etc");
			super.setType(24);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCouleurFond(15790320);
			super.setEtatInitial(0);
			super.setPositionInitiale(8,49);
			super.setTailleInitiale(304,390);
			super.setPlan(0);
			super.setTailleMin(0,0);
			// 2147483647 is Integer.MAX_VALUE, the largest value an int can hold.
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
			super.setParamAccessibilite(false,"","");
			super.setParamDecodageCodeBarres(3,0,60);
			super.setTauxParallaxe(0,0,false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2236962,creerPolice_GEN("Roboto",-11f,2,0,1f,0f),-1,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(2, 14803425, 6381921, 15790320, 2d, 2d, 1, 1, 0, (String[]) null),0,0,0,0);
			
			activerEcoute();
			
			super.terminerInitialisation();
			
		}
		
		@Override
		public WDObjet decodageCodeBarres() {
			// The callback is registered as a string, so it must keep matching the method name
			// fWD_decodageCodeBarres below. A rename of either one would not be flagged by the
			// compiler.
			setCallbackPCodeDecodage("fWD_decodageCodeBarres");
			return new WDVoid("fWD_decodageCodeBarres");
			
		}
		
		
		
		
		@Override
		public void activerEcoute()	{
		}
		
		// Shows the decoded barcode content, then closes the window
		public WDObjet fWD_decodageCodeBarres(WDObjet p_contenu)
		{
			// Converts the raw parameter to a WDCodeBarres object so that its PROP_CONTENU
			// property can be read as a string.
			WDObjet memoWDParam = WDParametre.traiterParametreClasse(p_contenu, 1, WDCodeBarres.class, 111, 0);
			
			try
			{
				WDAPIDialogue.info(memoWDParam.getProp(EWDPropriete.PROP_CONTENU).getString());
				WDAPIFenetre.ferme();
			}
			catch (WDErreurNonFatale e) {e.catch_GEN();return e.getValeurRetour();}
			catch (WDException e) {e.catch_GEN();return e.getValeurRetour();}
			
			// Reached only when both the dialog and the close succeed; on an error, catch_GEN runs
			// and the exception's own return value is returned instead.
			return new WDVoid("fWD_decodageCodeBarres");
			
		}
		
		
	}
	
	class GWDACTB_ActionBar extends WDActionBar {
		
		@Override
		public void initialiserObjet() {
			
			super.initialiserObjet();
			
			super.setFenetre(GWDFFEN_test.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("",WDChaineMultilangue.getString("",""));
			// Enables the left button and disables the right one, both with empty strings;
			// isBarrePersonnalisee returning false below keeps the bar non-custom.
			super.setParamBoutonGauche(true,1,WDChaineMultilangue.getString("",""),WDChaineMultilangue.getString("",""));
			super.setParamBoutonDroit(false,0,WDChaineMultilangue.getString("",""),WDChaineMultilangue.getString("",""));
			super.setStyleActionBar(16777215,5287756,true,true);
			super.setImageFond(WDChaineMultilangue.getString("",""));
			super.setStyleBarreNavigation(-16777215,8421504);
			super.setHauteurBarre(56);
			
			super.terminerInitialisation();
			
		}
		
		
		
		@Override
		public boolean isBarrePersonnalisee() {
			return false;
		}
		
	} //Fin ActionBar
}
