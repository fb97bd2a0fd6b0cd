// Stand-in for the runtime: what windows, fields, action bars and menus share. The layout and
// style setters of the generated code are a renderer's matter: they are accepted and ignored here.
// Name, caption, visibility and value are kept.
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.WDObjet;

public abstract class WDElementUI extends WDObjet
{
	protected String m_nom = "";
	protected String m_libelle = "";
	protected boolean m_visible = true;

	public void setNom(String nom) { m_nom = nom; }

	public String getNom() { return m_nom; }

	public void setLibelle(String libelle) { m_libelle = libelle; }

	public String getLibelle() { return m_libelle; }

	public void setVisibleInitial(boolean visible) { m_visible = visible; }

	public Object creerPolice_GEN(Object... parametres) { return null; }

	public void setAffichageDansActionBar(Object... p) {}
	public void setAltitude(Object... p) {}
	public void setAncrageAuContenu(Object... p) {}
	public void setAncrageInitial(Object... p) {}
	public void setAnimationFenetre(Object... p) {}
	public void setBoutonOnOff(Object... p) {}
	public void setBoutonSuppression(Object... p) {}
	public void setBulle(Object... p) {}
	public void setCadrageHorizontal(Object... p) {}
	public void setCadrageVertical(Object... p) {}
	public void setCadreEnfonce(Object... p) {}
	public void setCadreExterieur(Object... p) {}
	public void setCadreGrise(Object... p) {}
	public void setCadreInterne(Object... p) {}
	public void setCadreRepos(Object... p) {}
	public void setCadreSurvol(Object... p) {}
	public void setChecksum(Object... p) {}
	public void setClavierEnSaisie(Object... p) {}
	public void setCochee(Object... p) {}
	public void setConteneurMenu(Object... p) {}
	public void setCopieEcranAutorisee(Object... p) {}
	public void setCouleur(Object... p) {}
	public void setCouleurBarreSysteme(Object... p) {}
	public void setCouleurFond(Object... p) {}
	public void setCouleurTexteAutomatique(Object... p) {}
	public void setCurseurSouris(Object... p) {}
	public void setEffacementAutomatique(Object... p) {}
	public void setEllipse(Object... p) {}
	public void setEtat(Object... p) {}
	public void setEtatInitial(Object... p) {}
	public void setFinSaisieAutomatique(Object... p) {}
	public void setGFI(Object... p) {}
	public void setHauteurBarre(Object... p) {}
	public void setIconePredefinie(Object... p) {}
	public void setImage(Object... p) {}
	public void setImageEtat(Object... p) {}
	public void setImageFond(Object... p) {}
	public void setImageFond9Images(Object... p) {}
	public void setImageFondEtat(Object... p) {}
	public void setIndication(Object... p) {}
	public void setLettreAppel(Object... p) {}
	public void setLibelleHAlign(Object... p) {}
	public void setLibelleVAlign(Object... p) {}
	public void setMargeBoutonActionDroit(Object... p) {}
	public void setMargeBoutonActionGauche(Object... p) {}
	public void setMarges(Object... p) {}
	public void setMasqueAffichage(Object... p) {}
	public void setMasqueSaisie(Object... p) {}
	public void setMenuContextuelSysteme(Object... p) {}
	public void setMiseABlancSiZero(Object... p) {}
	public void setModeAscenseur(Object... p) {}
	public void setMotDePasse(Object... p) {}
	public void setNavigable(Object... p) {}
	public void setNote(Object... p) {}
	public void setNumTab(Object... p) {}
	public void setOpacite(Object... p) {}
	public void setParamAccessibilite(Object... p) {}
	public void setParamAnimationChamp(Object... p) {}
	public void setParamBoutonActionDroit(Object... p) {}
	public void setParamBoutonActionGauche(Object... p) {}
	public void setParamBoutonDroit(Object... p) {}
	public void setParamBoutonGauche(Object... p) {}
	public void setParamBtnActionClavier(Object... p) {}
	public void setParamCamera(Object... p) {}
	public void setParamCodeBarres(Object... p) {}
	public void setParamDecodageCodeBarres(Object... p) {}
	public void setParamErreurSaisieInvalide(Object... p) {}
	public void setParamErreurSaisieObligatoire(Object... p) {}
	public void setParamGesture(Object... p) {}
	public void setParamIndicationSaisieObligatoire(Object... p) {}
	public void setParamPrevisualisation(Object... p) {}
	public void setParamSaisieObligatoire(Object... p) {}
	public void setPersistant(Object... p) {}
	public void setPlan(Object... p) {}
	public void setPositionFenetre(Object... p) {}
	public void setPositionInitiale(Object... p) {}
	public void setPresenceLibelle(Object... p) {}
	public void setQuid(Object... p) {}
	public void setRectCompPrincipal(Object... p) {}
	public void setSelectionEnAffichage(Object... p) {}
	public void setStyleActionBar(Object... p) {}
	public void setStyleBarreNavigation(Object... p) {}
	public void setStyleChampErreurSaisieInvalide(Object... p) {}
	public void setStyleChampErreurSaisieObligatoire(Object... p) {}
	public void setStyleChampIndicationSaisieObligatoire(Object... p) {}
	public void setStyleJeton(Object... p) {}
	public void setStyleLibelle(Object... p) {}
	public void setStyleLibelleEnfonce(Object... p) {}
	public void setStyleLibelleErreurSaisieInvalide(Object... p) {}
	public void setStyleLibelleErreurSaisieObligatoire(Object... p) {}
	public void setStyleLibelleIndicationSaisieObligatoire(Object... p) {}
	public void setStyleLibelleRepos(Object... p) {}
	public void setStyleLibelleSurvol(Object... p) {}
	public void setStyleOptionRepos(Object... p) {}
	public void setStyleOptionSurvol(Object... p) {}
	public void setStylePictoErreurSaisieInvalide(Object... p) {}
	public void setStylePictoErreurSaisieObligatoire(Object... p) {}
	public void setStylePictoIndicationSaisieObligatoire(Object... p) {}
	public void setStyleSaisie(Object... p) {}
	public void setStyleTexteIndication(Object... p) {}
	public void setTaille(Object... p) {}
	public void setTailleInitiale(Object... p) {}
	public void setTailleMax(Object... p) {}
	public void setTailleMin(Object... p) {}
	public void setTauxParallaxe(Object... p) {}
	public void setType(Object... p) {}
	public void setTypeActionPredefinie(Object... p) {}
	public void setTypeBouton(Object... p) {}
	public void setTypeSaisie(Object... p) {}
	public void setVerifieOrthographe(Object... p) {}
	public void setVisualisationMarkdown(Object... p) {}
}
