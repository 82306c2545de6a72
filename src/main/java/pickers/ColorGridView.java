/*
 * Lays out config.colors, hex strings without '#', in a seven-column grid whose size comes from
 * gridSize, and draws each entry as a filled circle. When a touch is released it reports the
 * colour under the finger to the listener set through setOnColorSelectListener.
 */
package pickers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.lw.innovatorylauncher.Launcher;

import callbacks.DialogCallback;
import icons.IconConfig;

/** The icon style's colour swatches, seven to a row; a tap picks one. */
public class ColorGridView extends View {
    private final IconConfig config;
    private final float spacing;
    private final float cell;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DialogCallback listener;

    public ColorGridView(Launcher launcher, IconConfig config, int gridSize) {
        super(launcher);
        this.config = config;
        spacing = 0.02f * gridSize;
        // Eight gaps and seven cells fill gridSize: at 700 the spacing is 14, and each cell is
        // (700 − 112) / 7 = 84.
        cell = (gridSize - spacing * 8) / 7;
    }

    public void setOnColorSelectListener(DialogCallback listener) {
        this.listener = listener;
    }

    private float left(int index) {
        // Column is index mod 7: index 9 is in column 2, so left = 14 + 2 × 98 = 210.
        return spacing + (index % 7) * (cell + spacing);
    }

    private float top(int index) {
        // Integer division gives the row, so index 9 is in row 1.
        return spacing + (index / 7) * (cell + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < config.colors.size(); i++) {
            paint.setColor(Color.parseColor("#" + config.colors.get(i)));
            canvas.drawCircle(left(i) + cell / 2, top(i) + cell / 2, cell / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting picks a colour, and with no listener set every tap is ignored.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            for (int i = 0; i < config.colors.size(); i++) {
                // The hit area is the square around each circle, so a tap just outside the disc
                // still picks it, while a tap in a gap picks nothing.
                if (event.getX() >= left(i) && event.getX() < left(i) + cell && event.getY() >= top(i) && event.getY() < top(i) + cell) {
                    listener.onChange(config.colors.get(i));
                    performClick();
                    break;
                }
            }
        }
        // Returning true for every event, including the down, keeps the gesture coming so that
        // ACTION_UP arrives.
        return true;
    }
}
