/*
 * Shows the current user's discount card as a barcode and, when the cloud data has it, the card
 * balance; it also lets the user add or replace the card by scanning it. init looks up the user's
 * record in the "cards" file by the global user guid. If a record is found, it shows the card
 * number and the balance. If not, it asks whether to add a card and then either hands over to the
 * add-card button or closes the window. The add-card button opens the camera reader window and
 * passes it the name of fWD_lectureCodeBarresEnregistreCarteFid as the procedure to call back.
 * That callback validates the scanned value, saves it into the record that the earlier search left
 * current, and refreshes both card-number controls. The inner classes set the position, size,
 * style and stacking of each control and hold the per-control handlers.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.action.WDActionPredefinie;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDProcedure;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.media.WDCodeBarres;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.barcode.WDChampCodeBarres;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.style.degrade.WDDegradeFactory;

//----------------------------------------------------------------------------
// La classe GWDFFEN_My_Discount_Cards hérite de WDFenetre (côté Java).
// L'objet GWDFFEN_My_Discount_Cards hérite de WDFenetre (coté WL).
public class GWDFFEN_My_Discount_Cards extends WDFenetre
{
	//{ bloc attributs
	public GWDBackgroundTable mWD_BackgroundTable;
	/**
	 * These control fields are null until creerChamps fills them. initialiserObjet dereferences
	 * each of them, so creerChamps must run first. init and the scan callback write the card
	 * number into both the barcode control and the raw-code label, so the two always show the same
	 * value.
	 */
	public GWDCBA_CarteRistourne mWD_CBA_CarteRistourne;
	public GWDLIB_cardcodebrut mWD_LIB_cardcodebrut;
	public GWDBackgroundTable1 mWD_BackgroundTable1;
	public GWDBTN_AjouteCarte mWD_BTN_AjouteCarte;
	public GWDBTN_RetourEcran mWD_BTN_RetourEcran;
	public GWDLIB_Solde mWD_LIB_Solde;
	//}

	//{ bloc constructeur
	public GWDFFEN_My_Discount_Cards()
	{
		super();
	}

	//} fin bloc constructeur

	//{ traitement global
	// Rappel de la fenêtre de lecture : enregistre la carte scannée si son format est valide
	public void fWD_lectureCodeBarresEnregistreCarteFid(WDObjet __wd_pPaquet_)
	{
		// This opens the local procedure context under the same name used in the reference string
		// built by the add-card handler. The finally block's finExecProcLocale closes it on every
		// exit, including the early return after an error.
		initExecProcLocale("LectureCodeBarresEnregistreCarteFid");
		try
		{
			//{ déclarations / paramètres
			WDObjet vsTypeContenu = new WDChaineA();
			// The argument is taken as a WDCodeBarres parameter; every property read below
			// comes from it.
			WDObjet pCodeBarres = WDParametre.traiterParametreClasse(__wd_pPaquet_, 1, WDCodeBarres.class, 111, 0);
			//} fin déclarations / paramètres

			//{ bloc traitement
			try
			{
				WDObjet vTypeContenu = pCodeBarres.getProp(EWDPropriete.PROP_TYPECONTENU);
				if (vTypeContenu.opEgal(1, 0))
				{
					vsTypeContenu.setValeur(WDChaineMultilangue.getString("cbTypeTexte", "cbTypeTexte"));
				}
				else if (vTypeContenu.opEgal(2, 0))
				{
					vsTypeContenu.setValeur(WDChaineMultilangue.getString("cbTypeTéléphone", "cbTypeTéléphone"));
				}
				else if (vTypeContenu.opEgal(3, 0))
				{
					vsTypeContenu.setValeur(WDChaineMultilangue.getString("cbTypeSMS", "cbTypeSMS"));
				}
				else if (vTypeContenu.opEgal(4, 0))
				{
					vsTypeContenu.setValeur(WDChaineMultilangue.getString("cbTypeEmail", "cbTypeEmail"));
				}
				else if (vTypeContenu.opEgal(5, 0))
				{
					vsTypeContenu.setValeur(WDChaineMultilangue.getString("cbTypeContact", "cbTypeContact"));
				}
				else if (vTypeContenu.opEgal(6, 0))
				{
					vsTypeContenu.setValeur(WDChaineMultilangue.getString("cbTypePosition", "cbTypePosition"));
				}
				else if (vTypeContenu.opEgal(7, 0))
				{
					vsTypeContenu.setValeur(WDChaineMultilangue.getString("cbTypeURL", "cbTypeURL"));
				}
				else if (vTypeContenu.opEgal(8, 0))
				{
					vsTypeContenu.setValeur(WDChaineMultilangue.getString("cbTypeMarket", "cbTypeMarket"));
				}
				else if (vTypeContenu.opEgal(9, 0))
				{
					vsTypeContenu.setValeur(WDChaineMultilangue.getString("cbTypeWiFi", "cbTypeWiFi"));
				}

				// Only a raw value that GWDCPCOL_Fidelite.fWD_carteFormatValide accepts is stored.
				// Any other result leads to the error branch, and nothing is written to the
				// "cards" file.
				if (GWDCPCOL_Fidelite.fWD_carteFormatValide(pCodeBarres.getProp(EWDPropriete.PROP_VALEURBRUTE)).opEgal(true, 0))
				{
					// The card is saved as the current user's: it replaces the record found in init
					// or in the add-card handler, or is added when there was none.
					WDAPIHF.getFichierSansCasseNiAccent("cards").getRubriqueSansCasseNiAccent("userguid").setValeur(GWDPPharmApp.getInstance().vWD_gsUser_guid);
					WDAPIHF.getFichierSansCasseNiAccent("cards").getRubriqueSansCasseNiAccent("cardnumber").setValeur(pCodeBarres.getProp(EWDPropriete.PROP_VALEURBRUTE));
					WDAPIHF.hEnregistre(WDAPIHF.getFichierSansCasseNiAccent("cards"));
					// The controls are refreshed from the file item after hEnregistre, not from
					// the scanned value, so they show what the record now holds.
					mWD_CBA_CarteRistourne.setValeur(WDAPIHF.getFichierSansCasseNiAccent("cards").getRubriqueSansCasseNiAccent("cardnumber"));
					mWD_LIB_cardcodebrut.setValeur(WDAPIHF.getFichierSansCasseNiAccent("cards").getRubriqueSansCasseNiAccent("cardnumber"));
					WDAPIToast.toastAffiche(new WDChaineA("Votre carte a été changé"));
				}
				else
				{
					// An invalid scan shows an error and then closes this whole window, not just
					// the reader, so the user leaves the card screen.
					WDAPIDialogue.erreur("Une erreur est survenue pendant le scan de votre carte de ristourne.\r\nLe code-barres n'a pas le bon format.");
					WDAPIFenetre.ferme(GWDPPharmApp.getInstance().mWD_FEN_My_Discount_Cards);
				}
			}
			catch (WDErreurNonFatale | WDException e)
			{
				//{ bloc gestion des éventuelles erreurs
				e.catch_GEN();
				// A runtime error is reported through catch_GEN and the callback ends without
				// saving or showing the toast. The outer finally still runs.
				return;
				//} fin bloc gestion des éventuelles erreurs
			}

			//} fin bloc traitement
		}
		finally
		{
			finExecProcLocale();
		}
	}

	//} fin traitement global

	//{ traitement associé à la fenêtre
	@Override
	public void declarerGlobale(WDObjet[] tabParam)
	{
		super.declarerGlobale(tabParam, 0, 0);

	}

	@Override
	public void init()
	{
		// The base init runs first, so the controls exist before their values are set below.
		super.init();

		// The search is by the "userguid" item against the global user guid. A hit makes that
		// record current, and its "cardnumber" item is then read for display.
		try
		{
			//{ bloc traitement
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cards"), WDAPIHF.getRubriqueSansCasseNiAccent("userguid"), GWDPPharmApp.getInstance().vWD_gsUser_guid, 524288L).getBoolean())
			{
				mWD_CBA_CarteRistourne.setValeur(WDAPIHF.getFichierSansCasseNiAccent("cards").getRubriqueSansCasseNiAccent("cardnumber"));
				mWD_LIB_cardcodebrut.setValeur(WDAPIHF.getFichierSansCasseNiAccent("cards").getRubriqueSansCasseNiAccent("cardnumber"));
				// The cloud result is held in a variant, so the "solde" and "datesync" members can
				// be tested for existence before use.
				WDObjet vWD_loCarte_Fidelite = new WDVariant();
				vWD_loCarte_Fidelite.setValeur(GWDCPCOL_ProceduresGlobales.fWD_getFidelityFromCloud());
				// The balance label is filled only when both members exist and "datesync" is not
				// empty. In every other case it keeps its initial content, and the barcode is
				// still shown.
				if (vWD_loCarte_Fidelite.get("solde").getProp(EWDPropriete.PROP_EXISTE).getBoolean() && vWD_loCarte_Fidelite.get("datesync").getProp(EWDPropriete.PROP_EXISTE).getBoolean() && vWD_loCarte_Fidelite.get("datesync").opDiff(""))
				{
					WDObjet vsDate = new WDChaineA();
					// Only the first 8 characters of "datesync" are converted to a displayable
					// date; anything after them is ignored.
					vsDate.setValeur(WDAPIDate.dateVersChaine(WDAPIChaine.gauche(vWD_loCarte_Fidelite.get("datesync"), 8)));

					// The balance goes through a monetary variable before formatting, so %2
					// receives that monetary value's string form.
					WDObjet vnSolde = new WDMonetaire();
					vnSolde.setValeur(vWD_loCarte_Fidelite.get("solde"));
					// chaineConstruit replaces %1 with the date string and %2 with the balance, in
					// array order. WDChaineMultilangue chooses between the French and Dutch
					// templates.
					mWD_LIB_Solde.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU(WDChaineMultilangue.getString("Le solde de votre carte de fidélité au date de %1 est de : %2 €", "Het saldo op uw klantenkaart op %1 is : %2 €")), new String[]{vsDate.getString(), vnSolde.getString()}));
				}
			}
			else if (WDAPIDialogue.ouiNon(new WDChaineU(WDChaineMultilangue.getString("Aucune carte n'existe dans l'application", "Er bestaat geen kaart in de app.")), new String[]{WDChaineMultilangue.getString("Voulez vous ajouter votre carte de ristourne dans PharmApp?", "Wilt u uw klantenkaart toevoegen aan FarmApp?")}).opEgal(1, 0))
			{
				// This branch is taken only when no record matched and the yes/no dialog returned
				// 1. Control then passes to a process of the add-card button, and this window
				// stays open.
				WDAPIVM.executeTraitement(mWD_BTN_AjouteCarte, 18);
			}
			else
			{
				// Any other dialog result closes the window, because there is no card to show.
				WDAPIFenetre.ferme(GWDPPharmApp.getInstance().mWD_FEN_My_Discount_Cards);
			}
			// Both branches end init here. The catch below only reports through catch_GEN.
			return;
			//} fin bloc traitement
		}
		catch (WDErreurNonFatale | WDException e)
		{
			//{ bloc gestion des éventuelles erreurs
			e.catch_GEN();
			return;
			//} fin bloc gestion des éventuelles erreurs
		}
	}

	//{ bloc construction des champs
	@Override
	protected void creerChamps()
	{
		// Each control object is only constructed here; its properties are set later in
		// initialiserObjet.
		mWD_BackgroundTable = new GWDBackgroundTable();
		mWD_CBA_CarteRistourne = new GWDCBA_CarteRistourne();
		mWD_LIB_cardcodebrut = new GWDLIB_cardcodebrut();
		mWD_BackgroundTable1 = new GWDBackgroundTable1();
		mWD_BTN_AjouteCarte = new GWDBTN_AjouteCarte();
		mWD_BTN_RetourEcran = new GWDBTN_RetourEcran();
		mWD_LIB_Solde = new GWDLIB_Solde();

	}
	//} fin bloc construction des champs

	//{ bloc initialisation des propriétés fenêtre
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3344089544168699009L);
		super.setChecksum("805238323");
		// This window name is also the prefix of the procedure reference
		// "FEN_My_Discount_Cards.LectureCodeBarresEnregistreCarteFid" built by the add-card
		// handler, so renaming one requires renaming the other.
		super.setNom("FEN_My_Discount_Cards");
		super.setType(1);
		super.setBulle(WDChaineMultilangue.getString("", ""));
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		// The window is 320 by 495. The control positions below fit inside it; the lowest, the
		// second background, ends at y 486.
		super.setTailleInitiale(320, 495);
		super.setTitre(WDChaineMultilangue.getString("My_Discount_Cards", ""));
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets\\PharmApp\\wave.png", "C:\\Mes Projets\\PharmApp\\wave.png"), 8, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		super.setCopieEcranAutorisee(true);
		super.setAncrageAuContenu(0);

		// The window's own activerEcoute is empty. After it, each control is initialised and then
		// registered under its name, and terminerInitialisation is called once, after the last
		// control is added.
		activerEcoute();
		mWD_BackgroundTable.initialiserObjet();
		super.ajouter("BackgroundTable", mWD_BackgroundTable);
		mWD_CBA_CarteRistourne.initialiserObjet();
		super.ajouter("CBA_CarteRistourne", mWD_CBA_CarteRistourne);
		mWD_LIB_cardcodebrut.initialiserObjet();
		super.ajouter("LIB_cardcodebrut", mWD_LIB_cardcodebrut);
		mWD_BackgroundTable1.initialiserObjet();
		super.ajouter("BackgroundTable1", mWD_BackgroundTable1);
		mWD_BTN_AjouteCarte.initialiserObjet();
		super.ajouter("BTN_AjouteCarte", mWD_BTN_AjouteCarte);
		mWD_BTN_RetourEcran.initialiserObjet();
		super.ajouter("BTN_RetourEcran", mWD_BTN_RetourEcran);
		mWD_LIB_Solde.initialiserObjet();
		super.ajouter("LIB_Solde", mWD_LIB_Solde);
		super.terminerInitialisation();

	}

	//} fin bloc initialisation des propriétés fenêtre
	@Override
	public void activerEcoute()
	{

	}

	/**
	 * getProjet and getEnsemble both return the application singleton, the same object whose field
	 * holds this window and the camera reader window.
	 */
	@Override
	public WDProjet getProjet() {
		return GWDPPharmApp.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPPharmApp.getInstance();
	}

	/**
	 * The activity finds its window through the application singleton's field, the same field that
	 * the close calls in init and in the scan callback pass to ferme.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			// Whatever this field references is the window this activity shows.
			return GWDPPharmApp.getInstance().mWD_FEN_My_Discount_Cards;
		}
	}

	@Override
	public int getModeContexteHF() {
		return 1;
	}

	@Override
	public int getModeActionBar() {
		return 0;
	}

	@Override
	public int getModeBarreSysteme() {
		return 1;
	}

	/**
	 * This is the name of the template applied to the window.
	 */
	@Override
	public String getNomGabarit() {
		return "210 MATERIAL DESIGN GREEN#WM";
	}

	@Override
	public boolean isIgnoreModeNuit() {
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre() {
		return false;
	}

	@Override
	public boolean isAvecAscenseurAuto() {
		return true;
	}

	@Override
	public boolean isGabaritSombre() {
		return false;
	}

	/**
	 * The window is maximised, with no title bar (isAvecBarreDeTitre is false) and with automatic
	 * scrolling.
	 */
	@Override
	public boolean isMaximisee() {
		return true;
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar() {
		return false;
	}

	@Override
	public boolean isUniteAffichageLogique() {
		return false;
	}

//----------------------------------------------------------------------------
	class GWDCBA_CarteRistourne extends WDChampCodeBarres
	{
		//{ bloc constructeur

		public GWDCBA_CarteRistourne()
		{
			super();
		}

		//} fin bloc constructeur

		@Override
		public void initialiserObjet()
		{
			// The base initialisation runs before the control is bound to the enclosing window and
			// before its properties are set.
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_My_Discount_Cards.this.getWDFenetreThis());
			super.setQuid(3344093830560755425L);
			super.setChecksum("814676176");
			super.setNom("CBA_CarteRistourne");
			super.setType(26);
			super.setBulle(WDChaineMultilangue.getString("", ""));
			super.setLibelle(WDChaineMultilangue.getString("Code-Barres", ""));
			super.setMenuContextuelSysteme();
			super.setCurseurSouris(0);
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(20, 88);
			super.setTailleInitiale(280, 200);
			// "0123456789" is only the initial value. init or a valid scan replaces it with the
			// stored card number.
			super.setValeurInitiale("0123456789");
			super.setPlan(0);
			super.setAncrageInitial(5, 1000, 1000, 500, 500, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setTauxParallaxe(0, 0, false);
			super.setParamCodeBarres(5, 37756928, 0);
			// The barcode control shows no caption of its own; the label below it shows the raw
			// number.
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0, creerPolice_GEN("MS Shell Dlg", -7.0F, 2, 0, 1.0F, 0.0F), -1, 0, 8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -251658240, -218103808, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			super.terminerInitialisation();

		}

		@Override
		public void activerEcoute()
		{

		}

	}
//----------------------------------------------------------------------------
	class GWDLIB_cardcodebrut extends WDLibelle
	{
		//{ bloc constructeur

		public GWDLIB_cardcodebrut()
		{
			super();
		}

		//} fin bloc constructeur

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_My_Discount_Cards.this.getWDFenetreThis());
			super.setQuid(3344107376939912822L);
			super.setChecksum("866974655");
			super.setNom("LIB_cardcodebrut");
			super.setType(3);
			super.setBulle(WDChaineMultilangue.getString("", ""));
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			super.setLibelle(WDChaineMultilangue.getString("CardCode", "Statische benaming"));
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			// At y 305 the label sits 17 pixels below the barcode, which spans y 88 to 288 (88
			// plus a height of 200).
			super.setPositionInitiale(20, 305);
			super.setTailleInitiale(280, 26);
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(5, 0, 1000, 500, 500, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setEllipse(0);
			super.setTauxParallaxe(0, 0, false);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 3, 0, 2236962, 0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setParamAnimationChamp(42, 1, 200);
			// Blank-if-zero is enabled, so a value of zero is shown as empty.
			super.setMiseABlancSiZero(true);
			super.setOpacite(100);
			activerEcoute();
			super.terminerInitialisation();

		}

		@Override
		public void activerEcoute()
		{

		}

	}
//----------------------------------------------------------------------------
	class GWDLIB_Solde extends WDLibelle
	{
		//{ bloc constructeur

		public GWDLIB_Solde()
		{
			super();
		}

		//} fin bloc constructeur

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_My_Discount_Cards.this.getWDFenetreThis());
			super.setQuid(2586097893792576799L);
			super.setChecksum("1304962252");
			super.setNom("LIB_Solde");
			super.setType(3);
			super.setBulle(WDChaineMultilangue.getString("", ""));
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			super.setLibelle(WDChaineMultilangue.getString("", ""));
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			// At y 348 the balance label sits 17 pixels below the raw-code label, which ends at
			// 305 plus 26, that is 331.
			super.setPositionInitiale(20, 348);
			super.setTailleInitiale(285, 42);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			// With altitude 7 the balance label is the highest control, above the first background
			// (altitude 1) that surrounds it.
			super.setAltitude(7);
			super.setAncrageInitial(9, 1000, 1000, 1000, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setEllipse(0);
			super.setTauxParallaxe(0, 0, false);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 3, 0, 2236962, 0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setParamAnimationChamp(42, 1, 200);
			super.setMiseABlancSiZero(true);
			super.setOpacite(100);
			activerEcoute();
			super.terminerInitialisation();

		}

		@Override
		public void activerEcoute()
		{

		}

	}
//----------------------------------------------------------------------------
	class GWDBTN_AjouteCarte extends WDBouton
	{
		//{ bloc constructeur

		public GWDBTN_AjouteCarte()
		{
			super();
		}

		//} fin bloc constructeur

		//{ traitement associé au champs 'BTN_AjouteCarte'

		// Ouvre la lecture du code-barres, sauf si l'utilisateur garde la carte déjà enregistrée
		@Override
		public void clicSurBoutonGauche()
		{
			// The base click handling runs first, before the search and any dialog.
			super.clicSurBoutonGauche();

			// The flag starts false. It becomes true only when a card record exists and the
			// replace dialog returns 0, and in that case no scan is started.
			WDObjet vbRemplacerCartePharmApp = new WDBooleen();
			try
			{
				vbRemplacerCartePharmApp.setValeur(false);
				// The search positions the "cards" file on the user's record, so a later save from
				// the scan callback writes over that record. When nothing matches, the && skips
				// the dialog and the flag stays false.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cards"), WDAPIHF.getRubriqueSansCasseNiAccent("userguid"), GWDPPharmApp.getInstance().vWD_gsUser_guid, 524288L).getBoolean()
						&& WDAPIDialogue.ouiNon(new WDChaineU(WDChaineMultilangue.getString("Une carte existe déjà dans l'application", "Er bestaat reeds een kaart in de applicatie.")), new String[]{WDChaineMultilangue.getString("Voulez vous remplacer votre carte de ristourne existante dans PharmApp?", "Wilt u uw bestaande FarmApp kortingskaart vervangen?")}).opEgal(0, 0))
				{
					vbRemplacerCartePharmApp.setValeur(true);
				}

				if (vbRemplacerCartePharmApp.opEgal(false, 0))
				{
					// The callback is passed by its qualified name as a string. The reader window
					// calls it with the scanned WDCodeBarres as the first parameter.
					WDObjet pFEN_My_Discount_Cards = new WDProcedure();
					pFEN_My_Discount_Cards.setValeur(new WDChaineA("FEN_My_Discount_Cards.LectureCodeBarresEnregistreCarteFid"));
					// The reader opens as a child window and receives two arguments: the callback
					// procedure and "cartefid".
					WDAPIFenetre.ouvreFille(GWDPPharmApp.getInstance().mWD_FEN_CameraLectureCodeBarres, new WDObjet[]{pFEN_My_Discount_Cards, new WDChaineA("cartefid")});
				}
				return;
			}
			catch (WDErreurNonFatale | WDException e)
			{
				// A file or dialog error is reported through catch_GEN, and no reader window is
				// opened.
				e.catch_GEN();
				return;
			}

		}

		//} fin traitement associé au champs

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_My_Discount_Cards.this.getWDFenetreThis());
			super.setQuid(2462108827528595596L);
			super.setChecksum("828193435");
			super.setNom("BTN_AjouteCarte");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("", ""));
			super.setLibelle(WDChaineMultilangue.getString("Ajouter/Remplacer ma carte fidélité", "Mijn klantenkaart toevoegen/vervangen"));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(15, 425);
			super.setTailleInitiale(290, 48);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(9, 1000, 1000, 500, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			// In tab order, the return button is 1 and this button is 2.
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0, false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("C:\\Mes Projets\\PharmApp\\carte@dpi1x.png?E5", "C:\\Mes Projets\\PharmApp\\carte@dpi1x.png?E5"), 0, 2, 5, null, null, null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(16777215, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 0, 2236962);
			super.setStyleLibelleSurvol(16777215, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 0, 2236962);
			super.setStyleLibelleEnfonce(16777215, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 0, 2236962);
			// The four frame states use the same gradient frame, so the button looks identical at
			// rest, on hover, when pressed and when greyed.
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(27, -1, -1, WDDegradeFactory.creerDegrade_GEN(new int[]{10015535,8433445}, 312, null), 5.0, 5.0, 1, 1, 0, null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(27, -1, -1, WDDegradeFactory.creerDegrade_GEN(new int[]{10015535,8433445}, 312, null), 5.0, 5.0, 1, 1, 0, null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(27, -1, -1, WDDegradeFactory.creerDegrade_GEN(new int[]{10015535,8433445}, 312, null), 5.0, 5.0, 1, 1, 0, null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(27, -1, -1, WDDegradeFactory.creerDegrade_GEN(new int[]{10015535,8433445}, 312, null), 5.0, 5.0, 1, 1, 0, null));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1}, 10, 10, 10, 10);
			super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 1, 1);
			super.setParamAnimationChamp(41, 32, 300);
			super.setParamAnimationChamp(42, 1, 200);
			super.setMarges(3, 3, 2);
			activerEcoute();
			super.terminerInitialisation();

		}

		@Override
		public void activerEcoute()
		{
			// Only the two buttons enable a click listener, and they are the only controls here
			// with a clicSurBoutonGauche handler.
			super.activerEcouteurClic();
		}

	}
//----------------------------------------------------------------------------
	class GWDBackgroundTable extends WDLibelle
	{
		//{ bloc constructeur

		public GWDBackgroundTable()
		{
			super();
		}

		//} fin bloc constructeur

		//{ traitement associé au champs 'BackgroundTable'

		@Override
		public void init()
		{
			super.init();

			try
			{
				// getMoiMeme designates this label, so at init its opacity becomes 85, while
				// initialiserObjet gives 100.
				WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_OPACITE, 85);
				return;
			}
			catch (WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
				return;
			}

		}

		//} fin traitement associé au champs

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_My_Discount_Cards.this.getWDFenetreThis());
			super.setQuid(2462108290646875478L);
			super.setChecksum("817384736");
			super.setNom("BackgroundTable");
			super.setType(3);
			super.setBulle(WDChaineMultilangue.getString("", ""));
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			super.setLibelle(WDChaineMultilangue.getString("", ""));
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			// This background spans x 6 to 314 and y 42 to 403. It lies behind the barcode, the
			// raw-code label and the balance label, which all have higher altitudes than its 1.
			super.setPositionInitiale(6, 42);
			super.setTailleInitiale(308, 361);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 500, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setEllipse(0);
			super.setTauxParallaxe(0, 0, false);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(2236962, 16777215, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 3, 0, 2236962, 0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(27, 14803425, 6381921, 16777215, 5.0, 5.0, 1, 1, 0, null), 0, 0, 0, 0);
			super.setParamAnimationChamp(42, 1, 200);
			super.setMiseABlancSiZero(true);
			super.setOpacite(100);
			activerEcoute();
			super.terminerInitialisation();

		}

		@Override
		public void activerEcoute()
		{

		}

	}
//----------------------------------------------------------------------------
	class GWDBackgroundTable1 extends WDLibelle
	{
		//{ bloc constructeur

		public GWDBackgroundTable1()
		{
			super();
		}

		//} fin bloc constructeur

		//{ traitement associé au champs 'BackgroundTable1'

		@Override
		public void init()
		{
			super.init();

			try
			{
				// The same opacity of 85 is applied as on the first background.
				WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_OPACITE, 85);
				return;
			}
			catch (WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
				return;
			}

		}

		//} fin traitement associé au champs

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_My_Discount_Cards.this.getWDFenetreThis());
			super.setQuid(2462140159465641429L);
			super.setChecksum("978821787");
			super.setNom("BackgroundTable1");
			super.setType(3);
			super.setBulle(WDChaineMultilangue.getString("", ""));
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			super.setLibelle(WDChaineMultilangue.getString("", ""));
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			// This background spans y 412 to 486 with altitude 4. It lies behind the add-card
			// button, which spans y 425 to 473 with altitude 5.
			super.setPositionInitiale(6, 412);
			super.setTailleInitiale(308, 74);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(9, 1000, 1000, 500, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setEllipse(0);
			super.setTauxParallaxe(0, 0, false);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(2236962, 16777215, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 3, 0, 2236962, 0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(27, 14803425, 6381921, 16777215, 5.0, 5.0, 1, 1, 0, null), 0, 0, 0, 0);
			super.setParamAnimationChamp(42, 1, 200);
			super.setMiseABlancSiZero(true);
			super.setOpacite(100);
			activerEcoute();
			super.terminerInitialisation();

		}

		@Override
		public void activerEcoute()
		{

		}

	}
//----------------------------------------------------------------------------
	class GWDBTN_RetourEcran extends WDBouton
	{
		//{ bloc constructeur

		public GWDBTN_RetourEcran()
		{
			super();
		}

		//} fin bloc constructeur

		//{ traitement associé au champs 'BTN_RetourEcran'

		@Override
		public void init()
		{
			super.init();

			try
			{
				// The return button also gets opacity 85 at init, while initialiserObjet sets 100.
				WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_OPACITE, 85);
				return;
			}
			catch (WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
				return;
			}

		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();

			// This runs predefined action 1, the same number set as this button's predefined
			// action type in its initialiserObjet.
			WDActionPredefinie.executeActionPredefinie(1, null);

		}

		//} fin traitement associé au champs

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_My_Discount_Cards.this.getWDFenetreThis());
			super.setQuid(2511504719157225516L);
			super.setChecksum("1878005640");
			super.setNom("BTN_RetourEcran");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("", ""));
			super.setLibelle(WDChaineMultilangue.getString("Retour", "Terug"));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			// The button sits at the top left (9, 8), above the first background's top edge at y
			// 42.
			super.setPositionInitiale(9, 8);
			super.setTailleInitiale(89, 26);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(1);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0, false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(4);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("C:\\Mes Projets\\PharmApp\\retour@dpi1x.png?E5", "C:\\Mes Projets\\PharmApp\\retour@dpi1x.png?E5"), 0, 2, 5, null, null, null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(8421504, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 0, 2236962);
			super.setStyleLibelleSurvol(8421504, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 0, 2236962);
			super.setStyleLibelleEnfonce(8421504, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 0, 2236962);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, -1, -1, -1, 2.0, 2.0, 1, 1, 0, null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, -1, -1, -1, 2.0, 2.0, 1, 1, 0, null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, -1, -1, -1, 2.0, 2.0, 1, 1, 0, null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2, -1, -1, -1, 2.0, 2.0, 1, 1, 0, null));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1}, 10, 10, 10, 10);
			super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 1, 1);
			super.setParamAnimationChamp(41, 32, 300);
			super.setParamAnimationChamp(42, 1, 200);
			super.setMarges(3, 3, 2);
			activerEcoute();
			super.terminerInitialisation();

		}

		@Override
		public void activerEcoute()
		{
			// The click listener enabled here is what lets the button's clicSurBoutonGauche run
			// the predefined action.
			super.activerEcouteurClic();
		}

	}
}
//} fin bloc classe GWDFFEN_My_Discount_Cards
