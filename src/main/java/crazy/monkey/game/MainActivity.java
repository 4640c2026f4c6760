/*
 * Hosts a web view that opens a start address with the stored click id added to its end. When a
 * page finishes loading, the activity saves any click_id query value, so the next launch sends it.
 * The activity listens to both clients: a page start shows the progress bar, progress updates set
 * its value, and a page finish hides it. Pop-up windows that pages ask for get a new view with the
 * same clients, placed beside the view that opened them.
 */
package crazy.monkey.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import crazy.monkey.game.domain.ClickIdStore;
import crazy.monkey.game.domain.Project102SuperDuperWebView;
import crazy.monkey.game.domain.Project102SuperDuperWebView.ChromeClient;
import crazy.monkey.game.domain.Project102SuperDuperWebView.PageClient;
import crazy.monkey.game.domain.ViewVisibilityKt;

public final class MainActivity extends Activity implements ChromeClient.ChromeListener, PageClient.PageListener {

    private ClickIdStore clickIdStore;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        clickIdStore = new ClickIdStore(this);
        progress = findViewById(R.id.progress);
        WebView webView = findViewById(R.id.web_view);
        setClients(webView);
        webView.loadUrl(getString(R.string.start_url) + clickIdStore.getClickId());
    }

    /**
     * Used for both the main view and every pop-up, so events from each view reach this one
     * activity.
     */
    private void setClients(final WebView view) {
        view.setWebChromeClient(new ChromeClient(this));
        view.setWebViewClient(new PageClient(this));
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean userGesture, Message resultMsg) {
        WebView window = new Project102SuperDuperWebView(this);
        setClients(window);
        ((ViewGroup) view.getParent()).addView(window);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        // Handing the view through the transport and sending the message lets the web view load
        // the pop-up into it; returning true reports that a window was made.
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progress.setProgress(newProgress);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ViewVisibilityKt.show(progress);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ViewVisibilityKt.hide(progress);
        Uri uri = Uri.parse(url);
        // Non-hierarchical addresses such as about:blank do not support query lookup, so they
        // yield null. A page without click_id leaves the stored value as it was.
        String clickId = uri.isHierarchical() ? uri.getQueryParameter("click_id") : null;
        if (clickId != null) clickIdStore.setClickId(clickId);
    }
}
