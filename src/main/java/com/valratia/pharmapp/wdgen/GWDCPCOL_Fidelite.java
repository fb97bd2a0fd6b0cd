/*
 * Checks the format of a card string. A single shared instance ties this procedure collection to
 * the PharmApp project. init and term open and immediately close the collection's declaration and
 * termination phases through that instance. fWD_carteFormatValide runs between initExecProcGlobale
 * and finExecProcGlobale and relies on GWDCPCOL_ProceduresGlobales.fWD_estUnNumerique for its
 * digit test.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public class GWDCPCOL_Fidelite extends WDCollProcAndroid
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

	public final static GWDCPCOL_Fidelite getInstance()
	{
		return ms_instance;
	}

	public static void init()
	{
		GWDCPCOL_Fidelite.ms_instance.initDeclarationCollection();
		GWDCPCOL_Fidelite.ms_instance.finDeclarationCollection();
	}

	public static void term()
	{
		GWDCPCOL_Fidelite.ms_instance.initTerminaisonCollection();
		GWDCPCOL_Fidelite.ms_instance.finTerminaisonCollection();
	}

	/**
	 * <p><b>Description Windev :</b><br>
	 * bValide est un booléen<br>
	 * sCarte est une chaîneA<br>
	 * nLongueur est un entier4<br>
	 * sMajuscule est une chaîneA<br>
	 * <u>bValide</u> = FAUX<br>
	 * <u>sCarte</u> = sCarte<br>
	 * <u>nLongueur</u> = Taille(sCarte)<br>
	 * <u>sMajuscule</u> = Majuscule(sCarte)<br>
	 * SI nLongueur = 13 OU nLongueur = 14 ET sCarte[[14]] = " " OU nLongueur = 14 ET sMajuscule[[1]] = "F" ET Contient("ABCDEFGHIJKLMNOPQRSTUVWXYZ", sMajuscule[[1]]) ET estUnNumerique(sCarte[[2..12]]) ET Val(sCarte[[2..12]]) # 0 ALORS :<br>
	 * bValide = VRAI<br>
	 * FIN<br>
	 * carteFormatValide = bValide</p>
	 * 
	 */
	public static WDObjet fWD_carteFormatValide(WDObjet carte)
	{
		ms_instance.initExecProcGlobale("carteFormatValide");
		try
		{
			WDObjet bValide = new WDBooleen();
			WDObjet sCarte = new WDChaineA();
			WDObjet nLongueur = new WDEntier4();
			WDObjet sMajuscule = new WDChaineA();
			bValide.setValeur(false);
			sCarte.setValeur(carte);
			nLongueur.setValeur(WDAPIChaine.taille(carte));
			sMajuscule.setValeur(WDAPIChaine.majuscule(sCarte));
			// Java gives & priority over |, and && comes last, so the string passes when its
			// length is 13, or 14 with a space at position 14, or 14 with uppercase first letter
			// F. In every case its uppercased first character must also be a letter A to Z, and
			// the part extracted with (2, 12) must be numeric with a value other than zero.
			// Example: "A123456789012" has length 13, first letter A and a nonzero numeric middle,
			// so it is valid.
			if (nLongueur.opEgal(13, 0) | nLongueur.opEgal(14, 0)
			& sCarte.extrairePartieElement(14, 1).opEgal(" ", 0) |
			nLongueur.opEgal(14, 0)
			& sMajuscule.extrairePartieElement(1, 1).opEgal("F", 0) &&
			WDAPIChaine.contient(new WDChaineA("ABCDEFGHIJKLMNOPQRSTUVWXYZ"), sMajuscule.extrairePartieElement(1, 1)).getBoolean()
			&& GWDCPCOL_ProceduresGlobales.fWD_estUnNumerique(sCarte.extrairePartieElement(2, 12 )).getBoolean() && 
			WDAPIChaine.val(sCarte.extrairePartieElement(2, 12)).opDiff(0))
			{ 
				bValide.setValeur(true);
			}
			return bValide;
		}
		catch(WDErreurNonFatale erreur)
		{
			// On a framework error the handler's return value replaces bValide, and the finally
			// block still closes the execution context.
			erreur.catch_GEN();
			return erreur.getValeurRetour();
		}
		catch(WDException erreur)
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
		return "COL_Fidelite"; //$NON-NLS-1$
	}

	/**
	 * Created when the class loads and used by every static method here.
	 */
	private final static GWDCPCOL_Fidelite ms_instance = new GWDCPCOL_Fidelite();
}
