package app.widget;

import core.ColorHolder;
import ui.Refreshable;

/** Runs one of several deferred actions on {@code target}, chosen by {@code kind}. */
public final class DelayedRefresh implements Runnable {

	public final int kind;
	public final Object target;

    public DelayedRefresh(Object target, int kind) {
		this.kind = kind;
		this.target = target;
    }

	/**
	 * The target's type must match kind, or the cast throws. Kinds 0 to 2 update text and redraw
	 * only while the view is attached, kind 3 zeroes a color field, and every other kind calls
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
                if(((TemperatureView2) this.target).attached) {
                ((TemperatureView2) this.target).updateTemperature();
                ((TemperatureView2) this.target).invalidate();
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
            default:
                ((Refreshable) this.target).refresh(0);
                break;
        }
    }
}
