// Stand-in for the runtime: what the generated splash screen describes.
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

public interface IWDSplashScreen
{
	int getModeAffichageImageFond();
	int getIdImageFond();
	boolean isAvecAnimationChargement();
	int getIdInfoVersion();
	int getIdMessageChargement();
	int getIdNomApplication();
	int getCouleurFond();
	int getCouleurLibelle();
	int getIdLogo();
	IWDDegrade getFondDegrade();
}
