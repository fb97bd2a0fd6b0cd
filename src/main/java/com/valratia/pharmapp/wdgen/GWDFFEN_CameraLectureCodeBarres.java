/*
 * Shows a full-screen window that reads a barcode or QR code, either from the camera preview or
 * typed into a field, and passes the resulting WDCodeBarres object to a procedure the caller
 * supplies. declarerGlobale stores the first window parameter as the callback and the second as
 * the reading mode, which defaults to "produit". init then uses that mode to choose the title text
 * and to show or hide the manual-search group. The camera's decoding handler and the search button
 * both call the same callback, so the caller gets one kind of object whichever input produced it.
 * creerChamps has to run before initialiserObjet, because initialiserObjet initializes and
 * registers the controls that creerChamps instantiates.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.action.WDActionPredefinie;
import fr.pcsoft.wdjava.api.WDAPICamera;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.media.WDCodeBarres;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.camera.WDChampCameraV2;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

/**
 * Each control is an inner class, so its handlers can reach window fields such as the callback,
 * the code field and the search group.
 */
@SuppressWarnings("synthetic-access")
public class GWDFFEN_CameraLectureCodeBarres extends WDFenetre
{
	/**
	 * Title label. Its design-time text is empty because the window's init fills it in according
	 * to the reading mode.
	 */
	class GWDLib_TitreFenetre extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			this.setFenetre(getWDFenetreThis());
			this.setQuid(2512606540534770395L);
			this.setChecksum("935625353");
			this.setNom("Lib_TitreFenetre");
			this.setType(3);
			this.setBulle(WDChaineMultilangue.getString("",""));
			this.setTypeSaisie(0);
			this.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			this.setLibelle(WDChaineMultilangue.getString("",""));
			this.setNote("",WDChaineMultilangue.getString("",""));
			this.setCurseurSouris(0);
			this.setEtatInitial(0);
			this.setPositionInitiale(11,48);
			this.setTailleInitiale(317,55);
			this.setPlan(0);
			this.setCadrageHorizontal(1);
			this.setCadrageVertical(1);
			this.setTailleMin(0,0);
			this.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			this.setVisibleInitial(true);
			this.setAltitude(6);
			this.setAncrageInitial(10,1000,1000,0,330,1,false);
			this.setParamAccessibilite(false,"","");
			this.setEllipse(0);
			this.setTauxParallaxe(0,0,false);
			this.setPresenceLibelle(true);
			this.setStyleLibelle(2236962,16777215,creerPolice_GEN("Roboto",-8,2,0,1,0),3,0,2236962,3);
			this.setCadreExterieur(WDCadreFactory.creerCadre_GEN(27,14803425,6381921,16777215,5d,5d,1,1,0,null),0,0,0,0);
			this.setParamAnimationChamp(42,1,200);
			this.setMiseABlancSiZero(true);
			this.setOpacite(100);
			// activerEcoute runs before terminerInitialisation in every control here. For this
			// label it registers no listener.
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Left empty, so the label reacts to no user events.
		 */
		@Override
		public void activerEcoute() {
		}

		@Override
		public void init()
		{
			// The base init runs first, then the runtime opacity is applied. That opacity replaces
			// the value of 100 set during initialization.
			super.init();
			try
			{
				// Applies to whatever object the context reports as the current one while this
				// init runs.
				WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_OPACITE,85);
			}
			catch(final WDErreurNonFatale e)
			{
				// Both error kinds are handed to catch_GEN, so a failure here never escapes init.
				// The same pattern is used in every handler of this window.
				e.catch_GEN();
			}
			catch(final WDException e)
			{
				e.catch_GEN();
			}
		}
	}

	/**
	 * Back button. Its click runs predefined action 1, the same number it declares through
	 * setTypeActionPredefinie.
	 */
	class GWDBTN_RetourEcran extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			this.setFenetre(getWDFenetreThis());
			this.setQuid(2512598878062949563L);
			this.setChecksum("685459257");
			this.setNom("BTN_RetourEcran");
			this.setType(4);
			this.setBulle(WDChaineMultilangue.getString("",""));
			this.setLibelle(WDChaineMultilangue.getString("Retour","Terug"));
			this.setMenuContextuelSysteme();
			this.setNote("",WDChaineMultilangue.getString("",""));
			this.setCurseurSouris(0);
			this.setNavigable(true);
			this.setEtatInitial(0);
			this.setPositionInitiale(9,8);
			this.setTailleInitiale(89,26);
			this.setPlan(0);
			this.setImageEtat(5);
			this.setImageFondEtat(5);
			this.setTailleMin(0,0);
			this.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			this.setVisibleInitial(true);
			this.setAltitude(1);
			this.setAncrageInitial(0,1000,1000,1000,1000,0,false);
			this.setParamAccessibilite(false,"","");
			this.setNumTab(1);
			this.setLettreAppel(65535);
			this.setTypeBouton(0);
			this.setTypeActionPredefinie(1);
			this.setBoutonOnOff(false);
			this.setTauxParallaxe(0,0,false);
			this.setLibelleVAlign(1);
			this.setLibelleHAlign(4);
			this.setPresenceLibelle(true);
			this.setImage(WDChaineMultilangue.getString("C:\\Mes Projets\\PharmApp\\retour@dpi1x.png?E5","C:\\Mes Projets\\PharmApp\\retour@dpi1x.png?E5"),0,2,5,null,null,null);
			this.setOpacite(100);
			this.setStyleLibelleRepos(8421504,creerPolice_GEN("Roboto",-8,2,0,1,0),0,2236962);
			this.setStyleLibelleSurvol(8421504,creerPolice_GEN("Roboto",-8,2,0,1,0),0,2236962);
			this.setStyleLibelleEnfonce(8421504,creerPolice_GEN("Roboto",-8,2,0,1,0),0,2236962);
			this.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,-1,-1,-1,2d,2d,1,1,0,null));
			this.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,-1,-1,-1,2d,2d,1,1,0,null));
			this.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,-1,-1,-1,2d,2d,1,1,0,null));
			this.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,-1,-1,-1,2d,2d,1,1,0,null));
			this.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1},10,10,10,10);
			this.setImageFond(WDChaineMultilangue.getString("",""),1,0,1,1);
			this.setParamAnimationChamp(41,32,300);
			this.setParamAnimationChamp(42,1,200);
			this.setMarges(3,3,2);
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			// Registers the click listener that routes taps to clicSurBoutonGauche. Controls whose
			// activerEcoute is empty never receive that call.
			super.activerEcouteurClic();
		}

		@Override
		public void init()
		{
			super.init();
			try
			{
				WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_OPACITE,85);
			}
			catch(final WDErreurNonFatale e)
			{
				e.catch_GEN();
			}
			catch(final WDException e)
			{
				e.catch_GEN();
			}
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Runs the predefined action with no extra parameter, after the base click handling
			// has run.
			WDActionPredefinie.executeActionPredefinie(1,null);
		}
	}

	/**
	 * Background behind the manual entry field. It starts hidden and belongs to the search group,
	 * so it follows the visibility that init gives that group.
	 */
	class GWDBackgroundTable1 extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			this.setFenetre(getWDFenetreThis());
			// The group must already be created and initialized before this line runs, which
			// creerChamps and the window's initialiserObjet ensure.
			this.setGroupe(mWD_GR_RechProduit);
			this.setQuid(2512606540534246060L);
			this.setChecksum("935101018");
			this.setNom("BackgroundTable1");
			this.setType(3);
			this.setBulle(WDChaineMultilangue.getString("",""));
			this.setTypeSaisie(0);
			this.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			this.setLibelle(WDChaineMultilangue.getString("",""));
			this.setNote("",WDChaineMultilangue.getString("",""));
			this.setCurseurSouris(0);
			this.setEtatInitial(0);
			this.setPositionInitiale(9,408);
			this.setTailleInitiale(317,60);
			this.setPlan(0);
			this.setCadrageHorizontal(0);
			this.setCadrageVertical(0);
			this.setTailleMin(0,0);
			this.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			this.setVisibleInitial(false);
			this.setAltitude(2);
			this.setAncrageInitial(9,1000,1000,1000,1000,0,false);
			this.setParamAccessibilite(false,"","");
			this.setEllipse(0);
			this.setTauxParallaxe(0,0,false);
			this.setPresenceLibelle(true);
			this.setStyleLibelle(2236962,16777215,creerPolice_GEN("Roboto",-8,2,0,1,0),3,0,2236962,0);
			this.setCadreExterieur(WDCadreFactory.creerCadre_GEN(27,14803425,6381921,16777215,5d,5d,1,1,0,null),0,0,0,0);
			this.setParamAnimationChamp(42,1,200);
			this.setMiseABlancSiZero(true);
			this.setOpacite(100);
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

		@Override
		public void init()
		{
			super.init();
			try
			{
				WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_OPACITE,85);
			}
			catch(final WDErreurNonFatale e)
			{
				e.catch_GEN();
			}
			catch(final WDException e)
			{
				e.catch_GEN();
			}
		}
	}

	/**
	 * Manual code entry field. Its text is read only by the search button's click handler, which
	 * acts once the text reaches 5 characters.
	 */
	class GWDSAI_CodeBar extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			this.setFenetre(getWDFenetreThis());
			// Member of the search group, so init's visibility choice covers this field together
			// with the button and background.
			this.setGroupe(mWD_GR_RechProduit);
			this.setRectCompPrincipal(0,2,300,40);
			this.setQuid(2512606540534377132L);
			this.setChecksum("935278095");
			this.setNom("SAI_CodeBar");
			this.setType(20004);
			this.setBulle(WDChaineMultilangue.getString("",""));
			this.setLibelle(WDChaineMultilangue.getString("","Invoerveld"));
			this.setMenuContextuelSysteme();
			this.setNote("",WDChaineMultilangue.getString("",""));
			this.setCurseurSouris(0);
			this.setTaille(0);
			this.setNavigable(true);
			this.setEtatInitial(0);
			this.setPositionInitiale(17,416);
			this.setTailleInitiale(300,44);
			this.setValeurInitiale(WDChaineMultilangue.getString("",""));
			this.setPlan(0);
			this.setCadrageHorizontal(2);
			this.setMotDePasse(false);
			this.setTypeSaisie(1);
			// This input mask limits what the user can type. The length check in the search button
			// is the only further validation.
			this.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("9999999999999999","9999999999999999")));
			this.setTailleMin(0,0);
			this.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			// Hidden at start. It becomes usable only when init makes the search group visible, in
			// "produit" mode or any unrecognized mode.
			this.setVisibleInitial(false);
			this.setAltitude(3);
			this.setAncrageInitial(9,1000,1000,1000,1000,0,false);
			this.setParamAccessibilite(false,"","");
			this.setEllipse(0);
			this.setIndication(WDChaineMultilangue.getString("",""));
			this.setNumTab(2);
			this.setModeAscenseur(2,2);
			this.setEffacementAutomatique(true);
			this.setFinSaisieAutomatique(false);
			this.setLettreAppel(65535);
			this.setSelectionEnAffichage(true);
			this.setPersistant(false);
			this.setClavierEnSaisie(true);
			this.setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("","")));
			this.setParamBtnActionClavier(0,WDChaineMultilangue.getString("",""));
			this.setMiseABlancSiZero(true);
			this.setVerifieOrthographe(true);
			this.setTauxParallaxe(0,0,false);
			this.setBoutonSuppression(0);
			this.setPresenceLibelle(true);
			this.setOpacite(100);
			this.setStyleLibelle(2236962,creerPolice_GEN("Roboto",-8,2,0,1,0),-2,0,2236962);
			this.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2d,2d,0,1,0,null),0,0,0,0);
			this.setCadreInterne(WDCadreFactory.creerCadre_GEN("C:\\Mes Projets\\PharmApp\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Edt@dpi160.png?E5_3NP_8_8_8_8",new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1},new int[]{8, 8, 8, 8},-1,5,1,null),2,0,0,0);
			this.setStyleSaisie(2236962,creerPolice_GEN("Roboto",-8,2,0,1,0));
			this.setStyleTexteIndication(9342607,creerPolice_GEN("Roboto",-8,2,0,1,0),0);
			this.setStyleJeton(WDCadreFactory.creerCadre_GEN(2,5287756,12032,5287756,2d,2d,1,1,0,null),16777215,-16777215,"",1);
			this.setParamSaisieObligatoire(false,true);
			this.setParamErreurSaisieInvalide(WDChaineMultilangue.getString("",""),true,false,false);
			this.setParamErreurSaisieObligatoire(WDChaineMultilangue.getString("",""),true,false,false);
			this.setParamIndicationSaisieObligatoire(true,false,false);
			this.setVisualisationMarkdown(false);
			this.setStyleChampErreurSaisieInvalide(null,null,255,255);
			this.setStyleLibelleErreurSaisieInvalide(2236962,creerPolice_GEN("Roboto",-8,2,0,1,0));
			this.setStylePictoErreurSaisieInvalide(21,141);
			this.setStyleChampErreurSaisieObligatoire(null,null,255,255);
			this.setStyleLibelleErreurSaisieObligatoire(2236962,creerPolice_GEN("Roboto",-8,2,0,1,0));
			this.setStylePictoErreurSaisieObligatoire(21,141);
			this.setStyleChampIndicationSaisieObligatoire(null,null,255,255);
			this.setStyleLibelleIndicationSaisieObligatoire(2236962,creerPolice_GEN("Roboto",-8,2,0,1,0));
			this.setStylePictoIndicationSaisieObligatoire(21,141);
			this.setParamAnimationChamp(42,1,200);
			this.setParamBoutonActionGauche("",1,0,0,false);
			this.setParamBoutonActionDroit("",1,0,0,false);
			this.setMargeBoutonActionGauche(2,2,2,2);
			this.setMargeBoutonActionDroit(2,2,2,2);
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	}

	/**
	 * Search button. It builds a WDCodeBarres from the typed text and hands it to the same
	 * callback the camera uses.
	 */
	class GWDBTN_Recherche extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			this.setFenetre(getWDFenetreThis());
			this.setGroupe(mWD_GR_RechProduit);
			this.setQuid(2512606540534508236L);
			this.setChecksum("935363650");
			this.setNom("BTN_Recherche");
			this.setType(4);
			this.setBulle(WDChaineMultilangue.getString("",""));
			this.setLibelle(WDChaineMultilangue.getString("Rechercher","Zoeken"));
			this.setMenuContextuelSysteme();
			this.setNote("",WDChaineMultilangue.getString("",""));
			this.setCurseurSouris(0);
			this.setNavigable(true);
			this.setEtatInitial(0);
			this.setPositionInitiale(82,484);
			this.setTailleInitiale(160,48);
			this.setPlan(0);
			this.setImageEtat(1);
			this.setImageFondEtat(5);
			this.setTailleMin(0,0);
			this.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			// Starts hidden like the other search-group members. init reveals it through the
			// group.
			this.setVisibleInitial(false);
			this.setAltitude(4);
			this.setAncrageInitial(5,1000,1000,500,1000,0,false);
			this.setParamAccessibilite(false,"","");
			this.setNumTab(3);
			this.setLettreAppel(65535);
			this.setTypeBouton(0);
			this.setTypeActionPredefinie(0);
			this.setBoutonOnOff(false);
			this.setTauxParallaxe(0,0,false);
			this.setLibelleVAlign(1);
			this.setLibelleHAlign(1);
			this.setPresenceLibelle(true);
			this.setImage(WDChaineMultilangue.getString("",""),0,2,1,null,null,null);
			this.setOpacite(100);
			this.setStyleLibelleRepos(8421504,creerPolice_GEN("Roboto",-8,2,0,1,0),0,2236962);
			this.setStyleLibelleSurvol(8421504,creerPolice_GEN("Roboto",-8,2,0,1,0),0,2236962);
			this.setStyleLibelleEnfonce(8421504,creerPolice_GEN("Roboto",-8,2,0,1,0),0,2236962);
			this.setCadreRepos(WDCadreFactory.creerCadre_GEN(27,-1,-1,16777215,5d,5d,1,1,0,null));
			this.setCadreSurvol(WDCadreFactory.creerCadre_GEN(27,-1,-1,16777215,5d,5d,1,1,0,null));
			this.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(27,-1,-1,16777215,5d,5d,1,1,0,null));
			this.setCadreGrise(WDCadreFactory.creerCadre_GEN(27,-1,-1,16777215,5d,5d,1,1,0,null));
			this.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1},10,10,10,10);
			this.setImageFond(WDChaineMultilangue.getString("",""),1,0,1,1);
			this.setParamAnimationChamp(41,32,300);
			this.setParamAnimationChamp(42,1,200);
			this.setMarges(3,3,2);
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			super.activerEcouteurClic();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Starts as the unallocated reference, so the variable holds a value even if the
			// allocation below throws.
			WDObjet vWD_codeBarres = WDVarNonAllouee.ref;
			try
			{
				// A fresh object is built on every click, so no state carries over from a previous
				// search.
				vWD_codeBarres = new WDInstance(new WDCodeBarres());
				// Acts only when the field's text has at least 5 characters. For example, "1234"
				// does nothing and shows no message, while "12345" continues to the callback.
				if(WDAPIChaine.taille(mWD_SAI_CodeBar).opSupEgal(5))
				{
					// The content type is set before the content, and the content is the field
					// itself. The callback therefore receives the same WDCodeBarres class that the
					// camera path delivers.
					vWD_codeBarres.setProp(EWDPropriete.PROP_TYPECONTENU,1);
					vWD_codeBarres.setProp(EWDPropriete.PROP_CONTENU,mWD_SAI_CodeBar);
					// The window's stored callback receives the object. Any error it raises is
					// absorbed by the handlers below.
					vWD_gProcedureCallBack.executer(vWD_codeBarres);
				}
			}
			catch(final WDErreurNonFatale e)
			{
				e.catch_GEN();
			}
			catch(final WDException e)
			{
				e.catch_GEN();
			}
		}
	}

	/**
	 * Camera preview control. It decodes codes from the live image and forwards each non-empty
	 * result to the callback.
	 */
	class GWDCAM_CodeBarres extends WDChampCameraV2
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			this.setFenetre(getWDFenetreThis());
			this.setQuid(2512606540534639323L);
			this.setChecksum("935503857");
			this.setNom("CAM_CodeBarres");
			this.setType(24);
			this.setBulle(WDChaineMultilangue.getString("",""));
			this.setLibelle(WDChaineMultilangue.getString("",""));
			this.setCurseurSouris(0);
			this.setNote("",WDChaineMultilangue.getString("",""));
			this.setCouleurFond(15790320);
			this.setEtatInitial(0);
			this.setPositionInitiale(53,118);
			this.setTailleInitiale(231,276);
			this.setPlan(0);
			this.setTailleMin(0,0);
			this.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			this.setVisibleInitial(true);
			this.setAncrageInitial(5,1000,1000,500,500,0,false);
			this.setParamAccessibilite(false,"","");
			this.setParamDecodageCodeBarres(2,0,60);
			this.setTauxParallaxe(0,0,false);
			this.setPresenceLibelle(false);
			this.setParamCamera(1,2);
			this.setParamPrevisualisation(6);
			this.setParamGesture(true,true);
			this.setStyleLibelle(2236962,creerPolice_GEN("Roboto",-11,2,0,1,0),-1,0,2236962);
			this.setCadreExterieur(WDCadreFactory.creerCadre_GEN(2,14803425,6381921,15790320,2d,2d,1,1,0,null),0,0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

		@Override
		public WDObjet decodageCodeBarres() {
			// The decoding callback is looked up by its method name
			setCallbackPCodeDecodage("fWD_decodageCodeBarres");
			return new WDVoid("fWD_decodageCodeBarres");
		}

		/**
		 * Decoding handler invoked through the registered name. It receives one decoded code per
		 * call.
		 */
		public WDObjet fWD_decodageCodeBarres(WDObjet p_dCodeBarres)
		{
			// Converts the incoming parameter to the WDCodeBarres class before any property is
			// read.
			p_dCodeBarres = WDParametre.traiterParametreClasse(p_dCodeBarres,1,WDCodeBarres.class,111,0);
			try
			{
				// An empty raw value means nothing usable was decoded. The method returns early
				// and the caller's procedure is not invoked.
				if(p_dCodeBarres.getProp(EWDPropriete.PROP_VALEURBRUTE).opEgal("",1))
				{
					return new WDVoid("fWD_decodageCodeBarres");
				}
				// Passes the decoded object unchanged, so the callback sees the same type the
				// search button builds from typed text.
				vWD_gProcedureCallBack.executer(p_dCodeBarres);
			}
			catch(final WDErreurNonFatale e)
			{
				e.catch_GEN();
				// On error, the method returns the value carried by the exception instead of the
				// usual void result.
				return e.getValeurRetour();
			}
			catch(final WDException e)
			{
				e.catch_GEN();
				return e.getValeurRetour();
			}
			return new WDVoid("fWD_decodageCodeBarres");
		}
	}

	/**
	 * Main menu holding a single flash option that toggles the camera torch.
	 */
	class GWDM_Menu extends WDMenuPrincipal
	{
		/**
		 * Built when the menu object is constructed, with the hookable flag set to true. Its
		 * initialization happens later, in initialiserSousObjets.
		 */
		public GWDMOPT_Flash mWD_OPT_Flash = new GWDMOPT_Flash(true);

		class GWDMOPT_Flash extends WDOptionMenu
		{
			public GWDMOPT_Flash(final boolean crochable )
			{
				super(crochable,true);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				this.setFenetre(getWDFenetreThis());
				this.setConteneurMenu(GWDM_Menu.this);
				this.setQuid(3277438340340427963L);
				this.setNom("OPT_Flash");
				this.setType(40001);
				this.setLibelle(WDChaineMultilangue.getString("Flash","Flash"));
				this.setEtat(0);
				this.setImage("");
				// The option starts invisible and is shown in the action bar only if something
				// makes it visible.
				this.setVisibleInitial(false);
				this.setCochee(false);
				this.setNumero(1);
				this.setAffichageDansActionBar(true);
				this.setIconePredefinie(-1);
				activerEcoute();
			}

			public void activerEcoute() {
				// Registers the menu-selection listener, which routes taps to selectionOptionMenu.
				activerEcouteurSelectionMenu();
			}

			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				try
				{
					// Toggles the flash by reading the current "flash-mode" video parameter.
					// "torch" switches to "off", and any other value, such as "off", switches to
					// "torch".
					if(WDAPICamera.videoParametre("flash-mode").opEgal("torch",0))
					{
						WDAPICamera.videoParametre("flash-mode",new WDChaineA("off"));
					}
					else
					{
						WDAPICamera.videoParametre("flash-mode",new WDChaineA("torch"));
					}
				}
				catch(final WDErreurNonFatale e)
				{
					e.catch_GEN();
				}
				catch(final WDException e)
				{
					e.catch_GEN();
				}
			}
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			this.setFenetre(getWDFenetreThis());
			this.setQuid(3024189436375393722L);
			this.setNom("_Menu");
			this.setType(40001);
			this.setStyleOptionRepos(-150994944,-16777215,GWDFFEN_CameraLectureCodeBarres.this.creerPolice_GEN("Tahoma",-11,2,0,1,0));
			this.setStyleOptionSurvol(-150994944,-16777215,GWDFFEN_CameraLectureCodeBarres.this.creerPolice_GEN("Tahoma",-11,2,0,1,0));
			// Calls the enclosing window's activerEcoute rather than the menu's own, and that
			// window method is empty.
			GWDFFEN_CameraLectureCodeBarres.this.activerEcoute();
			// Options are initialized only after the menu's own settings, so each option finds its
			// container already configured.
			initialiserSousObjets();
		}

		@Override
		public void initialiserSousObjets()
		{
			mWD_OPT_Flash.initialiserObjet();
			// Each option is initialized before it is added to the menu.
			this.ajouterMenu(mWD_OPT_Flash);
		}
	}

	/**
	 * Activity that hosts the window. It returns the window instance stored on the project
	 * singleton, so the activity and the project share one window object.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPPharmApp.getInstance().mWD_FEN_CameraLectureCodeBarres;
		}
	}

	/**
	 * Procedure that receives every read code. declarerGlobale fills it from the first window
	 * parameter.
	 */
	public WDObjet vWD_gProcedureCallBack = WDVarNonAllouee.ref;
	/**
	 * Reading mode that drives init's title and search-group choices. It comes from the second
	 * parameter, or "produit" when that parameter is absent.
	 */
	public WDObjet vWD_gsTypeLecture = WDVarNonAllouee.ref;

	/**
	 * The control fields below are instantiated in creerChamps and initialized in
	 * initialiserObjet. They are null until creerChamps runs.
	 */
	public GWDBTN_RetourEcran mWD_BTN_RetourEcran;

	public GWDBTN_Recherche mWD_BTN_Recherche;
	public WDGroupe mWD_GR_RechProduit;
	public GWDBackgroundTable1 mWD_BackgroundTable1;
	public GWDSAI_CodeBar mWD_SAI_CodeBar;
	public GWDCAM_CodeBarres mWD_CAM_CodeBarres;
	public GWDLib_TitreFenetre mWD_Lib_TitreFenetre;
	public GWDM_Menu mWD__Menu;

	@Override
	public void declarerGlobale(final WDObjet [] p_plistParam)
	{
		super.declarerGlobale(p_plistParam,1,2);
		// A null parameter list counts as zero parameters, so the length checks below never
		// dereference null.
		int nNbParametres = 0;
		if(p_plistParam != null)
		{
			nNbParametres = p_plistParam.length;
		}
		// With one parameter, the callback is set and the mode falls back to "produit". With two,
		// both come from the caller.
		if(nNbParametres > 0)
		{
			vWD_gProcedureCallBack = p_plistParam[0];
		}
		else
		{
			// With no parameters, the callback starts as null before it goes through
			// traiterParametre below.
			vWD_gProcedureCallBack = null;
		}
		if(1 < nNbParametres)
		{
			vWD_gsTypeLecture = p_plistParam[1];
		}
		else
		{
			vWD_gsTypeLecture = new WDChaineA("produit");
		}
		// The converted callback is written back to the field in the same expression, so the
		// handlers use the processed value registered under this global name.
		super.ajouterVariableGlobale("gProcédureCallBack",vWD_gProcedureCallBack = WDParametre.traiterParametre(vWD_gProcedureCallBack,1,61,0));
		// The mode is registered as it was received, without the conversion applied to the
		// callback.
		super.ajouterVariableGlobale("gsTypeLecture",vWD_gsTypeLecture);
	}

	/**
	 * Fixed window settings follow. Each override returns a constant, so changing behavior means
	 * editing the returned value.
	 */
	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}

	@Override
	public int getModeActionBar()
	{
		return 0;
	}

	@Override
	public int getModeContexteHF()
	{
		return 1;
	}

	@Override
	public boolean isGabaritSombre()
	{
		return false;
	}

	@Override
	public boolean isIgnoreModeNuit()
	{
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre() {
		return false;
	}

	@Override
	public boolean isUniteAffichageLogique() {
		return false;
	}

	@Override
	public boolean isAvecAscenseurAuto() {
		return true;
	}

	@Override
	public boolean isMaximisee() {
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
	 * The project and the element set are both the same singleton that the activity uses to find
	 * this window.
	 */
	@Override
	public WDProjet getProjet() {
		return GWDPPharmApp.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPPharmApp.getInstance();
	}

	@Override
	public void init()
	{
		// The base init runs before the mode is checked, and every control has been created and
		// initialized by that point.
		super.init();
		try
		{
			// Chooses the title and search visibility by mode. "produit" shows the product prompt
			// and the search group. "activationPatient" and "cartefid" hide the group and leave
			// the camera only. Any other string, for example "xyz", gets a generic box prompt with
			// the group shown.
			if(vWD_gsTypeLecture.opEgal("produit",0))
			{
				// Each text has a French and a Dutch variant. The one shown depends on the active
				// language.
				mWD_Lib_TitreFenetre.setValeur(WDChaineMultilangue.getString("Scannez le code bar de la boite ou encodez le manuellement","Scan de barcode op de verpakking of geef ze manueel in"));
				mWD_GR_RechProduit.setProp(EWDPropriete.PROP_VISIBLE,true);
			}
			else if(vWD_gsTypeLecture.opEgal("activationPatient",0))
			{
				mWD_Lib_TitreFenetre.setValeur(WDChaineMultilangue.getString("Scannez le QR code que vous avez reçu de votre pharmacien.","Scan de QR-code die je van je apotheker hebt gekregen."));
				mWD_GR_RechProduit.setProp(EWDPropriete.PROP_VISIBLE,false);
			}
			else if(vWD_gsTypeLecture.opEgal("cartefid",0))
			{
				mWD_Lib_TitreFenetre.setValeur(WDChaineMultilangue.getString("Scannez le code bar de votre carte de fidélité pour l'ajouter.","Scan de barcode op uw klantenkaart om deze toe te voegen."));
				mWD_GR_RechProduit.setProp(EWDPropriete.PROP_VISIBLE,false);
			}
			else
			{
				mWD_Lib_TitreFenetre.setValeur(WDChaineMultilangue.getString("Scannez le code bar de la boite.","Scan de barcode op de verpakking."));
				mWD_GR_RechProduit.setProp(EWDPropriete.PROP_VISIBLE,true);
			}
		}
		catch(final WDErreurNonFatale e)
		{
			e.catch_GEN();
		}
		catch(final WDException e)
		{
			e.catch_GEN();
		}
	}

	/**
	 * Only instantiates the controls. The group comes first because several controls attach to it
	 * when they are initialized later.
	 */
	@Override
	protected void creerChamps() {
		mWD_GR_RechProduit = new WDGroupe();
		mWD_BTN_RetourEcran = new GWDBTN_RetourEcran();
		mWD_BackgroundTable1 = new GWDBackgroundTable1();
		mWD_SAI_CodeBar = new GWDSAI_CodeBar();
		mWD_BTN_Recherche = new GWDBTN_Recherche();
		mWD_CAM_CodeBarres = new GWDCAM_CodeBarres();
		mWD_Lib_TitreFenetre = new GWDLib_TitreFenetre();
		mWD__Menu = new GWDM_Menu();
	}

	@Override
	public void initialiserObjet()
	{
		this.setQuid(3277437030333154643L);
		this.setChecksum("2089767617");
		this.setNom("FEN_CameraLectureCodeBarres");
		this.setType(1);
		this.setBulle(WDChaineMultilangue.getString("",""));
		this.setMenuContextuelSysteme();
		this.setCurseurSouris(0);
		this.setNote("",WDChaineMultilangue.getString("",""));
		this.setCouleur(0);
		this.setCouleurFond(16777215);
		this.setPositionInitiale(0,0);
		this.setTailleInitiale(337,566);
		this.setTitre(WDChaineMultilangue.getString("Lecture d'un code-barres","Lecture d'un code-barres"));
		this.setTailleMin(-1,-1);
		this.setTailleMax(20000,20000);
		this.setVisibleInitial(true);
		this.setPositionFenetre(1);
		this.setPersistant(true);
		this.setGFI(true);
		this.setAnimationFenetre(0);
		this.setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets\\PharmApp\\wave.png","C:\\Mes Projets\\PharmApp\\wave.png"),8,0,1);
		this.setCouleurTexteAutomatique(-201326592);
		this.setCouleurBarreSysteme(-16777215);
		this.setCopieEcranAutorisee(true);
		this.setAncrageAuContenu(0);
		// The window's own activerEcoute is empty, so this registers no listener at window level.
		activerEcoute();
		// The group is initialized and registered before any control that calls setGroupe with it.
		mWD_GR_RechProduit.init("GR_RechProduit");
		this.ajouter("GR_RechProduit",mWD_GR_RechProduit);
		// Each control is initialized and then registered under its name, so it is fully
		// configured when the window can find it by that name.
		mWD_CAM_CodeBarres.initialiserObjet();
		this.ajouter("CAM_CodeBarres",mWD_CAM_CodeBarres);
		mWD_BTN_RetourEcran.initialiserObjet();
		this.ajouter("BTN_RetourEcran",mWD_BTN_RetourEcran);
		mWD_BackgroundTable1.initialiserObjet();
		this.ajouter("BackgroundTable1",mWD_BackgroundTable1);
		mWD_SAI_CodeBar.initialiserObjet();
		this.ajouter("SAI_CodeBar",mWD_SAI_CodeBar);
		mWD_BTN_Recherche.initialiserObjet();
		this.ajouter("BTN_Recherche",mWD_BTN_Recherche);
		mWD_Lib_TitreFenetre.initialiserObjet();
		this.ajouter("Lib_TitreFenetre",mWD_Lib_TitreFenetre);
		mWD__Menu.initialiserObjet();
		// The menu is attached as the main menu after its options have been added during its
		// initialiserObjet.
		ajouterMenuPrincipal(mWD__Menu);
		// Called last, after every child control and the menu have been registered.
		super.terminerInitialisation();
	}

	/**
	 * Empty, so the window listens to no events. The menu's initialiserObjet also calls it and
	 * gets no effect.
	 */
	@Override
	public void activerEcoute() {
	}
}
