/*
 * Turns a patient dosage schema into a readable sentence in French or Dutch, with each phrase
 * picked through WDChaineMultilangue. The schema is read by field name from the current record of
 * SchemaPatient or its Hist-prefixed copy. init must run first, because it fills the shared table
 * that maps moment numbers to sort keys, and fic_SchemaPat_EnClair's inner procedure reads that
 * table when ordering doses. fic_SchemaPat_EnClair branches on the schema type and queries the
 * matching SchemaPatSpecifique rows where needed. It calls administrationUnitEnClair,
 * valeurEntexte, momentPriseEnClair and dateVersChaineValide to render units, quantities, moments
 * and dates. Each procedure that does real work opens with initExecProcGlobale, closes with
 * finExecProcGlobale in a finally block, and hands caught errors to catch_GEN.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDObjetProxyGen;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier1;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

/**
 * Collection of global procedures for the PharmApp project; every member is static and works
 * through the single instance held in ms_instance.
 */
public class GWDCPCOL_ProceduresPosologies
	extends WDCollProcAndroid {

	/**
	 * Sole instance, created when the class loads; init, term and each procedure's enter/exit
	 * bookkeeping all go through it.
	 */
	private static final GWDCPCOL_ProceduresPosologies ms_instance =
		new GWDCPCOL_ProceduresPosologies();

	/**
	 * Associative table from moment number (1 to 20) to a four-digit text sort key; it holds no
	 * table until init replaces this unallocated reference.
	 */
	public static WDObjet vWD_gtabMomentPriseEnHeure = WDVarNonAllouee.ref;

	/**
	 * Both overrides return the project singleton, so every procedure of this collection runs in
	 * the PharmApp project's context.
	 */
	@Override
	public WDProjet getProjet() {
		return GWDPPharmApp.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPPharmApp.getInstance();
	}

	public final static GWDCPCOL_ProceduresPosologies getInstance() {
		return ms_instance;
	}

	/**
	 * Declaration phase: builds the moment-to-sort-key table and registers it as a collection
	 * global; finDeclarationCollection sits in finally, so the phase is closed even when building
	 * the table fails.
	 */
	public static void init() {
		GWDCPCOL_ProceduresPosologies instance = ms_instance;
		instance.initDeclarationCollection();
		try {
			// Moment de prise -> heure utilisée pour le tri des prises
			vWD_gtabMomentPriseEnHeure =
				new WDTableauAssociatif(0, new WDChaineA(""), 8, 0, 19);
			// Keys follow the moment numbers of momentPriseEnClair, so comparing keys as text
			// orders the day. Moments 2, 3 and 4 (before, during, after breakfast) get 0800, 0801
			// and 0802, which keeps that sequence. Moments 19 and 20 (between meals, after the
			// meal) get 0001 and 0002 and sort ahead of every other key. Example: moment 14, at
			// bedtime, maps to 2200 and sorts after moment 13 at 2000.
			vWD_gtabMomentPriseEnHeure
				.setValeur(new WDSerie(new WDObjet[] { new WDSerie(new WDObjet[] {
					new WDEntier4(1), new WDChaineA("0730") }),
					new WDSerie(new WDObjet[] { new WDEntier4(2),
							new WDChaineA("0800") }),
					new WDSerie(new WDObjet[] { new WDEntier4(3),
							new WDChaineA("0801") }),
					new WDSerie(new WDObjet[] { new WDEntier4(4),
							new WDChaineA("0802") }),
					new WDSerie(new WDObjet[] { new WDEntier4(5),
							new WDChaineA("1000") }),
					new WDSerie(new WDObjet[] { new WDEntier4(6),
							new WDChaineA("1200") }),
					new WDSerie(new WDObjet[] { new WDEntier4(7),
							new WDChaineA("1201") }),
					new WDSerie(new WDObjet[] { new WDEntier4(8),
							new WDChaineA("1202") }),
					new WDSerie(new WDObjet[] { new WDEntier4(9),
							new WDChaineA("1600") }),
					new WDSerie(new WDObjet[] { new WDEntier4(10),
							new WDChaineA("1800") }),
					new WDSerie(new WDObjet[] { new WDEntier4(11),
							new WDChaineA("1801") }),
					new WDSerie(new WDObjet[] { new WDEntier4(12),
							new WDChaineA("1802") }),
					new WDSerie(new WDObjet[] { new WDEntier4(13),
							new WDChaineA("2000") }),
					new WDSerie(new WDObjet[] { new WDEntier4(14),
							new WDChaineA("2200") }),
					new WDSerie(new WDObjet[] { new WDEntier4(15),
							new WDChaineA("0900") }),
					new WDSerie(new WDObjet[] { new WDEntier4(16),
							new WDChaineA("1500") }),
					new WDSerie(new WDObjet[] { new WDEntier4(17),
							new WDChaineA("2100") }),
					new WDSerie(new WDObjet[] { new WDEntier4(18),
							new WDChaineA("2300") }),
					new WDSerie(new WDObjet[] { new WDEntier4(19),
							new WDChaineA("0001") }),
					new WDSerie(new WDObjet[] { new WDEntier4(20),
							new WDChaineA("0002") }) }));
			// Registers the table under its WLangage name, in addition to the static field that
			// the inner procedure reads directly.
			instance.declarerVariableGlobale("gtabMomentPriseEnHeure",
				vWD_gtabMomentPriseEnHeure);
		}
		catch (WDErreurNonFatale erreur) {
			erreur.catch_GEN();
		}
		catch (WDException erreur) {
			erreur.catch_GEN();
		}
		finally {
			finDeclarationCollection();
		}
	}

	/**
	 * Opens and immediately closes the termination phase; nothing of this collection's own is
	 * released between the two calls.
	 */
	public static void term() {
		ms_instance.initTerminaisonCollection();
		finTerminaisonCollection();
	}

	/**
	 * Builds the text for the schema in the current record, unless the stored label text for the
	 * live file is returned first. pDates adds the treatment period and pRemarque adds the remark.
	 * pHist switches every field name to the Hist-prefixed file. When pDetailMoments is false, the
	 * fourteen standard moment columns are read for types 0 and 1. Each field is read through
	 * WDIndirection on a name built at run time: with sSchema "Hist", "SchemaPatient.TypeSchéma"
	 * becomes HistSchemaPatient.TypeSchéma. The dose text ends with a period, then optional dates,
	 * remark and an on-demand prefix.
	 */
	public static WDObjet fWD_fic_SchemaPat_EnClair(WDObjet pDates,
			WDObjet pRemarque, WDObjet pHist, WDObjet pDetailMoments) {
		ms_instance.initExecProcGlobale("Fic_SchemaPat_EnClair");
		WDAppelContexte.getContexte().activerGestionAutoException(0, null);
		try {
			// iIndex is reused as the loop counter for days, dose rows and moments, and each loop
			// resets it to 1.
			WDObjet vWD_iIndex = new WDEntier4();
			WDObjet vWD_sRetour = new WDChaineA();
			WDObjet vWD_bMemeDosage = new WDBooleen();
			// Last quantity seen while checking whether all doses are equal; it starts at 0, and
			// both checks treat 0 as "nothing seen yet".
			WDObjet vWD_nPriseSpe = new WDMonetaire();
			// Shared with ConstruitMomentPrise, which appends to it for types 0 and 1; type 4
			// resets it for each row instead.
			WDObjet vWD_sMomentTxt = new WDChaineA();
			WDObjet vWD_sJour = new WDChaineA();
			WDObjet vWD_sPriseTxt = new WDChaineA();
			WDObjet vWD_bTousLesJours = new WDBooleen();
			// Number of unchecked flags among the seven JoursPrise days.
			WDObjet vWD_nJoursNonCoches = new WDEntier4();
			WDObjet vWD_iVirgule = new WDEntier4();
			// Unit label kept with its %1 plural placeholder, so each use fills the plural for its
			// own quantity.
			WDObjet vWD_sUniteAdmin = new WDChaineA();
			WDObjet vWD_sUnite = new WDChaineA();
			// Shared by the inner procedures: tabPrisesQuot collects one GWDCstPriseQuot row per
			// dose that has a quantity, and LignePriseQuot is the one row object filled before
			// each append. Both get their real objects inside the try below, before any inner
			// procedure is called.
			WDObjetProxyGen vWD_tabPrisesQuot = new WDObjetProxyGen();
			WDObjetProxyGen vWD_LignePriseQuot = new WDObjetProxyGen();
			WDObjet vWD_nCompteur = new WDEntier4();
			WDObjet vWD_sRequete = new WDChaineA();
			// Data source for the SchemaPatSpecifique query of types 0, 1 and 4; those branches
			// release it with hAnnuleDeclaration once their passes are done.
			WDSourceDonnees vWD_sdReqSchemaPatSpecifique = new WDSourceDonnees();
			// Both tables stay unallocated until the try below builds them with their fixed
			// content.
			WDObjet vWD_tabDureeUnites = WDVarNonAllouee.ref;
			WDObjet vWD_tabNomsJours = WDVarNonAllouee.ref;
			WDObjet vWD_sSchema = new WDChaineA();
			// Only pDates and pRemarque go through traiterParametre; pHist and pDetailMoments are
			// read as passed.
			WDObjet vWD_bDates =
				WDParametre.traiterParametre(pDates, 1, 0, 1);
			WDObjet vWD_bRemarque =
				WDParametre.traiterParametre(pRemarque, 2, 0, 1);
			// Each inner procedure sits in a one-element array, and the call context registers it
			// right after it is built.
			WDProcedureInterne procRemplirMoments[] =
				new WDProcedureInterne[1];
			WDProcedureInterne procConstruitMoment[] =
				new WDProcedureInterne[1];
			WDProcedureInterne procNombreEnLettres[] =
				new WDProcedureInterne[1];
			// Appends one dose row (quantity, moment number, hour, sort key) to tabPrisesQuot and
			// skips quantities not above 0. It is called once per standard moment column and once
			// per fixed-hour query row, always before the table is sorted.
			procRemplirMoments[0] = new WDProcedureInterne() {

				@Override
				public void executer_void(WDObjet... parametresProcedureEx) {
					verifNbParametres(parametresProcedureEx.length, 3);
					fWD_rempliTableauMomentPrise(
							parametresProcedureEx[0],
							parametresProcedureEx[1],
							parametresProcedureEx[2]);
				}

				public void fWD_rempliTableauMomentPrise(
						WDObjet vWD_sQt,
						WDObjet vWD_nMoment,
						WDObjet vWD_sHeur) {
					initExecProcInterne();
					try {
						// Seules les prises avec une quantité sont ajoutées
						if (vWD_sQt.opSup(0)) {
							// The same LignePriseQuot object is overwritten on each call, so only
							// its state at the moment of the append counts.
							vWD_LignePriseQuot.checkType(GWDCstPriseQuot.class).mWD_sQt
								.setValeur(vWD_sQt);
							vWD_LignePriseQuot.checkType(GWDCstPriseQuot.class).mWD_nMoment
								.setValeur(vWD_nMoment);
							vWD_LignePriseQuot.checkType(GWDCstPriseQuot.class).mWD_sHeur
								.setValeur(vWD_sHeur);
							// The sort key is looked up by moment number in
							// gtabMomentPriseEnHeure. Moment 0, used for fixed hours, is not one
							// of its keys: its own hour is the key.
							vWD_LignePriseQuot.checkType(GWDCstPriseQuot.class).mWD_sHeureTri
								.setValeur(vWD_nMoment.opEgal(0, 0) ? vWD_sHeur : GWDCPCOL_ProceduresPosologies.vWD_gtabMomentPriseEnHeure.get(vWD_nMoment));
							// Example: quantity 1 at moment 3 stores key 0801, while a fixed-hour
							// row (moment 0) stores its HeurePriseSpe value; the sort later
							// compares both as text.
							WDAPITableau.tableauAjouteLigne(vWD_tabPrisesQuot, vWD_LignePriseQuot);
						}
					}
					catch (WDErreurNonFatale | WDException erreur) {
						// On error the procedure returns after catch_GEN, and no row is appended
						// for that call.
						erreur.catch_GEN();
						return;
					}
					finally {
						finExecProcInterne();
					}
				}

				@Override
				public String getNom() {
					return "rempliTableauMomentPrise";
				}
			};
			WDAppelContexte.getContexte().declarerProcedureInterne(
				procRemplirMoments[0]);
			// Appends one moment phrase to sMomentTxt for a quantity above 0, after an optional ",
			// " separator that keeps the list from starting with a comma. With bMemeDosage set,
			// the shared quantity was already written once, so only the moment is added. Otherwise
			// each phrase carries its own quantity and unit. Example: quantity "0.5", unit "
			// gélule%1" and moment "au coucher" append "1/2 gélule au coucher", because val gives
			// 0.5, which is not above 1, so %1 stays empty.
			procConstruitMoment[0] = new WDProcedureInterne() {

				@Override
				public void executer_void(WDObjet... parametresProcedureEx) {
					verifNbParametres(parametresProcedureEx.length, 2);
					fWD_construitMomentPrise(
							parametresProcedureEx[0],
							parametresProcedureEx[1]);
				}

				public void fWD_construitMomentPrise(
						WDObjet vWD_sQt,
						WDObjet vWD_nMoment) {
					initExecProcInterne();
					try {
						// The quantity may arrive as text, so it goes through val before the
						// comparison with 0.
						if (WDAPIChaine.val(vWD_sQt).opSup(0)) {
							if (vWD_bMemeDosage.getBoolean()) {
								// Dosage identique : seul le moment est ajouté
								vWD_sMomentTxt.setValeur(vWD_sMomentTxt.opPlus(new WDChaineOptionnelle(", ").opPlus(vWD_nMoment)));
							}
							else {
								// Layout of each phrase: quantity text, unit with its plural
								// filled, a space, then the moment phrase or fixed hour.
								vWD_sMomentTxt.setValeur(vWD_sMomentTxt.opPlus(new WDChaineOptionnelle(", ")
									.opPlus(GWDCPCOL_ProceduresPosologies.fWD_valeurEntexte(vWD_sQt)
									.opPlus(WDAPIChaine.chaineConstruit(vWD_sUniteAdmin,
										WDAPIChaine.val(vWD_sQt).opSup(1)
										? new WDChaineU(WDChaineMultilangue.getString("s", ""))
										: new WDChaineA(""))).opPlus(" ")
									.opPlus(vWD_nMoment))));
							}
						}
					}
					catch (WDErreurNonFatale | WDException erreur) {
						erreur.catch_GEN();
						return;
					}
					finally {
						finExecProcInterne();
					}
				}

				@Override
				public String getNom() {
					return "ConstruitMomentPrise";
				}
			};
			WDAppelContexte.getContexte().declarerProcedureInterne(
				procConstruitMoment[0]);
			// Renders a position number before a label. Values 1 to 12 become an ordinal word, and
			// only 1 has a separate feminine form, chosen by genre "F". Any other value falls back
			// to the label, "n°" and the number with no space. Examples: (3, "semaine", "F") gives
			// "troisième semaine"; (15, "jour", "M") gives "jour n°15".
			procNombreEnLettres[0] = new WDProcedureInterne() {

				@Override
				public WDObjet executer(WDObjet... parametresProcedureEx) {
					verifNbParametres(parametresProcedureEx.length, 3);
					return fWD_nombreEnLettres(
							parametresProcedureEx[0],
							parametresProcedureEx[1],
							parametresProcedureEx[2]);
				}

				public WDObjet fWD_nombreEnLettres(
						WDObjet vWD_nombre,
						WDObjet vWD_libelle,
						WDObjet vWD_genre) {
					initExecProcInterne();
					WDObjet vWD_sRetourNombre;
					try {
						vWD_sRetourNombre = new WDChaineA();
						try {
							if (vWD_nombre.opEgal(1, 0)) {
								// Le genre "F" donne la forme féminine
								vWD_sRetourNombre.setValeur((vWD_genre.opEgal("F", 0)
									? new WDChaineU(WDChaineMultilangue.getString("premi\u00e8re", "eerste"))
									: new WDChaineU(WDChaineMultilangue.getString("premier", "eerste"))).opPlus(" ").opPlus(vWD_libelle));
							}
							else if (vWD_nombre.opEgal(2, 0)) {
								vWD_sRetourNombre.setValeur(new WDChaineU(WDChaineMultilangue.getString("deuxi\u00e8me", "tweede")).opPlus(" ").opPlus(vWD_libelle));
							}
							else if (vWD_nombre.opEgal(3, 0)) {
								vWD_sRetourNombre.setValeur(new WDChaineU(WDChaineMultilangue.getString("troisi\u00e8me", "derde")).opPlus(" ").opPlus(vWD_libelle));
							}
							else if (vWD_nombre.opEgal(4, 0)) {
								vWD_sRetourNombre.setValeur(new WDChaineU(WDChaineMultilangue.getString("quatri\u00e8me", "vierde")).opPlus(" ").opPlus(vWD_libelle));
							}
							else if (vWD_nombre.opEgal(5, 0)) {
								vWD_sRetourNombre.setValeur(new WDChaineU(WDChaineMultilangue.getString("cinqui\u00e8me", "vijfde")).opPlus(" ").opPlus(vWD_libelle));
							}
							else if (vWD_nombre.opEgal(6, 0)) {
								vWD_sRetourNombre.setValeur(new WDChaineU(WDChaineMultilangue.getString("sixi\u00e8me", "zesde")).opPlus(" ").opPlus(vWD_libelle));
							}
							else if (vWD_nombre.opEgal(7, 0)) {
								vWD_sRetourNombre.setValeur(new WDChaineU(WDChaineMultilangue.getString("septi\u00e8me", "zevende")).opPlus(" ").opPlus(vWD_libelle));
							}
							else if (vWD_nombre.opEgal(8, 0)) {
								vWD_sRetourNombre.setValeur(new WDChaineU(WDChaineMultilangue.getString("huiti\u00e8me", "achtste")).opPlus(" ").opPlus(vWD_libelle));
							}
							else if (vWD_nombre.opEgal(9, 0)) {
								vWD_sRetourNombre.setValeur(new WDChaineU(WDChaineMultilangue.getString("neuvi\u00e8me", "negende")).opPlus(" ").opPlus(vWD_libelle));
							}
							else if (vWD_nombre.opEgal(10, 0)) {
								vWD_sRetourNombre.setValeur(new WDChaineU(WDChaineMultilangue.getString("dixi\u00e8me", "tiende")).opPlus(" ").opPlus(vWD_libelle));
							}
							else if (vWD_nombre.opEgal(11, 0)) {
								vWD_sRetourNombre.setValeur(new WDChaineU(WDChaineMultilangue.getString("onzi\u00e8me", "elfde")).opPlus(" ").opPlus(vWD_libelle));
							}
							else if (vWD_nombre.opEgal(12, 0)) {
								vWD_sRetourNombre.setValeur(new WDChaineU(WDChaineMultilangue.getString("douzi\u00e8me", "twaalfde")).opPlus(" ").opPlus(vWD_libelle));
							}
							else {
								vWD_sRetourNombre.setValeur(vWD_libelle.opPlus(" ").opPlus(WDChaineMultilangue.getString("n\u00b0", "nr")).opPlus(vWD_nombre));
							}
						}
						catch (WDErreurNonFatale | WDException erreur) {
							erreur.catch_GEN();
							// On error the runtime's return value stands in for the text.
							return erreur.getValeurRetour();
						}
					}
					finally {
						finExecProcInterne();
					}
					return vWD_sRetourNombre;
				}

				@Override
				public String getNom() {
					return "NombreEnLettres";
				}
			};
			WDAppelContexte.getContexte().declarerProcedureInterne(
				procNombreEnLettres[0]);
			try {
				// The dose table starts empty and creates a GWDCstPriseQuot for each new element.
				vWD_tabPrisesQuot.setRefProxy(new WDTableauSimple(1, new int[] { 0 }, 0, new IWDAllocateur() {

					@Override
					public WDObjet creerInstance() {
						return new GWDCstPriseQuot();
					}

					@Override
					public Class getClasseWD() {
						return GWDCstPriseQuot.class;
					}

					@Override
					public int getTypeWL() {
						return 36;
					}

					@Override
					public boolean isDynamique() {
						return false;
					}
				}, 0));
				vWD_LignePriseQuot.setRefProxy(new GWDCstPriseQuot());
				vWD_sdReqSchemaPatSpecifique.initSource("sdReqSchemaPatSpecifique", "", false);
				// Duration unit names, indexed 1 to 5 by the DureeUnite field when the duration
				// line is written.
				vWD_tabDureeUnites =
					new WDTableauSimple(1, new int[] { 5 }, 0, 19, 0);
				vWD_tabDureeUnites.setValeur(new WDSerie(new WDObjet[] {
					new WDChaineU(WDChaineMultilangue.getString("Jours", "Dagen")),
					new WDChaineU(WDChaineMultilangue.getString("Semaines", "Weken")),
					new WDChaineU(WDChaineMultilangue.getString("Mois", "Maand(en)")),
					new WDChaineU(WDChaineMultilangue.getString("ans", "jaar")),
					new WDChaineU(WDChaineMultilangue.getString("Heure", "Uur")) }));
				// Day names from index 1 to 7. The name at index i is printed when flag i of
				// JoursPrise is set, and each name ends with a space.
				vWD_tabNomsJours =
					new WDTableauSimple(1, new int[] { 7 }, 0, 19, 0);
				vWD_tabNomsJours
					.setValeur(new WDSerie(new WDObjet[] {
						new WDChaineU(WDChaineMultilangue.getString("Lundi ", "Maandag ")),
						new WDChaineU(WDChaineMultilangue.getString("Mardi ", "Dinsdag ")),
						new WDChaineU(WDChaineMultilangue.getString("Mercredi ", "Woensdag ")),
						new WDChaineU(WDChaineMultilangue.getString("Jeudi ", "Donderdag ")),
						new WDChaineU(WDChaineMultilangue.getString("Vendredi ", "Vrijdag ")),
						new WDChaineU(WDChaineMultilangue.getString("Samedi ", "Zaterdag ")),
						new WDChaineU(WDChaineMultilangue.getString("Dimanche ", "Zondag ")) }));
				// Préfixe des fichiers d'historique
				if (pHist.getBoolean()) {
					// With sSchema "Hist", every name built below starts with HistSchemaPatient
					// and the query reads HistSchemaPatSpecifique; with sSchema empty, the live
					// files are read.
					vWD_sSchema.setValeur("Hist");
				}
				// Posologie déjà saisie en texte pour l'étiquette
				if (vWD_sSchema.opEgal("", 0) && WDAPIChaine.sansEspace(WDAPIHF.getFichierSansCasseNiAccent("schemapatient").getRubriqueSansCasseNiAccent("posologieentextepouretiquette")).opDiff("")) {
					// Live file only: a non-blank stored label text is returned unchanged, without
					// the period, dates, remark or on-demand prefix added further down. This check
					// reads SchemaPatient directly, without the prefix.
					vWD_sRetour.setValeur(WDAPIHF.getFichierSansCasseNiAccent("schemapatient").getRubriqueSansCasseNiAccent("posologieentextepouretiquette"));
					return vWD_sRetour;
				}
				for (vWD_iIndex.setValeur(1); vWD_iIndex.opInfEgal(7); vWD_iIndex.opInc()) {
					// Example: only Monday and Thursday checked gives 5 unchecked days, so
					// bTousLesJours stays false and the day list is written.
					if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.JoursPrise"), 6).get(vWD_iIndex).opEgal(false, 0)) {
						vWD_nJoursNonCoches.opInc();
					}
				}
				// Aucun jour ou tous les jours décochés : pas de liste de jours
				vWD_bTousLesJours.setValeur(vWD_nJoursNonCoches.opDans(new WDObjet[] {
					new WDEntier4(0),
					new WDEntier4(7) }));
				// Type 0 and 1 read the standard moment columns plus fixed-hour rows; type 2
				// writes a single dose with a rate or interval; type 3 writes free text with an
				// optional interval; type 4 lists dated intakes from the query. Any other type
				// adds nothing before the closing period.
				WDObjet vWD_nTypeSchema = WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TypeSch\u00e9ma"), 6);
				if (vWD_nTypeSchema.opEgal(0, 0) || vWD_nTypeSchema.opEgal(1, 0)) {
					// %2 takes the prefix and %1 the schema ID, so the live case reads
					// SchemaPatSpecifique WHERE IDschemaPatient equals the ID and the Hist case
					// reads HistSchemaPatSpecifique WHERE IDHistschemaPatient; rows come back
					// ordered by hour.
					vWD_sRequete.setValeur("SELECT\r\nPriseSpe,\r\nHeurePriseSpe\r\nFROM %2SchemaPatSpecifique\r\nWHERE ID%2schemaPatient=%1\r\nORDER BY HeurePriseSpe");
					// The ID field name repeats the prefix: an empty prefix gives
					// SchemaPatient.IDSchemaPatient and "Hist" gives
					// HistSchemaPatient.IDHistSchemaPatient.
					vWD_sRequete.setValeur(WDAPIChaine.chaineConstruit(vWD_sRequete, new String[] {
						WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.ID").opPlus(vWD_sSchema).opPlus("SchemaPatient"), 6).getString(),
						vWD_sSchema.getString() }));
					// A failed query shows the database error and the query text in a dialog and
					// ends the procedure with an empty string, before any text is built.
					if (!WDAPIHF.hExecuteRequeteSQL(vWD_sdReqSchemaPatSpecifique, new WDEntier4(0), vWD_sRequete).getBoolean()) {
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().opPlus("\r\n").opPlus("\r\n").opPlus(vWD_sRequete).getString());
						return new WDChaineA("");
					}
					// When only some days are checked, the text starts with "Tous les" and each
					// checked name; Monday and Thursday give "Tous les Lundi  Jeudi ", because
					// each name keeps its trailing space.
					if (!vWD_bTousLesJours.getBoolean()) {
						vWD_sRetour.setValeur(WDChaineMultilangue.getString("Tous les", "Alle"));
						for (vWD_iIndex.setValeur(1); vWD_iIndex.opInfEgal(7); vWD_iIndex.opInc()) {
							if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.JoursPrise"), 6).get(vWD_iIndex).getBoolean()) {
								vWD_sRetour.opPlusEgal(new WDChaineA(" ").opPlus(vWD_tabNomsJours.get(vWD_iIndex)));
							}
						}
					}
					// Called without a dose, so the %1 placeholder stays for each later use. The
					// leading space is added only when a label was found, so an unknown unit code
					// leaves no stray space.
					vWD_sUniteAdmin.setValeur(fWD_administrationUnitEnClair(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.Unit\u00e9Administration"), 6)));
					if (vWD_sUniteAdmin.opDiff("")) {
						vWD_sUniteAdmin.setValeur(new WDChaineA(" ").opPlus(vWD_sUniteAdmin));
					}
					// Moments de prise standards du schéma
					if (pDetailMoments.opEgal(false, 0)) {
						// The fourteen standard columns feed moments 1 to 14. When pDetailMoments
						// is true they are skipped, and only the query rows count.
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.PriseAuLever"), 6), new WDEntier4(1), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPPDnbAv"), 6), new WDEntier4(2), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPPDnbPendant"), 6), new WDEntier4(3), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPPDnbApres"), 6), new WDEntier4(4), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.Prise10h00"), 6), new WDEntier4(5), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPDNnbAv"), 6), new WDEntier4(6), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPDNnbPendant"), 6), new WDEntier4(7), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPDNnbApres"), 6), new WDEntier4(8), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.Prise16h00"), 6), new WDEntier4(9), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPSPnbAv"), 6), new WDEntier4(10), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPSPnbPendant"), 6), new WDEntier4(11), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPSPnbApres"), 6), new WDEntier4(12), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.Prise20H"), 6), new WDEntier4(13), new WDChaineA(""));
						procRemplirMoments[0].executer_void(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.PriseAuCoucher"), 6), new WDEntier4(14), new WDChaineA(""));
					}
					// Prises spécifiques à heure fixe
					IWDParcours parcours = null;
					try {
						// Fixed-hour rows enter as moment 0 with their hour, so their
						// HeurePriseSpe becomes the sort key among the standard moments; PriseSpe
						// is turned into text first.
						parcours = WDParcoursFichier.pourTout(vWD_sdReqSchemaPatSpecifique, null, true);
						while (parcours.testParcours()) {
							procRemplirMoments[0].executer_void(WDAPINum.numeriqueVersChaine(vWD_sdReqSchemaPatSpecifique.get("PriseSpe")),
								new WDEntier4(0), vWD_sdReqSchemaPatSpecifique.get("HeurePriseSpe"));
						}
					}
					finally {
						// Ending the iteration in finally releases it even when a row raises an
						// error.
						if (parcours != null) {
							parcours.finParcours();
						}
					}
					// Without any dose row nothing is written here, leaving only the day list, if
					// any; otherwise the table is sorted on sHeureTri so the phrases come out in
					// day order.
					if (WDAPITableau.tableauOccurrence(vWD_tabPrisesQuot).opSup(0)) {
						WDAPITableau.tableauTrie(vWD_tabPrisesQuot, 4, new WDChaineA("sHeureTri"));
						WDEntier4 vWD_nOccurrences = new WDEntier4(WDAPITableau.tableauOccurrence(vWD_tabPrisesQuot));
						// Example: sorted quantities 1, 1 and 0.5 keep nPriseSpe at 1 for two
						// rows; 0.5 then differs, so bMemeDosage becomes false and each phrase
						// carries its own quantity. With 0.5 and 0.5 the flag stays true.
						vWD_bMemeDosage.setValeur(true);
						for (vWD_iIndex.setValeur(1); vWD_iIndex.opInfEgal(vWD_nOccurrences); vWD_iIndex.opInc()) {
							if (vWD_nPriseSpe.opDiff(WDAPIChaine.val(vWD_tabPrisesQuot.get(vWD_iIndex).checkType(GWDCstPriseQuot.class).mWD_sQt))
									& vWD_nPriseSpe.opDiff(0)) {
								vWD_bMemeDosage.setValeur(false);
								break;
							}
							// Remembered after the comparison, so each row is compared with the
							// one before it.
							vWD_nPriseSpe.setValeur(WDAPIChaine.val(vWD_tabPrisesQuot.get(vWD_iIndex).checkType(GWDCstPriseQuot.class).mWD_sQt));
						}
						// Common quantity written once ahead of the moments, e.g. 0.5 with unit "
						// compr" gives "1/2 compr ".
						if (vWD_bMemeDosage.getBoolean() & vWD_nPriseSpe.opDiff(0)) {
							vWD_sRetour.opPlusEgal(fWD_valeurEntexte(vWD_nPriseSpe)
								.opPlus(WDAPIChaine.chaineConstruit(vWD_sUniteAdmin,
									vWD_nPriseSpe.opSup(1) ? new WDChaineA("s") : new WDChaineA(""))).opPlus(" "));
						}
						WDEntier4 vWD_nOccurrencesMoments = new WDEntier4(WDAPITableau.tableauOccurrence(vWD_tabPrisesQuot));
						for (vWD_iIndex.setValeur(1); vWD_iIndex.opInfEgal(vWD_nOccurrencesMoments); vWD_iIndex.opInc()) {
							// Moments above 0 get their phrase from momentPriseEnClair; fixed-hour
							// rows (moment 0) get "à " and their hour formatted with the HHhMM
							// mask.
							if (vWD_tabPrisesQuot.get(vWD_iIndex).checkType(GWDCstPriseQuot.class).mWD_nMoment.opSup(0)) {
								procConstruitMoment[0].executer_void(vWD_tabPrisesQuot.get(vWD_iIndex).checkType(GWDCstPriseQuot.class).mWD_sQt,
									fWD_momentPriseEnClair(vWD_tabPrisesQuot.get(vWD_iIndex).checkType(GWDCstPriseQuot.class).mWD_nMoment));
							}
							else {
								procConstruitMoment[0].executer_void(vWD_tabPrisesQuot.get(vWD_iIndex).checkType(GWDCstPriseQuot.class).mWD_sQt,
									new WDChaineA("\u00e0 ").opPlus(WDAPIDate.heureVersChaine(vWD_tabPrisesQuot.get(vWD_iIndex).checkType(GWDCstPriseQuot.class).mWD_sHeur,
										WDChaineMultilangue.getString("HHhMM", "HHhMM"))));
							}
						}
						// La première virgule devient " et "
						vWD_iVirgule.setValeur(WDAPIChaine.position(vWD_sMomentTxt, new WDChaineA(", "), 0, 1));
						// Trace: "avant le déjeuner, au coucher" has ", " at position 18. The
						// first 17 characters, " et " and the text from position 20 give "avant le
						// déjeuner et au coucher". With no separator present, the text is left as
						// it is.
						if (vWD_iVirgule.opSup(0)) {
							vWD_sMomentTxt.setValeur(vWD_sMomentTxt.extraireSousElement(1, vWD_iVirgule.opMoins(1).getInt())
								.opPlus(WDChaineMultilangue.getString(" et ", " en "))
								.opPlus(vWD_sMomentTxt.extraireFinElement(vWD_iVirgule.opPlus(2).getInt())));
						}
						// The moment list follows any day list and common quantity already in
						// sRetour.
						vWD_sRetour.opPlusEgal(vWD_sMomentTxt);
					}
					// Frees the query's data source once the rows have been turned into text.
					WDAPIHF.hAnnuleDeclaration(vWD_sdReqSchemaPatSpecifique);
				}
				else if (vWD_nTypeSchema.opEgal(2, 0)) {
					// Type 2 passes the dose, so %1 is filled at once: DosePar 0.5 with unit code
					// 00004 gives "gélule", and the text starts "1/2 gélule".
					vWD_sUniteAdmin.setValeur(fWD_administrationUnitEnClair(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.Unit\u00e9Administration"), 6),
						WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DosePar"), 6)));
					vWD_sRetour.opPlusEgal(fWD_valeurEntexte(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DosePar"), 6)).opPlus(" ").opPlus(vWD_sUniteAdmin));
					// An interval of 1 reads as a rate, such as " par jour" or " par semaine".
					// Larger counts use the "tous les %1…" forms below, where %1 gets the number
					// plus a space: TousLes_nbr 3 with type 1 gives " tous les 3 jours". Type 6
					// writes " a la demande" in both cases.
					if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6).opEgal(1, 0)) {
						WDObjet vWD_nTousLesType = WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_Type"), 6);
						if (vWD_nTousLesType.opEgal(1, 0)) {
							vWD_sRetour.opPlusEgal(" par jour");
						}
						else if (vWD_nTousLesType.opEgal(2, 0)) {
							vWD_sRetour.opPlusEgal(" par semaine");
						}
						else if (vWD_nTousLesType.opEgal(3, 0)) {
							vWD_sRetour.opPlusEgal(" par mois");
						}
						else if (vWD_nTousLesType.opEgal(4, 0)) {
							vWD_sRetour.opPlusEgal(" par ann\u00e9e");
						}
						else if (vWD_nTousLesType.opEgal(5, 0)) {
							vWD_sRetour.opPlusEgal(" par heure");
						}
						else if (vWD_nTousLesType.opEgal(6, 0)) {
							vWD_sRetour.opPlusEgal(" a la demande");
						}
					}
					else {
						WDObjet vWD_nTousLesType = WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_Type"), 6);
						if (vWD_nTousLesType.opEgal(1, 0)) {
							vWD_sRetour.opPlusEgal(WDAPIChaine.chaineConstruit(new WDChaineA(" tous les %1jours"),
								WDAPINum.numeriqueVersChaine(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6)).opPlus(" ")));
						}
						else if (vWD_nTousLesType.opEgal(2, 0)) {
							vWD_sRetour.opPlusEgal(WDAPIChaine.chaineConstruit(new WDChaineA(" toutes les %1semaines"),
								WDAPINum.numeriqueVersChaine(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6)).opPlus(" ")));
						}
						else if (vWD_nTousLesType.opEgal(3, 0)) {
							vWD_sRetour.opPlusEgal(WDAPIChaine.chaineConstruit(new WDChaineA(" tous les %1mois"),
								WDAPINum.numeriqueVersChaine(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6)).opPlus(" ")));
						}
						else if (vWD_nTousLesType.opEgal(4, 0)) {
							vWD_sRetour.opPlusEgal(WDAPIChaine.chaineConstruit(new WDChaineA(" toutes les %1ann\u00e9es"),
								WDAPINum.numeriqueVersChaine(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6)).opPlus(" ")));
						}
						else if (vWD_nTousLesType.opEgal(5, 0)) {
							vWD_sRetour.opPlusEgal(WDAPIChaine.chaineConstruit(new WDChaineA(" toutes les %1heures"),
								WDAPINum.numeriqueVersChaine(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6)).opPlus(" ")));
						}
						else if (vWD_nTousLesType.opEgal(6, 0)) {
							vWD_sRetour.opPlusEgal(" a la demande");
						}
					}
					// The day list is added only for an interval of at most 1, and only when some
					// but not all days are checked.
					if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6).opInfEgal(1)
							& vWD_bTousLesJours.opEgal(false, 0)) {
						vWD_sRetour.opPlusEgal(WDChaineMultilangue.getString(", tous les", ", alle"));
						for (vWD_iIndex.setValeur(1); vWD_iIndex.opInfEgal(7); vWD_iIndex.opInc()) {
							if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.JoursPrise"), 6).get(vWD_iIndex).getBoolean()) {
								vWD_sRetour.opPlusEgal(new WDChaineA(" ").opPlus(vWD_tabNomsJours.get(vWD_iIndex)));
							}
						}
					}
				}
				else if (vWD_nTypeSchema.opEgal(3, 0)) {
					// Type 3: the interval is written only when the count or the type is above 1;
					// the trimmed free text then follows after an optional space.
					if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6).opSup(1)
							| WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_Type"), 6).opSup(1)) {
						WDObjet vWD_nTousLesType = WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_Type"), 6);
						if (vWD_nTousLesType.opEgal(1, 0)) {
							vWD_sRetour.opPlusEgal(WDAPIChaine.chaineConstruit(new WDChaineA(" tous les %1jours"),
								WDAPINum.numeriqueVersChaine(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6)).opPlus(" ")));
						}
						else if (vWD_nTousLesType.opEgal(2, 0)) {
							vWD_sRetour.opPlusEgal(WDAPIChaine.chaineConstruit(new WDChaineA(" toutes les %1semaines"),
								WDAPINum.numeriqueVersChaine(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6)).opPlus(" ")));
						}
						else if (vWD_nTousLesType.opEgal(3, 0)) {
							vWD_sRetour.opPlusEgal(WDAPIChaine.chaineConstruit(new WDChaineA(" tous les %1mois"),
								WDAPINum.numeriqueVersChaine(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6)).opPlus(" ")));
						}
						else if (vWD_nTousLesType.opEgal(4, 0)) {
							vWD_sRetour.opPlusEgal(WDAPIChaine.chaineConstruit(new WDChaineA(" toutes les %1ann\u00e9es"),
								WDAPINum.numeriqueVersChaine(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6)).opPlus(" ")));
						}
						else if (vWD_nTousLesType.opEgal(5, 0)) {
							vWD_sRetour.opPlusEgal(WDAPIChaine.chaineConstruit(new WDChaineA(" toutes les %1heures"),
								WDAPINum.numeriqueVersChaine(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6)).opPlus(" ")));
						}
						else if (vWD_nTousLesType.opEgal(6, 0)) {
							vWD_sRetour.opPlusEgal(" a la demande");
						}
					}
					// The optional space is added only between non-empty parts, so a schema with
					// no interval gives the free text alone.
					vWD_sRetour.setValeur(vWD_sRetour.opPlus(new WDChaineOptionnelle(" ")
						.opPlus(WDAPIChaine.sansEspace(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPPosLibre"), 6)))));
				}
				else if (vWD_nTypeSchema.opEgal(4, 0)) {
					// Same prefix and ID substitution as for types 0 and 1; rows are ordered from
					// year down to hour so the text follows the calendar.
					vWD_sRequete.setValeur("SELECT\r\nHeurePriseSpe,\r\nPriseSpe,\r\nJourDeLaSemaine,\r\nNumJour,\r\nNumSemaine,\r\nNumMois,\r\nNumAnnee,\r\nMomentDePrise\r\nFROM %2SchemaPatSpecifique\r\nWHERE ID%2SchemaPatient=%1\r\nORDER BY \r\nNumAnnee ASC,\t\r\nNumMois ASC,\t\r\nNumSemaine ASC,\t\r\nNumJour ASC,\t\r\nJourDeLaSemaine ASC,\t\r\nMomentDePrise ASC,\t\r\nHeurePriseSpe ASC");
					vWD_sRequete.setValeur(WDAPIChaine.chaineConstruit(vWD_sRequete, new String[] {
						WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.ID").opPlus(vWD_sSchema).opPlus("SchemaPatient"), 6).getString(),
						vWD_sSchema.getString() }));
					if (!WDAPIHF.hExecuteRequeteSQL(vWD_sdReqSchemaPatSpecifique, new WDEntier4(0), vWD_sRequete).getBoolean()) {
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().opPlus("\r\n").opPlus("\r\n").opPlus(vWD_sRequete).getString());
						return new WDChaineA("");
					}
					// A leading space goes in front when the type or count is above 1.
					if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_Type"), 6).opSup(1)
							| WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6).opSup(1)) {
						vWD_sRetour.opPlusEgal(" ");
					}
					// As for types 0 and 1, the unit keeps %1 and gets a leading space only when a
					// label was found.
					vWD_sUniteAdmin.setValeur(fWD_administrationUnitEnClair(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.Unit\u00e9Administration"), 6)));
					if (vWD_sUniteAdmin.opDiff("")) {
						vWD_sUniteAdmin.setValeur(new WDChaineA(" ").opPlus(vWD_sUniteAdmin));
					}
					// Même quantité pour toutes les prises ?
					vWD_bMemeDosage.setValeur(true);
					// First pass, the same-dosage check: it works like the check for types 0 and
					// 1, but rows with PriseSpe not above 0 are skipped here, because the query
					// returns every row.
					IWDParcours parcours = null;
					try {
						parcours = WDParcoursFichier.pourTout(vWD_sdReqSchemaPatSpecifique, null, true);
						while (parcours.testParcours()) {
							if (vWD_sdReqSchemaPatSpecifique.get("PriseSpe").opSup(0)) {
								if (vWD_nPriseSpe.opDiff(vWD_sdReqSchemaPatSpecifique.get("PriseSpe"))
										& vWD_nPriseSpe.opDiff(0)) {
									vWD_bMemeDosage.setValeur(false);
									break;
								}
								vWD_nPriseSpe.setValeur(vWD_sdReqSchemaPatSpecifique.get("PriseSpe"));
							}
						}
					}
					finally {
						if (parcours != null) {
							parcours.finParcours();
						}
					}
					// Common quantity and unit written once, pluralised when the quantity is above
					// 1.
					if (vWD_bMemeDosage.getBoolean() & vWD_nPriseSpe.opDiff(0)) {
						vWD_sRetour.opPlusEgal(fWD_valeurEntexte(vWD_nPriseSpe)
							.opPlus(WDAPIChaine.chaineConstruit(vWD_sUniteAdmin,
								vWD_nPriseSpe.opSup(1)
								? new WDChaineU(WDChaineMultilangue.getString("s", ""))
								: new WDChaineA(""))).opPlus(" "));
					}
					// The second pass counts every row, skipped ones included, so nCompteur tracks
					// the row position compared with hNbEnr for the separator.
					vWD_nCompteur.setValeur(0);
					IWDParcours parcoursPrises = null;
					try {
						parcoursPrises = WDParcoursFichier.pourTout(vWD_sdReqSchemaPatSpecifique, null, true);
						while (parcoursPrises.testParcours()) {
							// All four per-row texts are cleared first, so nothing carries over
							// from the previous row.
							vWD_nCompteur.opInc();
							vWD_sMomentTxt.setValeur("");
							vWD_sPriseTxt.setValeur("");
							vWD_sJour.setValeur("");
							vWD_sUnite.setValeur("");
							// Rows without a quantity produce no text, and continue also skips
							// their separator.
							if (!vWD_sdReqSchemaPatSpecifique.get("priseSpe").opSup(0)) {
								continue;
							}
							// Plural filled per row: quantity 3 with unit " goutte%1" gives "
							// gouttes".
							if (vWD_sUniteAdmin.opDiff("")) {
								vWD_sUnite.setValeur(WDAPIChaine.chaineConstruit(vWD_sUniteAdmin,
									vWD_sdReqSchemaPatSpecifique.get("priseSpe").opSup(1)
									? new WDChaineU(WDChaineMultilangue.getString("s", ""))
									: new WDChaineA("")));
							}
							// Moment de prise, sinon heure de prise
							if (vWD_sdReqSchemaPatSpecifique.get("MomentDePrise").opSup(0)) {
								// Example: MomentDePrise 14 gives "au coucher"; a row with no
								// moment but an hour gives "à " and the hour with the HHhMM mask.
								vWD_sMomentTxt.setValeur(fWD_momentPriseEnClair(vWD_sdReqSchemaPatSpecifique.get("MomentDePrise")));
							}
							else if (WDAPIChaine.sansEspace(vWD_sdReqSchemaPatSpecifique.get("HeurePriseSpe")).opDiff("")) {
								vWD_sMomentTxt.setValeur(new WDChaineA("\u00e0 ")
									.opPlus(WDAPIDate.heureVersChaine(vWD_sdReqSchemaPatSpecifique.get("HeurePriseSpe"),
										WDChaineMultilangue.getString("HHhMM", "HHuMM"))));
							}
							// Numéro de jour, sinon jour de la semaine
							if (vWD_sdReqSchemaPatSpecifique.get("NumJour").opSup(0)) {
								// Example: NumJour 2 gives "le deuxième jour"; without a NumJour,
								// JourDeLaSemaine is turned into a day name by
								// numeroDeJourVersLettre.
								vWD_sJour.setValeur(new WDChaineU(WDChaineMultilangue.getString("le ", "de "))
									.opPlus(procNombreEnLettres[0].executer(vWD_sdReqSchemaPatSpecifique.get("NumJour"),
										new WDChaineU(WDChaineMultilangue.getString("jour", "dag")), new WDChaineA("M"))));
							}
							else if (vWD_sdReqSchemaPatSpecifique.get("JourDeLaSemaine").opSup(0)) {
								vWD_sJour.setValeur(new WDChaineU(WDChaineMultilangue.getString("le ", "de "))
									.opPlus(WDAPIDate.numeroDeJourVersLettre(vWD_sdReqSchemaPatSpecifique.get("JourDeLaSemaine").getInt())));
							}
							// Layout by cadence: daily with count 1 writes only the moment, and
							// other daily counts add the day. Weekly and monthly with count 1
							// write day and moment. Weekly above 1 adds the ordinal week, monthly
							// above 1 the ordinal month. Yearly adds the month, with the ordinal
							// year first for counts above 1. Hourly writes the moment only. With
							// bMemeDosage the quantity is left out, because it was written once
							// already. Any other type leaves the row text empty.
							WDObjet vWD_nTousLesType = WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_Type"), 6);
							if (vWD_nTousLesType.opEgal(1, 0)) {
								if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6).opEgal(1, 0)) {
									vWD_sPriseTxt.setValeur((vWD_bMemeDosage.getBoolean()
										? new WDChaineA("")
										: fWD_valeurEntexte(vWD_sdReqSchemaPatSpecifique.get("priseSpe")).opPlus(vWD_sUnite).opPlus(" "))
										.opPlus(vWD_sMomentTxt));
								}
								else {
									vWD_sPriseTxt.setValeur((vWD_bMemeDosage.getBoolean()
										? new WDChaineA("")
										: fWD_valeurEntexte(vWD_sdReqSchemaPatSpecifique.get("priseSpe")).opPlus(vWD_sUnite).opPlus(" "))
										.opPlus(vWD_sJour).opPlus(" ").opPlus(vWD_sMomentTxt));
								}
							}
							else if (vWD_nTousLesType.opEgal(2, 0)) {
								if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6).opEgal(1, 0)) {
									vWD_sPriseTxt.setValeur((vWD_bMemeDosage.getBoolean()
										? new WDChaineA("")
										: fWD_valeurEntexte(vWD_sdReqSchemaPatSpecifique.get("priseSpe")).opPlus(vWD_sUnite).opPlus(" "))
										.opPlus(vWD_sJour).opPlus(" ").opPlus(vWD_sMomentTxt));
								}
								else {
									// Example: NumSemaine 2 puts "la deuxième semaine" before the
									// day and moment.
									vWD_sPriseTxt.setValeur((vWD_bMemeDosage.getBoolean()
										? new WDChaineA("")
										: fWD_valeurEntexte(vWD_sdReqSchemaPatSpecifique.get("priseSpe")).opPlus(vWD_sUnite).opPlus(" "))
										.opPlus(WDChaineMultilangue.getString("la ", "de "))
										.opPlus(procNombreEnLettres[0].executer(vWD_sdReqSchemaPatSpecifique.get("NumSemaine"),
											new WDChaineU(WDChaineMultilangue.getString("semaine", "week")), new WDChaineA("F")))
										.opPlus(" ").opPlus(vWD_sJour).opPlus(" ").opPlus(vWD_sMomentTxt));
								}
							}
							else if (vWD_nTousLesType.opEgal(3, 0)) {
								if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6).opEgal(1, 0)) {
									vWD_sPriseTxt.setValeur((vWD_bMemeDosage.getBoolean()
										? new WDChaineA("")
										: fWD_valeurEntexte(vWD_sdReqSchemaPatSpecifique.get("priseSpe")).opPlus(vWD_sUnite).opPlus(" "))
										.opPlus(vWD_sJour).opPlus(" ").opPlus(vWD_sMomentTxt));
								}
								else {
									// Example: NumMois 3 puts "le troisième mois" before the day
									// and moment.
									vWD_sPriseTxt.setValeur((vWD_bMemeDosage.getBoolean()
										? new WDChaineA("")
										: fWD_valeurEntexte(vWD_sdReqSchemaPatSpecifique.get("priseSpe")).opPlus(vWD_sUnite).opPlus(" "))
										.opPlus(WDChaineMultilangue.getString("le ", "de "))
										.opPlus(procNombreEnLettres[0].executer(vWD_sdReqSchemaPatSpecifique.get("NumMois"),
											new WDChaineU(WDChaineMultilangue.getString("mois", "maand")), new WDChaineA("M")))
										.opPlus(" ").opPlus(vWD_sJour).opPlus(" ").opPlus(vWD_sMomentTxt));
								}
							}
							else if (vWD_nTousLesType.opEgal(4, 0)) {
								if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.TousLes_nbr"), 6).opEgal(1, 0)) {
									vWD_sPriseTxt.setValeur((vWD_bMemeDosage.getBoolean()
										? new WDChaineA("")
										: fWD_valeurEntexte(vWD_sdReqSchemaPatSpecifique.get("priseSpe")).opPlus(vWD_sUnite).opPlus(" "))
										.opPlus(WDChaineMultilangue.getString("le ", "de "))
										.opPlus(procNombreEnLettres[0].executer(vWD_sdReqSchemaPatSpecifique.get("NumMois"),
											new WDChaineU(WDChaineMultilangue.getString("mois", "maand")), new WDChaineA("M")))
										.opPlus(" ").opPlus(vWD_sJour).opPlus(" ").opPlus(vWD_sMomentTxt));
								}
								else {
									vWD_sPriseTxt.setValeur((vWD_bMemeDosage.getBoolean()
										? new WDChaineA("")
										: fWD_valeurEntexte(vWD_sdReqSchemaPatSpecifique.get("priseSpe")).opPlus(vWD_sUnite).opPlus(" "))
										.opPlus(WDChaineMultilangue.getString("la ", "de "))
										.opPlus(procNombreEnLettres[0].executer(vWD_sdReqSchemaPatSpecifique.get("NumAnnee"),
											new WDChaineU(WDChaineMultilangue.getString("ann\u00e9e", "jaar")), new WDChaineA("F")))
										.opPlus(" le ")
										.opPlus(procNombreEnLettres[0].executer(vWD_sdReqSchemaPatSpecifique.get("Nummois"),
											new WDChaineA("mois"), new WDChaineA("M")))
										.opPlus(" ").opPlus(vWD_sJour).opPlus(" ").opPlus(vWD_sMomentTxt));
								}
							}
							else if (vWD_nTousLesType.opEgal(5, 0)) {
								// Hourly cadence needs no calendar position, so only quantity and
								// moment are written.
								vWD_sPriseTxt.setValeur((vWD_bMemeDosage.getBoolean()
									? new WDChaineA("")
									: fWD_valeurEntexte(vWD_sdReqSchemaPatSpecifique.get("priseSpe")).opPlus(vWD_sUnite).opPlus(" "))
									.opPlus(vWD_sMomentTxt));
							}
							// Séparateur : " et " avant la dernière prise, sinon ", "
							if (vWD_nCompteur.opEgal(WDAPIHF.hNbEnr(vWD_sdReqSchemaPatSpecifique), 0)
									& vWD_nCompteur.opSup(1)) {
								// Separator by row position: row 1 gets none, the last row of a
								// set with more than one gets " et ", and other rows get ", ";
								// three rows A, B, C read "A, B et C".
								vWD_sRetour.opPlusEgal(new WDChaineA(" ").opPlus(WDChaineMultilangue.getString("et", "en")).opPlus(" "));
							}
							else if (vWD_nCompteur.opSup(1)) {
								vWD_sRetour.opPlusEgal(", ");
							}
							vWD_sRetour.opPlusEgal(vWD_sPriseTxt);
						}
					}
					finally {
						if (parcoursPrises != null) {
							parcoursPrises.finParcours();
						}
					}
					// Frees the query's data source after the second pass.
					WDAPIHF.hAnnuleDeclaration(vWD_sdReqSchemaPatSpecifique);
				}
				// The period closes the dose text; each optional line after it starts on a new
				// line with CRLF.
				vWD_sRetour.opPlusEgal(".");
				if (vWD_bDates.getBoolean()) {
					// Dates go through dateVersChaineValide with its JJ/MM/AAAA mask, so an
					// invalid stored date prints as empty text after "du", "A partir du" or
					// "Jusqu'au".
					if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DateD\u00e9butTraitement"), 6).opDiff("")
							& WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DateFinTUH"), 6).opDiff("")) {
						vWD_sRetour.opPlusEgal(new WDChaineA("\r\n")
							.opPlus(WDChaineMultilangue.getString("du", "van")).opPlus(" ")
							.opPlus(fWD_dateVersChaineValide(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DateD\u00e9butTraitement"), 6))).opPlus(" ")
							.opPlus(WDChaineMultilangue.getString("au", "tot")).opPlus(" ")
							.opPlus(fWD_dateVersChaineValide(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DateFinTUH"), 6))));
					}
					else if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DateD\u00e9butTraitement"), 6).opDiff("")) {
						vWD_sRetour.opPlusEgal(new WDChaineA("\r\n")
							.opPlus(WDChaineMultilangue.getString("A partir du", "Vanaf")).opPlus(" ")
							.opPlus(fWD_dateVersChaineValide(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DateD\u00e9butTraitement"), 6))));
					}
					else if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DateFinTUH"), 6).opDiff("")) {
						vWD_sRetour.opPlusEgal(new WDChaineA("\r\n")
							.opPlus(WDChaineMultilangue.getString("Jusqu'au", "Tot")).opPlus(" ")
							.opPlus(fWD_dateVersChaineValide(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DateFinTUH"), 6))));
					}
					// The duration line is written only when there is no end date and the duration
					// is above 0; DureeUnite picks the unit name, e.g. DureePosologie 10 with
					// DureeUnite 1 gives "Pendant 10 Jours".
					if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DateFinTUH"), 6).opEgal("", 0)
							& WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DureePosologie"), 6).opSup(0)) {
						vWD_sRetour.opPlusEgal(new WDChaineA("\r\n")
							.opPlus(WDChaineMultilangue.getString("Pendant", "Tijdens")).opPlus(" ")
							.opPlus(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DureePosologie"), 6)).opPlus(" ")
							.opPlus(vWD_tabDureeUnites.get(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.DureeUnite"), 6))));
					}
				}
				// The remark goes on its own line, unchanged.
				if (vWD_bRemarque.getBoolean()
						&& WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPRemarque"), 6).opDiff("")) {
					vWD_sRetour.opPlusEgal(new WDChaineA("\r\n")
						.opPlus(WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.SPRemarque"), 6)));
				}
				// Temporality 3 puts "A la demande - " in front of everything built so far, dates
				// and remark included.
				if (WDIndirection.get(vWD_sSchema.opPlus("SchemaPatient.Temporality"), 6).opEgal(3, 0)) {
					vWD_sRetour.setValeur(new WDChaineU(WDChaineMultilangue.getString("A la demande - ", "Op aanvraag - ")).opPlus(vWD_sRetour));
				}
				return vWD_sRetour;
			}
			catch (WDErreurNonFatale erreur) {
				erreur.catch_GEN();
				return erreur.getValeurRetour();
			}
			catch (WDException exception) {
				// When catch_GEN handles a WDException, the text returned is "ERREUR " plus the
				// exception details instead of the schema text.
				if (exception.catch_GEN()) {
					vWD_sRetour.setValeur(new WDChaineA("ERREUR ").opPlus(WDAPIVM.exceptionInfo()));
					return vWD_sRetour;
				}
				return exception.getValeurRetour();
			}
		}
		finally {
			// Closes the procedure frame on every exit, including the early returns on a stored
			// label or a failed query.
			finExecProcGlobale();
		}
	}

	/**
	 * Defaults: dates and remark on, live file, standard moment columns read.
	 */
	public static WDObjet fWD_fic_SchemaPat_EnClair() {
		return fWD_fic_SchemaPat_EnClair(new WDBooleen(true), new WDBooleen(true), new WDBooleen(false),
				new WDBooleen(false));
	}

	/**
	 * Remark on, live file and standard moments by default.
	 */
	public static WDObjet fWD_fic_SchemaPat_EnClair(WDObjet pDates) {
		return fWD_fic_SchemaPat_EnClair(pDates, new WDBooleen(true), new WDBooleen(false), new WDBooleen(false));
	}

	public static WDObjet fWD_fic_SchemaPat_EnClair(WDObjet pDates, WDObjet pRemarque) {
		return fWD_fic_SchemaPat_EnClair(pDates, pRemarque, new WDBooleen(false), new WDBooleen(false));
	}

	/**
	 * Only pDetailMoments takes its default of false here.
	 */
	public static WDObjet fWD_fic_SchemaPat_EnClair(WDObjet pDates, WDObjet pRemarque, WDObjet pHist) {
		return fWD_fic_SchemaPat_EnClair(pDates, pRemarque, pHist, new WDBooleen(false));
	}

	/**
	 * Maps a unit code to its label by exact match, and an unmatched code gives the empty string.
	 * Labels holding %1 take a plural. When a dose is given, %1 becomes "s" for a dose above 1 and
	 * nothing otherwise: "goutte%1" with dose 3 gives "gouttes", and with dose 1 gives "goutte".
	 * Labels without %1 stay as they are. Without a dose the placeholder is left for the caller to
	 * fill.
	 */
	public static WDObjet fWD_administrationUnitEnClair(WDObjet vWD_sCodeUnite, WDObjet vWD_nDose, WDObjet vWD_nNation) {
		ms_instance.initExecProcGlobale("AdministrationUnitEnClair");
		WDObjet vWD_sRetour;
		try {
			vWD_sRetour = new WDChaineA();
			WDObjet vWD_nNationCourante = new WDEntier1();
			try {
				vWD_nNationCourante.setValeur(WDAPIVM.nation());
				if (vWD_sCodeUnite.opEgal("00005", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("compr", "tabl."));
				}
				else if (vWD_sCodeUnite.opEgal("00004", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("g\u00e9lule%1", "capsule(s)"));
				}
				else if (vWD_sCodeUnite.opEgal("00019", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("past", "past"));
				}
				else if (vWD_sCodeUnite.opEgal("00026", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("suppo", "suppo"));
				}
				else if (vWD_sCodeUnite.opEgal("00007", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("goutte%1", "druppel(s)"));
				}
				else if (vWD_sCodeUnite.opEgal("00030", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("sachet%1", "zakje(s)"));
				}
				else if (vWD_sCodeUnite.opEgal("00003", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("applic", "appl."));
				}
				else if (vWD_sCodeUnite.opEgal("00027", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("tube%1", "tube(s)"));
				}
				else if (vWD_sCodeUnite.opEgal("00006", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("dose%1", "dosis(sen)"));
				}
				else if (vWD_sCodeUnite.opEgal("measure", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("mesure%1", "ma(a)t(en)"));
				}
				else if (vWD_sCodeUnite.opEgal("tbl", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("cuill\u00e8re%1 \u00e0 soupe", "soeplepel(s)"));
				}
				else if (vWD_sCodeUnite.opEgal("tsp", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("cuill\u00e8re%1 \u00e0 caf\u00e9", "koffielepel(s)"));
				}
				else if (vWD_sCodeUnite.opEgal("00008", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("flac", "flac."));
				}
				else if (vWD_sCodeUnite.opEgal("mg", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("mg", "mg"));
				}
				else if (vWD_sCodeUnite.opEgal("gm", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("gramme%1", "gram"));
				}
				else if (vWD_sCodeUnite.opEgal("00016", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("ml", "ml"));
				}
				else if (vWD_sCodeUnite.opEgal("00001", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("dose%1 de 5 ml", "dosis(sen) van 5 ml"));
				}
				else if (vWD_sCodeUnite.opEgal("00002", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("amp", "amp."));
				}
				else if (vWD_sCodeUnite.opEgal("00017", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("ov", "ov."));
				}
				else if (vWD_sCodeUnite.opEgal("00018", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("perle%1", "parel(s)"));
				}
				else if (vWD_sCodeUnite.opEgal("00021", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("cart", "patr."));
				}
				else if (vWD_sCodeUnite.opEgal("00022", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("stylo%1", "pen(nen)"));
				}
				else if (vWD_sCodeUnite.opEgal("00023", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("puff%1", "puff(s)"));
				}
				else if (vWD_sCodeUnite.opEgal("00009", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("implant%1", "implant(s)"));
				}
				else if (vWD_sCodeUnite.opEgal("00010", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("perf", "inf."));
				}
				else if (vWD_sCodeUnite.opEgal("00011", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("inhal", "inhal."));
				}
				else if (vWD_sCodeUnite.opEgal("00012", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("insert", "insert"));
				}
				else if (vWD_sCodeUnite.opEgal("00013", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("gomme%1", "kauwgom"));
				}
				else if (vWD_sCodeUnite.opEgal("00014", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("compresse%1", "compres(sen)"));
				}
				else if (vWD_sCodeUnite.opEgal("00015", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("lav", "lav."));
				}
				else if (vWD_sCodeUnite.opEgal("00024", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("\u00e9ponge%1", "spons(en)"));
				}
				else if (vWD_sCodeUnite.opEgal("00025", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("stylo%1", "pen(nen)"));
				}
				else if (vWD_sCodeUnite.opEgal("00028", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("m\u00e8che%1", "wiek(en)"));
				}
				else if (vWD_sCodeUnite.opEgal("00029", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("sac%1", "zakje(s)"));
				}
				else if (vWD_sCodeUnite.opEgal("cm", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("cm", "cm"));
				}
				else if (vWD_sCodeUnite.opEgal("dropsperminute", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("goutte%1 par minutes", "druppel(s) per minuut"));
				}
				else if (vWD_sCodeUnite.opEgal("internationalun", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("unit\u00e9s internationales",
							"internationale eenheden"));
				}
				else if (vWD_sCodeUnite.opEgal("mck/h", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("microgrammes par heures", "microgram per uur"));
				}
				else if (vWD_sCodeUnite.opEgal("mck/kg/minute", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("microgrammes par kilo par minutes",
							"microgram per kilo per minuut"));
				}
				else if (vWD_sCodeUnite.opEgal("mg/h", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("milligramme%1 par heure", "milligram per uur"));
				}
				else if (vWD_sCodeUnite.opEgal("ml/h", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("millilitre%1 par heure", "milliliter per uur"));
				}
				else if (vWD_sCodeUnite.opEgal("unt/h", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("unit\u00e9%1 par heure", "eenheden per uur"));
				}
				else if (vWD_sCodeUnite.opEgal("mg/ml", 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("mg/ml", "mg/ml"));
				}
				// Avec une dose, le %1 devient le pluriel
				if (vWD_nDose.isNotNull()) {
					// isNotNull tells a real dose apart from the WDObjet.NULL passed by the
					// shorter overloads.
					vWD_sRetour.setValeur(WDAPIChaine.chaineConstruit(vWD_sRetour,
							vWD_nDose.opSup(1) ? new WDChaineA("s") : new WDChaineA("")));
				}
			}
			catch (WDErreurNonFatale | WDException erreur) {
				erreur.catch_GEN();
				return erreur.getValeurRetour();
			}
		}
		finally {
			finExecProcGlobale();
		}
		return vWD_sRetour;
	}

	/**
	 * No dose: any %1 stays in the returned label.
	 */
	public static WDObjet fWD_administrationUnitEnClair(WDObjet vWD_sCodeUnite) {
		return fWD_administrationUnitEnClair(vWD_sCodeUnite, WDObjet.NULL, WDObjet.NULL);
	}

	public static WDObjet fWD_administrationUnitEnClair(WDObjet vWD_sCodeUnite, WDObjet vWD_nDose) {
		return fWD_administrationUnitEnClair(vWD_sCodeUnite, vWD_nDose, WDObjet.NULL);
	}

	/**
	 * Writes a quantity for display. 0 becomes empty text; 0.5, 0.25 and 0.75 become 1/2, 1/4 and
	 * 3/4; any other value goes through numeriqueVersChaine. Callers check for quantities above 0
	 * before writing, because 0 would leave nothing but the unit.
	 */
	public static WDObjet fWD_valeurEntexte(WDObjet pValeur) {
		ms_instance.initExecProcGlobale("ValeurEntexte");
		WDObjet vWD_sRetour;
		try {
			vWD_sRetour = new WDChaineA();
			WDObjet vWD_rValeur = new WDReel();
			WDObjet vWD_valeur = WDParametre.traiterParametre(pValeur, 1, 31, 1);
			try {
				// A value whose type property equals 19 is passed through val, and any other value
				// is taken as a number directly.
				vWD_rValeur.setValeur(vWD_valeur.getProp(EWDPropriete.PROP_TYPE).opEgal(19, 0) ? WDAPIChaine.val(vWD_valeur) : vWD_valeur);
				// Fractions courantes écrites en clair
				if (vWD_rValeur.opEgal(0, 0)) {
					vWD_sRetour.setValeur("");
				}
				else if (vWD_rValeur.opEgal(0.5, 0)) {
					vWD_sRetour.setValeur("1/2");
				}
				else if (vWD_rValeur.opEgal(0.25, 0)) {
					vWD_sRetour.setValeur("1/4");
				}
				else if (vWD_rValeur.opEgal(0.75, 0)) {
					vWD_sRetour.setValeur("3/4");
				}
				else {
					vWD_sRetour.setValeur(WDAPINum.numeriqueVersChaine(vWD_rValeur));
				}
			}
			catch (WDErreurNonFatale | WDException erreur) {
				erreur.catch_GEN();
				return erreur.getValeurRetour();
			}
		}
		finally {
			finExecProcGlobale();
		}
		return vWD_sRetour;
	}

	/**
	 * Returns the phrase for moment numbers 1 to 20, the same numbers keyed in
	 * gtabMomentPriseEnHeure; any other number, 0 included, gives empty text. When the requested
	 * nation differs from the current one, the runtime nation is switched before the phrase is
	 * picked.
	 */
	public static WDObjet fWD_momentPriseEnClair(WDObjet vWD_nMoment, WDObjet vWD_nNation) {
		ms_instance.initExecProcGlobale("MomentPriseEnClair");
		WDObjet vWD_sRetour;
		try {
			vWD_sRetour = new WDChaineA();
			try {
				if (vWD_nNation.opDiff(WDAPIVM.nation())) {
					WDAPIVM.nation(vWD_nNation.getInt());
				}
				if (vWD_nMoment.opEgal(1, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("au lever", "bij het opstaan"));
				}
				else if (vWD_nMoment.opEgal(2, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("avant le d\u00e9jeuner", "voor het ontbijt"));
				}
				else if (vWD_nMoment.opEgal(3, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("pendant le d\u00e9jeuner", "tijdens het ontbijt"));
				}
				else if (vWD_nMoment.opEgal(4, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("apr\u00e8s le d\u00e9jeuner", "na het ontbijt"));
				}
				else if (vWD_nMoment.opEgal(5, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("\u00e0 10H", "om 10u"));
				}
				else if (vWD_nMoment.opEgal(6, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("avant le d\u00eener", "voor het middagmaal"));
				}
				else if (vWD_nMoment.opEgal(7, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("pendant le d\u00eener", "tijdens het middagmaal"));
				}
				else if (vWD_nMoment.opEgal(8, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("apr\u00e8s le d\u00eener", "na het middagmaal"));
				}
				else if (vWD_nMoment.opEgal(9, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("\u00e0 16H", "om 16u"));
				}
				else if (vWD_nMoment.opEgal(10, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("avant le souper", "voor het avondmaal"));
				}
				else if (vWD_nMoment.opEgal(11, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("pendant le souper", "tijdens het avondmaal"));
				}
				else if (vWD_nMoment.opEgal(12, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("apr\u00e8s le souper", "na het avondmaal"));
				}
				else if (vWD_nMoment.opEgal(13, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("\u00e0 20H", "om 20u"));
				}
				else if (vWD_nMoment.opEgal(14, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("au coucher", "bij slapengaan"));
				}
				else if (vWD_nMoment.opEgal(15, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("le matin", "ochtend"));
				}
				else if (vWD_nMoment.opEgal(16, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("l'apr\u00e8s-midi", "namiddag"));
				}
				else if (vWD_nMoment.opEgal(17, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("le soir", "avond"));
				}
				else if (vWD_nMoment.opEgal(18, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("la nuit", "nacht"));
				}
				else if (vWD_nMoment.opEgal(19, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("entre les repas", "tussen de maaltijden"));
				}
				else if (vWD_nMoment.opEgal(20, 0)) {
					vWD_sRetour.setValeur(WDChaineMultilangue.getString("apr\u00e8s le repas", "na de maaltijd"));
				}
			}
			catch (WDErreurNonFatale | WDException erreur) {
				erreur.catch_GEN();
				return erreur.getValeurRetour();
			}
		}
		finally {
			finExecProcGlobale();
		}
		return vWD_sRetour;
	}

	/**
	 * Passes the current nation, so no switch takes place.
	 */
	public static WDObjet fWD_momentPriseEnClair(WDObjet vWD_nMoment) {
		return fWD_momentPriseEnClair(vWD_nMoment, WDAPIVM.nation());
	}

	/**
	 * Formats a date with the given mask only when dateValide accepts it; otherwise it returns
	 * empty text, so an empty or malformed stored date prints as nothing.
	 */
	public static WDObjet fWD_dateVersChaineValide(WDObjet vWD_dDate, WDObjet vWD_sMasque) {
		ms_instance.initExecProcGlobale("DateVersChaineValide");
		try {
			// Une date invalide donne une chaîne vide
			if (WDAPIDate.dateValide(vWD_dDate).getBoolean()) {
				return WDAPIDate.dateVersChaine(vWD_dDate, vWD_sMasque.getString());
			}
			return new WDChaineA("");
		}
		catch (WDErreurNonFatale | WDException erreur) {
			erreur.catch_GEN();
			return erreur.getValeurRetour();
		}
		finally {
			finExecProcGlobale();
		}
	}

	/**
	 * Default mask: two-digit day and month, four-digit year, separated by slashes.
	 */
	public static WDObjet fWD_dateVersChaineValide(WDObjet vWD_dDate) {
		return fWD_dateVersChaineValide(vWD_dDate, new WDChaineA("JJ/MM/AAAA"));
	}

	public static WDObjet fWD_priseChaqueJour() {
		ms_instance.initExecProcGlobale("PriseChaqueJour");
		WDObjet vWD_bRetour;
		try {
			vWD_bRetour = new WDBooleen();
			try {
				vWD_bRetour.setValeur(false);
			}
			catch (WDErreurNonFatale | WDException erreur) {
				erreur.catch_GEN();
				return erreur.getValeurRetour();
			}
		}
		finally {
			finExecProcGlobale();
		}
		return vWD_bRetour;
	}

	/**
	 * Name under which the runtime knows this procedure collection.
	 */
	@Override
	protected String getNomCollection() {
		return "COL_Proc\u00e9duresPosologies";
	}
}
