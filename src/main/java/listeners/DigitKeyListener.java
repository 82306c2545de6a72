/*
 * One listener class serves two kinds of view, chosen by kind, and any other kind ignores clicks.
 * Key presses write into the static DialPadFragment.numberField that the call key later reads,
 * while the gauge case hands the click on to the gauge's first child.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;

import app.controlcenter.DialPadFragment;

/**
 * Clicks by kind: 10, a dial pad key, appends its digit, '*' or '#' (arg) to the number; 9, a side
 * gauge of the dock, opens the app of the gauge's slot.
 */
public final class DigitKeyListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public DigitKeyListener(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 10:
                // arg must be a String for this kind, or the cast throws.
                DialPadFragment.numberField.append((String) arg);
                break;
            case 9: {
                ViewGroup gauge = (ViewGroup) view;
                // A gauge with no children ignores the click, and the opening itself is done by
                // whatever click listener that child has.
                if (gauge.getChildCount() > 0) {
                    gauge.getChildAt(0).performClick();
                }
                break;
            }
        }
    }
}
