/*
 * Reads the static DialPadFragment.numberField at click time, so that field must exist before any
 * click, and asks the given activity to start an ACTION_DIAL intent; the dialer only shows the
 * number and places no call itself.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.controlcenter.DialPadFragment;

/** The dial pad's call key (kind 7): opens the dialer with the number shown; nothing when there is none. */
public final class CallButtonListener implements View.OnClickListener {
    public final DialPadFragment host;
    public final Context context;
    public final FragmentActivity activity;
    public final int kind;

    public CallButtonListener(DialPadFragment host, Context context, FragmentActivity activity, int kind) {
        this.host = host;
        this.context = context;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String number = DialPadFragment.numberField.getText().toString();
        if (!number.isEmpty()) {
            // Uri.encode percent-escapes characters such as '#', which would otherwise begin the
            // URI's fragment and drop out of the number.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number))));
        }
    }
}
