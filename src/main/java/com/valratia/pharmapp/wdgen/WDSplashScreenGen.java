/*
 * Supplies fixed splash-screen settings: a drawable background image shown in display mode 8, no
 * loading animation and a null gradient. The version, message, name and logo ids all return 0,
 * which is never a valid Android resource id.
 */
package com.valratia.pharmapp.wdgen;

import com.valratia.pharmapp.R;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

public class WDSplashScreenGen implements IWDSplashScreen
{
	@Override
	public int getModeAffichageImageFond()	{
		return 8;
	}
	
	@Override
	public int getIdImageFond() {
		return R.drawable.s_p_l_a_s_c_r_e_e_n________3;
	}
	
	@Override
	public boolean isAvecAnimationChargement() {
		return false;
	}
	
	@Override
	public int getIdInfoVersion() {
		return 0;
	}
	
	@Override
	public int getIdMessageChargement() {
		return 0;
	}
	
	@Override
	public int getIdNomApplication() {
		return 0;
	}
	
	@Override
	public int getCouleurFond() {
		// The background colour and the label colour return the same value.
		return 16777215;
	}
	
	@Override
	public int getCouleurLibelle() {
		return 16777215;
	}
	
	@Override
	public int getIdLogo() {
		return 0;
	}
	
	@Override
	public IWDDegrade getFondDegrade() {
		return null;
	}
	
}
