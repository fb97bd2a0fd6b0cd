/*
 * Groups the four values of one daily intake, three text values and one integer, as a runtime
 * structure: unlike a full class it carries no descriptor, static init or destructor, only the two
 * member lookups. The runtime reaches a member either by lowercase name through getMembreByName or
 * by position 0 to 3 through getMembreByIndex, and both hand unknown keys to WDStructure. Project
 * and set both resolve to the GWDPPharmApp singleton. The type is package-private, so only code in
 * this package can create it.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * One daily prise of a posology: its quantity as text, its moment number, its fixed hour, and the
 * key it is sorted on.
 */
class GWDCstPriseQuot extends WDStructure {

    /**
     * Position in this list is the rank getMembreByIndex reports: sQt 0, nMoment 1, sHeur 2,
     * sHeureTri 3. A new field needs a new case and a larger offset in the default branch.
     */
    public WDObjet mWD_sQt = new WDChaineA();
    public WDObjet mWD_nMoment = new WDEntier4();
    public WDObjet mWD_sHeur = new WDChaineA();
    public WDObjet mWD_sHeureTri = new WDChaineA();

    /**
     * The constructor only calls super; each member starts from its own field initialiser.
     */
    public GWDCstPriseQuot() {
        super();
    }

    @Override
    public WDProjet getProjet() {
        return (GWDPPharmApp.getInstance());
    }

    @Override
    public IWDEnsembleElement getEnsemble() {
        return (GWDPPharmApp.getInstance());
    }

    @Override
    protected WDObjet getMembreByName(String chaineidentifiant) {
        // Matching uses equals on lowercase keys, so "sheuretri" finds mWD_sHeureTri while
        // "sHeureTri" goes on to the superclass.
        if (chaineidentifiant.equals("sqt")) {
            return mWD_sQt;
        }
        if (chaineidentifiant.equals("nmoment")) {
            return mWD_nMoment;
        }
        if (chaineidentifiant.equals("sheur")) {
            return mWD_sHeur;
        }
        if (chaineidentifiant.equals("sheuretri")) {
            return mWD_sHeureTri;
        }
        return super.getMembreByName(chaineidentifiant);
    }

    @Override
    protected boolean getMembreByIndex( int rang, WDClasse.Membre membreRecupere) {
        // Each case hands back the field with its Java name and its name without the mWD_ prefix,
        // flagged non-static and serialisable, with no serialisation name, no mapping and zero
        // copy options, then returns true.
        switch(rang) {
            case 0: {
                membreRecupere.m_refMembre = mWD_sQt;
                membreRecupere.m_strNomMembre = "mWD_sQt";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "sQt";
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
                membreRecupere.m_refMembre = mWD_nMoment;
                membreRecupere.m_strNomMembre = "mWD_nMoment";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "nMoment";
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
                membreRecupere.m_refMembre = mWD_sHeur;
                membreRecupere.m_strNomMembre = "mWD_sHeur";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "sHeur";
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
                membreRecupere.m_refMembre = mWD_sHeureTri;
                membreRecupere.m_strNomMembre = "mWD_sHeureTri";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "sHeureTri";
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
                // Ranks past the four own members are rebased, so rank 5 is asked of the parent as
                // rank 1.
                return super.getMembreByIndex( rang-4, membreRecupere);
            }
        }
    }

    @Override
    public int getModeContexteHF() {
        return 1;
    }

}
