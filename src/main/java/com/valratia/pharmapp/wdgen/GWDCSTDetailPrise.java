/*
 * Holds one intake record as a structure with a date, a time and a real-valued quantity. Its
 * members can be reached by lowercase name through getMembreByName or by position 0 to 2 through
 * getMembreByIndex, which also reports each member's runtime name and serialisation flags.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDReel;

class GWDCSTDetailPrise extends WDStructure {

    /**
     * Intake date, reported at index 0 and serialised.
     */
    public WDObjet mWD_dDatePrise = new WDDate();
    /**
     * Intake time, reported at index 1.
     */
    public WDObjet mWD_hHeurePrise = new WDHeure();
    /**
     * Intake quantity as a real number, so fractional amounts such as 0.5 can be stored.
     */
    public WDObjet mWD_rQuantitePrise = new WDReel();

    public GWDCSTDetailPrise() {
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

    /**
     * Keys are lowercase and unaccented, so "rquantiteprise" resolves the quantity even though its
     * runtime name carries an accent; unknown names go to the superclass.
     */
    @Override
    protected WDObjet getMembreByName(String chaineidentifiant) {
        if (chaineidentifiant.equals("ddateprise")) {
            return mWD_dDatePrise;
        }
        if (chaineidentifiant.equals("hheureprise")) {
            return mWD_hHeurePrise;
        }
        if (chaineidentifiant.equals("rquantiteprise")) {
            return mWD_rQuantitePrise;
        }
        return super.getMembreByName(chaineidentifiant);
    }

    @Override
    protected boolean getMembreByIndex( int rang, WDClasse.Membre membreRecupere) {
        switch(rang) {
            case 0: {
                membreRecupere.m_refMembre = mWD_dDatePrise;
                membreRecupere.m_strNomMembre = "mWD_dDatePrise";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "dDatePrise";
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
                membreRecupere.m_refMembre = mWD_hHeurePrise;
                membreRecupere.m_strNomMembre = "mWD_hHeurePrise";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "hHeurePrise";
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
                membreRecupere.m_refMembre = mWD_rQuantitePrise;
                membreRecupere.m_strNomMembre = "mWD_rQuantitePrise";
                membreRecupere.m_bStatique = false;
                // The runtime-facing name keeps the accented spelling, which differs from the
                // unaccented key used by getMembreByName.
                membreRecupere.m_strNomMembreWL = "rQuantitéPrise";
                membreRecupere.m_bSerialisable = true;
                membreRecupere.m_strNomSerialisation = null;
                membreRecupere.m_strMapping = null;
                membreRecupere.m_nOptCopie = 0;
                membreRecupere.m_nOptCopieEltTableau = 0;
                membreRecupere.m_bAssocie = false;
                membreRecupere.m_bCleUnique = false;
                return true;
            }

            // Three members occupy indexes 0 to 2, so index 3 becomes the superclass's index 0.
            default: {
                return super.getMembreByIndex( rang-3, membreRecupere);
            }
        }
    }

    @Override
    public int getModeContexteHF() {
        return 1;
    }

}
