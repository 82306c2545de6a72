package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ThemedView;

/**
 * Every ThemedView method is a no-op and onDraw adds nothing, so this view shows only what
 * RelativeLayout itself draws.
 */
public final class BlankStyleView extends RelativeLayout
        implements ThemedView {

    @Override
    public final void setColor(final String text) {

    }

    @Override
    public final void setTypeface(final Typeface colorCode) {

    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    public BlankStyleView(final Context context) {
        super(context);
    }
}
