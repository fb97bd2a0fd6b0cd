// Stand-in for the runtime: an instance of a WL class. Members are found by name (lower case,
// without accents) and by rank; assigning an instance copies its members rank by rank.
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

public abstract class WDClasse extends WDObjet
{
	public static class Membre
	{
		public WDObjet m_refMembre;
		public String m_strNomMembre;
		public boolean m_bStatique;
		public String m_strNomMembreWL;
		public boolean m_bSerialisable;
		public String m_strNomSerialisation;
		public String m_strMapping;
		public int m_nOptCopie;
		public int m_nOptCopieEltTableau;
		public boolean m_bAssocie;
		public boolean m_bCleUnique;
	}

	public WDProjet getProjet() { return null; }

	public IWDEnsembleElement getEnsemble() { return null; }

	public WDDescriptionClasse getDescription() { return null; }

	public int getModeContexteHF() { return 1; }

	protected WDObjet getMembreByName(String nom) { return null; }

	protected boolean getMembreByIndex(int rang, Membre membre) { return false; }

	protected void destructeur() {}

	protected void initExecConstructeurClasse() {}

	protected void finExecConstructeurClasse() {}

	protected void initExecMethodeClasse(String methode) {}

	protected void finExecMethodeClasse() {}

	protected static void initDeclarationClasse(WDDescriptionClasse description) {}

	protected static void finDeclarationClasse() {}

	@Override
	public int getTypeWL() { return 37; }

	@Override
	public WDObjet get(String nom)
	{
		WDObjet m = getMembreByName(WDProjet.sansCasseNiAccent(nom));
		if (m == null) throw new WDException("Membre " + nom + " inconnu");
		return m;
	}

	/** The member of that rank, or null past the last one. */
	public Membre getMembre(int rang)
	{
		Membre m = new Membre();
		return getMembreByIndex(rang, m) ? m : null;
	}

	@Override
	public void setValeur(Object valeur)
	{
		WDObjet o = valeur instanceof WDObjet ? ((WDObjet) valeur).getCible() : null;
		if (!(o instanceof WDClasse)) throw new WDException("Affectation impossible sur une classe");
		if (o == this) return;
		for (int rang = 0; ; rang++) {
			Membre ici = getMembre(rang), la = ((WDClasse) o).getMembre(rang);
			if (ici == null || la == null) break;
			ici.m_refMembre.setValeur(la.m_refMembre);
		}
	}
}
