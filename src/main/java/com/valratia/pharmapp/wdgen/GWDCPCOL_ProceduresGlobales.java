/*
 * Global procedures of the app, kept in one collection singleton. fWD_initUser copies a user row
 * from the local users file into app-wide globals, and two endless loops later read gsAPB,
 * gsUser_guid and gsUser_cypher from those globals. The loops poll the server through
 * GWDCPCOL_Communication.fWD_callAjax for chat messages newer than the highest stored ServerId and
 * insert them into the local messages file; the display procedures, which they reach on the main
 * thread by procedure name, fill the chat looper and show toasts. Other procedures sync pharmacy
 * and fidelity data and read or write key/value rows in settings.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPINotification;
import fr.pcsoft.wdjava.api.WDAPIThread;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.notification.WDNotification;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

/**
 * Holds no state of its own besides the singleton; everything it reads or writes lives in
 * GWDPPharmApp globals, HF files or window controls.
 */
public class GWDCPCOL_ProceduresGlobales extends WDCollProcAndroid
{
	/**
	 * Both the project and the element set of this collection are the same application singleton.
	 */
	@Override
	public WDProjet getProjet()
	{
		return GWDPPharmApp.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPPharmApp.getInstance();
	}

	/**
	 * Created at class load; every static procedure uses it to open its execution context with
	 * initExecProcGlobale, and each must close it with finExecProcGlobale in a finally block.
	 */
	private static final GWDCPCOL_ProceduresGlobales ms_instance = new GWDCPCOL_ProceduresGlobales();

	public static final GWDCPCOL_ProceduresGlobales getInstance()
	{
		return ms_instance;
	}

	/**
	 * Opens and then closes the declaration phase of the collection; term does the same for the
	 * termination phase.
	 */
	public static void init()
	{
		ms_instance.initDeclarationCollection();
		finDeclarationCollection();
	}

	public static void term()
	{
		ms_instance.initTerminaisonCollection();
		finTerminaisonCollection();
	}

	@Override
	protected String getNomCollection()
	{
		return "COL_ProcéduresGlobales";
	}

	/**
	 * Loads the user whose guid equals the parameter into the app globals that the chat and
	 * fidelity procedures read later.
	 */
	public static void fWD_initUser(WDObjet _WD_vpguid)
	{
		ms_instance.initExecProcGlobale("initUser");
		try {
			// All seven globals are cleared first, so a guid with no matching row leaves the user
			// empty instead of keeping a previous user's values.
			GWDPPharmApp.vWD_gsUser_nom.setValeur("");
			GWDPPharmApp.vWD_gsUser_prenom.setValeur("");
			GWDPPharmApp.vWD_gsUser_guid.setValeur("");
			GWDPPharmApp.vWD_gsUser_cypher.setValeur("");
			GWDPPharmApp.vWD_gsUser_passphrase.setValeur("");
			GWDPPharmApp.vWD_gsUser_JWTsecret.setValeur("");
			GWDPPharmApp.vWD_gsAPB.setValeur("");
			// On a hit the users file's current record is the found row, and each following read
			// takes its field from that record.
			if (
				WDAPIHF.hLitRecherchePremier(
					WDAPIHF.getFichierSansCasseNiAccent("users"),
					WDAPIHF.getRubriqueSansCasseNiAccent("guid"),
					_WD_vpguid,
					524288L).getBoolean())
			{ //Recherche l'uid dans la table users
				GWDPPharmApp.vWD_gsUser_nom.setValeur(WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("nom"));
				GWDPPharmApp.vWD_gsUser_prenom.setValeur(WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("prenom"));
				GWDPPharmApp.vWD_gsUser_guid.setValeur(WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("guid"));
				// gsUser_passphrase is filled from the password column.
				GWDPPharmApp.vWD_gsUser_passphrase.setValeur(WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("password"));
				GWDPPharmApp.vWD_gsUser_JWTsecret.setValeur(WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("jwtsecret"));
				GWDPPharmApp.vWD_gsUser_cypher.setValeur(WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("cypher"));
				// gsAPB becomes the other party of every conversation in the message loops and
				// their SQL filter.
				GWDPPharmApp.vWD_gsAPB.setValeur(WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("apbpharmaref"));
			}
		}
		catch(WDErreurNonFatale _e)
		{
			// Any error is reported and the procedure ends; globals set before the error keep
			// their values and the rest stay empty.
			_e.catch_GEN();
		}
		catch(WDException _e)
		{
			_e.catch_GEN();
		}
		finally
		{
			// Runs on every exit path so each initExecProcGlobale is matched.
			finExecProcGlobale();
		}
	}

	/**
	 * Endless loop that, on each pass where gbMessengerActive is false, fetches new chat messages,
	 * stores those not yet present, and posts a system notification; it displays nothing in the
	 * chat window.
	 */
	public static void fWD_getNewChatMessages()
	{
		ms_instance.initExecProcGlobale("getNewChatMessages");
		try {
			IWDParcours _WD_dParcours0 = null;

			WDObjet _wd_vl_resultat = null;
			WDObjet _wd_vl_params = null;
			WDObjet _wd_vl_pauseDelay = null;

			_wd_vl_resultat = new WDVariant();
			_wd_vl_params = new WDVariant();
			_wd_vl_pauseDelay = new WDEntier4();
			_wd_vl_pauseDelay.setValeur(300000);
			// There is no break; only an exception ends the loop, and the catch blocks below then
			// stop polling for good.
			while (true)
			{
				// Acts only when the flag is false; fWD_getNewChatMessagesLive acts only when it
				// is true, so the two loops work on opposite values of the flag.
				if (GWDPPharmApp.getInstance().vWD_gbMessengerActive.opEgal(false, 0))
				{
					WDObjet _wd_vl_lastServerId = new WDSourceDonnees("ReqLastMessage", "", false);

					WDObjet _wd_vl_requeteSQL = new WDChaineA();
					// Highest ServerId of the conversation in both directions: direction 1 rows go
					// from gsAPB to the user guid, direction 2 rows from the user guid to gsAPB.
					_wd_vl_requeteSQL.setValeur(
						((((((((new WDChaineA("SELECT max(ServerId) as LastServerId FROM Messages WHERE (Direction =  1 AND Sender =  '")
							.opPlus(GWDPPharmApp.getInstance().vWD_gsAPB))
							.opPlus("' AND Receiver = '"))
							.opPlus(GWDPPharmApp.getInstance().vWD_gsUser_guid))
							.opPlus("') OR (Direction =  2 AND Sender =  '"))
							.opPlus(GWDPPharmApp.getInstance().vWD_gsUser_guid))
							.opPlus("'  AND Receiver = '"))
							.opPlus(GWDPPharmApp.getInstance().vWD_gsAPB))
							.opPlus("')")));

					// On failure an error dialog shows hErreurInfo, but the request below is still
					// sent.
					if (!WDAPIHF.hExecuteRequeteSQL(_wd_vl_lastServerId, new WDEntier4(0), _wd_vl_requeteSQL).getBoolean()){
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					} else {
						// Reads the single result row so that LastServerId is available from the
						// data source.
						WDAPIHF.hLitPremier(_wd_vl_lastServerId);
					}

					// Only lastServerId carries a value; lastdatehour is always sent blank.
					_wd_vl_params.get("lastdatehour").setValeur("");
					_wd_vl_params.get("lastServerId").setValeur(_wd_vl_lastServerId.get("LastServerId"));
					// fWD_callAjax fills _wd_vl_resultat; when it returns false the server Message
					// is shown as a toast instead.
					if (GWDCPCOL_Communication.fWD_callAjax(new WDChaineA("getChatMessages"), _wd_vl_resultat, _wd_vl_params).getBoolean())
					{
						// Result 0 leads to nothing here; only Result 1 with a non-null
						// messageList is processed, and any other value is ignored.
						if (!(_wd_vl_resultat.get("Result").opEgal(0, 0)))
						{
							if (_wd_vl_resultat.get("Result").opEgal(1, 0) && _wd_vl_resultat.get("messageList").isNotNull())
							{
								_WD_dParcours0 = null;
								try {
									// Walks each element of messageList, closed by finParcours in
									// the finally block even if an insert fails.
									_WD_dParcours0 = WDParcoursFactory.pourTout(_wd_vl_resultat.get("messageList"), WDParcoursFactory.creerVariableParcours(_wd_vl_resultat.get("messageList")), null, null, null, 0, 2);
									while (_WD_dParcours0.testParcours()) {
										// Entries with both message and image empty are skipped.
										if ((_WD_dParcours0.getVariableParcours().get("message").opDiff("")) || (_WD_dParcours0.getVariableParcours().get("image").opDiff("")))
										{
											// A row with this serverid already exists, so the
											// entry is skipped; repeated responses containing the
											// same message never duplicate rows.
											if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("messages"), WDAPIHF.getRubriqueSansCasseNiAccent("serverid"), _WD_dParcours0.getVariableParcours().get("serverId"), 524288L).getBoolean())
											{
												continue;
											}
											// Clears the record buffer so fields from the last
											// read record do not carry into the new row.
											WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("messages"));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("serverid").setValeur(_WD_dParcours0.getVariableParcours().get("serverId"));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("registerdate").setValeur(_WD_dParcours0.getVariableParcours().get("date"));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("direction").setValeur(_WD_dParcours0.getVariableParcours().get("direction"));
											// Direction 1 gives sender gsAPB and receiver the user
											// guid; any other value, e.g. 2, reverses them,
											// matching the WHERE clause so the next max(ServerId)
											// counts the new row.
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("sender").setValeur((_WD_dParcours0.getVariableParcours().get("direction").opEgal(1, 0)) ? (GWDPPharmApp.getInstance().vWD_gsAPB) : (GWDPPharmApp.getInstance().vWD_gsUser_guid));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("receiver").setValeur((_WD_dParcours0.getVariableParcours().get("direction").opEgal(1, 0)) ? (GWDPPharmApp.getInstance().vWD_gsUser_guid) : (GWDPPharmApp.getInstance().vWD_gsAPB));
											// Text and image are stored as received; decryption
											// happens only when the live loop displays them.
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("messagecontent").setValeur(_WD_dParcours0.getVariableParcours().get("message"));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("messageimage").setValeur(_WD_dParcours0.getVariableParcours().get("image"));
											WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("messages"));
										}
										
									}
								} finally {
									if (_WD_dParcours0 != null) { _WD_dParcours0.finParcours();}
								}

								// Posted once per response with Result 1 and a non-null list,
								// after the walk, however many rows were inserted; title and text
								// come in French and Dutch.
								WDObjet _wd_vl_notification = WDVarNonAllouee.ref;
								_wd_vl_notification = new WDInstance(new WDNotification());
								_wd_vl_notification.setProp(EWDPropriete.PROP_TITRE, WDChaineMultilangue.getString("PharmApp - Messenger","FarmApp - Messenger"));
								_wd_vl_notification.setProp(EWDPropriete.PROP_MESSAGE, WDChaineMultilangue.getString("Votre pharmacien vous a envoyé un nouveau message","Je apotheker heeft een nieuw bericht gestuurd"));
								WDAPINotification.notifAjoute(_wd_vl_notification);
							}
						}
					} else {
						// Run on the main thread by procedure name, which must stay equal to the
						// name given in fWD_afficheToast.
						WDAPIVM.executeThreadPrincipal(new WDChaineA("AfficheToast"), new WDObjet[]{_wd_vl_resultat.get("Message")});
					}
				}
				// The pause runs on every pass, including passes where the flag skipped the scan.
				WDAPIThread.threadPause(_wd_vl_pauseDelay);
			}
		}
		catch(WDErreurNonFatale _e)
		{
			_e.catch_GEN();
		}
		catch(WDException _e)
		{
			_e.catch_GEN();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Shows the message as a toast; the polling loops reach it on the main thread under the name
	 * AfficheToast.
	 */
	public static void fWD_afficheToast(WDObjet _WD_vpmessage)
	{
		ms_instance.initExecProcGlobale("AfficheToast");
		try {
			WDAPIToast.toastAffiche(_WD_vpmessage);
		}
		catch(WDErreurNonFatale _e)
		{
			_e.catch_GEN();
		}
		catch(WDException _e)
		{
			_e.catch_GEN();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Appends chat rows to ZR_Chat of FEN_Messenger, whose four columns are left text, left image,
	 * right text and right image. Direction 1 fills the left columns and shows LIB_MessageGauche;
	 * any other value fills the right ones and shows LIB_MessageDroite. With both text and image
	 * given, two rows are added, text first.
	 */
	public static void fWD_afficheChatMessages(WDObjet _WD_vpdirection, WDObjet _WD_vpmessage, WDObjet _WD_vpimage)
	{
		ms_instance.initExecProcGlobale("AfficheChatMessages");
		try {
			WDObjet _wd_vl_image = WDVarNonAllouee.ref;

			try {
				// One image object serves whichever branch loads an image.
				_wd_vl_image = new WDInstance(new WDImage());
				if (_WD_vpdirection.opEgal(1, 0))
				{
					if (_WD_vpmessage.opDiff(""))
					{
						// Only the first column is filled; the other three get empty strings so
						// the row keeps the four-column layout.
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat, new WDObjet[]{_WD_vpmessage, new WDChaineA(""), new WDChaineA(""), new WDChaineA("")});
						// The occurrence count equals the index of the row just added, e.g. 5 rows
						// before the add gives 6, so only the new row's label is made visible.
						GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat.get((WDAPIZoneRepetee.zoneRepeteeOccurrence(GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat))).get("LIB_MessageGauche").setProp(EWDPropriete.PROP_VISIBLE, true);
					}

					if (_WD_vpimage.opDiff(""))
					{
						// The parameter is loaded with dChargeImage; the live loop passes a buffer
						// holding decrypted image data here.
						_wd_vl_image.setValeur(WDAPIDessin.dChargeImage(_WD_vpimage));
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat, new WDObjet[]{new WDChaineA(""), _wd_vl_image, new WDChaineA(""), new WDChaineA("")});
						GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat.get((WDAPIZoneRepetee.zoneRepeteeOccurrence(GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat))).get("LIB_MessageGauche").setProp(EWDPropriete.PROP_VISIBLE, true);
					}
				} else {
					if (_WD_vpmessage.opDiff(""))
					{
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat, new WDObjet[]{new WDChaineA(""), new WDChaineA(""), _WD_vpmessage, new WDChaineA("")});
						GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat.get((WDAPIZoneRepetee.zoneRepeteeOccurrence(GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat))).get("LIB_MessageDroite").setProp(EWDPropriete.PROP_VISIBLE, true);
					}

					if (_WD_vpimage.opDiff(""))
					{
						_wd_vl_image.setValeur(WDAPIDessin.dChargeImage(_WD_vpimage));
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat, new WDObjet[]{new WDChaineA(""), new WDChaineA(""), new WDChaineA(""), _wd_vl_image});
						GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat.get((WDAPIZoneRepetee.zoneRepeteeOccurrence(GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat))).get("LIB_MessageDroite").setProp(EWDPropriete.PROP_VISIBLE, true);
					}
				}

				//Positionne le scroll sur la dernière occurrence
				WDAPIZoneRepetee.zoneRepeteePosition(GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat, GWDPPharmApp.getInstance().getFEN_Messenger().mWD_ZR_Chat.getProp(EWDPropriete.PROP_OCCURRENCE).getInt());
			}
			catch(WDErreurNonFatale _e)
			{
				// The error is reported and the procedure returns; the outer finally still closes
				// the execution context.
				_e.catch_GEN();
				return;
			}
			catch(WDException _e)
			{
				_e.catch_GEN();
				return;
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Two-argument form used for text-only messages; the empty image means the image branch adds
	 * no row.
	 */
	public static void fWD_afficheChatMessages(WDObjet _WD_vpdirection, WDObjet _WD_vpmessage)
	{
		fWD_afficheChatMessages(_WD_vpdirection, _WD_vpmessage, new WDChaineA(""));
	}

	/**
	 * Downloads the pharmacy description, stores it as JSON in the pharmacies row keyed by numapb,
	 * and refreshes FEN_My_Pharmacy when it is the current window.
	 */
	public static void fWD_getPharmacyInfo()
	{
		ms_instance.initExecProcGlobale("getPharmacyInfo");
		try {
			WDObjet _wd_vl_resultat = null;
			WDObjet _wd_vl_params = null;

			_wd_vl_resultat = new WDVariant();
			_wd_vl_params = new WDVariant();
			if (GWDCPCOL_Communication.fWD_callAjax(new WDChaineA("getPharmacyInfo"), _wd_vl_resultat, _wd_vl_params).getBoolean())
			{
				if (!(_wd_vl_resultat.get("Result").opEgal(0, 0)))
				{
					if (_wd_vl_resultat.get("Result").opEgal(1, 0))
					{
						// The server message is toasted before the data is processed.
						WDAPIToast.toastAffiche(_wd_vl_resultat.get("Message"));

						WDObjet _wd_vl_pharmacyInfo = new WDChaineA();
						_wd_vl_pharmacyInfo.setValeur(_wd_vl_resultat.get("pharmacyInfo").get("pharmacyinfo"));

						WDObjet _wd_vl_pharmacyInfoUTF8 = new WDChaineA();
						// The text is converted to UTF-8, parsed as JSON into a variant and
						// serialized again before storing, so jsoninfo holds JSON written by
						// variantVersJSON, not the raw server text.
						_wd_vl_pharmacyInfoUTF8.setValeur(WDAPIChaine.chaineVersUTF8(_wd_vl_pharmacyInfo));

						WDObjet _wd_vl_pharmacyInfoJSON = new WDVariant();
						_wd_vl_pharmacyInfoJSON.setValeur(WDAPIVariant.jsonVersVariant(_wd_vl_pharmacyInfoUTF8));

						// The row key is pharmacyInfo.APB; on a hit the found record becomes
						// current and only jsoninfo is replaced.
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("pharmacies"), WDAPIHF.getRubriqueSansCasseNiAccent("numapb"), _wd_vl_resultat.get("pharmacyInfo").get("APB"), 524288L).getBoolean())
						{ // Si existe on met a jour
							WDAPIHF.getFichierSansCasseNiAccent("pharmacies").getRubriqueSansCasseNiAccent("jsoninfo").setValeur(WDAPIVariant.variantVersJSON(_wd_vl_pharmacyInfoJSON));
						} else {
							//On créé l'enregistrement et on l'y met le contenu json
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("pharmacies"));
							WDAPIHF.getFichierSansCasseNiAccent("pharmacies").getRubriqueSansCasseNiAccent("numapb").setValeur(_wd_vl_resultat.get("pharmacyInfo").get("APB"));
							WDAPIHF.getFichierSansCasseNiAccent("pharmacies").getRubriqueSansCasseNiAccent("jsoninfo").setValeur(WDAPIVariant.variantVersJSON(_wd_vl_pharmacyInfoJSON));
						}
						// Writes the current record: the found row when the search succeeded,
						// otherwise the new row built after hRaz.
						WDAPIHF.hEnregistre(WDAPIHF.getFichierSansCasseNiAccent("pharmacies"));
						//Si la fenetre de gestion de la pharmacie est ouverte, on la raffraichi
						if (WDAPIFenetre.fenEnCours().opEgal("FEN_My_Pharmacy", 0))
						{
							// The refresh is run on the main thread by name, through the window's
							// own init procedure.
							WDAPIVM.executeThreadPrincipal(new WDChaineA("FEN_My_Pharmacy.init_Fen_My_Pharmacy"));
						}
					}
				} else {
					// Result 0 shows only the server message; Result values other than 0 and 1 do
					// nothing.
					WDAPIToast.toastAffiche(_wd_vl_resultat.get("Message"));
				}
			} else {
				// Failed call: the message left in the result, if any, is toasted.
				WDAPIToast.toastAffiche(_wd_vl_resultat.get("Message"));
			}
		}
		catch(WDErreurNonFatale _e)
		{
			_e.catch_GEN();
		}
		catch(WDException _e)
		{
			_e.catch_GEN();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Checks the string against one or more ASCII digits; signs, decimal separators and spaces are
	 * not digits, and an empty string fails because + needs at least one digit.
	 */
	public static WDObjet fWD_estUnNumerique(WDObjet _WD_vpchaine)
	{
		ms_instance.initExecProcGlobale("EstUnNumérique");
		try {

			return WDAPIChaine.verifieExpressionReguliere(_WD_vpchaine, "([0-9]+)");
		}
		catch(WDErreurNonFatale _e)
		{
			_e.catch_GEN();
			return _e.getValeurRetour();
		}
		catch(WDException _e)
		{
			_e.catch_GEN();
			return _e.getValeurRetour();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Endless loop that, while gbMessengerActive is true, stores new chat messages, decrypts them
	 * and shows them in the chat window; the wait between scans grows while nothing arrives and
	 * drops back when a message is shown.
	 */
	public static void fWD_getNewChatMessagesLive()
	{
		ms_instance.initExecProcGlobale("getNewChatMessagesLive");
		try {
			IWDParcours _WD_dParcours0 = null;

			WDObjet _wd_vl_resultat = null;
			WDObjet _wd_vl_params = null;
			WDObjet _wd_vl_pauseDelay = null;

			_wd_vl_resultat = new WDVariant();
			_wd_vl_params = new WDVariant();
			_wd_vl_pauseDelay = new WDEntier4();
			_wd_vl_pauseDelay.setValeur(300);
			while (true)
			{
				// The whole scan runs inside the critical section named getChatMessages, released
				// in the finally block below, so threads using that name scan one at a time.
				WDAPIThread.sectionCritiqueDebut("getChatMessages");
				try {
				if (GWDPPharmApp.getInstance().vWD_gbMessengerActive.opEgal(true, 0))
				{
					WDObjet _wd_vl_lastServerId = new WDSourceDonnees("ReqLastMessage", "", false);

					WDObjet _wd_vl_requeteSQL = new WDChaineA();
					_wd_vl_requeteSQL.setValeur(
						((((((((new WDChaineA("SELECT max(ServerId) as LastServerId FROM Messages WHERE (Direction =  1 AND Sender =  '")
							.opPlus(GWDPPharmApp.getInstance().vWD_gsAPB))
							.opPlus("' AND Receiver = '"))
							.opPlus(GWDPPharmApp.getInstance().vWD_gsUser_guid))
							.opPlus("') OR (Direction =  2 AND Sender =  '"))
							.opPlus(GWDPPharmApp.getInstance().vWD_gsUser_guid))
							.opPlus("'  AND Receiver = '"))
							.opPlus(GWDPPharmApp.getInstance().vWD_gsAPB))
							.opPlus("')")));

					if (!WDAPIHF.hExecuteRequeteSQL(_wd_vl_lastServerId, new WDEntier4(0), _wd_vl_requeteSQL).getBoolean()){
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					} else {
						WDAPIHF.hLitPremier(_wd_vl_lastServerId);
					}

					_wd_vl_params.get("lastdatehour").setValeur("");
					_wd_vl_params.get("lastServerId").setValeur(_wd_vl_lastServerId.get("LastServerId"));
					// These temporaries are reused for every message of the response.
					WDObjet _wd_vl_tmpMessage = new WDChaineA();
					WDObjet _wd_vl_tmpMessageDecrypt = new WDChaineA();
					WDObjet _wd_vl_tmpImage = new WDBuffer();
					if (GWDCPCOL_Communication.fWD_callAjax(new WDChaineA("getChatMessages"), _wd_vl_resultat, _wd_vl_params).getBoolean())
					{
						if (!(_wd_vl_resultat.get("Result").opEgal(0, 0)))
						{
							if (_wd_vl_resultat.get("Result").opEgal(1, 0) && _wd_vl_resultat.get("messageList").isNotNull())
							{
								_WD_dParcours0 = null;
								try {
									_WD_dParcours0 = WDParcoursFactory.pourTout(_wd_vl_resultat.get("messageList"), WDParcoursFactory.creerVariableParcours(_wd_vl_resultat.get("messageList")), null, null, null, 0, 2);
									while (_WD_dParcours0.testParcours()) {
										if ((_WD_dParcours0.getVariableParcours().get("message").opDiff("")) || (_WD_dParcours0.getVariableParcours().get("image").opDiff("")))
										{
											if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("messages"), WDAPIHF.getRubriqueSansCasseNiAccent("serverid"), _WD_dParcours0.getVariableParcours().get("serverId"), 524288L).getBoolean())
											{
												continue;
											}
											WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("messages"));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("serverid").setValeur(_WD_dParcours0.getVariableParcours().get("serverId"));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("registerdate").setValeur(_WD_dParcours0.getVariableParcours().get("date"));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("direction").setValeur(_WD_dParcours0.getVariableParcours().get("direction"));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("sender").setValeur((_WD_dParcours0.getVariableParcours().get("direction").opEgal(1, 0)) ? (GWDPPharmApp.getInstance().vWD_gsAPB) : (GWDPPharmApp.getInstance().vWD_gsUser_guid));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("receiver").setValeur((_WD_dParcours0.getVariableParcours().get("direction").opEgal(1, 0)) ? (GWDPPharmApp.getInstance().vWD_gsUser_guid) : (GWDPPharmApp.getInstance().vWD_gsAPB));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("messagecontent").setValeur(_WD_dParcours0.getVariableParcours().get("message"));
											WDAPIHF.getFichierSansCasseNiAccent("messages").getRubriqueSansCasseNiAccent("messageimage").setValeur(_WD_dParcours0.getVariableParcours().get("image"));
											WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("messages"));

											// The flag is checked again after each insert; if it
											// turned false during the scan, the row is stored but
											// not displayed.
											if (GWDPPharmApp.getInstance().vWD_gbMessengerActive.opEgal(true, 0))
											{
												if (_WD_dParcours0.getVariableParcours().get("message").opDiff(""))
												{
													_wd_vl_tmpMessage.setValeur(_WD_dParcours0.getVariableParcours().get("message"));
													// The text is decrypted with gsUser_cypher and shown
													// on the main thread; the two arguments select the
													// text-only form of AfficheChatMessages.
													_wd_vl_tmpMessageDecrypt.setValeur(GWDCPCOL_Communication.fWD_decryptMessageAES256(_wd_vl_tmpMessage, GWDPPharmApp.getInstance().vWD_gsUser_cypher));
													WDAPIVM.executeThreadPrincipal(new WDChaineA("AfficheChatMessages"), new WDObjet[]{_WD_dParcours0.getVariableParcours().get("direction"), _wd_vl_tmpMessageDecrypt});
												}

												if (_WD_dParcours0.getVariableParcours().get("image").opDiff(""))
												{
													// The image is decrypted with the same key and its
													// binary data copied into a buffer, passed as the
													// third argument with an empty text.
													_wd_vl_tmpImage.setValeur(GWDCPCOL_Communication.fWD_decryptImageAES256(_WD_dParcours0.getVariableParcours().get("image"), GWDPPharmApp.getInstance().vWD_gsUser_cypher).getDonneeBinaire());
													WDAPIVM.executeThreadPrincipal(new WDChaineA("AfficheChatMessages"), new WDObjet[]{_WD_dParcours0.getVariableParcours().get("direction"), new WDChaineA(""), _wd_vl_tmpImage});
												}

												//Si des nouveaux messages sont reçus, on repasse la table à la fréquence de rafraichissement max
												GWDPPharmApp.getInstance().vWD_gnTemporiseLireMessageLive.setValeur(300);
											}
										}
										
									}
								} finally {
									if (_WD_dParcours0 != null) { _WD_dParcours0.finParcours();}
								}
							}
						}
					} else {
						WDAPIVM.executeThreadPrincipal(new WDChaineA("AfficheToast"), new WDObjet[]{_wd_vl_resultat.get("Message")});
					}
				}
				} finally {
				// Released on every path, including exceptions, so a failed scan never leaves the
				// section held.
				WDAPIThread.sectionCritiqueFin("getChatMessages");
				}
				//On allonge progressivement le délai entre deux scans, jusqu'à 20 secondes
				if (GWDPPharmApp.getInstance().vWD_gnTemporiseLireMessageLive.opInf(20000))
				{
					// Backoff: adds 100 per pass while the delay is below 20000; from the reset
					// value 300 it takes 197 passes to reach 20000, where it stays until a message
					// is shown.
					GWDPPharmApp.getInstance().vWD_gnTemporiseLireMessageLive.opPlusEgal(100);
				}
				// The pause reads the shared global, so a reset to 300 made during the scan
				// shortens this very wait.
				WDAPIThread.threadPause(GWDPPharmApp.getInstance().vWD_gnTemporiseLireMessageLive);
			}
		}
		catch(WDErreurNonFatale _e)
		{
			_e.catch_GEN();
		}
		catch(WDException _e)
		{
			_e.catch_GEN();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Returns a variant with solde and datesync, both empty strings unless the server answers
	 * Result 1 with both fid_sum and fid_lastSync present.
	 */
	public static WDObjet fWD_getFidelityFromCloud()
	{
		ms_instance.initExecProcGlobale("GetFidelityFromCloud");
		try {
			WDObjet _wd_vl_resultat = null;
			WDObjet _wd_vl_params = null;
			WDObjet _wd_vl_datesync = null;
			WDObjet _wd_vl_soldeCrypte = null;
			WDObjet _wd_vl_solde = null;
			WDObjet _wd_fidelityResult = null;
			_wd_vl_resultat = new WDVariant();
			_wd_vl_params = new WDVariant();
			_wd_vl_datesync = new WDChaineA();
			_wd_vl_soldeCrypte = new WDChaineA();
			_wd_vl_solde = new WDMonetaire();
			_wd_fidelityResult = new WDVariant();
			// Defaults returned on every path where the fields are not filled.
			_wd_fidelityResult.get("solde").setValeur("");
			_wd_fidelityResult.get("datesync").setValeur("");
			if (GWDCPCOL_Communication.fWD_callAjax(new WDChaineA("getFidelityInfo"), _wd_vl_resultat, _wd_vl_params).getBoolean())
			{
				if (!(_wd_vl_resultat.get("Result").opEgal(0, 0)))
				{
					if (_wd_vl_resultat.get("Result").opEgal(1, 0))
					{
						WDAPIToast.toastAffiche(_wd_vl_resultat.get("Message"));
						// PROP_EXISTE is checked on both keys; if either is missing, neither field
						// is filled.
						if (_wd_vl_resultat.get("fid_sum").getProp(EWDPropriete.PROP_EXISTE).getBoolean() && _wd_vl_resultat.get("fid_lastSync").getProp(EWDPropriete.PROP_EXISTE).getBoolean())
						{
							_wd_vl_datesync.setValeur(_wd_vl_resultat.get("fid_lastSync"));
							_wd_vl_soldeCrypte.setValeur(_wd_vl_resultat.get("fid_sum"));
							// fid_sum arrives encrypted; it is decrypted with gsUser_cypher,
							// turned into a number by val and held as a monetary value.
							_wd_vl_solde.setValeur(WDAPIChaine.val(GWDCPCOL_Communication.fWD_decryptMessageAES256(_wd_vl_soldeCrypte, GWDPPharmApp.getInstance().vWD_gsUser_cypher)));
							_wd_fidelityResult.get("solde").setValeur(_wd_vl_solde);
							_wd_fidelityResult.get("datesync").setValeur(_wd_vl_datesync);
						}
					}
				} else {
					WDAPIToast.toastAffiche(_wd_vl_resultat.get("Message"));
				}
			} else {
				WDAPIToast.toastAffiche(_wd_vl_resultat.get("Message"));
			}
			// Returned on every path without an exception, including failed calls whose message
			// was toasted.
			return _wd_fidelityResult;
		}
		catch(WDErreurNonFatale _e)
		{
			_e.catch_GEN();
			// On error the caller receives the exception's return value, not the variant.
			return _e.getValeurRetour();
		}
		catch(WDException _e)
		{
			_e.catch_GEN();
			return _e.getValeurRetour();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Returns the settingvalue of the settings row named by the first parameter, or the default
	 * value when no such row exists, in both cases held in a string variable.
	 */
	public static WDObjet fWD_getParam(WDObjet _WD_vpparam_name, WDObjet _WD_vpdefault_value)
	{
		ms_instance.initExecProcGlobale("GetParam");
		WDObjet _wd_vl_return = null;
		try {

			_wd_vl_return = new WDChaineA();
			try {

				// The name is searched in settingname; on a hit the found row is the current
				// record whose value is read.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), _WD_vpparam_name, 524288L).getBoolean())
				{
					_wd_vl_return.setValeur(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingvalue"));
				} else {
					_wd_vl_return.setValeur(_WD_vpdefault_value);
				}
			}
			catch(WDErreurNonFatale _e)
			{
				_e.catch_GEN();
				// On error the exception's return value is returned; the finally still runs first.
				return _e.getValeurRetour();
			}
			catch(WDException _e)
			{
				_e.catch_GEN();
				return _e.getValeurRetour();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
		// Reached after the finally has closed the execution context.
		return _wd_vl_return;
	}

	/**
	 * Writes one setting: the existing row named by the first parameter gets the new value,
	 * otherwise a new row is created.
	 */
	public static void fWD_setParam(WDObjet _WD_vpparam_name, WDObjet _WD_vpparam_value)
	{
		ms_instance.initExecProcGlobale("SetParam");
		try {

			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), _WD_vpparam_name, 524288L).getBoolean())
			//Existe
			{
				WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingvalue").setValeur(_WD_vpparam_value);
				// hModifie rewrites the record that the search just made current.
				WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("settings"));
			} else {
				//N'existe pas on crée
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("settings"));
				// The buffer was cleared by hRaz, so the new row holds only name and value.
				WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingname").setValeur(_WD_vpparam_name);
				WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingvalue").setValeur(_WD_vpparam_value);
				// Adds the row; the existence check above keeps one row per name when all writes
				// go through this procedure.
				WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("settings"));
			}
		}
		catch(WDErreurNonFatale _e)
		{
			_e.catch_GEN();
		}
		catch(WDException _e)
		{
			_e.catch_GEN();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

}
