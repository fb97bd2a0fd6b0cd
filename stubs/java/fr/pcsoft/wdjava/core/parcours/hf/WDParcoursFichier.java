// Stand-in for the runtime: FOR EACH over the rows of a query; each row becomes the current one.
package fr.pcsoft.wdjava.core.parcours.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

public class WDParcoursFichier
{
	public static IWDParcours pourTout(final WDSourceDonnees source, Object rubrique, boolean avant)
	{
		source.setLigneCourante(-1);
		return new IWDParcours()
		{
			@Override
			public boolean testParcours() { return source.setLigneCourante(source.getLigneCourante() + 1); }

			@Override
			public WDObjet getVariableParcours() { return source; }

			@Override
			public void finParcours() {}
		};
	}
}
