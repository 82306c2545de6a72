package com.bumptech.glide;

/** The app's record of a launchable app (not an image-loading class, whatever its package says). */
public class k_2 {
    /** The package name. */
    public String g;
    /** Set by the callers before a launch; the launch does not depend on it. */
    public boolean e;
}
