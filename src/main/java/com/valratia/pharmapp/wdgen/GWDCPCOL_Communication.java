/*
 * Sends requests to a remote JSON endpoint and handles the encryption and encoding around them, as
 * a global procedure collection held in one static instance. callAjax fills a parameter variant
 * with the caller's action and the signed-in user's guid, passphrase, gsAPB value and interface
 * language. It flattens that variant to JSON, wraps it as a signed token through encodeJWTDialog,
 * posts it to gsURL and parses the JSON reply into the caller's result variant. The output of each
 * crypt function is meant for the matching decrypt function with the same key.
 * AJAX_synchPatientInfo chains callAjax, decryptMessageAES256 and an update of the users record.
 * init must run before callAjax because init is what gives gsURL its value, and every procedure
 * wraps its body in initExecProcGlobale and finExecProcGlobale.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIEncode;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHash;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.database.hf.k_2;
import fr.pcsoft.wdjava.database.hf.n_2;

@SuppressWarnings("all")
public class GWDCPCOL_Communication extends WDCollProcAndroid
{
	/**
	 * getProjet and getEnsemble both return the same GWDPPharmApp singleton, which ties this
	 * collection to that project instance.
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
	 * Created once at class load. Every static procedure registers its execution against this
	 * instance through initExecProcGlobale, and init and term use it to declare and tear down the
	 * collection.
	 */
	private static final GWDCPCOL_Communication ms_instance = new GWDCPCOL_Communication();

	/**
	 * Endpoint address used by callAjax. It holds the WDVarNonAllouee placeholder until init runs,
	 * and init also registers it as the global "gsURL".
	 */
	public static WDObjet vWD_gsURL=WDVarNonAllouee.ref;

	public static final GWDCPCOL_Communication getInstance()
	{
		return ms_instance;
	}

	/**
	 * Declares the collection's globals between initDeclarationCollection and
	 * finDeclarationCollection. The finally block makes sure the closing call runs even when
	 * setting gsURL throws, and both error types go to catch_GEN instead of propagating.
	 */
	public static void init()
	{
		GWDCPCOL_Communication instance_ = ms_instance;
		instance_.initDeclarationCollection();
		try
		{
			vWD_gsURL=new WDChaineA();
			vWD_gsURL.setValeur("https://www.medsync.example/WM_JWT.php");
			instance_.declarerVariableGlobale("gsURL",vWD_gsURL);
		}
		catch(WDErreurNonFatale a_)
		{
			a_.catch_GEN();
		}
		catch(WDException e_)
		{
			e_.catch_GEN();
		}
		finally
		{
			finDeclarationCollection();
		}
	}

	/**
	 * Mirrors init for teardown. There are no globals to release here, so it only opens and closes
	 * the termination phase.
	 */
	public static void term()
	{
		ms_instance.initTerminaisonCollection();
		finTerminaisonCollection();
	}

	/**
	 * Returns a boolean-valued object that is true only when the HTTP request succeeded and the
	 * reply parsed as JSON; in that case aResult is replaced wholesale by the parsed reply. On a
	 * handled failure, aResult gets result 0 and a French or Dutch Message chosen by
	 * WDChaineMultilangue, and the return is false. An error caught by the outer handler instead
	 * returns whatever getValeurRetour supplies.
	 */
	public static WDObjet fWD_callAjax(WDObjet pWD_sAction,WDObjet pWD_aResult,WDObjet pWD_aDatas)
	{
		ms_instance.initExecProcGlobale("CallAjax");
		try
		{
			WDObjet vWD_bRequeteOK=new WDBooleen();
			WDObjet vWD_Ajaxdatas=new WDVariant();
			WDObjet vWD_Ajaxvalid=new WDBooleen();
			WDObjet vWD_sColumns=new WDChaineA();
			WDObjet vWD_sDatas=new WDChaineA();
			boolean bErreurJSON=false;
			pWD_aDatas=WDParametre.traiterParametre(pWD_aDatas,3,0x1F,0);

			try
			{
				vWD_Ajaxvalid.setValeur(false);
				// Connectivity is checked before any parameter is written, so an offline call
				// returns at once without sending a request.
				if(WDAPINet.internetConnecte().opEgal(false,0))
				{
					pWD_aResult.get("result").setValeur(0);
					pWD_aResult.get("Message").setValeur(new WDChaineU(WDChaineMultilangue.getString("PharmApp n\u00e9cessite une connexion internet active pour fonctionner.","FarmApp heeft een actieve internetverbinding nodig om te functioneren.")).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("V\u00e9rifiez l'internet sur cet appareil et r\u00e9essayez.","Controleer het internet op dit apparaat en probeer nog eens opnieuw.")));
					return new WDBooleen(false);
				}
				// These fixed keys are written into the parameter variant, so a caller-supplied
				// key with the same name is overwritten by these values.
				pWD_aDatas.get("action").setValeur(pWD_sAction);
				pWD_aDatas.get("handler").setValeur("Patient");
				// Only language code 5 maps to "FR"; any other value, including 0, sends "NL".
				pWD_aDatas.get("interfaceLanguage").setValeur(GWDPPharmApp.getInstance().vWD_gnLangueInterface.opEgal(5,0)?new WDChaineA("FR"):new WDChaineA("NL"));
				pWD_aDatas.get("guid").setValeur(GWDPPharmApp.getInstance().vWD_gsUser_guid);
				pWD_aDatas.get("password").setValeur(GWDPPharmApp.getInstance().vWD_gsUser_passphrase);
				pWD_aDatas.get("numAPB").setValeur(GWDPPharmApp.getInstance().vWD_gsAPB);
				// Serialize the parameters as a flat JSON object: "name":"value",...
				if(pWD_aDatas.opDiff(""))
				{
					IWDParcours parcours=WDParcoursFactory.pourTout(pWD_aDatas,WDParcoursFactory.creerVariableParcours(pWD_aDatas),null,null,null,0,2);
					try
					{
						while(parcours.testParcours())
						{
							// Each pair is appended as "name":"value" behind an optional comma, so
							// the first pair has none. For example, action=getPatientInfo and
							// handler=Patient give "action":"getPatientInfo","handler":"Patient".
							// A backslash or a double quote in the value is escaped for JSON.
							vWD_sColumns.setValeur(vWD_sColumns.opPlus(new WDChaineOptionnelle(",").opPlus(new WDChaineA("\"").opPlus(parcours.getVariableParcours().getProp(EWDPropriete.PROP_NOM)).opPlus("\":\"").opPlus(WDAPIChaine.remplace(WDAPIChaine.remplace(parcours.getVariableParcours().getProp(EWDPropriete.PROP_VALEUR),new WDChaineA("\\"),new WDChaineA("\\\\")),new WDChaineA("\""),new WDChaineA("\\\""))).opPlus("\""))));
						}
					}
					finally
					{
						if(parcours!=null)
						{
							parcours.finParcours();
						}
					}
				}
				// Wraps the pairs as a JSON object. If no pair was added, the result is "{}".
				vWD_sColumns.setValeur(new WDChaineA("{").opPlus(vWD_sColumns).opPlus("}"));
				// The POST body is the form field JWT, whose value is the token from
				// encodeJWTDialog; the JSON first passes through WDAPIChaine.sansEspace.
				vWD_sDatas.setValeur(new WDChaineA("JWT=").opPlus(fWD_encodeJWTDialog(WDAPIChaine.sansEspace(vWD_sColumns))));
				// HTTPRequete only reports whether the exchange completed. The reply body is read
				// separately with HTTPDonneResultat below.
				vWD_bRequeteOK.setValeur(WDAPIHttp.HTTPRequete(vWD_gsURL.getString(),"",new WDChaineA(""),vWD_sDatas));
				if(vWD_bRequeteOK.opEgal(true,0))
				{
					WDObjet vWD_sReponse=new WDChaineA();
					vWD_sReponse.setValeur(WDAPIHttp.HTTPDonneResultat());
					// WDException.local and reset bracket the JSON parse so that a malformed reply
					// is handled by the catch just below. reset sits in finally so the pair stays
					// matched on both paths.
					WDException.local();
					try
					{
						vWD_Ajaxdatas.setValeur(WDAPIVariant.jsonVersVariant(vWD_sReponse));
					}
					catch(WDException e_)
					{
						e_.catch_GEN();
						pWD_aResult.get("result").setValeur(0);
						// The raw reply text is appended after the message, so the user sees what
						// the server actually sent.
						pWD_aResult.get("Message").setValeur(new WDChaineU(WDChaineMultilangue.getString("Erreur dans les informations renvoy\u00e9es par le serveur.","Fout in de door de server teruggestuurde informatie.")).opPlus("\r\n").opPlus(vWD_sReponse));
						vWD_Ajaxvalid.setValeur(false);
						bErreurJSON=true;
					}
					finally
					{
						WDException.reset();
					}
					// bErreurJSON stops a failed parse from overwriting aResult, which at this
					// point holds the error result and Message.
					if(!bErreurJSON)
					{
						pWD_aResult.setValeur(vWD_Ajaxdatas);
						vWD_Ajaxvalid.setValeur(true);
					}
				}
				else
				{
					pWD_aResult.get("result").setValeur(0);
					pWD_aResult.get("Message").setValeur(WDChaineMultilangue.getString("Erreur de communication avec le serveur.","Communicatiefout met server."));
					vWD_Ajaxvalid.setValeur(false);
				}
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				erreur_.catch_GEN();
				return erreur_.getValeurRetour();
			}
			return vWD_Ajaxvalid;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Overload for actions with no extra parameters; it passes an empty string as aDatas.
	 */
	public static WDObjet fWD_callAjax(WDObjet pWD_sAction,WDObjet pWD_aResult)
	{
		return fWD_callAjax(pWD_sAction,pWD_aResult,new WDChaineA(""));
	}

	/**
	 * The key must be exactly 32 characters; otherwise an error dialog is shown and the empty
	 * result string is returned. With bUnicode false, the message is copied into a Unicode string
	 * and converted to UTF-8 before encryption, which is the form decryptMessageAES256 expects
	 * back. With bUnicode true, the message is encoded directly with mode 5. The cipher bytes are
	 * then encoded with mode 5, so the result is text.
	 */
	public static WDObjet fWD_cryptMessageAES256(WDObjet pWD_Message,WDObjet pWD_CryptKey,WDObjet pWD_bUnicode)
	{
		ms_instance.initExecProcGlobale("CryptMessageAES256");
		try
		{
			WDObjet vWD_sResult=new WDChaineU();
			WDObjet vWD_Msg=new WDBuffer();
			pWD_CryptKey=WDParametre.traiterParametre(pWD_CryptKey,2,0x13,0);

			try
			{
				if((WDAPIChaine.taille(pWD_CryptKey)).opDiff(32))
				{
					WDAPIDialogue.erreur("Cryptkey needs 32 char");
				}
				else
				{
					if(pWD_bUnicode.opEgal(false,0))
					{
						WDObjet vWD_sMsg=new WDChaineU();
						vWD_sMsg.setValeur(pWD_Message);
						vWD_Msg.setValeur(WDAPIChaine.chaineVersUTF8(vWD_sMsg).getDonneeBinaire());
					}
					else
					{
						vWD_Msg.setValeur(WDAPIEncode.encode(pWD_Message,5).getDonneeBinaire());
					}
					WDObjet vWD_K=new WDBuffer();
					// The key bytes come from the UTF-8 form of the key string, so a 32-character
					// ASCII key gives 32 bytes.
					vWD_K.setValeur(WDAPIChaine.chaineVersUTF8(pWD_CryptKey));
					WDObjet vWD_Crypte=new WDBuffer();
					vWD_Crypte.setValeur(WDAPICrypt.crypteStandard(vWD_Msg,vWD_K,4,2,2));
					vWD_sResult.setValeur(WDAPIEncode.encode(vWD_Crypte,5));
				}
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				erreur_.catch_GEN();
				return erreur_.getValeurRetour();
			}
			return vWD_sResult;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Default overload: bUnicode is false, so the message takes the UTF-8 path.
	 */
	public static WDObjet fWD_cryptMessageAES256(WDObjet pWD_Message,WDObjet pWD_CryptKey)
	{
		return fWD_cryptMessageAES256(pWD_Message,pWD_CryptKey,new WDBooleen(false));
	}

	/**
	 * Reverses the UTF-8 path of cryptMessageAES256. It undoes the mode-5 encoding, decrypts with
	 * the UTF-8 bytes of the key using the same 4,2,2 arguments, and converts the plaintext bytes
	 * from UTF-8 back to a Unicode string. Unlike the crypt side, it does not check the key
	 * length.
	 */
	public static WDObjet fWD_decryptMessageAES256(WDObjet pWD_MessageCrypte,WDObjet pWD_CryptKey)
	{
		ms_instance.initExecProcGlobale("DecryptMessageAES256");
		try
		{
			WDObjet vWD_Crypte=new WDBuffer();
			WDObjet vWD_K=new WDBuffer();
			WDObjet vWD_Decrypte=new WDBuffer();
			pWD_MessageCrypte=WDParametre.traiterParametre(pWD_MessageCrypte,1,0x13,0);
			pWD_CryptKey=WDParametre.traiterParametre(pWD_CryptKey,2,0x13,0);

			try
			{
				vWD_K.setValeur(WDAPIChaine.chaineVersUTF8(pWD_CryptKey));
				vWD_Crypte.setValeur(WDAPIEncode.decode(pWD_MessageCrypte,5));
				vWD_Decrypte.setValeur(WDAPICrypt.decrypteStandard(vWD_Crypte,vWD_K,4,2,2));
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				erreur_.catch_GEN();
				return erreur_.getValeurRetour();
			}
			return WDAPIChaine.UTF8VersUnicode(vWD_Decrypte);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Builds a three-part token, header.payload.signature. The header is the JSON of a variant
	 * with typ JWT and alg HS256. The header and payload JSON are each encoded with mode 5 and
	 * joined with a dot, and that string is hashed with the user's gsUser_JWTsecret as key.
	 */
	public static WDObjet fWD_encodeJWTDialog(WDObjet pWD_json)
	{
		ms_instance.initExecProcGlobale("EncodeJWTDialog");
		try
		{
			WDObjet vWD_sResult;
			WDObjet vWD_sSecret=new WDChaineA();
			WDObjet vWD_sContenu=new WDChaineA();
			WDObjet vWD_sSignature=new WDChaineA();
			WDObjet vWD_dBuffer=new WDBuffer();
			WDObjet vWD_sHeader=new WDChaineA();
			WDObjet vWD_dHeader=new WDVariant();
			WDObjet vWD_i=new WDEntier4();
			pWD_json=WDParametre.traiterParametre(pWD_json,1,0x13,0);
			try
			{
				vWD_sSecret.setValeur(GWDPPharmApp.getInstance().vWD_gsUser_JWTsecret);
				vWD_dHeader.get("typ").setValeur("JWT");
				vWD_dHeader.get("alg").setValeur("HS256");
				vWD_sHeader.setValeur(WDAPIVariant.variantVersJSON(vWD_dHeader));
				vWD_sHeader.setValeur(WDAPIEncode.encode(vWD_sHeader,5));
				pWD_json.setValeur(WDAPIEncode.encode(pWD_json,5));
				vWD_sContenu.setValeur(vWD_sHeader.opPlus(".").opPlus(pWD_json));
				// Signature: hash of "header.payload" keyed with the user's JWT secret, written out in hex
				vWD_dBuffer.setValeur(WDAPIHash.hashChaine(273,vWD_sContenu,WDAPIChaine.chaineVersUTF8(vWD_sSecret)).getDonneeBinaire());
				// The loop runs over buffer positions 1 to nTaille because sub-element extraction
				// here is one-based.
				WDEntier4 vWD_nTaille=new WDEntier4(WDAPIChaine.taille(vWD_dBuffer));
				vWD_i.setValeur(1);
				while(vWD_i.opInfEgal(vWD_nTaille))
				{
					// Each byte's code is formatted with "02x", giving two lowercase hex digits
					// with a leading zero: 10 becomes "0a" and 255 becomes "ff". A 32-byte digest
					// therefore yields a 64-character signature.
					vWD_sSignature.opPlusEgal(WDAPINum.numeriqueVersChaine(WDAPIChaine.asc(vWD_dBuffer.extraireSousElement(vWD_i.getInt())),new WDChaineA("02x")));
					vWD_i.opInc();
				}
				// The token joins the encoded header, the encoded payload and the hex signature
				// with dots. The signature covers exactly the sContenu string built above.
				vWD_sResult=vWD_sHeader.opPlus(".").opPlus(pWD_json).opPlus(".").opPlus(vWD_sSignature);
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				erreur_.catch_GEN();
				return erreur_.getValeurRetour();
			}
			return vWD_sResult;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Makes the output of WDAPICrypt.crypte, called with an empty password, URL-friendly: '/'
	 * becomes '_', '+' becomes '-', line breaks are removed and trailing '=' characters are cut.
	 */
	public static WDObjet fWD_uTILBase64EncodeURL(WDObjet pWD_sSource)
	{
		ms_instance.initExecProcGlobale("UTILBase64EncodeURL");
		try
		{
			WDChaine vWD_sResult;
			WDObjet vWD_sEncode=new WDChaineA();
			WDObjet vWD_i=new WDEntier4();
			pWD_sSource=WDParametre.traiterParametre(pWD_sSource,1,0x13,0x1);
			try
			{
				vWD_sEncode.setValeur(WDAPICrypt.crypte(pWD_sSource,"",0,true));
				vWD_sEncode.setValeur(WDAPIChaine.remplace(vWD_sEncode,new WDChaineA("/"),new WDChaineA("_")));
				vWD_sEncode.setValeur(WDAPIChaine.remplace(vWD_sEncode,new WDChaineA("+"),new WDChaineA("-")));
				vWD_sEncode.setValeur(WDAPIChaine.remplace(vWD_sEncode,new WDChaineA("\r\n"),new WDChaineA("")));
				// Strip the trailing '=' padding
				vWD_i.setValeur(WDAPIChaine.taille(vWD_sEncode));
				// Walks back from the last character while it is '='. For "QUJD" nothing is cut;
				// for "QQ==", i falls from 4 to 2 and gauche keeps "QQ". An empty string or one
				// made only of '=' stops at i = 0 and gives an empty result.
				while(vWD_i.opSup(0)&&vWD_sEncode.extraireSousElement(vWD_i.getInt()).opEgal("=",0))
				{
					vWD_i.opMoinsEgal(1);
				}
				vWD_sResult=WDAPIChaine.gauche(vWD_sEncode,vWD_i.getInt());
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				erreur_.catch_GEN();
				return erreur_.getValeurRetour();
			}
			return vWD_sResult;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Decrypt side of cryptMessageAES128. The key is cut to its first 16 characters and used as
	 * the key buffer without UTF-8 conversion. The input is decoded with mode 2 and decrypted with
	 * mode 1, and the plaintext is decoded with mode 2 again because the crypt side encoded the
	 * message that way before encrypting it. No key length check is made here.
	 */
	public static WDObjet fWD_decryptMessageAES128(WDObjet pWD_MessageCrypte,WDObjet pWD_CryptKey)
	{
		ms_instance.initExecProcGlobale("DecryptMessageAES128");
		try
		{
			WDObjet vWD_K=new WDBuffer();
			WDObjet vWD_Crypte=new WDBuffer();
			WDObjet vWD_Decrypte=new WDBuffer();
			pWD_MessageCrypte=WDParametre.traiterParametre(pWD_MessageCrypte,1,0x13,0);
			pWD_CryptKey=WDParametre.traiterParametre(pWD_CryptKey,2,0x13,0);

			try
			{
				// Only the first 16 characters of the key are used
				pWD_CryptKey.setValeur(pWD_CryptKey.extraireSousElement(1,16));
				vWD_K.setValeur(pWD_CryptKey);
				vWD_Crypte.setValeur(WDAPIEncode.decode(pWD_MessageCrypte,2));
				vWD_Decrypte.setValeur(WDAPICrypt.decrypteStandard(vWD_Crypte,vWD_K,1));
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				erreur_.catch_GEN();
				return erreur_.getValeurRetour();
			}
			return (WDAPIEncode.decode(vWD_Decrypte,2));
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * The result starts as "", so a rejected key returns an empty string. The key is cut to 16
	 * characters and then checked: a 20-character key uses its first 16, while a 10-character key
	 * fails the check, shows the error dialog and returns "".
	 */
	public static WDObjet fWD_cryptMessageAES128(WDObjet pWD_Message,WDObjet pWD_CryptKey)
	{
		ms_instance.initExecProcGlobale("CryptMessageAES128");
		try
		{
			WDObjet vWD_sResult=new WDChaineA();
			pWD_Message=WDParametre.traiterParametre(pWD_Message,1,0x13,0);
			pWD_CryptKey=WDParametre.traiterParametre(pWD_CryptKey,2,0x13,0);

			try
			{
				vWD_sResult.setValeur("");
				// Only the first 16 characters of the key are used
				pWD_CryptKey.setValeur(pWD_CryptKey.extraireSousElement(1,16));
				if((WDAPIChaine.taille(pWD_CryptKey)).opDiff(16))
				{
					WDAPIDialogue.erreur("Cryptkey needs 32 char");
				}
				else
				{
					WDObjet vWD_sMsg=new WDChaineA();
					vWD_sMsg.setValeur(WDAPIEncode.encode(pWD_Message,2));
					WDObjet vWD_Msg=new WDBuffer();
					vWD_Msg.setValeur(vWD_sMsg);
					WDObjet vWD_K=new WDBuffer();
					vWD_K.setValeur(pWD_CryptKey);
					WDObjet vWD_Crypte=new WDBuffer();
					vWD_Crypte.setValeur(WDAPICrypt.crypteStandard(vWD_Msg,vWD_K,1));
					// Line breaks are removed from the mode-2 output so the ciphertext comes back
					// as a single line.
					vWD_sResult.setValeur(WDAPIChaine.remplace(WDAPIEncode.encode(vWD_Crypte,2),new WDChaineA("\r\n"),new WDChaineA("")));
				}
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				erreur_.catch_GEN();
				return erreur_.getValeurRetour();
			}
			return vWD_sResult;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Works like decryptMessageAES256 but returns raw bytes. The decrypted buffer is itself
	 * decoded with mode 5, so the plaintext is expected to be mode-5 encoded data. A key that is
	 * not 32 characters shows an error dialog and returns the empty buffer.
	 */
	public static WDObjet fWD_decryptImageAES256(WDObjet pWD_MessageCrypte,WDObjet pWD_CryptKey)
	{
		ms_instance.initExecProcGlobale("DecryptImageAES256");
		try
		{
			WDObjet vWD_dBuffer=new WDBuffer();
			WDObjet vWD_dResult=new WDBuffer();
			pWD_CryptKey=WDParametre.traiterParametre(pWD_CryptKey,2,0x13,0);
			try
			{
				if((WDAPIChaine.taille(pWD_CryptKey)).opDiff(32))
				{
					WDAPIDialogue.erreur("Cryptkey needs 32 char");
				}
				else
				{
					WDObjet vWD_K=new WDBuffer();
					vWD_K.setValeur(WDAPIChaine.chaineVersUTF8(pWD_CryptKey));
					WDObjet vWD_dCrypte=new WDBuffer();
					vWD_dCrypte.setValeur(WDAPIEncode.decode(pWD_MessageCrypte,5));
					vWD_dBuffer.setValeur(WDAPICrypt.decrypteStandard(vWD_dCrypte,vWD_K,4,2,2).getDonneeBinaire());
					vWD_dResult.setValeur(WDAPIEncode.decode(vWD_dBuffer,5).getDonneeBinaire());
				}
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				erreur_.catch_GEN();
				return erreur_.getValeurRetour();
			}
			return vWD_dResult;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Refreshes the signed-in user's local users record from the server. A callAjax failure, or
	 * Result 0, only shows the Message as a toast. Result 1 with a non-empty patientInfo is
	 * decrypted with gsUser_cypher and parsed as JSON; if a users row with the user's guid is
	 * found, twelve of its fields are overwritten from the reply and saved with hModifie. The
	 * toast is shown whether or not the row was found, and any other Result value, or an empty
	 * patientInfo, ends with no message.
	 */
	public static void fWD_aJAX_synchPatientInfo()
	{
		ms_instance.initExecProcGlobale("AJAX_synchPatientInfo");
		try
		{
			WDObjet vWD_aResult=new WDVariant();
			WDVariant vWD_param=new WDVariant();
			WDObjet vWD_encryptedPatient=new WDChaineA();
			WDObjet vWD_strDecPat=new WDVariant();
			try
			{
				// vWD_param is an empty variant, so the request carries only the fields callAjax
				// adds itself.
				if(!fWD_callAjax(new WDChaineA("getPatientInfo"),vWD_aResult,vWD_param).getBoolean())
				{
					WDAPIToast.toastAffiche(vWD_aResult.get("Message"));
				}
				else
				{
					if(vWD_aResult.get("Result").opEgal(0,0))
					{
						WDAPIToast.toastAffiche(vWD_aResult.get("Message"));
					}
					else
					{
						if(vWD_aResult.get("Result").opEgal(1,0)&&(vWD_aResult.get("patientInfo")).opDiff(""))
						{
							vWD_encryptedPatient.setValeur(vWD_aResult.get("patientInfo"));
							vWD_encryptedPatient.setValeur(fWD_decryptMessageAES256(vWD_encryptedPatient,GWDPPharmApp.getInstance().vWD_gsUser_cypher));
							vWD_strDecPat.setValeur(WDAPIVariant.jsonVersVariant(vWD_encryptedPatient));
							k_2 fichierUsers=WDAPIHF.getFichierSansCasseNiAccent("users");
							n_2 rubriqueGuid=WDAPIHF.getRubriqueSansCasseNiAccent("guid");
							// hLitRecherche positions the users file on the matching record, and
							// the field assignments below act on that current record. They must
							// therefore stay inside this branch and before hModifie.
							if(WDAPIHF.hLitRecherche(fichierUsers,rubriqueGuid,GWDPPharmApp.getInstance().vWD_gsUser_guid,524288L).getBoolean())
							{
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("nom").setValeur(vWD_strDecPat.get("name"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("prenom").setValeur(vWD_strDecPat.get("firstname"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("rueetnumero").setValeur(vWD_strDecPat.get("streetAndNumber"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("cpetcommune").setValeur(vWD_strDecPat.get("zipAndCity"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("matricule").setValeur(vWD_strDecPat.get("matricule"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("anniversaire").setValeur(vWD_strDecPat.get("birthdate"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("sexe").setValeur(vWD_strDecPat.get("sexe"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("telephone").setValeur(vWD_strDecPat.get("telephone"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("gsm").setValeur(vWD_strDecPat.get("cellphone"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("email").setValeur(vWD_strDecPat.get("email"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("medecin").setValeur(vWD_strDecPat.get("doctor"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("medecintel").setValeur(vWD_strDecPat.get("teldoctor"));
								// hModifie writes the assigned field values back to the record
								// just read; without it, the assignments would only change the
								// in-memory record.
								WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("users"));
							}
							WDAPIToast.toastAffiche(vWD_aResult.get("Message"));
						}
					}
				}
			}
			catch(WDErreurNonFatale a_)
			{
				a_.catch_GEN();
			}
			catch(WDException e_)
			{
				e_.catch_GEN();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Name under which the framework knows this procedure collection.
	 */
	@Override
	protected String getNomCollection()
	{
		return "COL_Communication";
	}
}
