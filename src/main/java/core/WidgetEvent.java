/*
 * A mutable payload with a fluent setter.
 */
package core;

/** The app's event payload: the widget type an event is about. */
public class WidgetEvent {
    public String type;

    /**
     * Returns the same object so it can be chained, as in new WidgetEvent().withType(t).
     */
    public WidgetEvent withType(String type) {
        this.type = type;
        return this;
    }
}
