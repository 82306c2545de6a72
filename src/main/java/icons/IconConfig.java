/*
 * A mutable icon style shared by reference between the dialogs and icon views, so changes to it
 * show wherever it is drawn. The constructor builds one colour set, picking the glyph colour from
 * the background's brightness, and colorGrid turns the set in use into gradient pairs. The colour
 * sets are chosen by index through orientation.
 */
package icons;

import java.util.ArrayList;
import java.util.List;

/** An icon style: the background shape app.icon.IconView draws, its colour sets and the glyph padding. */
public class IconConfig {
    /** The swatches the icon colour dialog offers, hex without '#'. */
    public static final List<String> SWATCHES = List.of(
            "FFFFFF", "9E9E9E", "000000", "F44336", "E91E63", "9C27B0", "673AB7",
            "3F51B5", "2196F3", "03A9F4", "00BCD4", "009688", "0BD318", "8BC34A",
            "CDDC39", "FFEB3B", "FFC107", "FF9800", "FF5722", "795548", "607D8B");

    public int shapeType;
    /** The colour sets; orientation picks the one in use. */
    public final List<IconSpec> specs = new ArrayList<>();
    /**
     * An index into specs. The constructor adds only one set, so any value other than 0 needs more
     * sets added first.
     */
    public int orientation;
    /** The share of the icon left around the glyph, 0 to 1. */
    public float padding;
    /**
     * The same list as SWATCHES, which List.of makes unmodifiable.
     */
    public final List<String> colors = SWATCHES;

    public IconConfig(int shapeType, String backgroundColor, float padding) {
        this.shapeType = shapeType;
        this.padding = padding;
        // The glyph colour is derived once, at construction; changing colors[0] later does not
        // change colors[1].
        specs.add(new IconSpec(backgroundColor, glyphColorOn(backgroundColor), "FFFFFF"));
    }

    /** The gradient colour pairs: row 0 from the background colour to the glyph colour, row 1 the reverse. */
    public String[][] colorGrid() {
        String[] colors = specs.get(orientation).colors;
        // Built anew on each call from whichever set orientation selects.
        return new String[][]{{colors[0], colors[1]}, {colors[1], colors[0]}};
    }

    public int variant() {
        return orientation;
    }

    /** Black on light backgrounds, white on dark ones, so the glyph stays readable. */
    public static String glyphColorOn(String hex) {
        // Expects six hex digits; more than that can exceed the int range and make parseInt throw
        // NumberFormatException.
        int rgb = Integer.parseInt(hex, 16);
        // Weights red, green and blue 299, 587 and 114 per thousand. "0BD318" gives (11*299 +
        // 211*587 + 24*114) / 1000 = 129882 / 1000 = 129, at most 150, so white; "FFEB3B" gives
        // 220, so black.
        int luma = (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
        return luma > 150 ? "000000" : "FFFFFF";
    }
}
