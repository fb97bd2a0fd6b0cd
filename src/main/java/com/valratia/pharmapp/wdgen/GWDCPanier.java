/*
 * Keeps a shopping basket as a one-dimensional array of GWDCProduit lines. fWD_ajoutProduit merges
 * an incoming product into the first line with the same identifier and price, or appends it if
 * none matches. fWD_supprimeProduit subtracts quantity from the first matching line and deletes
 * that line once its quantity reaches zero or less. The two getters walk the same array to sum
 * quantities and quantity × price. Each public method opens with initExecMethodeClasse, ends with
 * finExecMethodeClasse in a finally block, and passes nonfatal runtime errors to catch_GEN.
 */
package com.valratia.pharmapp.wdgen;

import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDDescriptionClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * CLASS Panier
 */
public class GWDCPanier extends WDClasse {
    /**
     * Class descriptor shared by every instance: it binds the name "Panier" to the project
     * singleton and is registered through init().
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
            return "Panier";
        }
    };

    /**
     * Basket lines: one dimension with an initial size of 0, so a new basket is empty, and the
     * allocator creates a GWDCProduit whenever the array needs a new element.
     */
    public WDObjet mWD_tab_ProduitsPanier = new WDTableauSimple(1, new int[]{0}, 0, new IWDAllocateur() {
        @Override
        public WDObjet creerInstance() {
            return new GWDCProduit();
        }

        @Override
        public Class getClasseWD() {
            return GWDCProduit.class;
        }

        @Override
        public int getTypeWL() {
            return 37;
        }

        @Override
        public boolean isDynamique() {
            return false;
        }
    }, 0) {
        public boolean isInstanceLocale() {
            return true;
        }
    };

    /**
     * The basket array is already built by its field initializer at this point, so nothing runs
     * between the framework's start and end constructor calls.
     */
    public GWDCPanier() {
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

    /**
     * The lookup key is compared exactly and is all lowercase, so a caller must pass the
     * lowercased member name; any other name falls through to the superclass.
     */
    @Override
    protected WDObjet getMembreByName(String chaineidentifiant) {
        if (chaineidentifiant.equals("tab_produitspanier")) {
            return mWD_tab_ProduitsPanier;
        }
        return super.getMembreByName(chaineidentifiant);
    }

    /**
     * Index 0 is the basket array, and higher indexes are shifted down by one and handed to the
     * superclass, so inherited members follow this class's single member.
     */
    @Override
    protected boolean getMembreByIndex( int rang, Membre membreRecupere) {
        switch(rang) {
            case 0: {
                membreRecupere.m_refMembre = mWD_tab_ProduitsPanier;
                membreRecupere.m_strNomMembre = "mWD_tab_ProduitsPanier";
                membreRecupere.m_bStatique = false;
                membreRecupere.m_strNomMembreWL = "tab_ProduitsPanier";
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
                return super.getMembreByIndex( rang-1, membreRecupere);
            }
        }
    }

    /**
     * Registers DESC with the runtime; the declaration is opened and closed around it in this
     * order.
     */
    public static void init() {
        initDeclarationClasse(DESC);
        finDeclarationClasse();
    }

    /**
     * METHOD AjoutProduit
     * @param  _mWD_moProduit (GWDCProduit)
     */
    public void fWD_ajoutProduit(WDObjet _mWD_moProduit) {
        initExecMethodeClasse("AjoutProduit");
        try {
            // Stays true unless the loop finds a line to merge into, and it alone decides whether
            // the product is appended afterwards.
            WDObjet vWD_bNouvelleLigne = new WDBooleen();
            vWD_bNouvelleLigne.setValeur(true);

            IWDParcours parcours = null;
            try {
                // Loops over the basket with a loop variable that is bound to each stored element
                // in turn.
                parcours = WDParcoursFactory.pourTout(mWD_tab_ProduitsPanier,WDParcoursFactory.creerVariableParcours(mWD_tab_ProduitsPanier),null,null,null,0,2);
                while( parcours.testParcours()) {
                    // A line matches when the prices are equal and either identifier matches,
                    // where an identifier only counts if the incoming one is above 0. For example,
                    // an incoming nCnk of 0 never matches on nCnk, so it can only match through
                    // nCefip.
                    if ((((_mWD_moProduit.get("nCnk").opSup(0))&&(parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_nCnk.opEgal(_mWD_moProduit.get("nCnk"),0)))||((_mWD_moProduit.get("nCefip").opSup(0))&&(parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_nCefip.opEgal(_mWD_moProduit.get("nCefip"),0))))&&(parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_moPrix.opEgal(_mWD_moProduit.get("moPrix"),0))) {
                        // Writes through the loop variable into the stored line, so a basket line
                        // at quantity 1 receiving a quantity of 2 becomes 3; the toast shows the
                        // added quantity, not the new total.
                        parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_nQtt.opPlusEgal(_mWD_moProduit.get("nQtt"));
                        WDAPIToast.toastAffiche(_mWD_moProduit.get("nQtt").opPlus(" ").opPlus(_mWD_moProduit.get("sLib")).opPlus(" a été ajouté à votre panier"));
                        vWD_bNouvelleLigne.setValeur(false);
                        // only the first matching line is updated
                        break;
                    }
                }
            } finally {
                // Ends the iteration on every exit path, including the break after a match and any
                // thrown error.
                if (parcours != null) {
                    parcours.finParcours();
                }
            }
            // No existing line matched, for example a known nCnk at a different price, so the
            // product object is appended as a separate line.
            if (vWD_bNouvelleLigne.opEgal(true,0)) {
                WDAPITableau.tableauAjoute(mWD_tab_ProduitsPanier, _mWD_moProduit);
                WDAPIToast.toastAffiche(_mWD_moProduit.get("nQtt").opPlus(" ").opPlus(_mWD_moProduit.get("sLib")).opPlus(" a été ajouté à votre panier"));

            }
        }
        catch( WDErreurNonFatale | WDException e ) {
            e.catch_GEN();
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * METHOD SupprimeProduit
     * @param  _mWD_moProduit (GWDCProduit)
     */
    public void fWD_supprimeProduit(WDObjet _mWD_moProduit) {
        initExecMethodeClasse("SupprimeProduit");
        try {
            IWDParcours parcours = null;
            try {
                WDObjet varParcours = WDParcoursFactory.creerVariableParcours(mWD_tab_ProduitsPanier);
                WDObjet cleSuppression = null;
                // The deletion key tracks the current element, which lets tableauSupprime remove
                // that line while the loop is still running.
                cleSuppression = WDParcoursFactory.creerCleParcours(mWD_tab_ProduitsPanier);
                parcours = WDParcoursFactory.pourTout(mWD_tab_ProduitsPanier,varParcours,cleSuppression,null,null,0,2);
                while( parcours.testParcours()) {
                    if ((((_mWD_moProduit.get("nCnk").opSup(0))&&(parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_nCnk.opEgal(_mWD_moProduit.get("nCnk"),0)))||((_mWD_moProduit.get("nCefip").opSup(0))&&(parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_nCefip.opEgal(_mWD_moProduit.get("nCefip"),0))))&&(parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_moPrix.opEgal(_mWD_moProduit.get("moPrix"),0))) {
                        // For example, a line at quantity 3 with a removal of 5 drops to -2,
                        // passes the test below and is deleted. If no line matches, nothing
                        // changes and no toast is shown.
                        parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_nQtt.opMoinsEgal(_mWD_moProduit.get("nQtt"));
                        if (parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_nQtt.opInfEgal(0)) {
                            WDAPITableau.tableauSupprime(mWD_tab_ProduitsPanier,cleSuppression);

                        }
                        WDAPIToast.toastAffiche(_mWD_moProduit.get("nQtt").opPlus(" ").opPlus(_mWD_moProduit.get("sLib")).opPlus(" a été supprimé de votre panier"));
                        // only the first matching line is updated
                        break;
                    }
                }
            } finally {
                if (parcours != null) {
                    parcours.finParcours();
                }
            }
        }
        catch( WDErreurNonFatale | WDException e ) {
            e.catch_GEN();
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * METHOD vider
     */
    public void fWD_vider() {
        initExecMethodeClasse("vider");
        try {
            // Removes every line, after which both getters return 0.
            WDAPITableau.tableauSupprimeTout(mWD_tab_ProduitsPanier);
        }
        catch( WDErreurNonFatale | WDException e ) {
            e.catch_GEN();
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * GETTER getNbrProducts
     * @return int
     */
    public WDObjet fWD_getNbrProducts() {
        initExecMethodeClasse("getNbrProducts");
        try {
            // Sums nQtt over all lines rather than counting lines: lines with quantities 2 and 3
            // give 5, and an empty basket gives 0.
            WDObjet vWD_nNbProduits = new WDEntier4();
            vWD_nNbProduits.setValeur(0);

            IWDParcours parcours = null;
            try {
                WDObjet varParcours = WDParcoursFactory.creerVariableParcours(mWD_tab_ProduitsPanier);
                WDObjet cleSuppression = null;
                cleSuppression = WDParcoursFactory.creerCleParcours(mWD_tab_ProduitsPanier);
                parcours = WDParcoursFactory.pourTout(mWD_tab_ProduitsPanier,varParcours,cleSuppression,null,null,0,2);
                while( parcours.testParcours()) {
                    vWD_nNbProduits.opPlusEgal(parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_nQtt);

                }
            } finally {
                if (parcours != null) {
                    parcours.finParcours();
                }
            }
            return vWD_nNbProduits;
        }
        catch( WDErreurNonFatale | WDException e ) {
            // On a caught error the method returns whatever the exception carries as its return
            // value instead of the partial sum.
            e.catch_GEN();
            return e.getValeurRetour();
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * GETTER getTotalBasketPrice
     * @return Monétaire
     */
    public WDObjet fWD_getTotalBasketPrice() {
        initExecMethodeClasse("getTotalBasketPrice");
        try {
            // Accumulates quantity × price per line in a monetary value: for example, 2 × 4.50
            // plus 1 × 3.00 gives 12.00, and an empty basket gives 0.
            WDObjet vWD_moTotal = new WDMonetaire();
            vWD_moTotal.setValeur(0);

            IWDParcours parcours = null;
            try {
                WDObjet varParcours = WDParcoursFactory.creerVariableParcours(mWD_tab_ProduitsPanier);
                WDObjet cleSuppression = null;
                cleSuppression = WDParcoursFactory.creerCleParcours(mWD_tab_ProduitsPanier);
                parcours = WDParcoursFactory.pourTout(mWD_tab_ProduitsPanier,varParcours,cleSuppression,null,null,0,2);
                while( parcours.testParcours()) {
                    vWD_moTotal.opPlusEgal(parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_nQtt.opMult(parcours.getVariableParcours().checkType(GWDCProduit.class).mWD_moPrix));

                }
            } finally {
                if (parcours != null) {
                    parcours.finParcours();
                }
            }
            return vWD_moTotal;
        }
        catch( WDErreurNonFatale | WDException e ) {
            e.catch_GEN();
            return e.getValeurRetour();
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * The basket holds nothing to release beyond the managed array, so the destructor is empty.
     */
    @Override
    protected void destructeur() {
    }

    @Override
    public int getModeContexteHF() {
        return 1;
    }
}
