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
import fr.pcsoft.wdjava.core.erreur.b_2;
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

	private static final GWDCPCOL_Communication ms_instance = new GWDCPCOL_Communication();

	public static WDObjet vWD_gsURL=WDVarNonAllouee.ref;

	public static final GWDCPCOL_Communication getInstance()
	{
		return ms_instance;
	}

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
			// Runs in finally so the declaration phase is always closed, even when setting the URL
			// fails.
			finDeclarationCollection();
		}
	}

	public static void term()
	{
		ms_instance.initTerminaisonCollection();
		finTerminaisonCollection();
	}

	public static WDObjet fWD_callAjax(WDObjet pWD_sAction,WDObjet pWD_aResult,WDObjet pWD_bDatas)
	{
		ms_instance.initExecProcGlobale("CallAjax");
		try
		{
			WDObjet vWD_Ajaxvalid__1=new WDBooleen();
			WDObjet vWD_Ajaxdatas__2=new WDVariant();
			WDObjet vWD_Ajaxvalid__3=new WDBooleen();
			WDObjet vWD_sColumns__4=new WDChaineA();
			WDObjet vWD_bDatas__5=new WDChaineA();
			boolean bErreurJSON=false;
			pWD_bDatas=WDParametre.traiterParametre(pWD_bDatas,3,0x1F,0);

			try
			{
				vWD_Ajaxvalid__3.setValeur(false);
				if(WDAPINet.internetConnecte().opEgal(false,0))
				{
					pWD_aResult.get("result").setValeur(0);
					pWD_aResult.get("Message").setValeur(new WDChaineU(WDChaineMultilangue.getString("PharmApp n\u00e9cessite une connexion internet active pour fonctionner.","FarmApp heeft een actieve internetverbinding nodig om te functioneren.")).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("V\u00e9rifiez l'internet sur cet appareil et r\u00e9essayez.","Controleer het internet op dit apparaat en probeer nog eens opnieuw.")));
					return new WDBooleen(false);
				}
				// These six keys are written after the caller's own, so a caller-supplied key with
				// the same name is overwritten. The account guid and passphrase go out with every
				// request.
				pWD_bDatas.get("action").setValeur(pWD_sAction);
				pWD_bDatas.get("handler").setValeur("Patient");
				pWD_bDatas.get("interfaceLanguage").setValeur(GWDPPharmApp.getInstance().vWD_gnLangueInterface.opEgal(5,0)?new WDChaineA("FR"):new WDChaineA("NL"));
				pWD_bDatas.get("guid").setValeur(GWDPPharmApp.getInstance().vWD_gsUser_guid);
				pWD_bDatas.get("password").setValeur(GWDPPharmApp.getInstance().vWD_gsUser_passphrase);
				pWD_bDatas.get("numAPB").setValeur(GWDPPharmApp.getInstance().vWD_gsAPB);
				// Serialize the parameters as a flat JSON object: "name":"value",...
				if(pWD_bDatas.opDiff(""))
				{
					IWDParcours pWD_parcours__7=WDParcoursFactory.pourTout(pWD_bDatas,WDParcoursFactory.creerVariableParcours(pWD_bDatas),null,null,null,0,2);
					try
					{
						while(pWD_parcours__7.testParcours())
						{
							// Each pair is appended as "name":"value" behind an optional comma, so
							// the first pair has none. For example, action=getPatientInfo and
							// handler=Patient give "action":"getPatientInfo","handler":"Patient".
							// A backslash or a double quote in the value is escaped for JSON.
							vWD_sColumns__4.setValeur(vWD_sColumns__4.opPlus(new WDChaineOptionnelle(",").opPlus(new WDChaineA("\"").opPlus(pWD_parcours__7.getVariableParcours().getProp(EWDPropriete.PROP_NOM)).opPlus("\":\"").opPlus(WDAPIChaine.remplace(WDAPIChaine.remplace(pWD_parcours__7.getVariableParcours().getProp(EWDPropriete.PROP_VALEUR),new WDChaineA("\\"),new WDChaineA("\\\\")),new WDChaineA("\""),new WDChaineA("\\\""))).opPlus("\""))));
						}
					}
					finally
					{
						if(pWD_parcours__7!=null)
						{
							pWD_parcours__7.finParcours();
						}
					}
				}
				vWD_sColumns__4.setValeur(new WDChaineA("{").opPlus(vWD_sColumns__4).opPlus("}"));
				// The payload is trimmed of outer spaces, encoded into a token, and posted as the
				// single form field "JWT=<token>" to gsURL.
				vWD_bDatas__5.setValeur(new WDChaineA("JWT=").opPlus(fWD_encodeJWTDialog(WDAPIChaine.sansEspace(vWD_sColumns__4))));
				vWD_Ajaxvalid__1.setValeur(WDAPIHttp.HTTPRequete(vWD_gsURL.getString(),"",new WDChaineA(""),vWD_bDatas__5));
				if(vWD_Ajaxvalid__1.opEgal(true,0))
				{
					WDObjet vWD_sReponse__6=new WDChaineA();
					vWD_sReponse__6.setValeur(WDAPIHttp.HTTPDonneResultat());
					// Errors are switched to local handling so a JSON parse failure lands in the
					// catch below instead of the generic handler. The reset in finally restores
					// the previous mode.
					WDException.local();
					try
					{
						vWD_Ajaxdatas__2.setValeur(WDAPIVariant.jsonVersVariant(vWD_sReponse__6));
					}
					catch(WDException e_)
					{
						e_.catch_GEN();
						pWD_aResult.get("result").setValeur(0);
						// The raw reply is appended to the message so a malformed server answer
						// can be seen.
						pWD_aResult.get("Message").setValeur(new WDChaineU(WDChaineMultilangue.getString("Erreur dans les informations renvoy\u00e9es par le serveur.","Fout in de door de server teruggestuurde informatie.")).opPlus("\r\n").opPlus(vWD_sReponse__6));
						vWD_Ajaxvalid__3.setValeur(false);
						bErreurJSON=true;
					}
					finally
					{
						WDException.reset();
					}
					if(!bErreurJSON)
					{
						// On success the whole result is replaced by the server's JSON, so any
						// keys set by the caller are lost.
						pWD_aResult.setValeur(vWD_Ajaxdatas__2);
						vWD_Ajaxvalid__3.setValeur(true);
					}
				}
				else
				{
					pWD_aResult.get("result").setValeur(0);
					pWD_aResult.get("Message").setValeur(WDChaineMultilangue.getString("Erreur de communication avec le serveur.","Communicatiefout met server."));
					vWD_Ajaxvalid__3.setValeur(false);
				}
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				b_2 louche_=erreur_;
				louche_.catch_GEN();
				return louche_.getValeurRetour();
			}
			// True only when the HTTP request succeeded and the reply parsed as JSON. The server's
			// own result field is not checked here, so callers must test it themselves.
			return vWD_Ajaxvalid__3;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_callAjax(WDObjet pWD_sAction,WDObjet pWD_aResult)
	{
		// Overload for actions that need no extra parameters.
		return fWD_callAjax(pWD_sAction,pWD_aResult,new WDChaineA(""));
	}

	public static WDObjet fWD_cryptMessageAES256(WDObjet pWD_Message,WDObjet pWD_CryptKey,WDObjet pWD_bUnicode)
	{
		ms_instance.initExecProcGlobale("CryptMessageAES256");
		try
		{
			WDObjet vWD_sResult__1=new WDChaineU();
			WDObjet vWD_Msg__2=new WDBuffer();
			pWD_CryptKey=WDParametre.traiterParametre(pWD_CryptKey,2,0x13,0);

			try
			{
				// The key must be exactly 32 characters. Otherwise an error dialog is shown and an
				// empty string is returned. Length is counted in characters but the key is used as
				// UTF-8 bytes, so a non-ASCII character makes it longer than 32 bytes.
				if((WDAPIChaine.taille(pWD_CryptKey)).opDiff(32))
				{
					WDAPIDialogue.erreur("Cryptkey needs 32 char");
				}
				else
				{
					// With bUnicode false the text is converted to UTF-8 first.
					// fWD_decryptMessageAES256 converts its output back from UTF-8, so it only
					// round-trips this branch.
					if(pWD_bUnicode.opEgal(false,0))
					{
						WDObjet vWD_Msg__4=new WDChaineU();
						vWD_Msg__4.setValeur(pWD_Message);
						vWD_Msg__2.setValeur(WDAPIChaine.chaineVersUTF8(vWD_Msg__4).getDonneeBinaire());
					}
					else
					{
						vWD_Msg__2.setValeur(WDAPIEncode.encode(pWD_Message,5).getDonneeBinaire());
					}
					WDObjet vWD_K__5=new WDBuffer();
					vWD_K__5.setValeur(WDAPIChaine.chaineVersUTF8(pWD_CryptKey));
					WDObjet vWD_Crypte__3=new WDBuffer();
					// These crypt arguments and the output encoding must stay identical to those
					// in fWD_decryptMessageAES256 and fWD_decryptImageAES256, or round trips fail.
					vWD_Crypte__3.setValeur(WDAPICrypt.crypteStandard(vWD_Msg__2,vWD_K__5,4,2,2));
					vWD_sResult__1.setValeur(WDAPIEncode.encode(vWD_Crypte__3,5));
				}
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				b_2 louche_=erreur_;
				louche_.catch_GEN();
				return louche_.getValeurRetour();
			}
			return vWD_sResult__1;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_cryptMessageAES256(WDObjet pWD_Message,WDObjet pWD_CryptKey)
	{
		return fWD_cryptMessageAES256(pWD_Message,pWD_CryptKey,new WDBooleen(false));
	}

	public static WDObjet fWD_decryptMessageAES256(WDObjet pWD_MessageCrypte,WDObjet pWD_CryptKey)
	{
		ms_instance.initExecProcGlobale("DecryptMessageAES256");
		try
		{
			WDObjet vWD_Crypte__1=new WDBuffer();
			WDObjet vWD_K__2=new WDBuffer();
			WDObjet vWD_Decrypte__3=new WDBuffer();
			pWD_MessageCrypte=WDParametre.traiterParametre(pWD_MessageCrypte,1,0x13,0);
			pWD_CryptKey=WDParametre.traiterParametre(pWD_CryptKey,2,0x13,0);

			try
			{
				// Unlike the encrypting side, the key length is not checked here.
				vWD_K__2.setValeur(WDAPIChaine.chaineVersUTF8(pWD_CryptKey));
				vWD_Crypte__1.setValeur(WDAPIEncode.decode(pWD_MessageCrypte,5));
				vWD_Decrypte__3.setValeur(WDAPICrypt.decrypteStandard(vWD_Crypte__1,vWD_K__2,4,2,2));
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				b_2 louche_=erreur_;
				louche_.catch_GEN();
				return louche_.getValeurRetour();
			}
			return WDAPIChaine.UTF8VersUnicode(vWD_Decrypte__3);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_encodeJWTDialog(WDObjet pWD_json)
	{
		ms_instance.initExecProcGlobale("EncodeJWTDialog");
		try
		{
			WDObjet vWD_sResult__8;
			WDObjet vWD_sSecret__1=new WDChaineA();
			WDObjet vWD_sContenu__2=new WDChaineA();
			WDObjet vWD_sSignature__3=new WDChaineA();
			WDObjet vWD_dBuffer__4=new WDBuffer();
			WDObjet vWD_sHeader__5=new WDChaineA();
			WDObjet vWD_dHeader__6=new WDVariant();
			WDObjet vWD_i__7=new WDEntier4();
			pWD_json=WDParametre.traiterParametre(pWD_json,1,0x13,0);
			try
			{
				vWD_sSecret__1.setValeur(GWDPPharmApp.getInstance().vWD_gsUser_JWTsecret);
				vWD_dHeader__6.get("typ").setValeur("JWT");
				vWD_dHeader__6.get("alg").setValeur("HS256");
				vWD_sHeader__5.setValeur(WDAPIVariant.variantVersJSON(vWD_dHeader__6));
				// Header and payload are each encoded before joining. The signature is computed
				// over the encoded form "header.payload".
				vWD_sHeader__5.setValeur(WDAPIEncode.encode(vWD_sHeader__5,5));
				pWD_json.setValeur(WDAPIEncode.encode(pWD_json,5));
				vWD_sContenu__2.setValeur(vWD_sHeader__5.opPlus(".").opPlus(pWD_json));
				// Signature: hash of "header.payload" keyed with the user's JWT secret, written out in hex
				vWD_dBuffer__4.setValeur(WDAPIHash.hashChaine(273,vWD_sContenu__2,WDAPIChaine.chaineVersUTF8(vWD_sSecret__1)).getDonneeBinaire());
				WDEntier4 vWD_nTaille=new WDEntier4(WDAPIChaine.taille(vWD_dBuffer__4));
				vWD_i__7.setValeur(1);
				// Each hash byte becomes two lowercase hex digits, so an n-byte hash gives a
				// 2n-character signature. A byte of 10 gives "0a".
				while(vWD_i__7.opInfEgal(vWD_nTaille))
				{
					vWD_sSignature__3.opPlusEgal(WDAPINum.numeriqueVersChaine(WDAPIChaine.asc(vWD_dBuffer__4.extraireSousElement(vWD_i__7.getInt())),new WDChaineA("02x")));
					vWD_i__7.opInc();
				}
				// Token layout: header.payload.signature.
				vWD_sResult__8=vWD_sHeader__5.opPlus(".").opPlus(pWD_json).opPlus(".").opPlus(vWD_sSignature__3);
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				b_2 louche_=erreur_;
				louche_.catch_GEN();
				return louche_.getValeurRetour();
			}
			return vWD_sResult__8;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_uTILBase64EncodeURL(WDObjet pWD_sSource)
	{
		ms_instance.initExecProcGlobale("UTILBase64EncodeURL");
		try
		{
			WDChaine vWD_sResult__3;
			WDObjet vWD_sEncode__1=new WDChaineA();
			WDObjet vWD_i__2=new WDEntier4();
			pWD_sSource=WDParametre.traiterParametre(pWD_sSource,1,0x13,0x1);
			try
			{
				vWD_sEncode__1.setValeur(WDAPICrypt.crypte(pWD_sSource,"",0,true));
				vWD_sEncode__1.setValeur(WDAPIChaine.remplace(vWD_sEncode__1,new WDChaineA("/"),new WDChaineA("_")));
				vWD_sEncode__1.setValeur(WDAPIChaine.remplace(vWD_sEncode__1,new WDChaineA("+"),new WDChaineA("-")));
				// Encoded output may be split into CRLF-separated lines. The line breaks are
				// removed so the result is one token.
				vWD_sEncode__1.setValeur(WDAPIChaine.remplace(vWD_sEncode__1,new WDChaineA("\r\n"),new WDChaineA("")));
				// Strip the trailing '=' padding
				vWD_i__2.setValeur(WDAPIChaine.taille(vWD_sEncode__1));
				// The i>0 test stops at the start when the string is empty or made only of '=',
				// giving "". For example, "QUI=" gives "QUI".
				while(vWD_i__2.opSup(0)&&vWD_sEncode__1.extraireSousElement(vWD_i__2.getInt()).opEgal("=",0))
				{
					vWD_i__2.opMoinsEgal(1);
				}
				vWD_sResult__3=WDAPIChaine.gauche(vWD_sEncode__1,vWD_i__2.getInt());
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				b_2 louche_=erreur_;
				louche_.catch_GEN();
				return louche_.getValeurRetour();
			}
			return vWD_sResult__3;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_decryptMessageAES128(WDObjet pWD_MessageCrypte,WDObjet pWD_CryptKey)
	{
		ms_instance.initExecProcGlobale("DecryptMessageAES128");
		try
		{
			WDObjet vWD_K__1=new WDBuffer();
			WDObjet vWD_Crypte__2=new WDBuffer();
			WDObjet vWD_Decrypte__3=new WDBuffer();
			pWD_MessageCrypte=WDParametre.traiterParametre(pWD_MessageCrypte,1,0x13,0);
			pWD_CryptKey=WDParametre.traiterParametre(pWD_CryptKey,2,0x13,0);

			try
			{
				// Only the first 16 characters of the key are used
				pWD_CryptKey.setValeur(pWD_CryptKey.extraireSousElement(1,16));
				vWD_K__1.setValeur(pWD_CryptKey);
				vWD_Crypte__2.setValeur(WDAPIEncode.decode(pWD_MessageCrypte,2));
				vWD_Decrypte__3.setValeur(WDAPICrypt.decrypteStandard(vWD_Crypte__2,vWD_K__1,1));
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				b_2 louche_=erreur_;
				louche_.catch_GEN();
				return louche_.getValeurRetour();
			}
			// The decrypted bytes are decoded once more because fWD_cryptMessageAES128 encodes the
			// message with the same mode before encrypting.
			return (WDAPIEncode.decode(vWD_Decrypte__3,2));
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_cryptMessageAES128(WDObjet pWD_Message,WDObjet pWD_CryptKey)
	{
		ms_instance.initExecProcGlobale("CryptMessageAES128");
		try
		{
			WDObjet vWD_sResult__1=new WDChaineA();
			pWD_Message=WDParametre.traiterParametre(pWD_Message,1,0x13,0);
			pWD_CryptKey=WDParametre.traiterParametre(pWD_CryptKey,2,0x13,0);

			try
			{
				vWD_sResult__1.setValeur("");
				// Only the first 16 characters of the key are used
				pWD_CryptKey.setValeur(pWD_CryptKey.extraireSousElement(1,16));
				// After truncation, only a key shorter than 16 characters fails this test. It
				// shows a dialog and returns an empty string.
				if((WDAPIChaine.taille(pWD_CryptKey)).opDiff(16))
				{
					WDAPIDialogue.erreur("Cryptkey needs 32 char");
				}
				else
				{
					WDObjet vWD_sMsg__2=new WDChaineA();
					vWD_sMsg__2.setValeur(WDAPIEncode.encode(pWD_Message,2));
					WDObjet vWD_Msg__2e=new WDBuffer();
					vWD_Msg__2e.setValeur(vWD_sMsg__2);
					WDObjet vWD_K__4e=new WDBuffer();
					vWD_K__4e.setValeur(pWD_CryptKey);
					WDObjet vWD_Crypte__3=new WDBuffer();
					vWD_Crypte__3.setValeur(WDAPICrypt.crypteStandard(vWD_Msg__2e,vWD_K__4e,1));
					// Line breaks are stripped so the cipher text is a single line.
					vWD_sResult__1.setValeur(WDAPIChaine.remplace(WDAPIEncode.encode(vWD_Crypte__3,2),new WDChaineA("\r\n"),new WDChaineA("")));
				}
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				b_2 louche_=erreur_;
				louche_.catch_GEN();
				return louche_.getValeurRetour();
			}
			return vWD_sResult__1;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_decryptImageAES256(WDObjet pWD_MessageCrypte,WDObjet pWD_CryptKey)
	{
		ms_instance.initExecProcGlobale("DecryptImageAES256");
		try
		{
			WDObjet vWD_dBuffer__2=new WDBuffer();
			WDObjet vWD_dResult__1=new WDBuffer();
			pWD_CryptKey=WDParametre.traiterParametre(pWD_CryptKey,2,0x13,0);
			try
			{
				// A key that is not exactly 32 characters gives a dialog and an empty buffer.
				if((WDAPIChaine.taille(pWD_CryptKey)).opDiff(32))
				{
					WDAPIDialogue.erreur("Cryptkey needs 32 char");
				}
				else
				{
					WDObjet vWD_K__3=new WDBuffer();
					vWD_K__3.setValeur(WDAPIChaine.chaineVersUTF8(pWD_CryptKey));
					WDObjet vWD_dCrypte__4=new WDBuffer();
					vWD_dCrypte__4.setValeur(WDAPIEncode.decode(pWD_MessageCrypte,5));
					vWD_dBuffer__2.setValeur(WDAPICrypt.decrypteStandard(vWD_dCrypte__4,vWD_K__3,4,2,2).getDonneeBinaire());
					// The decrypted content is itself encoded text, so it is decoded again to get
					// the raw image bytes.
					vWD_dResult__1.setValeur(WDAPIEncode.decode(vWD_dBuffer__2,5).getDonneeBinaire());
				}
			}
			catch(WDErreurNonFatale | WDException erreur_)
			{
				b_2 louche_=erreur_;
				louche_.catch_GEN();
				return louche_.getValeurRetour();
			}
			return vWD_dResult__1;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static void fWD_aJAX_synchPatientInfo()
	{
		ms_instance.initExecProcGlobale("AJAX_synchPatientInfo");
		try
		{
			WDObjet vWD_aResult__1=new WDVariant();
			WDVariant vWD_param__2=new WDVariant();
			WDObjet vWD_encryptedPatient__3=new WDChaineA();
			WDObjet vWD_strDecPat__4=new WDVariant();
			try
			{
				// A transport or JSON failure shows the message prepared by fWD_callAjax.
				if(!fWD_callAjax(new WDChaineA("getPatientInfo"),vWD_aResult__1,vWD_param__2).getBoolean())
				{
					WDAPIToast.toastAffiche(vWD_aResult__1.get("Message"));
				}
				else
				{
					if(vWD_aResult__1.get("Result").opEgal(0,0))
					{
						WDAPIToast.toastAffiche(vWD_aResult__1.get("Message"));
					}
					else
					{
						// Only Result 1 with non-empty patientInfo updates anything. Other values
						// are ignored silently.
						if(vWD_aResult__1.get("Result").opEgal(1,0)&&(vWD_aResult__1.get("patientInfo")).opDiff(""))
						{
							vWD_encryptedPatient__3.setValeur(vWD_aResult__1.get("patientInfo"));
							// patientInfo is decrypted with the user's cypher key, then parsed as
							// JSON.
							vWD_encryptedPatient__3.setValeur(fWD_decryptMessageAES256(vWD_encryptedPatient__3,GWDPPharmApp.getInstance().vWD_gsUser_cypher));
							vWD_strDecPat__4.setValeur(WDAPIVariant.jsonVersVariant(vWD_encryptedPatient__3));
							k_2 fichierUsers=WDAPIHF.getFichierSansCasseNiAccent("users");
							n_2 rubriqueGuid=WDAPIHF.getRubriqueSansCasseNiAccent("guid");
							// The local users record is located by the account guid. If none
							// matches, nothing is saved, but the server message is still shown.
							if(WDAPIHF.hLitRecherche(fichierUsers,rubriqueGuid,GWDPPharmApp.getInstance().vWD_gsUser_guid,524288L).getBoolean())
							{
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("nom").setValeur(vWD_strDecPat__4.get("name"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("prenom").setValeur(vWD_strDecPat__4.get("firstname"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("rueetnumero").setValeur(vWD_strDecPat__4.get("streetAndNumber"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("cpetcommune").setValeur(vWD_strDecPat__4.get("zipAndCity"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("matricule").setValeur(vWD_strDecPat__4.get("matricule"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("anniversaire").setValeur(vWD_strDecPat__4.get("birthdate"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("sexe").setValeur(vWD_strDecPat__4.get("sexe"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("telephone").setValeur(vWD_strDecPat__4.get("telephone"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("gsm").setValeur(vWD_strDecPat__4.get("cellphone"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("email").setValeur(vWD_strDecPat__4.get("email"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("medecin").setValeur(vWD_strDecPat__4.get("doctor"));
								WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent("medecintel").setValeur(vWD_strDecPat__4.get("teldoctor"));
								// hModifie writes the record loaded by the search above, so it
								// must stay inside that branch.
								WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("users"));
							}
							WDAPIToast.toastAffiche(vWD_aResult__1.get("Message"));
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

	@Override
	protected String getNomCollection()
	{
		return "COL_Communication";
	}
}
