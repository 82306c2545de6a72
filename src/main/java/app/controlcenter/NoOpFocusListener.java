/*
 * Focus listener that ignores every focus change; the dial pad attaches it to its number field.
 */
package app.controlcenter;

import android.view.View;

public final class NoOpFocusListener implements View.OnFocusChangeListener {

    public NoOpFocusListener() {
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }
}
