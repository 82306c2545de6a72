/*
 * Keeps the varargs array as given, so its length is however many colours the caller passed.
 */
package icons;

/** One colour set of an icon style: [0] the background, [1] the glyph, [2] a second colour; hex without '#'. */
public class IconSpec {
    public final String[] colors;

    public IconSpec(String... colors) {
        this.colors = colors;
    }
}
