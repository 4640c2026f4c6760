/*
 * Receives Firebase push messages and passes each one, with this service as the context, to the
 * shared notification helper.
 */
package crazy.monkey.game.domain;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class Project102MsgService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {

        NotificationHelper.INSTANCE.showNotification(this, message);
    }
}
