/*
 * Collects views by role so that theme and settings code can walk them later. The lists only ever
 * grow, since nothing here removes from them. The single-widget fields each hold one live widget.
 * Adding a view to fontViews refreshes it at once, and refreshFontViews refreshes them all again
 * in insertion order.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

import app.widget.BatteryView;
import app.widget.CalendarIconView;
import app.widget.ClockPathView;
import app.widget.StatusIndicatorView;
import app.widget.StorageGauge;
import style.StyleableWidget;

/**
 * Keeps the views of a part of the launcher that the theme restyles, and the live widgets that
 * the clock tick refreshes.
 */
public class ViewRegistry {
    public final ArrayList<View> views = new ArrayList<>();
    public final ArrayList<View> fontViews = new ArrayList<>();
    public final ArrayList<View> colorViews = new ArrayList<>();
    /**
     * Unlike the other lists it starts null, so it must be assigned before anything is added to
     * it.
     */
    public ArrayList<View> animatedViews;

    public CalendarIconView calendarView;
    public BatteryView batteryView;
    public ClockPathView clockView;
    public StorageGauge storageView;
    public StatusIndicatorView statusView;

    public void register(View view) {
        views.add(view);
    }

    /** A weather view: it shows the stored weather now, and again after each refreshFontViews. */
    public void addFontView(View view) {
        // Every view added here must implement StyleableWidget, or this cast and the one in
        // refreshFontViews throw ClassCastException.
        fontViews.add(view);
        ((StyleableWidget) view).refresh();
    }

    /** Shows the stored weather anew, after the weather settings change. */
    public void refreshFontViews() {
        for (View view : fontViews) {
            ((StyleableWidget) view).refresh();
        }
    }

    public void addColorView(View view) {
        colorViews.add(view);
    }
}
