/*
 * Colour, typeface, labels and values each have their own call, so any one of them can change
 * without the others.
 */
package style;

import android.graphics.Typeface;

/** A weather view: its colour (hex without '#'), its typeface, a reload of its labels, and a refresh of its values. */
public interface StyleableWidget {

    void setColorHex(String hex);

    void setTypeface(Typeface typeface);

    void reloadLabels();

    void refresh();
}
