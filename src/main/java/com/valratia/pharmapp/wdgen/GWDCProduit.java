/*
 * Holds one product line as five typed values: two integer codes, a monetary price, an integer
 * quantity and a text label. The static DESC descriptor, registered by init(), names the class
 * "Produit" for the runtime, and every instance resolves its project and set through the
 * GWDPPharmApp singleton. The runtime can reach each value by name through getMembreByName or by
 * position through getMembreByIndex. Both tables list the same five fields and hand anything else
 * to WDClasse, so a new field has to be added to both.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDDescriptionClasse;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDMonetaire;

/**
 * CLASS Produit: one basket line, a product with its CNK and CEFIP codes, its price, its quantity
 * and its label.
 */
public class GWDCProduit extends WDClasse {
    /**
     * Shared by every instance: init() passes it to initDeclarationClasse and getDescription
     * returns it, so the name returned here is the one the runtime associates with the class.
     */
    public static final WDDescriptionClasse DESC = new WDDescriptionClasse() {
        @Override
        public WDProjet getProjet() {
            return GWDPPharmApp.getInstance();
        }

        @Override
        public IWDEnsembleElement getEnsemble() {
            return GWDPPharmApp.getInstance();
        }

        @Override
        public String getNomClasse() {
            return "Produit";
        }
    };

    /**
     * Field order matters: getMembreByIndex numbers these 0 to 4 in this order and its default
     * branch subtracts 5, so adding or moving a field means renumbering the cases and changing
     * that offset.
     */
    public WDObjet mWD_nCnk = new WDEntier4();
    public WDObjet mWD_nCefip = new WDEntier4();
    public WDObjet mWD_moPrix = new WDMonetaire();
    public WDObjet mWD_nQtt = new WDEntier4();
    public WDObjet mWD_sLib = new WDChaineA();

    /**
     * The constructor keeps initExecConstructeurClasse and finExecConstructeurClasse paired in
     * this order, with nothing run between them.
     */
    public GWDCProduit() {
        super();
        initExecConstructeurClasse();
        finExecConstructeurClasse();
    }

    @Override
    public WDProjet getProjet() {
        return GWDPPharmApp.getInstance();
    }

    @Override
    public IWDEnsembleElement getEnsemble() {
        return GWDPPharmApp.getInstance();
    }

    @Override
    public WDDescriptionClasse getDescription() {
        return DESC;
    }

    @Override
    protected WDObjet getMembreByName(String chaineidentifiant) {
        // Keys are matched with equals against lowercase strings, so only the lowercased member
        // name hits here; "nCnk" or "NCNK" falls through to the superclass lookup.
        if (chaineidentifiant.equals("ncnk")) {
            return mWD_nCnk;
        }
        if (chaineidentifiant.equals("ncefip")) {
            return mWD_nCefip;
        }
        if (chaineidentifiant.equals("moprix")) {
            return mWD_moPrix;
        }
        if (chaineidentifiant.equals("nqtt")) {
            return mWD_nQtt;
        }
        if (chaineidentifiant.equals("slib")) {
            return mWD_sLib;
        }
        return super.getMembreByName(chaineidentifiant);
    }

    @Override
    protected boolean getMembreByIndex( int rang, Membre membreRecupere) {
        // Each case fills membreRecupere with the field itself, its Java name and its name without
        // the mWD_ prefix. It marks the field non-static and serialisable, with no custom
        // serialisation name or mapping, zero copy options, not associated and not a unique key,
        // and reports success.
        switch(rang) {
            case 0: {
                membreRecupere.m_refMembre = mWD_nCnk;
                membreRecupere.m_strNomMembre = "mWD_nCnk";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "nCnk";
                membreRecupere.m_bSerialisable = true;
                membreRecupere.m_strNomSerialisation = null;
                membreRecupere.m_strMapping = null;
                membreRecupere.m_nOptCopie = 0;
                membreRecupere.m_nOptCopieEltTableau = 0;
                membreRecupere.m_bAssocie = false;
                membreRecupere.m_bCleUnique = false;
                return true;
            }

            case 1: {
                membreRecupere.m_refMembre = mWD_nCefip;
                membreRecupere.m_strNomMembre = "mWD_nCefip";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "nCefip";
                membreRecupere.m_bSerialisable = true;
                membreRecupere.m_strNomSerialisation = null;
                membreRecupere.m_strMapping = null;
                membreRecupere.m_nOptCopie = 0;
                membreRecupere.m_nOptCopieEltTableau = 0;
                membreRecupere.m_bAssocie = false;
                membreRecupere.m_bCleUnique = false;
                return true;
            }

            case 2: {
                membreRecupere.m_refMembre = mWD_moPrix;
                membreRecupere.m_strNomMembre = "mWD_moPrix";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "moPrix";
                membreRecupere.m_bSerialisable = true;
                membreRecupere.m_strNomSerialisation = null;
                membreRecupere.m_strMapping = null;
                membreRecupere.m_nOptCopie = 0;
                membreRecupere.m_nOptCopieEltTableau = 0;
                membreRecupere.m_bAssocie = false;
                membreRecupere.m_bCleUnique = false;
                return true;
            }

            case 3: {
                membreRecupere.m_refMembre = mWD_nQtt;
                membreRecupere.m_strNomMembre = "mWD_nQtt";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "nQtt";
                membreRecupere.m_bSerialisable = true;
                membreRecupere.m_strNomSerialisation = null;
                membreRecupere.m_strMapping = null;
                membreRecupere.m_nOptCopie = 0;
                membreRecupere.m_nOptCopieEltTableau = 0;
                membreRecupere.m_bAssocie = false;
                membreRecupere.m_bCleUnique = false;
                return true;
            }

            case 4: {
                membreRecupere.m_refMembre = mWD_sLib;
                membreRecupere.m_strNomMembre = "mWD_sLib";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "sLib";
                membreRecupere.m_bSerialisable = true;
                membreRecupere.m_strNomSerialisation = null;
                membreRecupere.m_strMapping = null;
                membreRecupere.m_nOptCopie = 0;
                membreRecupere.m_nOptCopieEltTableau = 0;
                membreRecupere.m_bAssocie = false;
                membreRecupere.m_bCleUnique = false;
                return true;
            }

            default: {
                // Ranks beyond this class's own five are rebased before asking the parent, so rank
                // 7 reaches the parent as rank 2; the parent's boolean is returned unchanged.
                return super.getMembreByIndex( rang-5, membreRecupere);
            }
        }
    }

    /**
     * Registers the class description by bracketing DESC between initDeclarationClasse and
     * finDeclarationClasse; the two calls stay in this order.
     */
    public static void init() {
        initDeclarationClasse(DESC);
        finDeclarationClasse();
    }

    /**
     * The destructor is empty, so dropping an instance runs no clean-up of its own.
     */
    @Override
    protected void destructeur() {
    }

    @Override
    public int getModeContexteHF() {
        return 1;
    }
}
