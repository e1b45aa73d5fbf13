/*
 * Keeps one fixed local page inside the WebView and sends every other link out of it. For any
 * other URL it first tries a fixed browser package, then, if that app is missing, any app that can
 * view the link. Returning true stops the WebView from loading that link itself.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public final class LocalBrowserWebViewClient
    extends WebViewClient {

  public final EventsFragment fragment;

  public LocalBrowserWebViewClient(EventsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(
      WebView view,
      WebResourceRequest request) {
    Fragment f = this.fragment;
    String url = request.getUrl().toString();
    if ("http://localhost:9967/".equals(url)) {
      // The base WebViewClient returns false here, so the WebView loads this page itself.
      return super.shouldOverrideUrlLoading(view, request);
    }
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      intent.setPackage("com.android.chrome");
      f.getActivity().startActivity(intent);
    } catch (ActivityNotFoundException e) {
      try {
        // The same intent with no package set lets the system pick any viewer.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        f.getActivity().startActivity(intent);
      } catch (ActivityNotFoundException ignored) {
      }
    }
    return true;
  }
}
