/*
 * Adds nothing to its parent; CustomKeyboard shows it for every field but the first registered,
 * where enter inserts a newline.
 */
package com.lw.innovatorylauncher.customkeyboard;

import android.content.Context;
import android.util.AttributeSet;

/** The launcher's keyboard for a many-line field, where the enter key starts a new line. */
public class CustomKeyboardView2 extends CustomKeyboardView1 {
    public CustomKeyboardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
