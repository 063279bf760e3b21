/*
 * Hosts the page in a WebView where links keep loading in place. Pull-to-refresh wraps the
 * WebView, and full-screen video is laid over both inside a FrameLayout. The saved switches are
 * read once, when the view is created; later changes arrive through the public methods, which act
 * on the live WebView and layout, so they must only be called after onCreateView. The loading
 * indicator and the full-screen chrome belong to the activity, and the fragment reaches them by id
 * and by casting its host to MainActivity.
 */
package com.miberen.web;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fibonacci.retracement.calculator.R;
import com.miberen.MainActivity;

import static android.content.Context.MODE_PRIVATE;

/**
 * The pager's web page: a WebView inside a SwipeRefreshLayout. It applies the settings that
 * MainActivity saves in "PREF_NAME" when it is created, and MainActivity's switches change them
 * through the public methods below.
 */
public class WebFragment extends Fragment {

    /**
     * Sent in desktop mode in place of the WebView's own user agent; the tests look for "X11" in
     * it to tell that desktop mode is on.
     */
    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) "
            + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    private FrameLayout rootLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private WebView webView;
    /**
     * Set only while a page shows full-screen content. customView is null otherwise, and
     * onHideCustomView uses that to tell there is nothing to remove.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    // Whether the activity's RelWebProgress shows while a page loads.
    private boolean refreshLogoEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A FrameLayout root lets a full-screen view be stacked above the SwipeRefreshLayout
        // without disturbing it.
        rootLayout = new FrameLayout(getContext());
        swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        webView = new WebView(getContext());
        // The WebView is the SwipeRefreshLayout's single child, so pulling down while the page is
        // at its top starts a refresh.
        swipeRefreshLayout.addView(webView);
        rootLayout.addView(swipeRefreshLayout);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this view, not in another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only onPageStarted checks the flag. onPageFinished always hides the indicator,
                // so turning the flag off during a load still leaves the indicator hidden.
                if (refreshLogoEnabled) {
                    webProgress().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webProgress().setVisibility(View.GONE);
                // Stops the spinner that a pull-to-refresh started, whichever way this load was
                // triggered.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                customView = view;
                customViewCallback = callback;
                // MATCH_PARENT inside the FrameLayout covers the whole fragment, and because this
                // view is added last it draws above the web page.
                rootLayout.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((MainActivity) getActivity()).hideMainChrome();
            }

            @Override
            public void onHideCustomView() {
                if (customView == null) {
                    return;
                }
                // The callback is told only after the view is removed and the field cleared, so a
                // repeated hide call stops at the null check.
                rootLayout.removeView(customView);
                customView = null;
                customViewCallback.onCustomViewHidden();
                ((MainActivity) getActivity()).showMainChrome();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });

        // The defaults here give zoom and desktop mode off and the loading indicator and swipe
        // refresh on when nothing has been saved yet.
        SharedPreferences prefs = getActivity().getSharedPreferences("PREF_NAME", MODE_PRIVATE);
        settings.setBuiltInZoomControls(prefs.getBoolean("ZoomControl", false));
        // Desktop mode is applied only when it was saved as on; otherwise the WebView keeps its
        // default user agent.
        if (prefs.getBoolean("DesktopMode", false)) {
            applyDesktopMode(true);
        }
        refreshLogoEnabled = prefs.getBoolean("RefreshLogo", true);
        swipeRefreshLayout.setEnabled(prefs.getBoolean("SwipeRefresh", true));

        // The page loads after the settings are applied, so the first request already uses the
        // saved user agent.
        webView.loadUrl(getString(R.string.home_page_url));
        return rootLayout;
    }

    /**
     * The indicator is looked up in the host activity's layout on each call, not among this
     * fragment's views.
     */
    private View webProgress() {
        return getActivity().findViewById(R.id.RelWebProgress);
    }

    private void applyDesktopMode(boolean desktop) {
        WebSettings settings = webView.getSettings();
        // A null user agent returns the WebView to its default one; the settings test checks this
        // against the agent it read before switching.
        settings.setUserAgentString(desktop ? DESKTOP_USER_AGENT : null);
        // Wide viewport together with overview mode lays the page out at desktop width and zooms
        // out to fit the screen.
        settings.setUseWideViewPort(desktop);
        settings.setLoadWithOverviewMode(desktop);
    }

    public void enableZoomControls() {
        webView.getSettings().setBuiltInZoomControls(true);
    }

    public void disableZoomControls() {
        webView.getSettings().setBuiltInZoomControls(false);
    }

    public void setDesktopMode() {
        // The reload fetches the page again with the new user agent; the zoom setters take effect
        // without one.
        applyDesktopMode(true);
        webView.reload();
    }

    public void setMobileMode() {
        applyDesktopMode(false);
        webView.reload();
    }

    public void showRefreshLogo() {
        refreshLogoEnabled = true;
    }

    public void hideRefreshLogo() {
        refreshLogoEnabled = false;
        // The indicator is hidden at once in case a load in progress is already showing it.
        webProgress().setVisibility(View.GONE);
    }

    public void enableSwipeRefresh() {
        swipeRefreshLayout.setEnabled(true);
    }

    public void disableSwipeRefresh() {
        swipeRefreshLayout.setEnabled(false);
    }

    public void reloadPage() {
        webView.reload();
    }

    /**
     * Goes back in the web history; at its start, shows MainActivity's exit prompt.
     */
    public void handleBackPress() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            ((MainActivity) getActivity()).showSecondDashboard();
        }
    }
}
