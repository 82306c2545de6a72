package core;

/** The app's record of a launchable app. */
public class AppInfo {
    public String packageName;
    /** Set by the callers before a launch; the launch does not depend on it. */
    public boolean e;
}
