/*
 * Starts the launcher with Device.start and walks the decor view's tree depth first. It prints
 * each visible view with its class name, its size and any extra text, indented two spaces per
 * level. Views that are hidden or gone are skipped together with all their children.
 */
package com.lw.innovatorylauncher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not part of the suite: the README's start command. It starts the launcher as the home screen
 * and prints the view tree it shows, one line a view, with a text view's text and the public
 * String fields of the launcher's own views, drawn or not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {

    @Test
    public void start() {
        Launcher launcher = Device.start();
        print(launcher.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views get their text in quotes; other views start with an empty suffix.
        StringBuilder text = new StringBuilder(view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
        // Classes whose name starts with "android", androidx included, are left out, and only the
        // remaining classes are inspected by reflection.
        if (!view.getClass().getName().startsWith("android")) {
            // the launcher's own views: their public String fields, drawn or not
            for (Field field : view.getClass().getFields()) {
                try {
                    if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())
                            && field.get(view) != null && !((String) field.get(view)).isEmpty()) {
                        text.append(' ').append(field.getName()).append("=\"").append(field.get(view)).append('"');
                    }
                } catch (IllegalAccessException e) {
                    // An inaccessible field stops the run with an unchecked exception instead of
                    // being skipped.
                    throw new IllegalStateException(e);
                }
            }
        }
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
