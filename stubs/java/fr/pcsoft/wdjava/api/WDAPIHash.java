// Stand-in for the runtime: HashChaîne; 273 is HMAC-SHA-256 keyed with the key given.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBuffer;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class WDAPIHash
{
	public static WDBuffer hashChaine(int algorithme, WDObjet texte, WDObjet cle)
	{
		// Any other algorithm throws here, though the real HashChaîne supports several.
		if (algorithme != 273) throw new WDException("Algorithme de hash " + algorithme + " non disponible");
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			byte[] k = cle.getDonneeBinaire();
			mac.init(new SecretKeySpec(k.length == 0 ? new byte[1] : k, "HmacSHA256"));
			return new WDBuffer(mac.doFinal(texte.getDonneeBinaire()));
		} catch (GeneralSecurityException e) {
			throw new WDException("Hash impossible", e);
		}
	}
}
