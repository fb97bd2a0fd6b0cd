// Stand-in for the runtime: dChargeImage, an image from its encoded bytes.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

public class WDAPIDessin
{
	public static WDImage dChargeImage(WDObjet octets)
	{
		WDImage image = new WDImage();
		image.setValeur(octets.getDonneeBinaire());
		return image;
	}
}
