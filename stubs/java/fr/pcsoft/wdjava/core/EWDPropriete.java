// Stand-in for the runtime: the WL properties that the project reads and writes (..Nom, ..Valeur...).
package fr.pcsoft.wdjava.core;

public enum EWDPropriete
{
	PROP_NOM, PROP_VALEUR, PROP_EXISTE, PROP_TYPE, PROP_TITRE, PROP_MESSAGE, PROP_VISIBLE, PROP_OCCURRENCE,
	PROP_JOUR, PROP_HEURE, PROP_MINUTE, PROP_SECONDE, PROP_CONTENU, PROP_VALEURBRUTE, PROP_TYPECONTENU,
	PROP_PLAN, PROP_OPACITE
}
