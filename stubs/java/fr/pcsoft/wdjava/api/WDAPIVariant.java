// Stand-in for the runtime: JSON to and from a variant, through Android's org.json.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.*;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

public class WDAPIVariant
{
	public static WDVariant jsonVersVariant(WDObjet json)
	{
		Object v = json.getValeur();
		String texte = (v instanceof byte[] ? new String((byte[]) v, StandardCharsets.UTF_8) : json.getString()).trim();
		try {
			if (!texte.startsWith("{") && !texte.startsWith("[")) throw new JSONException("Ce n'est pas du JSON");
			return versVariant(new JSONTokener(texte).nextValue());
		} catch (JSONException e) {
			throw new WDException("JSON invalide : " + e.getMessage(), e);
		}
	}

	private static WDVariant versVariant(Object o) throws JSONException
	{
		WDVariant v = new WDVariant();
		if (o instanceof JSONObject) {
			JSONObject objet = (JSONObject) o;
			for (Iterator<String> i = objet.keys(); i.hasNext(); ) {
				String cle = i.next();
				v.get(cle).setValeur(versVariant(objet.get(cle)));
			}
		}
		else if (o instanceof JSONArray) {
			JSONArray liste = (JSONArray) o;
			v.setListe();
			for (int i = 0; i < liste.length(); i++) v.ajouter(versVariant(liste.get(i)));
		}
		else if (o instanceof Double || o instanceof Float) v.setValeur(o);
		else if (o instanceof Number) v.setValeur(((Number) o).longValue());
		else if (o instanceof Boolean || o instanceof String) v.setValeur(o);
		return v;
	}

	public static WDChaineA variantVersJSON(WDObjet variant) { return new WDChaineA(String.valueOf(versJSON(variant.getCible()))); }

	private static Object versJSON(WDObjet o)
	{
		if (o instanceof WDVariant) {
			WDVariant v = (WDVariant) o;
			try {
				if (v.getElements() != null) {
					JSONArray liste = new JSONArray();
					for (WDVariant e : v.getElements()) liste.put(versJSON(e));
					return liste;
				}
				if (v.getMembres() != null) {
					JSONObject objet = new JSONObject();
					for (Map.Entry<String, WDVariant> e : v.getMembres().entrySet()) objet.put(e.getValue().getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_NOM).getString(), versJSON(e.getValue()));
					return objet;
				}
			} catch (JSONException e) {
				throw new WDException("JSON impossible", e);
			}
		}
		Object v = o.getValeur();
		if (v == null) return JSONObject.NULL;
		if (v instanceof byte[]) return WDObjet.chaine(v);
		return v;
	}
}

