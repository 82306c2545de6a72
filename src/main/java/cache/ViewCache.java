/*
 * A static list shared by every caller, kept for the life of the process.
 */
package cache;

import android.view.View;

import java.util.ArrayList;

/** The pages of the icon colour dialog. */
public final class ViewCache {
    public static final ArrayList<View> pages = new ArrayList<>();

    private ViewCache() {
    }
}
