/*
 * Checks the push message handler. A message with a "message" entry posts a notification showing
 * that text, on a channel that exists, and tapping it starts Main. A message without that entry
 * leaves the shown notification unchanged.
 */
package org.valtebex.strawberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPushMessageShowsANotificationThatOpensMain() {
        // Robolectric builds and creates the service, so its onCreate has run before any message
        // is delivered.
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        // Delivered as the push host would.
        service.onMessageReceived(new RemoteMessage("/topics/strawberry", Map.of("message", "Irrigate North Block now")));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is read here, and the second message is checked against the same id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Irrigate North Block now", shadowOf(notification).getContentText().toString());
        // The saved intent of the content PendingIntent shows which activity a tap starts.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Main.class.getName(), opens.getComponent().getClassName());
        // Android 8 and later show a notification only on a channel that exists.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));

        // A message without a "message" entry has nothing to show.
        service.onMessageReceived(new RemoteMessage("/topics/strawberry", Map.of()));
        // Id 0 still holds the first text, so the empty message posted nothing over it.
        assertEquals("Irrigate North Block now",
                shadowOf(shadowOf(manager).getNotification(0)).getContentText().toString());
    }
}
