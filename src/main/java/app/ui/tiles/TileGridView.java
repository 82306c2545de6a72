/*
 * Draws a themed rounded panel holding a grid of rowCount × 4 miniature item views. The
 * constructor computes square cell rectangles once from the given size, works out how far to
 * shrink an icon-sized view to fit a cell, and calls rebuildCells to create one view per cell from
 * the item keys through ItemViewFactory. onDraw paints the panel fill and outline, then draws each
 * cell view scaled into its rectangle. cellBounds and cellViews are indexed together, so they must
 * stay the same length.
 */
package app.ui.tiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.lw.innovatorylauncher.Launcher;

import java.util.ArrayList;
import java.util.List;

import drawing.PaintUtils;
import icons.IconConfig;
import icons.IconSpec;
import items.ItemViewFactory;

public final class TileGridView extends View {
    public final Paint paint;
    public final Context context;
    public final int rowCount;
    public final int columnCount;
    /**
     * Item keys, read as Strings; the list needs at least rowCount × 4 entries or rebuildCells
     * throws IndexOutOfBoundsException.
     */
    public final List items;
    public final ArrayList cellBounds;
    public final RectF bounds;
    public final ArrayList cellViews;
    public final float cellScale;
    public final float cellOffset;
    public IconConfig theme;

    public TileGridView(Context context, int width, int height, ArrayList keys, IconConfig theme, int rows) {
        super(context);

        this.items = keys;
        this.theme = theme;
        this.rowCount = rows;
        this.columnCount = 4;

        setWillNotDraw(false);
        this.context = context;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);

        cellBounds = new ArrayList();
        bounds = new RectF(0, 0, width, height);

        // Square cells laid out in rows of four, centred within 85% of the width
        int paddingHorizontal = (width * 85 / 100);
        int startX = (width - paddingHorizontal) / 2;
        float spacing = paddingHorizontal * 0.05f;
        // For width 400 and 2 rows: paddingHorizontal 340, startX 30, spacing 17, cellWidth (340 −
        // 85) / 4 = 63.75, totalHeight (int) 178.5 = 178, and with height 400 startY = 111.
        float cellWidth = (paddingHorizontal - (columnCount + 1) * spacing) / columnCount;
        float totalHeight = (int) (cellWidth * rowCount + spacing * (rowCount + 1));

        // If the grid is taller than the view, startY goes negative and the top row is clipped.
        int startY = (height - (int) totalHeight) / 2;

        // Each cell starts one spacing past the previous edge, and setting bottom = top +
        // cellWidth keeps the cells square.
        float currentY = startY + spacing;
        for (int i = 0; i < rowCount; i++) {
            float currentX = startX + spacing;
            for (int j = 0; j < columnCount; j++) {
                RectF bound = new RectF();
                bound.left = currentX;
                bound.top = currentY;
                bound.right = currentX + cellWidth;
                bound.bottom = currentY + cellWidth;
                cellBounds.add(bound);
                currentX = currentX + cellWidth + spacing;
            }
            currentY = currentY + cellWidth + spacing;
        }

        // This is the scale that fits an icon-sized view into one cell, e.g. 63.75 / 150 = 0.425
        // for an icon size of 150; cellOffset is then (150 − 63.75) / 2 ≈ 43.1.
        cellScale = cellWidth / Launcher.instance.getIconSize();
        cellOffset = (Launcher.instance.getIconSize() - (Launcher.instance.getIconSize() * cellScale)) / 2;

        cellViews = new ArrayList();
        rebuildCells();
    }

    /**
     * Discards the current views and makes one per cell from items using the current theme; theme
     * is public and non-final, so calling this after changing it rebuilds the cells. theme.specs
     * must hold an IconSpec at theme.orientation with at least two colors, or this throws.
     */
    public final void rebuildCells() {
        cellViews.clear();

        RectF rect = bounds;
        float centerX = rect.left;
        float centerY = rect.top;
        float radius = rect.right;
        float sw = rect.bottom;


        LinearGradient gradient = new LinearGradient(centerX, centerY, radius, sw, new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((IconSpec) theme.specs.get(theme.orientation)).colors[0]), PaintUtils.parseHex(new StringBuilder("#"), ((IconSpec) theme.specs.get(theme.orientation)).colors[1])}, new float[]{0f, 1f}, Shader.TileMode.CLAMP);

        // Creates exactly rowCount × 4 views in row-major order, the same count and order as the
        // rectangles in cellBounds.
        for (int i = 0; i < rowCount * columnCount; i++) {
            cellViews.add(ItemViewFactory.createView((String) items.get(i), context, theme));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        // Draws the same rounded rect three times with a corner radius of 7% of the width: an
        // opaque black base, then a translucent theme tint over it, then a theme-colored outline
        // using the 2 px stroke set in the constructor.
        canvas.drawRoundRect(bounds, bounds.width() * 0.07f, bounds.width() * 0.07f, paint);

        paint.setColor(Color.parseColor("#33" + Launcher.instance.getThemeColor()));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds, bounds.width() * 0.07f, bounds.width() * 0.07f, paint);

        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(bounds, bounds.width() * 0.07f, bounds.width() * 0.07f, paint);

        // Draw each cell's view scaled down into its cell
        for (int k = 0; k < cellBounds.size(); k++) {
            // save and restore keep each cell's scale and translate from carrying over to the next
            // cell.
            canvas.save();
            canvas.scale(cellScale, cellScale, ((RectF) cellBounds.get(k)).centerX(), ((RectF) cellBounds.get(k)).centerY());
            canvas.translate(((RectF) cellBounds.get(k)).left - cellOffset, ((RectF) cellBounds.get(k)).top - cellOffset);
            ((View) cellViews.get(k)).draw(canvas);
            canvas.restore();
        }
    }
}
