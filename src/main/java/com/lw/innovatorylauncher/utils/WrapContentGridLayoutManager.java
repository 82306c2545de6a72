/*
 * Uses the static Launcher.instance as its context, so it must be created after Launcher.onCreate
 * has set it.
 */
package com.lw.innovatorylauncher.utils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.innovatorylauncher.Launcher;

/** A grid of spanCount columns in the launcher's context. */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(int spanCount) {
        super(Launcher.instance, spanCount);
    }
}
