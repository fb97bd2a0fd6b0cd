// Stand-in for the runtime: NotifAjoute, an Android notification with its title and message.
package fr.pcsoft.wdjava.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;

import java.util.concurrent.atomic.AtomicInteger;

public class WDAPINotification
{
	private static final AtomicInteger ms_id = new AtomicInteger();

	public static void notifAjoute(WDObjet notification)
	{
		Context contexte = WDProjet.getContexte();
		NotificationManager nm = (NotificationManager) contexte.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel("wd", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
		// Only title and message are read here; the real NotifAjoute also uses other properties,
		// such as the icon.
		Notification n = new Notification.Builder(contexte, "wd")
			.setSmallIcon(android.R.drawable.ic_dialog_info)
			.setContentTitle(notification.getProp(EWDPropriete.PROP_TITRE).getString())
			.setContentText(notification.getProp(EWDPropriete.PROP_MESSAGE).getString())
			.build();
		nm.notify(ms_id.incrementAndGet(), n);
	}
}
