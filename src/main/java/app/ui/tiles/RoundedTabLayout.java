package app.ui.tiles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import com.lw.innovatorylauncher.Launcher;

import drawing.PaintUtils;

/**
 * A RelativeLayout that paints its own background. The shape has rounded top corners and square
 * bottom corners, filled black under a translucent tint of label.
 */
public final class RoundedTabLayout extends RelativeLayout {
    public final Paint paint;
    public final Path path;
    public int viewWidth;
    public int viewHeight;
    public float cornerRadius;
    public final String label;
    public final int style;
    /**
     * Only a local value of 1 seeds the paint with colorHex; any other value uses a fixed grey.
     * colorHex is kept as the label used for the tint on every draw.
     */
    public RoundedTabLayout(Launcher activity, String colorHex, int local) {
        super(activity);
        style = local;
        if (local == 1) {
            this.label = colorHex;

            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            PaintUtils.setHexColor("#", colorHex, paint);
            paint.setStyle(Paint.Style.FILL);
            // Initialize the Path object
            this.path = new Path();
            // ViewGroups skip onDraw by default; without this the shape is never painted.
            setWillNotDraw(false);
        }else{
            this.label = colorHex;

            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#262626"));
            paint.setStyle(Paint.Style.FILL);
            // Initialize the Path object
            this.path = new Path();
            setWillNotDraw(false);
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (style==1) {
            super.onDraw(canvas);

            // Get the dimensions of the view
            viewWidth = getWidth();
            viewHeight = getHeight();

            // Define corner radius
            cornerRadius = getWidth() * 0.09f;;

            // Reset the Path object
            path.reset();

            // Draw the rounded corners of the rectangle
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            // A quadratic curve with the corner point as its control rounds the top-right corner.
            // The bottom edge uses straight lines only.
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight);
            path.lineTo(0, viewHeight);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);

            // Set the fill color
            paint.setColor(Color.BLACK);

            // Draw the path on the canvas
            canvas.drawPath(path, paint);

            // A second pass over the same path uses label with a "#33" prefix, so the black fill
            // shows through the tint.
            PaintUtils.setHexColor("#33", label, paint);

            // Draw the path on the canvas
            canvas.drawPath(path, paint);
        } else {
            super.onDraw(canvas);

            // Get the dimensions of the view
            viewWidth = getWidth();
            viewHeight = getHeight();

            // Define corner radius
            cornerRadius = getWidth() * 0.09f;;

            // Reset the Path object
            path.reset();

            // Draw the rounded corners of the rectangle
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight);
            path.lineTo(0, viewHeight);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);

            // Set the fill color
            paint.setColor(Color.BLACK);

            // Draw the path on the canvas
            canvas.drawPath(path, paint);

            PaintUtils.setHexColor("#33", label, paint);

            // Draw the path on the canvas
            canvas.drawPath(path, paint);
        }
    }
}
