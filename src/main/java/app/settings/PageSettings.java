/*
 * Holds one static page index shared across the app; it is never instantiated.
 */
package app.settings;

public final class PageSettings {
    /** The selected control-centre page, 0 to 4. */
    public static int currentPage;

    private PageSettings() {
    }
}
