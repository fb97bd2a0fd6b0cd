// Stand-in for the runtime: a camera field. The camera is a device: nothing films here. The field
// registers its decoding code; a run or a test hands a read bar code to lectureCodeBarres, which
// calls that code with a WDCodeBarres, as the camera would.
package fr.pcsoft.wdjava.ui.champs.camera;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.media.WDCodeBarres;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WDChampCamera extends WDChamp
{
	private static WDChampCamera ms_active;
	private String m_callback;

	public WDChampCamera() { m_valeur = "[Caméra]"; }

	/** Registers the decoding code; the window calls it once the field is built. */
	public WDObjet decodageCodeBarres() { return new WDVoid(""); }

	protected void setCallbackPCodeDecodage(String methode)
	{
		m_callback = methode;
		ms_active = this;
	}

	/** A bar code read by the camera of the window in front. */
	public static void lectureCodeBarres(String valeurBrute, String contenu, int typeContenu)
	{
		WDChampCamera camera = ms_active;
		if (camera == null || camera.m_callback == null) throw new WDException("Aucune caméra ne lit de code-barres");
		WDCodeBarres code = new WDCodeBarres();
		code.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEURBRUTE, valeurBrute);
		code.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_CONTENU, contenu);
		code.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_TYPECONTENU, typeContenu);
		WDContexte.executer(camera, () -> {
			try {
				Method m = camera.getClass().getMethod(camera.m_callback, WDObjet.class);
				m.setAccessible(true);
				m.invoke(camera, code);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
				throw new WDException(camera.m_callback, e.getCause());
			} catch (ReflectiveOperationException e) {
				throw new WDException(camera.m_callback, e);
			}
		});
	}
}
