// Stand-in for the runtime: CrypteStandard / DécrypteStandard with javax.crypto. Algorithm 4 is
// AES-256, 1 is AES-128 (the key must have that many bytes), in CBC mode with PKCS#5 padding.
// Byte layout of a result: the 16-byte random IV, then the cipher text. Crypte(text, "", 0, true)
// gives the text in plain Base64.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WDAPICrypt
{
	private static byte[] aes(int mode, byte[] donnees, byte[] cle, byte[] iv)
	{
		try {
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			c.init(mode, new SecretKeySpec(cle, "AES"), new IvParameterSpec(iv));
			return c.doFinal(donnees);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new WDException("Chiffrement impossible : " + e.getMessage(), e);
		}
	}

	private static byte[] cle(WDObjet cle, int algorithme)
	{
		byte[] k = cle.getDonneeBinaire();
		int attendu = algorithme == 4 ? 32 : 16;
		if (k.length != attendu) throw new WDException("La clé doit faire " + attendu + " octets");
		return k;
	}

	public static WDBuffer crypteStandard(WDObjet message, WDObjet cle, int algorithme, int mode, int remplissage)
	{
		// Mode and padding arguments are ignored here: always CBC with PKCS#5, where the real
		// CrypteStandard follows them.
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		byte[] chiffre = aes(Cipher.ENCRYPT_MODE, message.getDonneeBinaire(), cle(cle, algorithme), iv);
		byte[] resultat = Arrays.copyOf(iv, 16 + chiffre.length);
		System.arraycopy(chiffre, 0, resultat, 16, chiffre.length);
		return new WDBuffer(resultat);
	}

	public static WDBuffer crypteStandard(WDObjet message, WDObjet cle, int algorithme) { return crypteStandard(message, cle, algorithme, 2, 2); }

	public static WDBuffer decrypteStandard(WDObjet crypte, WDObjet cle, int algorithme, int mode, int remplissage)
	{
		byte[] c = crypte.getDonneeBinaire();
		if (c.length < 16) throw new WDException("Message crypté trop court");
		return new WDBuffer(aes(Cipher.DECRYPT_MODE, Arrays.copyOfRange(c, 16, c.length), cle(cle, algorithme), Arrays.copyOf(c, 16)));
	}

	public static WDBuffer decrypteStandard(WDObjet crypte, WDObjet cle, int algorithme) { return decrypteStandard(crypte, cle, algorithme, 2, 2); }

	public static WDChaineA crypte(WDObjet source, String motDePasse, int methode, boolean b)
	{
		// The password and method are ignored here, so any password gives plain Base64; the real
		// Crypte encrypts with it.
		return new WDChaineA(Base64.getEncoder().encodeToString(source.getDonneeBinaire()));
	}
}
