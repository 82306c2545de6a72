/*
 * NoteEditText implements this and uses only setColor, while CenterLabel uses all three calls.
 */
package theme;

import android.graphics.Typeface;

/** A view that the theme restyles: its colour (hex without '#'), its typeface, and a reload of its texts. */
public interface ThemedView {

    void setColor(String hex);

    void setTypeface(Typeface typeface);

    void refresh();
}
