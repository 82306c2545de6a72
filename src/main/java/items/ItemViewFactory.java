/*
 * Builds an AppIconView for a package, with the app's own icon as the glyph and the given style
 * around it.
 */
package items;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.icon.AppIconView;
import icons.IconConfig;

public final class ItemViewFactory {

    private ItemViewFactory() {
    }

    /** The icon of the app whose package is key, drawn in the given style; a key that is no installed app gets the bare shape. */
    public static View createView(String key, Context context, IconConfig config) {
        Drawable glyph = null;
        try {
            // Looks the icon up through the package manager on every call; nothing is cached here.
            glyph = context.getPackageManager().getApplicationIcon(key);
        } catch (PackageManager.NameNotFoundException e) {
            // no glyph
        }
        AppIconView view = new AppIconView(context, config, glyph);
        // The key is kept as the view's tag so that the package can be read back from the view.
        view.setTag(key);
        return view;
    }
}
