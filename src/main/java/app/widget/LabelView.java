/*
 * Draws a white text label along a caller-supplied path, the text chosen from five string
 * resources by page number, either the shared current page in refresh or an explicit number in
 * setType. The constructor leaves context, path, paint and textSize unset, so a caller must assign
 * them before refresh, setType or drawing. Typeface changes and label updates redraw only while
 * attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.settings.PageSettings;
import theme.ThemedView;
import com.lw.innovatorylauncher.R;

public final class LabelView extends RelativeLayout implements ThemedView {
    public Context context;

    public float textSize;
    public String label;
    public Typeface typeface;
    public Path path;
    public Paint paint;
    public boolean attached;

    public LabelView(Context context) {
        super(context);
    }

    @Override
    public void setColor(String color) {

    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;

        if(attached){
            invalidate();
        }
    }

    @Override
    public void refresh() {
        // Page numbers outside 0 to 4 leave the previous label in place.
        if(PageSettings.currentPage == 0){
            label = context.getResources().getString(R.string.music);
        }else if(PageSettings.currentPage == 1){
            label = context.getResources().getString(R.string.weather);
        }else if(PageSettings.currentPage == 2){
            label = context.getResources().getString(R.string.dialer);
        }else if(PageSettings.currentPage == 3){
            label = context.getResources().getString(R.string.quotes);
        }else if(PageSettings.currentPage == 4){
            label = context.getResources().getString(R.string.notes);
        }

        if(attached){
            invalidate();
        }
    }

    /**
     * Uses the same number-to-label mapping as refresh but takes the page from the argument.
     */
    public void setType(final int num){
        if(num == 0){
            label = context.getResources().getString(R.string.music);
        }else if(num == 1){
            label = context.getResources().getString(R.string.weather);
        }else if(num == 2){
            label = context.getResources().getString(R.string.dialer);
        }else if(num == 3){
            label = context.getResources().getString(R.string.quotes);
        }else if(num == 4){
            label = context.getResources().getString(R.string.notes);
        }

        if(attached){
            invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The text is drawn at half of textSize and pushed a quarter of textSize off the path, so
        // a textSize of 40 gives 20-pixel text offset 10 pixels from the line.
        paint.setTextSize(textSize / 2);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);

        /* draw the text with reference to the path */
        canvas.drawTextOnPath(label, path, 0, textSize / 4, paint);
    }
}
