// Stand-in for the runtime: Encode / Décode. 5: URL-safe Base64 without padding (as a JWT needs);
// 2: Base64 in lines of 76 characters broken by CRLF.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;

import java.util.Base64;

public class WDAPIEncode
{
	public static WDChaineA encode(WDObjet source, int format)
	{
		byte[] octets = source.getDonneeBinaire();
		if (format == 5) return new WDChaineA(Base64.getUrlEncoder().withoutPadding().encodeToString(octets));
		return new WDChaineA(Base64.getMimeEncoder().encodeToString(octets));
	}

	public static WDBuffer decode(WDObjet source, int format)
	{
		String texte = new String(source.getDonneeBinaire(), java.nio.charset.StandardCharsets.ISO_8859_1).trim();
		if (format == 5) return new WDBuffer(Base64.getUrlDecoder().decode(texte.replace("=", "")));
		return new WDBuffer(Base64.getMimeDecoder().decode(texte));
	}
}
