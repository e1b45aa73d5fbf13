/*
 * Opens a link from the fragment's appData in an external app when a view is clicked. Kind 0 opens
 * messageUrl, and any other kind opens bannerAdAction. When no app can handle the link, a short
 * toast shows the exception message instead.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class LinkClickListener implements View.OnClickListener {

  public final EventsFragment fragment;
  public final int kind;

  public LinkClickListener(EventsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    if (kind == 0) {
      EventsFragment f = this.fragment;
      String url = f.appData.messageUrl;
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        f.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Toast.makeText(f.getContext(),
            e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    } else {
      // This branch starts the activity and shows its toast through the hosting activity; the
      // other branch uses the fragment and its context.
      EventsFragment f = this.fragment;
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(f.appData.bannerAdAction));
        f.getActivity().startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Toast.makeText(f.getActivity(),
            e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
