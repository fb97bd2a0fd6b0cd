/*
 * Drives the global shopping basket after each application start. Products are built member by
 * member, and the tests check the line count, merged quantities, the product count, exact totals
 * and the toasts shown after adds and removals.
 */
package com.valratia.pharmapp.wdgen;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasketTest
{
	private GWDCPanier panier;

	@Before
	public void demarrer()
	{
		Appli.demarrer();
		panier = GWDPPharmApp.vWD_gclMonPanier.checkType(GWDCPanier.class);
	}

	private static GWDCProduit produit(int cnk, int cefip, String prix, int quantite, String libelle)
	{
		GWDCProduit p = new GWDCProduit();
		p.get("nCnk").setValeur(cnk);
		p.get("nCefip").setValeur(cefip);
		p.get("moPrix").setValeur(prix);
		p.get("nQtt").setValeur(quantite);
		p.get("sLib").setValeur(libelle);
		return p;
	}

	private int lignes() { return panier.mWD_tab_ProduitsPanier.checkType(fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple.class).getElements().size(); }

	/**
	 * Line indexes start at 1, so index 1 is the first line added.
	 */
	private static WDObjet ligne(GWDCPanier panier, int i) { return panier.mWD_tab_ProduitsPanier.get(i); }

	@Test
	public void addMergesCountsAndTotalsExactly()
	{
		panier.fWD_ajoutProduit(produit(1234567, 0, "3.50", 2, "Doliprane"));
		assertEquals("2 Doliprane a été ajouté à votre panier", ShadowToast.getTextOfLatestToast());
		panier.fWD_ajoutProduit(produit(0, 0, "10.00", 1, "Crème"));
		// This has the same code and price as the first line, so it merges into that line: 2 + 1 =
		// 3.
		panier.fWD_ajoutProduit(produit(1234567, 0, "3.50", 1, "Doliprane"));
		assertEquals(2, lignes());
		assertEquals(3, ligne(panier, 1).get("nQtt").getInt());
		assertEquals(4, panier.fWD_getNbrProducts().getInt());
		// The total is 3 × 3.50 + 10.00 = 20.50, and compareTo ignores scale differences such as
		// 20.5 against 20.50.
		assertEquals(0, new BigDecimal("20.50").compareTo(panier.fWD_getTotalBasketPrice().getBigDecimal()));
		panier.fWD_vider();
		assertEquals(0, panier.fWD_getNbrProducts().getInt());
		assertEquals(0, panier.fWD_getTotalBasketPrice().getBigDecimal().signum());
	}

	@Test
	public void moneyStaysExactToTheCent()
	{
		// Ten times 0.10 plus 2 × 3.50 must give exactly 8.00, which repeated binary doubles would
		// not.
		for (int i = 0; i < 10; i++) panier.fWD_ajoutProduit(produit(0, 0, "0.10", 1, "Pastille"));
		panier.fWD_ajoutProduit(produit(0, 0, "3.50", 2, "A"));
		assertEquals(0, new BigDecimal("8.00").compareTo(panier.fWD_getTotalBasketPrice().getBigDecimal()));
	}

	@Test
	public void lineMatchesOnAPositiveCodeAndTheSamePriceOnly()
	{
		panier.fWD_ajoutProduit(produit(0, 55, "2.00", 1, "A"));
		// This merges with the first line through the shared positive code 55 and the equal price,
		// even though the other code differs.
		panier.fWD_ajoutProduit(produit(99, 55, "2.00", 1, "A"));
		assertEquals(1, lignes());
		panier.fWD_ajoutProduit(produit(0, 55, "2.50", 1, "A"));
		panier.fWD_ajoutProduit(produit(0, 0, "2.00", 1, "A"));
		panier.fWD_ajoutProduit(produit(0, 0, "2.00", 1, "A"));
		// The 2.50 price makes a new line, and the two products with both codes at zero never
		// merge, so 1 + 3 = 4 lines.
		assertEquals(4, lignes());
	}

	@Test
	public void removeTakesTheQuantityOffAndDeletesTheLineAtZeroOrBelow()
	{
		panier.fWD_ajoutProduit(produit(10, 0, "1.00", 3, "A"));
		panier.fWD_ajoutProduit(produit(20, 0, "1.00", 1, "B"));
		panier.fWD_supprimeProduit(produit(10, 0, "1.00", 1, "A"));
		assertEquals("1 A a été supprimé de votre panier", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ligne(panier, 1).get("nQtt").getInt());
		// Taking 5 from the remaining 2 gives −3, so the line is removed and B moves up to index
		// 1.
		panier.fWD_supprimeProduit(produit(10, 0, "1.00", 5, "A"));
		assertEquals(1, lignes());
		assertEquals(20, ligne(panier, 1).get("nCnk").getInt());
		// Removing a product that is not in the basket leaves the basket unchanged.
		panier.fWD_supprimeProduit(produit(30, 0, "1.00", 1, "C"));
		assertEquals(1, panier.fWD_getNbrProducts().getInt());
	}
}
