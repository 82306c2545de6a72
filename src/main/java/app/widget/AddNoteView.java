/*
 * Draws one white hint string along a horizontal line through the middle of the view, with both
 * text size and baseline drop scaled from the height field. refresh reloads the string from
 * resources and setTypeface swaps the font, and each redraws only while attached. The constructor
 * assigns no fields, so context, textPaint, arcPath, width and height must be set before either of
 * them runs.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.innovatorylauncher.R;

import theme.ThemedView;

public final class AddNoteView extends RelativeLayout implements ThemedView{
    public boolean attached; 
    public String hintText; 
    public Context context; 
    public TextPaint textPaint; 
    public Path arcPath; 
    public Typeface typeface; 
    public int width; 
    public int height; 

    public AddNoteView(Context context) {
        super(context);
    }

    @Override
    public final void setColor(String caption) {
    }

    @Override
    public final void setTypeface(Typeface typeFace) {
        typeface = typeFace; 
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void refresh() {
        hintText = context.getResources().getString(R.string.addnote); 
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true; 
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false; 
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas){
        super.onDraw(canvas);
        textPaint.setStyle(Paint.Style.FILL); 
        textPaint.setColor(Color.WHITE); 
        // Text size is 40% of the view height: a height of 100 gives 40-pixel text.
        textPaint.setTextSize(height * 40 / 100.0F); 
        textPaint.setTextAlign(Paint.Align.LEFT); 
        textPaint.setTypeface(typeface); 
        arcPath.reset(); 
        // The path starts width/20 in from the left and runs to the right edge at half height. The
        // vertical offset passed to drawTextOnPath then drops the baseline a further 20% of
        // height, so a height of 100 puts it at y = 70.
        arcPath.moveTo((float) width / 20,
                (float) height / 2); 
        arcPath.lineTo((float) width,
                (float) height / 2); 
        canvas.drawTextOnPath(hintText, arcPath, 0, height * 20 / 100.0F, textPaint); 
    }
}
