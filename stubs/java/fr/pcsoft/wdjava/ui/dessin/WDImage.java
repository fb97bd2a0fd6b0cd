// Stand-in for the runtime: an image (its encoded bytes).
package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.core.types.WDBuffer;

public class WDImage extends WDBuffer
{
}
