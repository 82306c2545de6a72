/*
 * A plain mutable holder with public fields and no logic. Of these, ActionLauncher.createAppView
 * reads width, height, x and y to size and place an app icon.
 */
package config;

import android.graphics.Typeface;

/** Where and how a dock app slot shows its app. */
public class SlotConfig {
    public int width;
    public int height;
    public int padding;
    public int labelSize;
    public int statusSize;
    public int indicatorSize;
    public int notificationSize;
    public int x;
    public int y;
    public int iconAlphaRatio;
    public String textColor;
    public String labelColor;
    public String themeColor;
    public Typeface typeface;
    public boolean compact;
    public boolean enabled;
    public boolean visible;
    public int[] order;
}
