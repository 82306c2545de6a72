package spin;

/** Marks a view that turns while the animation setting is on (Launcher.viewRegistry.animatedViews). */
public interface Spinnable {
}
