// Stand-in for the runtime: the base of every WL value. Values compute for real here: a value
// gives its Java form (String, Long, Double, BigDecimal for money, Boolean, byte[] or null) and
// the WL operators work on those forms.
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.*;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

public abstract class WDObjet
{
	public static final WDObjet NULL = new WDVoid("NULL");

	/** Java form of the value. */
	public Object getValeur() { return null; }

	public void setValeur(Object valeur) { throw new WDException("Affectation impossible sur " + getClass().getSimpleName()); }

	/** WL type code: 19 string, 8 integer, 12 real, 31 variant, 37 class... */
	public int getTypeWL() { return 0; }

	/** The object a reference, proxy or instance stands for. */
	public WDObjet getCible() { return this; }

	/** A copy of the value, used where WL copies on assignment. */
	public WDObjet cloner()
	{
		try {
			WDObjet copie = getClass().getDeclaredConstructor().newInstance();
			copie.setValeur(this);
			return copie;
		} catch (ReflectiveOperationException e) {
			return this;
		}
	}

	// ---- conversions ----
	public static Object valeurDe(Object o)
	{
		return (o instanceof WDObjet) ? ((WDObjet) o).getValeur() : o;
	}

	public static String chaine(Object v)
	{
		v = valeurDe(v);
		if (v == null) return "";
		if (v instanceof String) return (String) v;
		if (v instanceof byte[]) return new String((byte[]) v, StandardCharsets.ISO_8859_1);
		if (v instanceof Boolean) return ((Boolean) v) ? "1" : "0";
		if (v instanceof Double || v instanceof Float) {
			double d = ((Number) v).doubleValue();
			if (Double.isNaN(d) || Double.isInfinite(d)) return String.valueOf(d);
			return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
		}
		if (v instanceof BigDecimal) return ((BigDecimal) v).stripTrailingZeros().toPlainString();
		return v.toString();
	}

	/** Bytes of a text: one byte a character (ANSI), or UTF-8 when a character is beyond 255. */
	public static byte[] octets(String s)
	{
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) > 0xFF) return s.getBytes(StandardCharsets.UTF_8);
		}
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Number from a Java form; a text gives its leading number, as Val does. */
	public static BigDecimal nombre(Object v)
	{
		v = valeurDe(v);
		if (v == null) return BigDecimal.ZERO;
		if (v instanceof BigDecimal) return (BigDecimal) v;
		if (v instanceof Double || v instanceof Float) return BigDecimal.valueOf(((Number) v).doubleValue());
		if (v instanceof Number) return BigDecimal.valueOf(((Number) v).longValue());
		if (v instanceof Boolean) return ((Boolean) v) ? BigDecimal.ONE : BigDecimal.ZERO;
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][-+]?\\d+)?").matcher(chaine(v));
		return m.find() ? new BigDecimal(m.group().trim().replace("+", "")) : BigDecimal.ZERO;
	}

	private static boolean estNumerique(String s)
	{
		return s.trim().matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][-+]?\\d+)?");
	}

	public static boolean booleen(Object v)
	{
		v = valeurDe(v);
		if (v == null) return false;
		if (v instanceof Boolean) return (Boolean) v;
		if (v instanceof Number || v instanceof BigDecimal) return nombre(v).signum() != 0;
		String s = chaine(v);
		if (estNumerique(s)) return nombre(s).signum() != 0;
		return !s.isEmpty() && !s.equalsIgnoreCase("faux") && !s.equalsIgnoreCase("false");
	}

	public String getString() { return chaine(getValeur()); }
	public int getInt() { return nombre(getValeur()).intValue(); }
	public long getLong() { return nombre(getValeur()).longValue(); }
	public double getDouble() { return nombre(getValeur()).doubleValue(); }
	public boolean getBoolean() { return booleen(getValeur()); }
	public BigDecimal getBigDecimal() { return nombre(getValeur()); }
	public byte[] getDonneeBinaire()
	{
		Object v = getValeur();
		return (v instanceof byte[]) ? (byte[]) v : octets(chaine(v));
	}
	public boolean isNotNull() { return getValeur() != null; }

	@Override
	public String toString() { return getString(); }

	// ---- comparisons: a numeric text against a number compares the numbers ----
	public static int comparer(Object a, Object b)
	{
		a = valeurDe(a);
		b = valeurDe(b);
		if (a instanceof Boolean || b instanceof Boolean) return Boolean.compare(booleen(a), booleen(b));
		boolean na = a instanceof Number, nb = b instanceof Number;
		if (na && nb) return nombre(a).compareTo(nombre(b));
		if (na && b == null || nb && a == null) return nombre(a).compareTo(nombre(b));
		if (na && estNumerique(chaine(b)) || nb && estNumerique(chaine(a))) return nombre(a).compareTo(nombre(b));
		return chaine(a).compareTo(chaine(b));
	}

	public boolean opEgal(Object o, int option) { return comparer(this, o) == 0; }
	public boolean opEgal(Object o) { return opEgal(o, 0); }
	public boolean opDiff(Object o) { return !opEgal(o, 0); }
	public boolean opSup(Object o) { return comparer(this, o) > 0; }
	public boolean opInf(Object o) { return comparer(this, o) < 0; }
	public boolean opSupEgal(Object o) { return comparer(this, o) >= 0; }
	public boolean opInfEgal(Object o) { return comparer(this, o) <= 0; }
	public boolean opDans(WDObjet[] liste)
	{
		for (WDObjet o : liste) if (opEgal(o, 0)) return true;
		return false;
	}

	// ---- arithmetic: a number plus a text concatenates ----
	private static boolean estTexte(Object v) { return v instanceof String || v instanceof byte[]; }

	public WDObjet opPlus(Object o)
	{
		Object a = getValeur(), b = valeurDe(o);
		if (o instanceof WDChaineOptionnelle) {
			String gauche = chaine(a);
			return new WDChaineA(gauche.isEmpty() ? ((WDChaineOptionnelle) o).getSuite() : gauche + chaine(b));
		}
		if (estTexte(a) || estTexte(b) || this instanceof WDChaine || o instanceof WDChaine) return new WDChaineA(chaine(a) + chaine(b));
		return calcul(a, b, '+');
	}

	public WDObjet opMoins(Object o) { return calcul(getValeur(), valeurDe(o), '-'); }
	public WDObjet opMult(Object o) { return calcul(getValeur(), valeurDe(o), '*'); }
	public WDObjet opDiv(Object o) { return calcul(getValeur(), valeurDe(o), '/'); }

	private static WDObjet calcul(Object a, Object b, char op)
	{
		boolean monetaire = a instanceof BigDecimal || b instanceof BigDecimal;
		boolean reel = a instanceof Double || b instanceof Double || estTexte(a) || estTexte(b);
		BigDecimal x = nombre(a), y = nombre(b), r;
		switch (op) {
			case '+': r = x.add(y); break;
			case '-': r = x.subtract(y); break;
			case '*': r = x.multiply(y); break;
			default: r = x.divide(y, 12, java.math.RoundingMode.HALF_EVEN).stripTrailingZeros(); reel = !monetaire; break;
		}
		if (monetaire) return new WDMonetaire(r);
		if (reel) return new WDReel(r.doubleValue());
		return new WDEntier4(r.longValue());
	}

	public void opPlusEgal(Object o) { setValeur(opPlus(o)); }
	public void opMoinsEgal(Object o) { setValeur(opMoins(o)); }
	public void opInc() { setValeur(opPlus(1)); }

	// ---- text extraction, 1-based: (start, length) ----
	public WDObjet extraireSousElement(int position) { return extrairePartieElement(position, 1); }
	public WDObjet extraireSousElement(int debut, int longueur) { return extrairePartieElement(debut, longueur); }
	public WDObjet extrairePartieElement(int debut, int longueur)
	{
		String s = getString();
		int d = Math.max(debut - 1, 0);
		if (d >= s.length() || longueur <= 0) return new WDChaineA("");
		return new WDChaineA(s.substring(d, Math.min(s.length(), d + longueur)));
	}
	public WDObjet extraireFinElement(int debut)
	{
		String s = getString();
		return new WDChaineA(debut - 1 >= s.length() ? "" : s.substring(Math.max(debut - 1, 0)));
	}

	// ---- members, elements and properties ----
	public WDObjet get(String membre) { throw new WDException("Membre " + membre + " inconnu sur " + getClass().getSimpleName()); }
	public WDObjet get(int indice) { throw new WDException("Indice impossible sur " + getClass().getSimpleName()); }
	public WDObjet get(WDObjet indice) { return get(indice.getInt()); }

	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_TYPE: return new WDEntier4(getTypeWL());
			case PROP_VALEUR: return this;
			case PROP_EXISTE: return new WDBooleen(true);
			default: throw new WDException("Propriété " + propriete + " inconnue sur " + getClass().getSimpleName());
		}
	}

	public void setProp(EWDPropriete propriete, Object valeur)
	{
		throw new WDException("Propriété " + propriete + " inconnue sur " + getClass().getSimpleName());
	}

	public <T> T checkType(Class<T> classe)
	{
		WDObjet cible = getCible();
		if (classe.isInstance(cible)) return classe.cast(cible);
		throw new WDException("Type " + cible.getClass().getSimpleName() + " au lieu de " + classe.getSimpleName());
	}

	/** Runs the procedure this value holds. */
	public WDObjet executer(WDObjet... parametres) { throw new WDException("Ce n'est pas une procédure"); }
}
