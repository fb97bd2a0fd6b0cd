// Stand-in for the runtime: a bar code field; no bar code is drawn, the view shows its value.
package fr.pcsoft.wdjava.ui.champs.barcode;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDChampCodeBarres extends WDChamp
{
}
