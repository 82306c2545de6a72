/*
 * A KeyboardView that draws the standard keys and then strokes a 2 px anti-aliased outline around
 * each one. The colour sits in one static field, so setColor recolours both keyboard views at
 * once.
 */
package com.lw.innovatorylauncher.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/** The launcher's keyboard for a one-line field: the keys outlined in the theme colour. */
public class CustomKeyboardView1 extends KeyboardView {
    /**
     * Read on every draw, so a new colour shows at the next redraw; setColor does not request one.
     */
    private static String color = "FFFFFF";

    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomKeyboardView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(2);
    }

    /** The key colour of both keyboard views, hex without '#'. */
    public static void setColor(String hex) {
        color = hex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        outline.setColor(Color.parseColor("#" + color));
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            // Each outline is inset 2 px: a key at x 0 that is 100 wide gets its stroke from x 2
            // to 98.
            canvas.drawRect(key.x + 2, key.y + 2, key.x + key.width - 2, key.y + key.height - 2, outline);
        }
    }
}
