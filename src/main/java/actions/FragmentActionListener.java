/*
 * One listener class serves several control-centre controls. The kind fixed at construction picks
 * the action in onClick. Any kind other than 19 or 20 falls through the switch and does nothing.
 */
package actions;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lw.innovatorylauncher.Launcher;

import app.controlcenter.DialPadFragment;
import settings.SettingsDialog;

/** Clicks on the control-centre pages: kind 19 deletes the dial pad's last character, kind 20 opens the weather settings. */
public final class FragmentActionListener implements View.OnClickListener {
    public final Fragment host;
    public final int kind;

    public FragmentActionListener(Fragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 19: {
                // The number field is a static of DialPadFragment, not a field of host.
                EditText number = DialPadFragment.numberField;
                int length = number.length();
                // Deleting the range length - 1 to length removes only the last character. An
                // empty field is skipped, because the range would start at -1.
                if (length > 0) {
                    number.getText().delete(length - 1, length);
                }
                break;
            }
            case 20:
                new SettingsDialog(Launcher.instance, 0).show();
                break;
        }
    }
}
