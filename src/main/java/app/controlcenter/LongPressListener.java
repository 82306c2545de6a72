/*
 * Long-press handler chosen by an action code: code 0 empties the dial pad's shared numberField,
 * and every other code calls Launcher.handleLongPress(). Each branch returns false, leaving the
 * long press unconsumed, so Android may still deliver the ordinary click.
 */
package app.controlcenter;

import android.view.View;

import com.lw.innovatorylauncher.Launcher;

public final class LongPressListener implements View.OnLongClickListener {

    public final int action;

    public LongPressListener(int action) {
        this.action = action;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (action) {
            case 0:
                DialPadFragment.numberField.getText().clear();
                return false;

            case 1:
                Launcher.handleLongPress();
                return false;

            case 2:
                Launcher.handleLongPress();
                return false;

            case 3:
                Launcher.handleLongPress();
                return false;

            default:
                Launcher.handleLongPress();
                return false;
        }
    }
}
