// Stand-in for the runtime: HTTPRequête (a POST of the form data through HttpURLConnection) and
// HTTPDonneRésultat (the reply of this thread's last request).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WDAPIHttp
{
	private static final ThreadLocal<String> ms_resultat = ThreadLocal.withInitial(() -> "");

	public static WDBooleen HTTPRequete(String url, String agent, WDChaineA entete, WDObjet donnees)
	{
		ms_resultat.set("");
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(10000);
			c.setReadTimeout(30000);
			// The agent and header are ignored and the method is always POST, unlike the real
			// HTTPRequête, which sends them and uses GET without data.
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) { out.write(donnees.getDonneeBinaire()); }
			if (c.getResponseCode() >= 400) return new WDBooleen(false);
			try (InputStream in = c.getInputStream()) {
				ByteArrayOutputStream lu = new ByteArrayOutputStream();
				in.transferTo(lu);
				ms_resultat.set(lu.toString(StandardCharsets.UTF_8.name()));
			}
			return new WDBooleen(true);
		} catch (java.io.IOException e) {
			android.util.Log.w("WDAPIHttp", url + " : " + e);
			return new WDBooleen(false);
		}
	}

	public static WDChaineA HTTPDonneResultat() { return new WDChaineA(ms_resultat.get()); }
}
