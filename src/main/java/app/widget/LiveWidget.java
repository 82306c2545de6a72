package app.widget;

/** Marks a widget of Launcher.widgets that shows a live device value. */
public interface LiveWidget {
}
