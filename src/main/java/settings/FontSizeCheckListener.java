/*
 * One listener per size box, each given the other two boxes and its own position, makes the three
 * boxes act as a radio group and passes the chosen position to FontSizeSettings.setFontSize.
 */
package settings;

import android.widget.CompoundButton;

/** Checking a font size unchecks the other two and makes it the size in force. */
public class FontSizeCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final FontSizeSettings settings;
    private final CompoundButton otherA;
    private final CompoundButton otherB;
    private final int position;

    public FontSizeCheckListener(FontSizeSettings settings, CompoundButton otherA, CompoundButton otherB, int position) {
        this.settings = settings;
        this.otherA = otherA;
        this.otherB = otherB;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Unchecking does nothing, so when this listener unchecks the other two boxes their
        // listeners fire and stop at this test.
        if (checked) {
            otherA.setChecked(false);
            otherB.setChecked(false);
            settings.setFontSize(position);
        }
    }
}
