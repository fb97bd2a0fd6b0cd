/*
 * Sets up the application project object that the base project class drives. The constructor
 * records the single instance, then registers five procedure collections, a color palette,
 * eighteen windows and the "pharmapp" analysis. The overridden callbacks later supply classes,
 * collections, global variables, resources and fixed build settings when asked. Window objects are
 * created once as fields and reached through getters that call checkOuverture before returning
 * them. Global variables live in static fields that hold the unallocated placeholder until
 * trtInitProjet replaces them with typed values, registers each by name and restores the interface
 * language from a stored parameter.
 */
package com.valratia.pharmapp.wdgen;

import com.valratia.pharmapp.R;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.analyse.WDAnalyse;

/**
 * <p>Projet GWDPPharmApp.
 */
public class GWDPPharmApp extends WDProjet
{
	/**
	 * Set by the constructor and null until a project object is built; a second construction would
	 * overwrite it with the newer object.
	 */
	private static GWDPPharmApp ms_instance = null;
	

	/**
	 * Returns whatever the constructor last stored, so a caller that runs before construction gets
	 * null.
	 */
	public static GWDPPharmApp getInstance()
	{
		return ms_instance;
	}
	/**
	 * Each window object is created during field initialization, which runs before the constructor
	 * body, so all eighteen already exist when ajouterFenetre registers them; its getter returns
	 * this same object for the project's lifetime.
	 */
	public GWDFFEN_Param mWD_FEN_Param = new GWDFFEN_Param();	
	public GWDFFEN_Messenger mWD_FEN_Messenger = new GWDFFEN_Messenger();	
	public GWDFFEN_Menu mWD_FEN_Menu = new GWDFFEN_Menu();	
	public GWDFFEN_IntroNewUser mWD_FEN_IntroNewUser = new GWDFFEN_IntroNewUser();	
	public GWDFFEN_Login mWD_FEN_Login = new GWDFFEN_Login();	
	public GWDFFEN_My_Profile mWD_FEN_My_Profile = new GWDFFEN_My_Profile();	
	public GWDFFEN_My_Pharmacy mWD_FEN_My_Pharmacy = new GWDFFEN_My_Pharmacy();	
	public GWDFFEN_Medication_Scheme mWD_FEN_Medication_Scheme = new GWDFFEN_Medication_Scheme();	
	public GWDFFEN_My_Discount_Cards mWD_FEN_My_Discount_Cards = new GWDFFEN_My_Discount_Cards();	
	public GWDFFEN_Blog mWD_FEN_Blog = new GWDFFEN_Blog();	
	public GWDFFEN_test mWD_FEN_test = new GWDFFEN_test();	
	public GWDFFEN_CameraLectureCodeBarres mWD_FEN_CameraLectureCodeBarres = new GWDFFEN_CameraLectureCodeBarres();	
	public GWDFFEN_Reservations mWD_FEN_Reservations = new GWDFFEN_Reservations();	
	public GWDFFEN_Product mWD_FEN_Product = new GWDFFEN_Product();	
	public GWDFFEN_Basket mWD_FEN_Basket = new GWDFFEN_Basket();	
	public GWDFFEN_Garde mWD_FEN_Garde = new GWDFFEN_Garde();	
	public GWDFFEN_InfoApp mWD_FEN_InfoApp = new GWDFFEN_InfoApp();	
	public GWDFFEN_Select_Language mWD_FEN_Select_Language = new GWDFFEN_Select_Language();	

	// Propriété gsUser_nom
	public static WDObjet vWD_gsUser_nom = WDVarNonAllouee.ref;
	// Propriété gsUser_prenom
	public static WDObjet vWD_gsUser_prenom = WDVarNonAllouee.ref;
	// Propriété gsUser_guid
	public static WDObjet vWD_gsUser_guid = WDVarNonAllouee.ref;
	// Propriété gsUser_passphrase
	public static WDObjet vWD_gsUser_passphrase = WDVarNonAllouee.ref;
	// Propriété gsUser_JWTsecret
	public static WDObjet vWD_gsUser_JWTsecret = WDVarNonAllouee.ref;
	// Propriété gsUser_cypher
	public static WDObjet vWD_gsUser_cypher = WDVarNonAllouee.ref;
	// Propriété gsAPB
	public static WDObjet vWD_gsAPB = WDVarNonAllouee.ref;
	// Propriété gnLangueInterface
	public static WDObjet vWD_gnLangueInterface = WDVarNonAllouee.ref;
	// Propriété gclMonPanier
	public static WDObjet vWD_gclMonPanier = WDVarNonAllouee.ref;
	// Propriété gnTemporiseLireMessageLive
	public static WDObjet vWD_gnTemporiseLireMessageLive = WDVarNonAllouee.ref;
	// Propriété gbMessengerActive
	public static WDObjet vWD_gbMessengerActive = WDVarNonAllouee.ref;
	// Propriété gnAppVersion
	public static WDObjet vWD_gnAppVersion = WDVarNonAllouee.ref;
	
	/**
	 * Stores this object as the shared instance before any registration, so getInstance returns it
	 * from this point on, including during the steps that follow.
	 */
	public GWDPPharmApp()
	{
		ms_instance = this;
		setLangueProjet(new int[] { 1, 12 }, new int[] { 0, 0 }, 1, false);
		
		// The five collections are obtained through their getInstance methods; the same five
		// appear again in initCollections and terminaisonCollections, so adding or removing one
		// means changing all three places.
		ajouterCollectionProcedures(GWDCPCOL_Communication.getInstance());
		ajouterCollectionProcedures(GWDCPCOL_ProceduresGlobales.getInstance());
		ajouterCollectionProcedures(GWDCPCOL_ProceduresPosologies.getInstance());
		ajouterCollectionProcedures(GWDCPCOL_MediPim.getInstance());
		ajouterCollectionProcedures(GWDCPCOL_Fidelite.getInstance());
		
		// The palette is an ordered list of eleven integers passed to the base class as is, so the
		// position of each value matters as much as the value.
		setPaletteCouleurGabarit(new int[] { 3754721, 2531578, 7191649, 8759296, 13806676, 13206059, 11099384, 12084626, 12012126, 6639172, 10855829 });
		// Each window is paired with its name string only here, and the string matches the suffix
		// of its getter; renaming one side without the other breaks that match.
		ajouterFenetre("FEN_Param", mWD_FEN_Param);
		ajouterFenetre("FEN_Messenger", mWD_FEN_Messenger);
		ajouterFenetre("FEN_Menu", mWD_FEN_Menu);
		ajouterFenetre("FEN_IntroNewUser", mWD_FEN_IntroNewUser);
		ajouterFenetre("FEN_Login", mWD_FEN_Login);
		ajouterFenetre("FEN_My_Profile", mWD_FEN_My_Profile);
		ajouterFenetre("FEN_My_Pharmacy", mWD_FEN_My_Pharmacy);
		ajouterFenetre("FEN_Medication_Scheme", mWD_FEN_Medication_Scheme);
		ajouterFenetre("FEN_My_Discount_Cards", mWD_FEN_My_Discount_Cards);
		ajouterFenetre("FEN_Blog", mWD_FEN_Blog);
		ajouterFenetre("FEN_test", mWD_FEN_test);
		ajouterFenetre("FEN_CameraLectureCodeBarres", mWD_FEN_CameraLectureCodeBarres);
		ajouterFenetre("FEN_Reservations", mWD_FEN_Reservations);
		ajouterFenetre("FEN_Product", mWD_FEN_Product);
		ajouterFenetre("FEN_Basket", mWD_FEN_Basket);
		ajouterFenetre("FEN_Garde", mWD_FEN_Garde);
		ajouterFenetre("FEN_InfoApp", mWD_FEN_InfoApp);
		ajouterFenetre("FEN_Select_Language", mWD_FEN_Select_Language);
		// The analysis is registered last, after every window, which makes it the constructor's
		// final step.
		ajouterAnalyse(new WDAnalyse("pharmapp", ""));
	}

	/**
	 * Calls checkOuverture on the window before handing it out; every getter below follows this
	 * pattern and returns the field object, never a new one.
	 */
	public GWDFFEN_Param getFEN_Param()
	{
		mWD_FEN_Param.checkOuverture();
		return mWD_FEN_Param;
	}

	public GWDFFEN_Messenger getFEN_Messenger()
	{
		mWD_FEN_Messenger.checkOuverture();
		return mWD_FEN_Messenger;
	}

	public GWDFFEN_Menu getFEN_Menu()
	{
		mWD_FEN_Menu.checkOuverture();
		return mWD_FEN_Menu;
	}

	public GWDFFEN_IntroNewUser getFEN_IntroNewUser()
	{
		mWD_FEN_IntroNewUser.checkOuverture();
		return mWD_FEN_IntroNewUser;
	}

	public GWDFFEN_Login getFEN_Login()
	{
		mWD_FEN_Login.checkOuverture();
		return mWD_FEN_Login;
	}

	public GWDFFEN_My_Profile getFEN_My_Profile()
	{
		mWD_FEN_My_Profile.checkOuverture();
		return mWD_FEN_My_Profile;
	}

	public GWDFFEN_My_Pharmacy getFEN_My_Pharmacy()
	{
		mWD_FEN_My_Pharmacy.checkOuverture();
		return mWD_FEN_My_Pharmacy;
	}

	public GWDFFEN_Medication_Scheme getFEN_Medication_Scheme()
	{
		mWD_FEN_Medication_Scheme.checkOuverture();
		return mWD_FEN_Medication_Scheme;
	}

	public GWDFFEN_My_Discount_Cards getFEN_My_Discount_Cards()
	{
		mWD_FEN_My_Discount_Cards.checkOuverture();
		return mWD_FEN_My_Discount_Cards;
	}

	public GWDFFEN_Blog getFEN_Blog()
	{
		mWD_FEN_Blog.checkOuverture();
		return mWD_FEN_Blog;
	}

	public GWDFFEN_test getFEN_test()
	{
		mWD_FEN_test.checkOuverture();
		return mWD_FEN_test;
	}

	public GWDFFEN_CameraLectureCodeBarres getFEN_CameraLectureCodeBarres()
	{
		mWD_FEN_CameraLectureCodeBarres.checkOuverture();
		return mWD_FEN_CameraLectureCodeBarres;
	}

	public GWDFFEN_Reservations getFEN_Reservations()
	{
		mWD_FEN_Reservations.checkOuverture();
		return mWD_FEN_Reservations;
	}

	public GWDFFEN_Product getFEN_Product()
	{
		mWD_FEN_Product.checkOuverture();
		return mWD_FEN_Product;
	}

	public GWDFFEN_Basket getFEN_Basket()
	{
		mWD_FEN_Basket.checkOuverture();
		return mWD_FEN_Basket;
	}

	public GWDFFEN_Garde getFEN_Garde()
	{
		mWD_FEN_Garde.checkOuverture();
		return mWD_FEN_Garde;
	}

	public GWDFFEN_InfoApp getFEN_InfoApp()
	{
		mWD_FEN_InfoApp.checkOuverture();
		return mWD_FEN_InfoApp;
	}

	public GWDFFEN_Select_Language getFEN_Select_Language()
	{
		mWD_FEN_Select_Language.checkOuverture();
		return mWD_FEN_Select_Language;
	}

	/**
	 * Runs the static init of the two classes, product before basket; the basket global built in
	 * trtInitProjet is an instance of the second.
	 */
	@Override
	public void initClasses()
	{
		GWDCProduit.init();
		GWDCPanier.init();
	}

	@Override
	public void trtInitProjet()
	{
		// Each global is created as a fresh typed value and assigned to its static field in the
		// same expression, then registered by name, so the static field and the registered
		// variable are one object.
		try
		{
			super.ajouterVariableGlobale("gsUser_nom", vWD_gsUser_nom = new WDChaineA());
			super.ajouterVariableGlobale("gsUser_prenom", vWD_gsUser_prenom = new WDChaineA());
			super.ajouterVariableGlobale("gsUser_guid", vWD_gsUser_guid = new WDChaineA());
			super.ajouterVariableGlobale("gsUser_passphrase", vWD_gsUser_passphrase = new WDChaineA());
			super.ajouterVariableGlobale("gsUser_JWTsecret", vWD_gsUser_JWTsecret = new WDChaineA());
			super.ajouterVariableGlobale("gsUser_cypher", vWD_gsUser_cypher = new WDChaineA());
			super.ajouterVariableGlobale("gsAPB", vWD_gsAPB = new WDEntier4());
			// The interface language starts at 0 here and is overwritten further down by the
			// stored parameter.
			vWD_gnLangueInterface = new WDEntier4();
			vWD_gnLangueInterface.setValeur(0);
			super.ajouterVariableGlobale("gnLangueInterface", vWD_gnLangueInterface);
			// The basket global wraps a newly built GWDCPanier in a WDInstance, so every run of
			// this method replaces any earlier basket object.
			super.ajouterVariableGlobale("gclMonPanier", vWD_gclMonPanier = new WDInstance(new GWDCPanier()));
			vWD_gnTemporiseLireMessageLive = new WDEntier4();
			// The defaults 300 and false are set before registration, so code reading these
			// globals by name gets them rather than the types' initial values.
			vWD_gnTemporiseLireMessageLive.setValeur(300);
			super.ajouterVariableGlobale("gnTemporiseLireMessageLive", vWD_gnTemporiseLireMessageLive);
			vWD_gbMessengerActive = new WDBooleen();
			vWD_gbMessengerActive.setValeur(false);
			super.ajouterVariableGlobale("gbMessengerActive", vWD_gbMessengerActive);
			vWD_gnAppVersion = new WDEntier4();
			// This integer is separate from the dotted string returned by getVersionApplication;
			// changing one leaves the other as is.
			vWD_gnAppVersion.setValeur(20240610);
			super.ajouterVariableGlobale("gnAppVersion", vWD_gnAppVersion);

			// Called with "*" after all globals exist and before the user code, so the parameter
			// read that follows happens after it.
			WDAPIHF.hModifieStructure(new WDChaineA("*"), 0);

			// Début du code utilisateur
			vWD_gnLangueInterface.setValeur(GWDCPCOL_ProceduresGlobales.fWD_getParam(new WDChaineA("LastUsedLanguage"), new WDEntier4(0)));
			// Only a stored value above 0 switches the language. fWD_getParam receives 0 as its
			// default, so when LastUsedLanguage yields 0, gnLangueInterface stays 0 and nation is
			// not called. A stored 2 would call nation(2).
			if ( vWD_gnLangueInterface.opSup(0)) {
				WDAPIVM.nation(vWD_gnLangueInterface.getInt());
				} // Fin du code utilisateur

		}
		catch (WDErreurNonFatale erreur)
		{
			// Both error kinds go to catch_GEN. A failure partway through keeps the globals
			// assigned before it, and the static fields after it keep the unallocated placeholder.
			erreur.catch_GEN();
		}
		catch (WDException erreur)
		{
			erreur.catch_GEN();
		}
	}

	@Override
	public void initCollections()
	{
		// Initialization order matches the order in which the constructor registered the
		// collections.
		GWDCPCOL_Communication.init();
		GWDCPCOL_ProceduresGlobales.init();
		GWDCPCOL_ProceduresPosologies.init();
		GWDCPCOL_MediPim.init();
		GWDCPCOL_Fidelite.init();
	}

	@Override
	public void terminaisonCollections()
	{
		// Termination runs in exactly the reverse of initCollections, so each collection is torn
		// down before the ones initialized ahead of it.
		GWDCPCOL_Fidelite.term();
		GWDCPCOL_MediPim.term();
		GWDCPCOL_ProceduresPosologies.term();
		GWDCPCOL_ProceduresGlobales.term();
		GWDCPCOL_Communication.term();
	}

	@Override
	public int getInfoPlateforme(EWDInfoPlateforme parametre)
	{
		// Each item gets a fixed value; any item not listed falls through the switch and returns
		// 0.
		int resultat = 0;
		switch (parametre)
		{
		case LARGEUR_ECRAN:
			resultat = 360;
			break;
		case HAUTEUR_ECRAN:
			resultat = 650;
			break;
		// The title bar and the system bar both report 25, and the action bar reports 48.
		case HAUTEUR_BARRE_TITRE:
			resultat = 25;
			break;
		case HAUTEUR_BARRE_SYSTEME:
			resultat = 25;
			break;
		case HAUTEUR_ACTION_BAR:
			resultat = 48;
			break;
		case DPI_ECRAN:
			resultat = 160;
			break;
		}
		return resultat;
	}
	
	
	@Override
	protected void declarerRessources()
	{
		// Each entry pairs a source image path string with a generated drawable id, and the third
		// argument is empty for all of them. Every path with a '?' suffix maps to a drawable whose
		// name ends in _selector, and a _3NP_a_b_c_d suffix reappears as _np3_a_b_c_d in the
		// drawable name.
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\RECHERCHE.PNG?E5", R.drawable.recherche_55_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\PHOENIX_EDT.PNG?E5_3NP_8_8_8_8", R.drawable.phoenix_edt_54_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\PHOENIX_BTN_MENU.PNG?E5_3NP_10_10_10_10", R.drawable.phoenix_btn_menu_53_np3_10_10_10_10_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\SWIPEGAUCHE.PNG", R.drawable.swipegauche_52, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\SWIPE.PNG", R.drawable.swipe_51, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_COMBO.PNG?E5_3NP_32_6_42_6", R.drawable.material_design_green_combo_50_np3_32_6_42_6_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\TROMBON.PNG?E5", R.drawable.trombon_49_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\IMAGE.PNG", R.drawable.image_48, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_PICT_BROWSE_16_5.PNG", R.drawable.material_design_green_pict_browse_16_5_47, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\FLS15605.PNG", R.drawable.fls15605_46, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\FLS01043A.PNG", R.drawable.fls01043a_45, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\ENVELOPPE.PNG?E5", R.drawable.enveloppe_44_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\PIL.PNG?E5", R.drawable.pil_43_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\PHARMA.PNG?E5", R.drawable.pharma_42_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\PARAM.PNG?E5", R.drawable.param_41_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\PANIER.PNG?E5", R.drawable.panier_40_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\LUNE.PNG?E5", R.drawable.lune_39_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\INFO.PNG?E5", R.drawable.info_38_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\ENTETE-BCKGRD.PNG", R.drawable.entete_bckgrd_37, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\CLIENT_B_32_5.PNG?E5", R.drawable.client_b_32_5_36_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\CHAT.PNG?E5", R.drawable.chat_35_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\CARTE.PNG?E5", R.drawable.carte_34_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\ACCUEIL_B_32_5.PNG?E5", R.drawable.accueil_b_32_5_33_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\VISUEL-NON-DISPONIBLE.JPG", R.drawable.visuel_non_disponible_32, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\LA-VENTE-DE-MÉDICAMENTS-EN-LIGNE1.PNG", R.drawable.la_vente_de_medicaments_en_ligne1_31, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\CLOCK.PNG?E5", R.drawable.clock_30_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\CAL.PNG?E5", R.drawable.cal_29_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\BARCODE@DPI1X1.PNG?E5", R.drawable.barcode_dpi1x1_28_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\UTILISAT.PNG?E5", R.drawable.utilisat_27_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\POUBELLE.PNG?E5_3NP_10_10_10_10", R.drawable.poubelle_26_np3_10_10_10_10_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\NEXTPHARMADAPTEDGREEN.JPG", R.drawable.nextpharmadaptedgreen_25, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\UTILIS.PNG", R.drawable.utilis_24, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\QR.PNG?E5", R.drawable.qr_23_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_CBOX.PNG?E12_8O", R.drawable.material_design_green_cbox_22_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\CLAVIER.PNG?E5", R.drawable.clavier_21_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\CERCLEFULL.PNG", R.drawable.cerclefull_20, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\CERCLE.PNG", R.drawable.cercle_19, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\LISTE.PNG?E5", R.drawable.liste_18_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\GLOBE.PNG?E5", R.drawable.globe_17_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BTN_STD.PNG?E5_3NP_10_10_10_10", R.drawable.material_design_green_btn_std_16_np3_10_10_10_10_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\ENGR.PNG?E5", R.drawable.engr_15_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\TELEP.PNG?E5", R.drawable.telep_14_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\LOGO-SYNDICAT-DES-PHARMACIENS-LUXEMBOURG.JPG", R.drawable.logo_syndicat_des_pharmaciens_luxembourg_13, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\WAVE.PNG", R.drawable.wave_12, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\RETOUR.PNG?E5", R.drawable.retour_11_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\PLUS.PNG?E5_3NP_10_10_10_10", R.drawable.plus_10_np3_10_10_10_10_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\PHARMACIEN.PNG", R.drawable.pharmacien_9, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\MOINS.PNG?E5_3NP_10_10_10_10", R.drawable.moins_8_np3_10_10_10_10_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_ROLLOVER.PNG", R.drawable.material_design_green_rollover_7, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_EDT.PNG?E5_3NP_8_8_8_8", R.drawable.material_design_green_edt_6_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BREAK_PICT.PNG?E2_4O", R.drawable.material_design_green_break_pict_5_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\PHARMAPP\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BREAK.PNG", R.drawable.material_design_green_break_4, "");
		
	}
	
	@Override
	public String getAdresseEmail()
	{
		// Returns a constant string; no field or setting feeds it.
		return "info@company.example";
	}

	@Override
	public int getIdIconeApplication()
	{
		// The icon and the application name come from generated Android resource ids, not from the
		// string constants returned further down.
		return R.drawable.intro512_2;
	}

	@Override
	public int getIdNomApplication()
	{
		return R.string.app_name;
	}
	
	@Override
	public String getNomAPK()
	{
		// Same literal as getNomProjet, but the two are separate constants and must be edited
		// separately.
		return "PharmApp";
	}

	@Override
	public String getNomConfiguration()
	{
		return "Application Android";
	}

	@Override
	public String getNomFichierProperties(int id)
	{
		// Only id 1 maps to a properties file name; any other id yields the empty string.
		String resultat = "";
		switch (id)
		{
		case 1:
			resultat = "options_compilation_e4914910350c414d8068446c41a20280.properties";
			break;
		}
		return resultat;
	}

	@Override
	public String getNomProjet()
	{
		return "PharmApp";
	}

	@Override
	public String getNomSociete()
	{
		return "Example Company";
	}

	@Override
	public String getPackageRacine()
	{
		return "com.valratia.pharmapp";
	}

	@Override
	public String getVersionApplication()
	{
		// Dotted version string, independent of the integer gnAppVersion global set in
		// trtInitProjet.
		return "0.0.805.0";
	}

	/**
	 * This and the flag getters after it answer with literals and read no state, so a change in
	 * behavior means editing the returned constant.
	 */
	@Override
	public boolean isAssistanceAutoHFActive()
	{
		return true;
	}

	@Override
	public boolean isIgnoreErreurCertificatHTTPS()
	{
		// Returns false, so this method never reports HTTPS certificate errors as ignored.
		return false;
	}

	@Override
	public boolean isModeAnsi()
	{
		return true;
	}

	@Override
	public boolean isModeGestionFichierMultiUtilisateur()
	{
		return true;
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	/**
	 * Nested launcher whose single override gives the abstract launcher GWDPPharmApp.class, which
	 * ties it to this project type.
	 */
	public static class WDLanceur extends WDAbstractLanceur
	{
		@Override
		public Class<? extends WDProjet> getClasseProjet()
		{
			return GWDPPharmApp.class;
		}
	}

	@Override
	public boolean isCreationAutoFichierDonnees()
	{
		// Constant true, like the Material Design flag below.
		return true;
	}

	@Override
	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}
	
	@Override
	public String getFichierWDM()
	{
		// Returns null rather than a file name.
		return null;
	}

}
