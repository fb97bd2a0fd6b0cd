// Stand-in for PharmApp's server (gsURL), which can't be had here: a small working replacement on
// 127.0.0.1 (JDK HttpServer). It takes the one form field JWT=<header>.<payload>.<signature>,
// finds the patient by guid, checks the password and the HMAC-SHA-256 signature with that
// patient's JWT secret, and answers the app's four actions from its own store, seeded from
// stubs/serveur/patients.json. Texts are encrypted with the patient's cypher as the app decrypts
// them: AES-256-CBC with PKCS#5 padding, the 16-byte IV in front, in URL-safe Base64.
package serveur;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves a JSON store over HTTP on the loopback interface. The constructor loads the store and
 * starts the server. Each request goes through traiter to repondre, which checks the token and
 * then picks the answer by its action; crypter encrypts texts for the reply. The store is shared
 * state: ajouterMessage writes to it and repondre reads it, and both are synchronized on the
 * instance, so a message added from outside never interleaves with a reply. Call arreter to
 * release the port.
 */
public class ServeurJWT
{
	/**
	 * Holds a "patients" array and a "pharmacies" array. Each patient has guid, password,
	 * jwtsecret, cypher, info, messages and fidelity.
	 */
	private final JSONObject m_store;
	private final HttpServer m_serveur;

	public ServeurJWT(Path donnees, int port) throws Exception
	{
		m_store = new JSONObject(new String(Files.readAllBytes(donnees), StandardCharsets.UTF_8));
		// Port 0 lets the system pick a free port, which getUrl then reports.
		m_serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// Every path reaches traiter, so the path in getUrl is never checked.
		m_serveur.createContext("/", this::traiter);
		m_serveur.start();
	}

	/** The URL to give the app as gsURL. */
	public String getUrl() { return "http://127.0.0.1:" + m_serveur.getAddress().getPort() + "/WM_JWT.php"; }

	public void arreter() { m_serveur.stop(0); }

	/** The pharmacist (direction 1) or the patient (2) sends a message; it gets the next serverId. */
	public synchronized void ajouterMessage(String guid, int direction, String message, byte[] image) throws Exception
	{
		JSONArray messages = patient(guid).getJSONArray("messages");
		long id = 0;
		// The next id is one past the largest stored id, so an empty list gives 1, and ids 3 and 7
		// give 8. An unknown guid makes patient return null, and the line above then throws.
		for (int i = 0; i < messages.length(); i++) id = Math.max(id, messages.getJSONObject(i).getLong("serverId"));
		// The date is fixed. The image is kept as standard Base64, or as an empty string when
		// null.
		messages.put(new JSONObject().put("serverId", id + 1).put("date", "20261216120000").put("direction", direction)
			.put("message", message).put("image", image == null ? "" : Base64.getEncoder().encodeToString(image)));
	}

	private JSONObject patient(String guid) throws Exception
	{
		JSONArray patients = m_store.getJSONArray("patients");
		for (int i = 0; i < patients.length(); i++) if (patients.getJSONObject(i).getString("guid").equals(guid)) return patients.getJSONObject(i);
		return null;
	}

	private void traiter(HttpExchange echange) throws IOException
	{
		String reponse;
		try {
			// ISO-8859-1 maps each byte to one char, so the bytes stay intact for URL decoding and
			// for the signature.
			reponse = repondre(new String(echange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)).toString();
		} catch (Exception e) {
			// Any failure still answers with status 200 and Result 0. Double quotes become single
			// quotes so the JSON stays valid.
			reponse = "{\"Result\":0,\"Message\":\"Erreur du serveur : " + e.getMessage().replace("\"", "'") + "\"}";
		}
		byte[] octets = reponse.getBytes(StandardCharsets.UTF_8);
		echange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		// The length comes from the UTF-8 bytes, not the string, because accented text takes more
		// bytes.
		echange.sendResponseHeaders(200, octets.length);
		try (OutputStream out = echange.getResponseBody()) { out.write(octets); }
	}

	private static JSONObject refus(String message) throws Exception { return new JSONObject().put("Result", 0).put("Message", message); }

	private synchronized JSONObject repondre(String corps) throws Exception
	{
		if (!corps.startsWith("JWT=")) return refus("Requête sans JWT");
		String[] jwt = URLDecoder.decode(corps.substring(4), "ISO-8859-1").split("\\.");
		if (jwt.length != 3) return refus("JWT mal formé");
		// The payload is URL-safe Base64 JSON carrying guid, password, action and the action's
		// parameters.
		JSONObject demande = new JSONObject(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.ISO_8859_1));
		JSONObject p = patient(demande.optString("guid"));
		if (p == null) return refus("Patient inconnu");
		if (!p.getString("password").equals(demande.optString("password"))) return refus("Mot de passe incorrect");
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(p.getString("jwtsecret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		StringBuilder signature = new StringBuilder();
		// The expected signature is lowercase hex (64 chars) of the HMAC over "header.payload"
		// exactly as sent, not Base64.
		for (byte b : mac.doFinal((jwt[0] + "." + jwt[1]).getBytes(StandardCharsets.ISO_8859_1))) signature.append(String.format("%02x", b));
		if (!signature.toString().equals(jwt[2])) return refus("Signature invalide");
		String cle = p.getString("cypher");
		switch (demande.optString("action")) {
			case "getPatientInfo":
				return new JSONObject().put("Result", 1).put("Message", "Informations du patient mises à jour")
					.put("patientInfo", crypter(p.getJSONObject("info").toString().getBytes(StandardCharsets.UTF_8), cle));
			case "getChatMessages": {
				// A missing or empty lastServerId counts as 0, so every message is returned. With
				// "5", only ids 6 and up are returned.
				long dernier = demande.optString("lastServerId").isEmpty() ? 0 : Long.parseLong(demande.getString("lastServerId"));
				JSONArray liste = new JSONArray(), messages = p.getJSONArray("messages");
				for (int i = 0; i < messages.length(); i++) {
					JSONObject m = messages.getJSONObject(i);
					if (m.getLong("serverId") <= dernier) continue;
					String image = m.getString("image");
					liste.put(new JSONObject().put("serverId", m.getLong("serverId")).put("date", m.getString("date")).put("direction", m.getInt("direction"))
						.put("message", m.getString("message").isEmpty() ? "" : crypter(m.getString("message").getBytes(StandardCharsets.UTF_8), cle))
						.put("image", image.isEmpty() ? "" : crypter(Base64.getUrlEncoder().withoutPadding().encode(Base64.getDecoder().decode(image)), cle)));
				}
				return new JSONObject().put("Result", 1).put("Message", "").put("messageList", liste);
			}
			case "getPharmacyInfo": {
				JSONArray pharmacies = m_store.getJSONArray("pharmacies");
				for (int i = 0; i < pharmacies.length(); i++) {
					JSONObject ph = pharmacies.getJSONObject(i);
					// The match is on text: APB 123 matches "123" but not "0123". The pharmacy
					// info goes out as a JSON string and is not encrypted.
					if (String.valueOf(ph.getLong("APB")).equals(demande.optString("numAPB"))) {
						return new JSONObject().put("Result", 1).put("Message", "Informations de la pharmacie mises à jour")
							.put("pharmacyInfo", new JSONObject().put("APB", ph.getLong("APB")).put("pharmacyinfo", ph.getJSONObject("pharmacyinfo").toString()));
					}
				}
				return refus("Pharmacie inconnue");
			}
			case "getFidelityInfo": {
				JSONObject f = p.getJSONObject("fidelity");
				// Only the sum is encrypted; lastSync is sent as it is stored.
				return new JSONObject().put("Result", 1).put("Message", "Solde de fidélité mis à jour")
					.put("fid_sum", crypter(f.getString("sum").getBytes(StandardCharsets.UTF_8), cle)).put("fid_lastSync", f.getString("lastSync"));
			}
			default:
				return refus("Action inconnue : " + demande.optString("action"));
		}
	}

	/**
	 * The key is the cypher's UTF-8 bytes, which must be 32 bytes for AES-256. Any length other
	 * than 16, 24 or 32 makes init throw. A fresh random IV means the same text encrypts
	 * differently each call.
	 */
	private static String crypter(byte[] texte, String cle) throws Exception
	{
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(cle.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
		byte[] chiffre = c.doFinal(texte);
		// The layout is the IV, then the ciphertext. A 5-byte text pads to 16, giving 32 bytes in
		// all, which is 43 Base64 chars.
		byte[] tout = new byte[16 + chiffre.length];
		System.arraycopy(iv, 0, tout, 0, 16);
		System.arraycopy(chiffre, 0, tout, 16, chiffre.length);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(tout);
	}

	/** Runs the server until stopped: ServeurJWT [port]. */
	public static void main(String[] args) throws Exception
	{
		// The path is relative to the working directory, and the default port is 8080. main
		// returns, but the server's own thread keeps the JVM running.
		ServeurJWT s = new ServeurJWT(Path.of("stubs/serveur/patients.json"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("PharmApp server replacement on " + s.getUrl());
	}
}
