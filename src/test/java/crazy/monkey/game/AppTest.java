/*
 * Robolectric tests that call the activity's clients, the messaging service and the package
 * manager directly through shadows, with no real page loads.
 */
package crazy.monkey.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.firebase.messaging.RemoteMessage;

import crazy.monkey.game.domain.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class AppTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh activity and
     * view.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final WebView view = activity.findViewById(R.id.web_view);
    private final WebViewClient client = shadowOf(view).getWebViewClient();

    @Test
    public void finishedPageClickIdIsSentOnTheNextStart() {
        String start = "http://localhost:8080/?click_id=";
        assertEquals(start, shadowOf(view).getLastLoadedUrl());
        client.onPageFinished(view, "http://localhost:8080/?click_id=abc");
        // A finished page without click_id must not clear the value saved from the page before,
        // which the new activity at the next line reads back.
        client.onPageFinished(view, "http://localhost:8080/");
        WebView next = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.web_view);
        assertEquals(start + "abc", shadowOf(next).getLastLoadedUrl());
    }

    @Test
    public void pageEventsDriveTheProgressBar() {
        ProgressBar progress = activity.findViewById(R.id.progress);
        // A finish with no start before it must still hide the bar.
        client.onPageFinished(view, "about:blank");
        assertEquals(View.GONE, progress.getVisibility());
        client.onPageStarted(view, "about:blank", null);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        ((View) progress.getParent()).setVisibility(View.GONE);
        client.onPageFinished(view, "about:blank");
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void windowOpenAddsANewWebViewToTheLayout() {
        // WebViewTransport is an inner class, so it has to be built from a WebView instance.
        WebView.WebViewTransport transport = view.new WebViewTransport();
        Message message = Message.obtain(new Handler(), 0, transport);
        assertTrue(shadowOf(view).getWebChromeClient().onCreateWindow(view, false, true, message));
        // The pop-up view must end up under the same parent as the view that opened it.
        assertEquals(view.getParent(), transport.getWebView().getParent());
    }

    @Test
    public void eachPushNotificationIsShown() {
        Project102MsgService service = Robolectric.setupService(Project102MsgService.class);
        Bundle bundle = new Bundle();
        service.onMessageReceived(new RemoteMessage(bundle));
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Hi");
        service.onMessageReceived(new RemoteMessage(bundle));
        bundle.putString("gcm.n.body", "two");
        service.onMessageReceived(new RemoteMessage(bundle));
        var shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, shown.size());
        assertEquals("Hi", shown.get(1).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("two", shown.get(1).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void manifestRegistersBothServices() {
        assertEquals(Project102MsgService.class.getName(), serviceFor("com.google.firebase.MESSAGING_EVENT"));
        assertEquals(Project102PushService.class.getName(), serviceFor("com.google.firebase.INSTANCE_ID_EVENT"));
    }

    /**
     * Takes the first service that matches the action in this package. If none match, get(0)
     * throws and the test fails.
     */
    private String serviceFor(String action) {
        Intent intent = new Intent(action).setPackage(activity.getPackageName());
        return activity.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
    }
}
