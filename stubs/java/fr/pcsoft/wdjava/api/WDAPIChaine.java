// Stand-in for the runtime: WL string functions. Positions are 1-based.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.*;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class WDAPIChaine
{
	public static WDEntier4 taille(WDObjet texte)
	{
		Object v = texte.getValeur();
		return new WDEntier4(v instanceof byte[] ? ((byte[]) v).length : texte.getString().length());
	}

	public static WDChaineA majuscule(WDObjet texte) { return new WDChaineA(texte.getString().toUpperCase(Locale.ROOT)); }

	public static WDBooleen contient(WDObjet texte, WDObjet cherche) { return new WDBooleen(texte.getString().contains(cherche.getString())); }

	/** The number a text starts with (0 when none). */
	public static WDObjet val(WDObjet texte) { return new WDReel(WDObjet.nombre(texte.getString()).doubleValue()); }

	public static WDChaineA sansEspace(WDObjet texte) { return new WDChaineA(texte.getString().trim()); }

	public static WDChaineA remplace(WDObjet texte, WDObjet ancien, WDObjet nouveau)
	{
		return new WDChaineA(texte.getString().replace(ancien.getString(), nouveau.getString()));
	}

	public static WDChaineA gauche(WDObjet texte, int longueur)
	{
		String s = texte.getString();
		return new WDChaineA(s.substring(0, Math.max(0, Math.min(longueur, s.length()))));
	}

	public static WDObjet milieu(WDObjet texte, int debut, int longueur) { return texte.extrairePartieElement(debut, longueur); }

	public static WDEntier4 asc(WDObjet caractere)
	{
		String s = caractere.getString();
		return new WDEntier4(s.isEmpty() ? 0 : s.charAt(0));
	}

	public static WDEntier4 position(WDObjet texte, WDObjet cherche, int debut, int options)
	{
		// The options argument is ignored, so the search is always case-sensitive and forward from
		// debut, unlike the real Position, which honours options such as a case-insensitive
		// search.
		return new WDEntier4(texte.getString().indexOf(cherche.getString(), Math.max(0, debut - 1)) + 1);
	}

	public static WDBooleen verifieExpressionReguliere(WDObjet texte, String expression)
	{
		return new WDBooleen(texte.getString().matches(expression));
	}

	/** Fills %1, %2... with the values given. */
	public static WDChaineA chaineConstruit(WDObjet format, Object... valeurs)
	{
		StringBuilder sb = new StringBuilder();
		String f = format.getString();
		for (int i = 0; i < f.length(); i++) {
			char c = f.charAt(i);
			if (c == '%' && i + 1 < f.length() && Character.isDigit(f.charAt(i + 1))) {
				int n = f.charAt(++i) - '0';
				if (n >= 1 && n <= valeurs.length) sb.append(WDObjet.chaine(valeurs[n - 1]));
			}
			else if (c == '%' && i + 1 < f.length() && f.charAt(i + 1) == '%') sb.append(f.charAt(++i));
			else sb.append(c);
		}
		return new WDChaineA(sb.toString());
	}

	public static WDBuffer chaineVersUTF8(WDObjet texte) { return new WDBuffer(texte.getString().getBytes(StandardCharsets.UTF_8)); }

	public static WDChaineU UTF8VersUnicode(WDObjet octets) { return new WDChaineU(new String(octets.getDonneeBinaire(), StandardCharsets.UTF_8)); }
}
