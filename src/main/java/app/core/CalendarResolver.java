package app.core;

/** The helper's instance, read before its static calls; it holds no state. */
public final class CalendarResolver {
}
