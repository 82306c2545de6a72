/*
 * Holds only the package name the drawer and the icon views key on.
 */
package core;

/** The app's record of a launchable app. */
public class AppInfo {
    public String packageName;
}
