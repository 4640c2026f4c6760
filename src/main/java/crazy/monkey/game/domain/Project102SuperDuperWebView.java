/*
 * Provides a WebView set up for full web pages, with JavaScript, pop-up windows, DOM storage,
 * databases, app cache and pinch zoom switched on in the constructor. Two nested adapter classes
 * turn the platform's chrome and page callbacks into small listener interfaces. A caller can then
 * react to new windows, loading progress, and page start or finish without subclassing. The view
 * does not attach these clients itself; the caller must set them.
 */
package crazy.monkey.game.domain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public final class Project102SuperDuperWebView extends WebView {

    public Project102SuperDuperWebView(Context ctx) {
        // Delegates with null attributes so that both constructors share one configuration.
        this(ctx, null);
    }

    public Project102SuperDuperWebView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        // These file URL settings exist only from API level 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getSettings().setJavaScriptEnabled(true);
        // With multiple windows supported, window.open and target links reach onCreateWindow
        // instead of loading in place.
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setSupportMultipleWindows(true);
        // Wide viewport plus overview mode lays pages out at their own width, then zooms out to
        // fit the screen.
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setAppCachePath(getContext().getCacheDir().getPath());
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        getSettings().setDisplayZoomControls(false);
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowContentAccess(true);
    }

    /** Forwards window creation and progress events to a listener. */
    public static final class ChromeClient extends WebChromeClient {

        private final ChromeListener listener;

        public ChromeClient(final ChromeListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean userGesture, Message resultMsg) {
            // The listener's result is returned unchanged: true promises that it will deliver a
            // new WebView through resultMsg.
            return listener.onCreateWindow(view, isDialog, userGesture, resultMsg);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100 and arrives after the base class has handled it.
            listener.onProgressChanged(view, newProgress);
        }

        public interface ChromeListener {

            boolean onCreateWindow(WebView view, boolean isDialog, boolean userGesture, Message resultMsg);

            void onProgressChanged(WebView view, int newProgress);
        }
    }

    /** Forwards page start and finish events to a listener. */
    public static final class PageClient extends WebViewClient {

        private final PageListener listener;

        public PageClient(final PageListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The listener is the only handler here; nothing beyond it runs when a page finishes.
            listener.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            listener.onPageStarted(view, url, favicon);
        }

        public interface PageListener {

            void onPageFinished(WebView view, String url);

            void onPageStarted(WebView view, String url, Bitmap favicon);
        }
    }
}
