/*
 * Declares a Firebase instance id service that adds no behaviour of its own.
 */
package crazy.monkey.game.domain;

import com.google.firebase.iid.FirebaseInstanceIdService;

public final class Project102PushService extends FirebaseInstanceIdService {}
