/*
 * Setting even an empty listener makes the view clickable, so the view consumes the tap.
 */
package ui;

import android.view.View;

/** Swallows clicks on a dialog page's background, so they reach nothing behind it. */
public final class BackgroundClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
