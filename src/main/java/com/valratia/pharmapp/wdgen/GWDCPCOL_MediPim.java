package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHash;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Builds Medipim product URLs for a CNK from three globals that are only allocated in init, so
 * init must run before any URL is requested.
 */
public class GWDCPCOL_MediPim extends WDCollProcAndroid
{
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

	public final static GWDCPCOL_MediPim getInstance()
	{
		return ms_instance;
	}

	public static void init()
	{
		GWDCPCOL_MediPim.ms_instance.initDeclarationCollection();
		try
		{
			GWDCPCOL_MediPim.vWD_gsUserMedipim = new WDChaineA();
			GWDCPCOL_MediPim.vWD_gsUserMedipim.setValeur("YOUR_MEDIPIM_USER_ID"); //$NON-NLS-1$
			GWDCPCOL_MediPim.ms_instance.declarerVariableGlobale("gsUserMedipim", GWDCPCOL_MediPim.vWD_gsUserMedipim); //$NON-NLS-1$
			GWDCPCOL_MediPim.vWD_gsKeyMedipim = new WDChaineA();
			GWDCPCOL_MediPim.vWD_gsKeyMedipim.setValeur("YOUR_MEDIPIM_API_KEY"); //$NON-NLS-1$
			GWDCPCOL_MediPim.ms_instance.declarerVariableGlobale("gsKeyMedipim", GWDCPCOL_MediPim.vWD_gsKeyMedipim); //$NON-NLS-1$
			GWDCPCOL_MediPim.vWD_sApi = new WDChaineA();
			// The default endpoint contains "/v3/", so the v3 branch is the one taken unless sApi
			// is changed.
			GWDCPCOL_MediPim.vWD_sApi.setValeur("https://api.medipim.be/v3/products/embed"); //$NON-NLS-1$
			GWDCPCOL_MediPim.ms_instance.declarerVariableGlobale("sApi", GWDCPCOL_MediPim.vWD_sApi); //$NON-NLS-1$
		}
		catch (WDErreurNonFatale erreur)
		{
			erreur.catch_GEN();
		}
		catch (WDException erreur)
		{
			erreur.catch_GEN();
		}
		finally
		{
			// In finally so the declaration phase is closed even if one of the declarations
			// throws.
			GWDCPCOL_MediPim.ms_instance.finDeclarationCollection();
		}
	}

	public static void term()
	{
		GWDCPCOL_MediPim.ms_instance.initTerminaisonCollection();
		GWDCPCOL_MediPim.ms_instance.finTerminaisonCollection();
	}

	/**
	 * <p>
	 * <b>Description Windev :</b><br>
	 * sLangue est une chaîneA<br>
	 * sUrl est une chaîneA<br>
	 * bufHash est un Buffer<br>
	 * sValidation est une chaîneA<br>
	 * dateHeure est une chaîneA<br>
	 * dateUtc est une chaîneA<br>
	 * dateRef est une chaîneA<br>
	 * diffChaine est une chaîneA<br>
	 * duree est une Durée alloué<br>
	 * secondes est un entier4<br>
	 * <br>
	 * sLangue = "fr"<br>
	 * <br>
	 * <u>sUrl</u> = ""<br>
	 * SI gsUserMedipim <> "" ET gsKeyMedipim <> "" ALORS<br>
	 * <br>
	 * SI Contient(sApi, "/v2/") ALORS<br>
	 * bufHash=Hash("language="+sLangue + "user_id="+gsUserMedipim, gsKeyMedipim, 273, binaire)<br>
	 * <br>
	 * nLongueur est un entier4 = Taille(bufHash)<br>
	 * nIndex est un entier4 = 1<br>
	 * TANTQUE nIndex <= nLongueur<br>
	 * sValidation += Numérique(Asc(milieu(bufHash, nIndex, 1)), "02x")<br>
	 * nIndex++<br>
	 * FIN<br>
	 * <br>
	 * <u>sUrl</u> = sApi + Numérique(nCnk,"07d")+"?language="+sLangue+"&user_id="+gsUserMedipim+"&validation="+sValidation<br>
	 * RENVOYER sUrl<br>
	 * <br>
	 * SINON SI Contient(sApi, "/v3/") ALORS<br>
	 * <u>dateRef</u>="19700101000000"<br>
	 * //Obtenir le timeStamp UTC en partant du timeStamp actuel (local) et le convertissant en UTC.<br>
	 * dateHeure=DateSys()+Gauche(HeureSys(),6)<br>
	 * dateUtc=Gauche(DateHeureLocaleVersUTC(dateHeure),14)<br>
	 * diffChaine=DateHeureDifférence(dateRef,dateUtc)<br>
	 * <u>duree</u>=ChaîneVersDurée(diffChaine,1)<br>
	 * <u>secondes</u>=duree~>Jour*(24*60*60)+duree~>Heure*(60*60)+duree~>Minute*(60)+duree~>Seconde<br>
	 * <br>
	 * bufHash=Hash("embed:"+Numérique(nCnk,"07d")+":"+Numérique(secondes,"d"), gsKeyMedipim, 273, binaire)<br>
	 * <br>
	 * nLongueur est un entier4 = Taille(bufHash)<br>
	 * nIndex est un entier4 = 1<br>
	 * TANTQUE nIndex <= nLongueur<br>
	 * sValidation += Numérique(Asc(milieu(bufHash, nIndex, 1)), "02x")<br>
	 * nIndex++<br>
	 * FIN<br>
	 * <br>
	 * <u>sUrl</u> = sApi + "?cnk="+Numérique(nCnk,"07d")+"&locale="+sLangue+"&t="+Numérique(secondes,"d")+"&key=YOUR_MEDIPIM_USER_ID&mac="+sValidation<br>
	 * <br>
	 * FIN<br>
	 * FIN<br>
	 * <br>
	 * SINON<br>
	 * Erreur("Veuillez introduire votre id et votre clé Medipim dans les paramètres")<br>
	 * <u>sUrl</u>=""<br>
	 * FIN<br>
	 * <br>
	 * RENVOYER sUrl</p>
	 */
	public static WDObjet fWD_urlMedipimPourUnCnk(WDObjet nCnk)
	{
		// Delegates with bOption set to false.
		return fWD_urlMedipimPourUnCnk(nCnk, new WDBooleen(false));
	}

	/**
	 * <p>
	 * <b>Description Windev :</b><br>
	 * sLangue est une chaîneA<br>
	 * sUrl est une chaîneA<br>
	 * bufHash est un Buffer<br>
	 * sValidation est une chaîneA<br>
	 * dateHeure est une chaîneA<br>
	 * dateUtc est une chaîneA<br>
	 * dateRef est une chaîneA<br>
	 * diffChaine est une chaîneA<br>
	 * duree est une Durée alloué<br>
	 * secondes est un entier4<br>
	 * <br>
	 * sLangue = "fr"<br>
	 * <br>
	 * <u>sUrl</u> = ""<br>
	 * SI gsUserMedipim <> "" ET gsKeyMedipim <> "" ALORS<br>
	 * <br>
	 * SI Contient(sApi, "/v2/") ALORS<br>
	 * bufHash=Hash("language="+sLangue + "user_id="+gsUserMedipim, gsKeyMedipim, 273, binaire)<br>
	 * <br>
	 * nLongueur est un entier4 = Taille(bufHash)<br>
	 * nIndex est un entier4 = 1<br>
	 * TANTQUE nIndex <= nLongueur<br>
	 * sValidation += Numérique(Asc(milieu(bufHash, nIndex, 1)), "02x")<br>
	 * nIndex++<br>
	 * FIN<br>
	 * <br>
	 * <u>sUrl</u> = sApi + Numérique(nCnk,"07d")+"?language="+sLangue+"&user_id="+gsUserMedipim+"&validation="+sValidation<br>
	 * RENVOYER sUrl<br>
	 * <br>
	 * SINON SI Contient(sApi, "/v3/") ALORS<br>
	 * <u>dateRef</u>="19700101000000"<br>
	 * //Obtenir le timeStamp UTC en partant du timeStamp actuel (local) et le convertissant en UTC.<br>
	 * dateHeure=DateSys()+Gauche(HeureSys(),6)<br>
	 * dateUtc=Gauche(DateHeureLocaleVersUTC(dateHeure),14)<br>
	 * diffChaine=DateHeureDifférence(dateRef,dateUtc)<br>
	 * <u>duree</u>=ChaîneVersDurée(diffChaine,1)<br>
	 * <u>secondes</u>=duree~>Jour*(24*60*60)+duree~>Heure*(60*60)+duree~>Minute*(60)+duree~>Seconde<br>
	 * <br>
	 * bufHash=Hash("embed:"+Numérique(nCnk,"07d")+":"+Numérique(secondes,"d"), gsKeyMedipim, 273, binaire)<br>
	 * <br>
	 * nLongueur est un entier4 = Taille(bufHash)<br>
	 * nIndex est un entier4 = 1<br>
	 * TANTQUE nIndex <= nLongueur<br>
	 * sValidation += Numérique(Asc(milieu(bufHash, nIndex, 1)), "02x")<br>
	 * nIndex++<br>
	 * FIN<br>
	 * <br>
	 * <u>sUrl</u> = sApi + "?cnk="+Numérique(nCnk,"07d")+"&locale="+sLangue+"&t="+Numérique(secondes,"d")+"&key=YOUR_MEDIPIM_USER_ID&mac="+sValidation<br>
	 * <br>
	 * FIN<br>
	 * FIN<br>
	 * <br>
	 * SINON<br>
	 * Erreur("Veuillez introduire votre id et votre clé Medipim dans les paramètres")<br>
	 * <u>sUrl</u>=""<br>
	 * FIN<br>
	 * <br>
	 * RENVOYER sUrl</p>
	 */
	public static WDObjet fWD_urlMedipimPourUnCnk(WDObjet nCnk, WDObjet bOption)
	{
		ms_instance.initExecProcGlobale("UrlMedipimPourUnCnk"); //$NON-NLS-1$
		try
		{
			WDObjet sLangue = new WDChaineA();
			WDObjet sUrl = new WDChaineA();
			WDObjet bufHash = new WDBuffer();
			WDObjet sValidation = new WDChaineA();
			WDObjet dateHeure = new WDChaineA();
			WDObjet dateUtc = new WDChaineA();
			WDObjet dateRef = new WDChaineA();
			WDObjet diffChaine = new WDChaineA();
			WDObjet duree = new WDDuree();
			WDObjet secondes = new WDEntier4();
			sLangue.setValeur("fr"); //$NON-NLS-1$
			sUrl.setValeur(""); //$NON-NLS-1$
			// Both the user id and the key must be non-empty. Otherwise the user sees an error and
			// gets an empty URL.
			if (!(vWD_gsUserMedipim.opEgal("", 0) || vWD_gsKeyMedipim.opEgal("", 0))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{
				// The version is chosen by a substring of sApi, with "/v2/" tested first. If
				// neither matches, sUrl stays empty and is returned as is.
				if (WDAPIChaine.contient(vWD_sApi, new WDChaineA("/v2/")).getBoolean()) //$NON-NLS-1$
				{
					// The signed text is "language=fr" immediately followed by "user_id=" and the
					// user, with no separator. It is keyed with gsKeyMedipim.
					bufHash.setValeur(WDAPIHash.hashChaine(273, new WDChaineA("language=" //$NON-NLS-1$
							+ "fr" + "user_id=") //$NON-NLS-1$ //$NON-NLS-2$
							.opPlus(vWD_gsUserMedipim), vWD_gsKeyMedipim).getDonneeBinaire());
					WDEntier4 nLongueur = new WDEntier4(WDAPIChaine.taille(bufHash));
					WDObjet nIndex = new WDEntier4(1);
					// Each byte becomes two zero-padded lowercase hex digits, so byte 0x0A gives
					// "0a" and an n-byte digest gives 2n characters.
					while (nIndex.opInfEgal(nLongueur))
					{
						sValidation
								.opPlusEgal(WDAPINum.numeriqueVersChaine(
										WDAPIChaine.asc(WDAPIChaine.milieu(bufHash, nIndex.getInt(), 1)), new WDChaineA("02x"))); //$NON-NLS-1$
						
						nIndex.opInc();
					}
					// The CNK is zero-padded to seven digits and appended straight to the path, so
					// 12345 becomes "0012345".
					sUrl.setValeur(vWD_sApi.opPlus(WDAPINum.numeriqueVersChaine(nCnk, new WDChaineA("07d"))) //$NON-NLS-1$
							.opPlus("?language=fr&user_id=") //$NON-NLS-1$
							.opPlus(vWD_gsUserMedipim).opPlus("&validation=") //$NON-NLS-1$
							.opPlus(sValidation));
					return sUrl;
				}
				else if (WDAPIChaine.contient(vWD_sApi, new WDChaineA("/v3/")).getBoolean()) //$NON-NLS-1$
				{
					dateRef.setValeur("19700101000000"); //$NON-NLS-1$
																// Obtenir le timeStamp UTC en partant du timeStamp actuel (local) et le
																// convertissant en UTC.
					dateHeure.setValeur(WDAPIDate.dateSys().opPlus(WDAPIChaine.gauche(WDAPIDate.heureSys(), 6)));
					// Truncated to 14 characters so the UTC value keeps only whole seconds,
					// matching dateRef's format.
					dateUtc.setValeur(WDAPIChaine.gauche(WDAPIDate.DateHeureLocaleVersUTC(dateHeure), 14));
					diffChaine.setValeur(WDAPIDate.dateHeureDifference(dateRef, dateUtc));
					duree.setValeur(WDAPIDate.chaineVersDuree(diffChaine.getString(), new WDEntier4(1)));
					// Flattens the duration since 1970-01-01 00:00:00 UTC to whole seconds. For
					// example, 1 day 2 h 3 min 4 s gives 86400+7200+180+4 = 93784.
					secondes.setValeur(duree.getProp(EWDPropriete.PROP_JOUR).opMult(24 * 60 * 60)
							.opPlus(duree.getProp(EWDPropriete.PROP_HEURE).opMult(60 * 60))
							.opPlus(duree.getProp(EWDPropriete.PROP_MINUTE).opMult(60))
							.opPlus(duree.getProp(EWDPropriete.PROP_SECONDE)));
					
					// The MAC covers "embed:" plus the seven-digit CNK plus ":" plus the seconds,
					// for example "embed:0012345:93784". The URL must carry the same CNK and t
					// values. sValidation is still empty here because the v2 branch was not taken.
					bufHash.setValeur(WDAPIHash.hashChaine(273, new WDChaineA(
							"embed:").opPlus(WDAPINum.numeriqueVersChaine(nCnk, new WDChaineA("07d"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							.opPlus(":").opPlus(WDAPINum.numeriqueVersChaine(secondes, new WDChaineA("d"))), //$NON-NLS-1$
							vWD_gsKeyMedipim).getDonneeBinaire());
					
					WDEntier4 nLongueur = new WDEntier4(WDAPIChaine.taille(bufHash));
					WDObjet nIndex = new WDEntier4(1);
					while (nIndex.opInfEgal(nLongueur))
					{
						sValidation
								.opPlusEgal(WDAPINum.numeriqueVersChaine(
										WDAPIChaine.asc(WDAPIChaine.milieu(bufHash, nIndex.getInt(), 1)), new WDChaineA("02x"))); //$NON-NLS-1$
						
						nIndex.opInc();
					}
					
					// The query repeats the padded CNK and the seconds exactly as they were
					// hashed, followed by the hex MAC.
					sUrl.setValeur(vWD_sApi
							.opPlus("?cnk=") //$NON-NLS-1$
							.opPlus(WDAPINum.numeriqueVersChaine(nCnk, new WDChaineA("07d"))) //$NON-NLS-1$
							.opPlus("&locale=") //$NON-NLS-1$
							.opPlus(sLangue)
							.opPlus("&t=") //$NON-NLS-1$
							.opPlus(WDAPINum.numeriqueVersChaine(secondes, new WDChaineA("d"))) //$NON-NLS-1$ //$NON-NLS-2$
							.opPlus("&key=YOUR_MEDIPIM_USER_ID&mac=") //$NON-NLS-1$
							.opPlus(sValidation));
				}
				
				return sUrl;
				
			}
			else
			{
				// The message is chosen between French and Dutch by the current language.
				WDAPIDialogue
						.erreur(WDChaineMultilangue.getString("Veuillez introduire votre id et votre clé Medipim dans les paramètres", //$NON-NLS-1$
								"Gelieve uw ID en uw Medipim sleutel in te geven in de parameters")); //$NON-NLS-1$
				sUrl.setValeur(""); //$NON-NLS-1$
			}
			return sUrl;
		}
		catch (WDErreurNonFatale erreur)
		{
			erreur.catch_GEN();
			// On error the caller gets the error object's return value rather than a URL string.
			return erreur.getValeurRetour();
		}
		catch (WDException erreur)
		{
			erreur.catch_GEN();
			return erreur.getValeurRetour();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	@Override
	protected java.lang.String getNomCollection()
	{
		return "COL_MediPim"; //$NON-NLS-1$
	}

	private final static GWDCPCOL_MediPim ms_instance = new GWDCPCOL_MediPim();
	public static WDObjet vWD_gsKeyMedipim = WDVarNonAllouee.ref;
	public static WDObjet vWD_gsUserMedipim = WDVarNonAllouee.ref;
	public static WDObjet vWD_sApi = WDVarNonAllouee.ref;
}
