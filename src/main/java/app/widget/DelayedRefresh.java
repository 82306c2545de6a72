/*
 * Runs a deferred widget update. run casts target to the type its kind implies and calls that
 * type's update, so one Runnable class serves many views posted on Handlers. Most kinds check the
 * target's attached flag first, so an update that fires after a detach does nothing. Kind 18 is
 * the only one that reposts itself, which keeps the analog clock ticking.
 */
package app.widget;

import com.lw.innovatorylauncher.Launcher;

import app.core.ViewRegistry;
import app.launcher.pager.ClockUpdater;
import core.ColorHolder;
import ui.Refreshable;

/** Runs one of several deferred actions on {@code target}, chosen by {@code kind}. */
public final class DelayedRefresh implements Runnable {

	/**
	 * Fixed at construction, so a reposted instance always repeats the same branch.
	 */
	public final int kind;
	public final Object target;

    public DelayedRefresh(Object target, int kind) {
		this.kind = kind;
		this.target = target;
    }

	/**
	 * The target's type must match kind, or the cast throws. Kinds 0 to 2 and 19 to 29 update a view
	 * and redraw it only while it is attached, kind 3 zeroes a color field, kind 12 refreshes the
	 * dock widgets after a clock tick, kind 18 ticks the analog clock, and every other kind calls
	 * refresh(0).
	 */
	@Override
    public final void run() {
        switch(this.kind) {
            case 0:
                // Only redraw while the widget is still attached
                if(((MinTempView) this.target).attached) {
                    ((MinTempView) this.target).updateTempText();
                    ((MinTempView) this.target).invalidate();
                }
                break;
            case 1:
                if(((CurrentTempView) this.target).attached) {
                ((CurrentTempView) this.target).updateTemperature();
                ((CurrentTempView) this.target).invalidate();
                }
                break;
            case 2:
                if(((DayForecastView) this.target).attached) {
                ((DayForecastView) this.target).updateTexts();
                ((DayForecastView) this.target).invalidate();
                }
                break;
            case 3:
                ((ColorHolder) this.target).color = 0;
                break;
            // Reads static launcher state: the clock and calendar redraw only when the
            // ClockUpdater flags a minute or day change.
            case 12: {
                ClockUpdater clock = (ClockUpdater) this.target;
                ViewRegistry widgets = Launcher.widgets;
                if (clock.minuteChanged) {
                    widgets.clockView.updateTime();
                    widgets.clockView.invalidate();
                }
                if (clock.dayChanged) {
                    widgets.calendarView.updateDate();
                    widgets.calendarView.invalidate();
                }
                // The status, battery and storage widgets refresh only once statusTicks reaches 5.
                // Resetting it to 0 means it must climb back to 5 before they refresh again.
                if (Launcher.statusTicks >= 5) {
                    Launcher.statusTicks = 0;
                    widgets.statusView.applyIconTints();
                    widgets.statusView.invalidate();
                    widgets.batteryView.updateLevel();
                    widgets.batteryView.invalidate();
                    widgets.storageView.refreshStorageStats();
                    widgets.storageView.invalidate();
                }
                break;
            }
            case 18: {
                // clock.tickRunnable is the instance set in onAttachedToWindow, normally this same
                // object, so the loop keeps posting one runnable.
                AnalogClockView clock = (AnalogClockView) this.target;
                if (!clock.detached) {
                    clock.invalidate();
                    // The delay aims at the next whole second: at a time ending in 250 ms it waits
                    // 750 ms, and exactly on a whole second it waits the full 1000 ms.
                    clock.handler.postDelayed(clock.tickRunnable, 1000L - System.currentTimeMillis() % 1000L);
                }
                break;
            }
            case 19:
                if (((BatteryView) this.target).attached) {
                    ((BatteryView) this.target).updateLevel();
                    ((BatteryView) this.target).invalidate();
                }
                break;
            case 20:
                if (((ClockPathView) this.target).attached) {
                    ((ClockPathView) this.target).updateTime();
                    ((ClockPathView) this.target).invalidate();
                }
                break;
            case 21:
                if (((CalendarIconView) this.target).attached) {
                    ((CalendarIconView) this.target).updateDate();
                    ((CalendarIconView) this.target).invalidate();
                }
                break;
            case 22:
                if (((StorageGauge) this.target).attached) {
                    ((StorageGauge) this.target).refreshStorageStats();
                    ((StorageGauge) this.target).invalidate();
                }
                break;
            case 23:
                if (((StatusIndicatorView) this.target).attached) {
                    ((StatusIndicatorView) this.target).applyIconTints();
                    ((StatusIndicatorView) this.target).invalidate();
                }
                break;
            // Same action as kind 2, under a separate code.
            case 26:
                if (((DayForecastView) this.target).attached) {
                    ((DayForecastView) this.target).updateTexts();
                    ((DayForecastView) this.target).invalidate();
                }
                break;
            // Kinds 27 to 29 call refresh() without invalidating here; PathTextView.refresh
            // invalidates on its own while attached.
            case 27:
                if (((ConditionView) this.target).attached) {
                    ((ConditionView) this.target).refresh();
                }
                break;
            case 28:
                if (((PathTextView) this.target).attached) {
                    ((PathTextView) this.target).refresh();
                }
                break;
            case 29:
                if (((MaxTempView) this.target).attached) {
                    ((MaxTempView) this.target).refresh();
                }
                break;
            // Covers every kind without its own case, such as 4 to 11, 13 to 17, 24 and 25; the
            // target must implement Refreshable.
            default:
                ((Refreshable) this.target).refresh(0);
                break;
        }
    }
}
