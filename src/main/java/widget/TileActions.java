/*
 * Turns gestures on a launcher tile into launcher actions, choosing behaviour by the type code
 * fixed at construction. Single taps, double taps, swipes and flings go straight to
 * Launcher.instance.handleGesture, with one code per gesture and the same code for every type.
 * onTouch reacts only to a press inside the tile bounds: it launches a maps or calendar package
 * for types 0 and 1 and opens the weather screen for the rest. onHold sends a BIND_VIEW event for
 * types 0 and 1 and calls Launcher.bindWeatherView for all other types.
 */
package widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import core.ActionLauncher;
import core.ActionListener;
import core.AppState;

import core.WidgetEvent;
import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.widget.PathTextView;
import app.widget.MaxTempView;
import app.widget.MinTempView;
import app.widget.CurrentTempView;
import app.widget.CalendarIconView;
import app.widget.NegativeDialView;
import app.widget.DayForecastView;
import app.widget.ConditionView;

/**
 * Touch and gesture handling for one launcher tile. type picks the tile: 0 CenterLabel (map), 1
 * CalendarIconView, 2 NegativeDialView, 3 DayForecastView, 4 ConditionView, 5 PathTextView, 6
 * MaxTempView, 7 MinTempView, 8 CurrentTempView. Any other value is handled as a
 * DayForecastView.
 */
public final class TileActions extends ActionListener {

    /**
     * Final and set once, so a tile cannot change its behaviour later; every switch in this class
     * branches on it.
     */
    public final int type;

    /**
     * Used in onTouch as exclusive upper bounds for the tap test, with 0 as the exclusive lower
     * bound on both axes.
     */
    public final int width;

    public final int height;

    /**
     * Kept as the base RelativeLayout and cast back to the concrete tile class inside each branch
     * of onTouch and onHold.
     */
    public final RelativeLayout layout;

    /**
     * parent must be an instance of the class that matches type, or onTouch and onHold throw
     * ClassCastException. width and height bound the tap area in the view's own coordinates.
     */
    public TileActions(RelativeLayout parent, Context context, int width, int height, int type) {
        // super(context) has to run first; the four final fields are then assigned exactly once.
        super(context);
        this.type = type;
        this.layout = parent;
        this.width = width;
        this.height = height;
    }

 @Override
 public final void onSingleTap() {
        // Type makes no difference here: every branch, default included, passes gesture code 5.
        switch (type) {
            case 1:
                Launcher.instance.handleGesture(5);
                break;
            case 2:
                Launcher.instance.handleGesture(5);
                break;
            case 3:
                Launcher.instance.handleGesture(5);
                break;
            case 4:
                Launcher.instance.handleGesture(5);
                break;
            case 5:
                Launcher.instance.handleGesture(5);
                break;
            case 6:
                Launcher.instance.handleGesture(5);
                break;
            case 7:
                Launcher.instance.handleGesture(5);
                break;
            case 8:
                Launcher.instance.handleGesture(5);
                break;
            case 0:
                Launcher.instance.handleGesture(5);
                break;
            default:
                Launcher.instance.handleGesture(5);
                break;
        }


    }

    @Override
 public final void onTouch(MotionEvent motionEvent) {

        // Each case reacts only to ACTION_DOWN; move, up and cancel events pass through with no
        // effect, so an action fires as soon as the finger lands rather than on release.
        switch (type){
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    CenterLabel centralTile = (CenterLabel) this.layout;
                    // touchX is stored on the view before the bounds test, so it records even a
                    // press that lands outside and is then ignored; the y value is kept only in a
                    // local.
                    centralTile.touchX = motionEvent.getX();
                    float motionEventY = motionEvent.getY();
                    centralTile.getClass();
                    // Bounds are strict on both sides: with width 200 and height 100, a press at x
                    // = 0, x = 200 or y = 100 is ignored, while x = 0.5, y = 99.9 launches.
                    if(centralTile.touchX>0 && centralTile.touchX<width && motionEventY>0 && motionEventY<height) {
                        // A saved map choice is used only when its flag is set; if the flag is set
                        // but no package string was saved, the empty default is passed to
                        // launchPackage as is. With the flag unset, the hard-coded maps package is
                        // launched instead.
                        if (AppState.getInstance().preferences.getBoolean(R.string.pref_key__is_default_map_changed, false)) {
                            String activityName = AppState.getInstance().preferences.getString(R.string.pref_key__default_map_activity_pkg, "");
                            ActionLauncher.launchPackage(activityName);
                        }else {
                            ActionLauncher.launchPackage("com.google.android.apps.maps");
                        }
                    }
                }
                break;
            case 1:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    CalendarIconView calendarIconView = (CalendarIconView) this.layout;
                    calendarIconView.touchX = motionEvent.getX();
                    float motionEventY = motionEvent.getY();
                    calendarIconView.getClass();
                    if(calendarIconView.touchX>0 && calendarIconView.touchX<width && motionEventY>0 && motionEventY<height) {
                        // As for the map tile, a chosen calendar activity comes first. Otherwise
                        // the first listed calendar app that is installed is launched.
                        if (AppState.getInstance().preferences.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                            // Same preference pattern as the map tile, with its own flag and key;
                            // a missing package name again falls back to the empty string.
                            String activityName = AppState.getInstance().preferences.getString(R.string.pref_key__default_calender_activity_pkg, "");
                            ActionLauncher.launchPackage(activityName);
                        }else {
                            String calenderPackage;
                            // LinkedHashMap keeps insertion order, so the first installed app in the
                            // order listed here launches. The map values are never read.
                            LinkedHashMap<String, String> calenderPackages = new LinkedHashMap<>();
                            calenderPackages.put("com.google.android.calendar", "Calendar");
                            calenderPackages.put("com.android.calendar", "Calendar");
                            calenderPackages.put("com.samsung.android.calendar", "Calendar");
                            calenderPackages.put("com.bbk.calendar", "Calendar");
                            calenderPackages.put("com.xiaomi.calendar", "Calendar");
                            // Any exception from the lookup or the launch is swallowed by the
                            // outer catch, so a failure leaves the press with no visible effect.
                            // If none of the listed packages is installed, the loop ends without
                            // launching anything.
                            try {
                                PackageManager packageManager = Launcher.instance.getPackageManager();
                                // Launch the first known calendar app that is installed
                                for (Map.Entry<String, String> stringStringEntry : calenderPackages.entrySet()) {
                                    calenderPackage = stringStringEntry.getKey();
                                    try {
                                        // getPackageInfo with flags 0 serves only as an installed
                                        // check: it throws NameNotFoundException for a missing
                                        // package, and the catch then moves on to the next entry.
                                        packageManager.getPackageInfo(calenderPackage, 0);
                                    }catch (PackageManager.NameNotFoundException e4){
                                        continue;
                                    }
                                    ActionLauncher.launchPackage(calenderPackage);
                                    // Stops after the first launch, so at most one calendar app
                                    // opens per press.
                                    break;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                break;
            case 2:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    NegativeDialView dialView = (NegativeDialView) this.layout;
                    dialView.touchX = motionEvent.getX();
                    float motionEventY = motionEvent.getY();
                    dialView.getClass();
                    // The same strict bounds test as the other cases, only with the comparisons in
                    // a different order; the result is identical.
                    if(dialView.touchX>0 && motionEventY>0 && dialView.touchX<width && motionEventY<height) {
                        // Types 2 to 8 and the default branch all end here on a press inside the
                        // bounds.
                        ActionLauncher.openWeather();
                    }
                }
                break;
            case 3:
                // Cases 3 to 8 differ only in the class the layout is cast to; each stores touchX
                // on its own view and opens the weather screen for a press inside the bounds.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    DayForecastView dayForecastView = (DayForecastView) this.layout;
                    dayForecastView.touchX = motionEvent.getX();
                    float motionEventY = motionEvent.getY();
                    dayForecastView.getClass();
                    if(dayForecastView.touchX>0 && dayForecastView.touchX<width && motionEventY>0 && motionEventY<height) {
                        ActionLauncher.openWeather();
                    }
                }
                break;
            case 4:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ConditionView conditionView = (ConditionView) this.layout;
                    conditionView.touchX = motionEvent.getX();
                    float motionEventY = motionEvent.getY();
                    conditionView.getClass();
                    if(conditionView.touchX>0 && conditionView.touchX<width && motionEventY>0 && motionEventY<height) {
                        ActionLauncher.openWeather();
                    }
                }
                break;
            case 5:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    PathTextView pathTextView = (PathTextView) this.layout;
                    pathTextView.touchX = motionEvent.getX();
                    float motionEventY = motionEvent.getY();
                    pathTextView.getClass();
                    if(pathTextView.touchX>0 && pathTextView.touchX<width && motionEventY>0 && motionEventY<height) {
                        ActionLauncher.openWeather();
                    }
                }
                break;
            case 6:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    MaxTempView maxTempView = (MaxTempView) this.layout;
                    maxTempView.touchX = motionEvent.getX();
                    float motionEventY = motionEvent.getY();
                    maxTempView.getClass();
                    if(maxTempView.touchX>0 && maxTempView.touchX<width && motionEventY>0 && motionEventY<height) {
                        ActionLauncher.openWeather();
                    }
                }
                break;
            case 7:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    MinTempView minTempView = (MinTempView) this.layout;
                    minTempView.touchX = motionEvent.getX();
                    float motionEventY = motionEvent.getY();
                    minTempView.getClass();
                    if(minTempView.touchX>0 && minTempView.touchX<width && motionEventY>0 && motionEventY<height) {
                        ActionLauncher.openWeather();
                    }
                }
                break;
            case 8:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    CurrentTempView currentTempView = (CurrentTempView) this.layout;
                    currentTempView.touchX = motionEvent.getX();
                    float motionEventY = motionEvent.getY();
                    currentTempView.getClass();
                    if(currentTempView.touchX>0 && currentTempView.touchX<width && motionEventY>0 && motionEventY<height) {
                        ActionLauncher.openWeather();
                    }
                }
                break;
            // Any value outside 0 to 8, for example -1 or 9, takes this branch, which repeats case
            // 3 including its cast.
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    DayForecastView dayForecastView = (DayForecastView) this.layout;
                    dayForecastView.touchX = motionEvent.getX();
                    float motionEventY = motionEvent.getY();
                    dayForecastView.getClass();
                    if(dayForecastView.touchX>0 && dayForecastView.touchX<width && motionEventY>0 && motionEventY<height) {
                        ActionLauncher.openWeather();
                    }
                }
                break;
        }
    }


 @Override
 public final void onHold() {
        // Unlike the other gestures, a hold depends on the type: 0 and 1 send a WidgetEvent with
        // type MAP or CALENDER and action BIND_VIEW through ActionLauncher.sendEvent, and every
        // other type, default included, calls the static Launcher.bindWeatherView.
        switch (type) {
            case 0:
                CenterLabel centralTile = (CenterLabel) this.layout;
                // getClass() is the only use of the cast view here, so a null layout throws
                // NullPointerException before the event is sent.
                centralTile.getClass();
                ActionLauncher.sendEvent(new WidgetEvent().withType("MAP"), "BIND_VIEW");
                break;
            case 1:
                CalendarIconView calendarIconView = (CalendarIconView) this.layout;
                calendarIconView.getClass();
                ActionLauncher.sendEvent(new WidgetEvent().withType("CALENDER"), "BIND_VIEW");
                break;
            case 2:
                NegativeDialView dialView = (NegativeDialView) this.layout;
                dialView.getClass();
                // Launcher.instance.getClass() throws NullPointerException when no launcher
                // instance is set, so the static bindWeatherView is then never reached.
                Launcher.instance.getClass();
                Launcher.bindWeatherView();
                break;
            case 3:
                DayForecastView dayForecastView = (DayForecastView) this.layout;
                dayForecastView.getClass();
                Launcher.instance.getClass();
                Launcher.bindWeatherView();
                break;
            case 4:
                ConditionView conditionView = (ConditionView) this.layout;
                conditionView.getClass();
                Launcher.instance.getClass();
                Launcher.bindWeatherView();
                break;
            case 5:
                PathTextView pathTextView = (PathTextView) this.layout;
                pathTextView.getClass();
                Launcher.instance.getClass();
                Launcher.bindWeatherView();
                break;
            case 6:
                MaxTempView maxTempView = (MaxTempView) this.layout;
                maxTempView.getClass();
                Launcher.instance.getClass();
                Launcher.bindWeatherView();
                break;
            case 7:
                MinTempView minTempView = (MinTempView) this.layout;
                minTempView.getClass();
                Launcher.instance.getClass();
                Launcher.bindWeatherView();
                break;
            case 8:
                CurrentTempView currentTempView = (CurrentTempView) this.layout;
                currentTempView.getClass();
                Launcher.instance.getClass();
                Launcher.bindWeatherView();
                break;
            default:
                // Named dayForecastView2 because all cases share the switch block's scope, where
                // the local from case 3 cannot be declared a second time.
                DayForecastView dayForecastView2 = (DayForecastView) this.layout;
                dayForecastView2.getClass();
                Launcher.instance.getClass();
                Launcher.bindWeatherView();
                break;
        }
    }

 @Override
 public final void onSwipeUp() {
        // Every branch passes gesture code 1, so type has no effect on a swipe up.
        switch (type) {
            case 1:
                Launcher.instance.handleGesture(1);
                break;
            case 2:
                Launcher.instance.handleGesture(1);
                break;
            case 3:
                Launcher.instance.handleGesture(1);
                break;
            case 4:
                Launcher.instance.handleGesture(1);
                break;
            case 5:
                Launcher.instance.handleGesture(1);
                break;
            case 6:
                Launcher.instance.handleGesture(1);
                break;
            case 7:
                Launcher.instance.handleGesture(1);
                break;
            case 8:
                Launcher.instance.handleGesture(1);
                break;
            case 0:
                Launcher.instance.handleGesture(1);
                break;
            default:
                Launcher.instance.handleGesture(1);
                break;
        }
    }

 @Override
 public final void onSwipeDown() {
        // Every branch passes gesture code 4, so type has no effect on a swipe down.
        switch (type) {
            case 1:
                Launcher.instance.handleGesture(4);
                break;
            case 2:
                Launcher.instance.handleGesture(4);
                break;
            case 3:
                Launcher.instance.handleGesture(4);
                break;
            case 4:
                Launcher.instance.handleGesture(4);
                break;
            case 5:
                Launcher.instance.handleGesture(4);
                break;
            case 6:
                Launcher.instance.handleGesture(4);
                break;
            case 7:
                Launcher.instance.handleGesture(4);
                break;
            case 8:
                Launcher.instance.handleGesture(4);
                break;
            case 0:
                Launcher.instance.handleGesture(4);
                break;
            default:
                Launcher.instance.handleGesture(4);
                break;
        }
    }

 @Override
 public final void onDoubleTap() {
        // Every branch passes gesture code 2, so type has no effect on a double tap.
        switch (type) {
            case 1:
                Launcher.instance.handleGesture(2);
                break;
            case 2:
                Launcher.instance.handleGesture(2);
                break;
            case 3:
                Launcher.instance.handleGesture(2);
                break;
            case 4:
                Launcher.instance.handleGesture(2);
                break;
            case 5:
                Launcher.instance.handleGesture(2);
                break;
            case 6:
                Launcher.instance.handleGesture(2);
                break;
            case 7:
                Launcher.instance.handleGesture(2);
                break;
            case 8:
                Launcher.instance.handleGesture(2);
                break;
            case 0:
                Launcher.instance.handleGesture(2);
                break;
            default:
                Launcher.instance.handleGesture(2);
                break;
        }
    }

 @Override
 public final void onFling() {
        // Every branch passes gesture code 3, so type has no effect on a fling.
        switch (type) {
            case 1:
                Launcher.instance.handleGesture(3);
                break;
            case 2:
                Launcher.instance.handleGesture(3);
                break;
            case 3:
                Launcher.instance.handleGesture(3);
                break;
            case 4:
                Launcher.instance.handleGesture(3);
                break;
            case 5:
                Launcher.instance.handleGesture(3);
                break;
            case 6:
                Launcher.instance.handleGesture(3);
                break;
            case 7:
                Launcher.instance.handleGesture(3);
                break;
            case 8:
                Launcher.instance.handleGesture(3);
                break;
            case 0:
                Launcher.instance.handleGesture(3);
                break;
            default:
                Launcher.instance.handleGesture(3);
                break;
        }
    }
}
