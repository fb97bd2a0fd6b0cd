// Stand-in for the runtime: WL date and time functions. Dates are texts YYYYMMDD, times HHMMSSCC,
// date-times YYYYMMDDHHMMSSCC; a date-time difference is a text +DDDDDDDDHHMMSSCC.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.*;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WDAPIDate
{
	private static SimpleDateFormat format(String masque, TimeZone zone)
	{
		SimpleDateFormat f = new SimpleDateFormat(masque, Locale.ROOT);
		f.setLenient(false);
		f.setTimeZone(zone);
		return f;
	}

	private static Date lire(String texte) throws ParseException
	{
		String s = (texte + "00000000000000").substring(0, 14);
		return format("yyyyMMddHHmmss", TimeZone.getTimeZone("UTC")).parse(s);
	}

	public static WDChaineA dateSys() { return new WDChaineA(format("yyyyMMdd", TimeZone.getDefault()).format(new Date())); }

	public static WDChaineA heureSys()
	{
		Date d = new Date();
		return new WDChaineA(format("HHmmss", TimeZone.getDefault()).format(d) + String.format(Locale.ROOT, "%02d", d.getTime() % 1000 / 10));
	}

	public static WDChaineA DateHeureLocaleVersUTC(WDObjet dateHeure)
	{
		try {
			String s = (dateHeure.getString() + "00000000000000").substring(0, 14);
			Date d = format("yyyyMMddHHmmss", TimeZone.getDefault()).parse(s);
			return new WDChaineA(format("yyyyMMddHHmmss", TimeZone.getTimeZone("UTC")).format(d) + "00");
		} catch (ParseException e) {
			return new WDChaineA("");
		}
	}

	public static WDChaineA dateHeureDifference(WDObjet debut, WDObjet fin)
	{
		try {
			long ms = lire(fin.getString()).getTime() - lire(debut.getString()).getTime();
			long s = Math.abs(ms) / 1000;
			return new WDChaineA(String.format(Locale.ROOT, "%s%08d%02d%02d%02d%02d", ms < 0 ? "-" : "+", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60, Math.abs(ms) % 1000 / 10));
		} catch (ParseException e) {
			return new WDChaineA("");
		}
	}

	public static WDDuree chaineVersDuree(String texte, WDEntier4 format)
	{
		// The format argument is ignored here: only the signed DDDDDDDDHHMMSSCC text is read,
		// where the real ChaîneVersDurée reads the form that format names.
		if (texte.length() < 17) return new WDDuree();
		long s = Long.parseLong(texte.substring(1, 9)) * 86400 + Long.parseLong(texte.substring(9, 11)) * 3600
			+ Long.parseLong(texte.substring(11, 13)) * 60 + Long.parseLong(texte.substring(13, 15));
		long ms = s * 1000 + Long.parseLong(texte.substring(15, 17)) * 10;
		return new WDDuree(texte.charAt(0) == '-' ? -ms : ms);
	}

	public static WDBooleen dateValide(WDObjet date)
	{
		String s = date.getString();
		try {
			return new WDBooleen(s.matches("\\d{8}") && format("yyyyMMdd", TimeZone.getTimeZone("UTC")).parse(s) != null);
		} catch (ParseException e) {
			return new WDBooleen(false);
		}
	}

	/** Mask made of JJ, MM and AAAA. */
	public static WDChaineA dateVersChaine(WDObjet date, String masque)
	{
		String s = (date.getString() + "00000000").substring(0, 8);
		// A JJJJ or MMMM in the mask becomes the day or month digits twice here, unlike the real
		// DateVersChaîne, which writes the name.
		return new WDChaineA(masque.replace("AAAA", s.substring(0, 4)).replace("MM", s.substring(4, 6)).replace("JJ", s.substring(6, 8)));
	}

	public static WDChaineA dateVersChaine(WDObjet date) { return dateVersChaine(date, "JJ/MM/AAAA"); }

	/** Mask made of HH and MM; the time is HHMM... or HH:MM. */
	public static WDChaineA heureVersChaine(WDObjet heure, String masque)
	{
		// SS and CC stay unfilled here, unlike the real HeureVersChaîne.
		String s = (heure.getString().replace(":", "") + "0000").substring(0, 4);
		return new WDChaineA(masque.replace("HH", s.substring(0, 2)).replace("MM", s.substring(2, 4)));
	}

	/** Name of the day of the week, 1 for Monday, in the current language. */
	public static WDChaineA numeroDeJourVersLettre(int jour)
	{
		String[] fr = {"lundi", "mardi", "mercredi", "jeudi", "vendredi", "samedi", "dimanche"};
		String[] nl = {"maandag", "dinsdag", "woensdag", "donderdag", "vrijdag", "zaterdag", "zondag"};
		if (jour < 1 || jour > 7) return new WDChaineA("");
		return new WDChaineA(WDChaineMultilangue.getString(fr[jour - 1], nl[jour - 1]));
	}
}
