/*
 * Builds the control-center panel as one transparent RelativeLayout and returns it as the
 * fragment's view. The layout is five-sixths of the screen wide and the full screen tall. It holds
 * two tall side dials, a centred dial containing a label and a spinner, ring indicators above and
 * below that dial, two horizontal strips, two forecast tiles and two temperature tiles in the
 * corners. Every size and offset is worked out from panelWidth, panelHeight and inset, which are
 * read from Launcher.instance at the top of onCreateView. Most child views are also recorded in
 * Launcher.viewRegistry's font or color lists, and the spinner is also added to its animated list.
 */
package app.controlcenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import actions.FragmentActionListener;
import core.Preferences;
import app.core.ViewRegistry;
import app.widget.ConditionView;
import app.widget.DayForecastView;
import app.widget.MinTempView;
import app.widget.NegativeDialView;
import app.widget.PathTextView;
import app.widget.PositiveDialView;
import app.widget.RingIndicatorView;
import app.widget.SpinnerView;
import app.widget.MaxTempView;
import app.widget.CurrentTempView;
import com.lw.innovatorylauncher.Launcher;
import core.AppState;
import com.lw.innovatorylauncher.R;
import widget.CenterLabel;
import widget.DialView;
import widget.TileActions;

import java.util.ArrayList;

public class PanelFragment extends Fragment {

    /**
     * Public panel geometry and theme values, filled in at the start of each onCreateView call;
     * they stay at their defaults (null or 0) until then.
     */
    public String colorHex;
    public int panelHeight;
    public int panelWidth;
    public int inset;
    public Context context;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads Launcher.instance and AppState.preferences, so both must already be set. Each call
     * creates and registers a fresh set of views.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Launcher ac = Launcher.instance;
        // For example, a 1080 px wide screen gives 1080 - 180 = 900; the worked numbers below
        // assume 900 wide and 1920 tall.
        panelWidth = ac.screenWidth - ac.screenWidth / 6;
        panelHeight = ac.screenHeight;
        inset = ac.spacing;
        colorHex = ac.getThemeColor();
        context = getContext();

        getActivity();

        int w;
        int h, height, xtiny_gap, tiny_gap, xlarge_gap, width;
        Typeface font = Launcher.instance.getTypeface();
        Typeface tileFont;
        RelativeLayout layout;
        NegativeDialView leftDial;
        PositiveDialView rightDial;
        DialView dialView;
        RelativeLayout.LayoutParams params;
        int dialWidth, dialHeight;
        Preferences settings;

        //set dimension
        w = panelWidth;
        h = panelHeight;

        layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        layout.setBackgroundColor(0);
        layout.setOnLongClickListener(new LongPressListener(4));

        // With panelWidth 900, dialWidth = 450 + 90 = 540 and dialHeight = 540 / 4 = 135.
        dialWidth = panelWidth / 2 + panelWidth / 10;
        dialHeight = dialWidth / 4;

        settings = AppState.preferences;
        leftDial = new NegativeDialView(context);
        leftDial.attached = false;
        leftDial.data = settings;
        // These drawing fields are left unset only when both values are zero, which happens only
        // when panelWidth is below 2.
        if (dialHeight != 0 || dialWidth != 0) {
            float halfHeight = dialWidth / 2.0F;
            leftDial.colorHex = colorHex;
            leftDial.typeface = font;
            leftDial.textSize = dialHeight;
            leftDial.strokeUnit = dialHeight / 14.0F;
            // With dialHeight 135 and dialWidth 540, halfHeight is 270, so the centre is (405,
            // 270) and the radius is 405. That places the centre outside the 135-wide view, so
            // only a slice of the arc lands inside it.
            leftDial.centerX = dialHeight + halfHeight;
            leftDial.centerY = halfHeight;
            leftDial.radius = leftDial.centerX;
            leftDial.arcBounds = new RectF();
            leftDial.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            leftDial.textPath = new Path();
        }
        leftDial.setOnTouchListener(new TileActions(leftDial, context, dialHeight, dialWidth, 2));
        // The arguments are (width, height), so the dial is dialHeight wide and dialWidth tall:
        // 135 by 540 in the example.
        params = new RelativeLayout.LayoutParams(dialHeight, dialWidth);
        leftDial.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // setX before layout acts as an offset from the position the rules give, because the
        // view's left edge is still zero; here that offset is 54 px inward from the left.
        leftDial.setX(dialWidth / 10f);
        leftDial.setBackgroundColor(0);
        Launcher.viewRegistry.addFontView(leftDial);
        layout.addView(leftDial);

        settings = AppState.preferences;
        rightDial = new PositiveDialView(context, dialHeight, dialWidth, colorHex, font, settings);
        params = new RelativeLayout.LayoutParams(dialHeight, dialWidth);
        rightDial.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightDial.setX(-dialWidth / 10f);
        // Rotating by 180 degrees, together with the negative X offset from the right edge, makes
        // this dial mirror the left one.
        rightDial.setRotation(180f);
        rightDial.setBackgroundColor(0);
        Launcher.viewRegistry.addFontView(rightDial);
        layout.addView(rightDial);

        // The central dial is a square half the panel wide, 450 px in the example.
        int cDialDimension = panelWidth / 2;

        String dialColor = colorHex;

        dialView = new DialView(context);
        dialView.attached = false;
        if (cDialDimension != 0 || cDialDimension != 0) {
            // This uses integer division, so 450 / 60 gives 7, not 7.5.
            dialView.radius = cDialDimension / 60;
            dialView.label = dialColor;
            int half = cDialDimension / 2;
            dialView.centerX = half;
            dialView.centerY = half;
            dialView.outerRadius = half;
            new RectF();
            dialView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            new Path();
            dialView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        params = new RelativeLayout.LayoutParams(cDialDimension, cDialDimension);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setLayoutParams(params);
        dialView.setBackgroundColor(0);

        // The label is inset on both sides and half the dial's height: 450 - 2*inset wide and 225
        // - inset tall.
        width = cDialDimension - 2 * inset;
        height = cDialDimension / 2 - inset;
        CenterLabel cl = new CenterLabel(context, width, height, colorHex);
        params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cl.setLayoutParams(params);

        cl.setX(2 * inset);
        cl.setBackgroundColor(0);

        dialView.addView(cl);
        Launcher.viewRegistry.addColorView(cl);

        width = cDialDimension;
        height = cDialDimension;
        settings = AppState.preferences;
        // Both centre arguments are half the square, so the spinner is centred in its 450 by 450
        // box; animation defaults to on when the preference is missing.
        float raius = cDialDimension / 2f;
        SpinnerView spinnerView = new SpinnerView(context,
                colorHex,
                width,
                height,
                raius,
                raius,
                settings.getBoolean(R.string.pref_key__animation_status, true)
        );
        params = new RelativeLayout.LayoutParams(cDialDimension, cDialDimension);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerView.setLayoutParams(params);

        spinnerView.setBackgroundColor(0);

        dialView.addView(spinnerView);
        Launcher.viewRegistry.addColorView(spinnerView);

        // the spinner is also kept in the registry's list of animated views
        ViewRegistry registry = Launcher.viewRegistry;
        // The list is created lazily on first use, so the fragment works whichever panel creates
        // it first.
        if (registry.animatedViews == null) {
            registry.animatedViews = new ArrayList<>();
        }
        registry.animatedViews.add(spinnerView);

        layout.addView(dialView);

        // Each ring is 300 by 225 in the example.
        w = panelWidth / 3;
        h = panelWidth / 4;

        String temperatureColor = colorHex;
        RingIndicatorView maxTemperatureRing = new RingIndicatorView(context, w, h, temperatureColor);
        params = new RelativeLayout.LayoutParams(w, h);
        maxTemperatureRing.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // This moves the ring 300 + 60 = 360 px below the panel centre. Its 180-degree rotation is
        // undone on the inner temperature view further down, so that view's content appears
        // upright.
        maxTemperatureRing.setY(w + panelWidth / 15);
        maxTemperatureRing.setRotation(180f);
        maxTemperatureRing.setBackgroundColor(0);
        Launcher.viewRegistry.addColorView(maxTemperatureRing);

        xlarge_gap = panelWidth / 9;
        tileFont = Launcher.instance.getTypeface();
        settings = AppState.preferences;
        CurrentTempView temperatureView = new CurrentTempView(xlarge_gap, xlarge_gap, context, tileFont, settings);
        params = new RelativeLayout.LayoutParams(xlarge_gap, xlarge_gap);
        temperatureView.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        temperatureView.setBackgroundColor(0);
        temperatureView.setY( -h /20f );
        // This counter-rotation cancels the parent ring's 180 degrees.
        temperatureView.setRotation( -180f );

        maxTemperatureRing.addView( temperatureView );
        Launcher.viewRegistry.addFontView( temperatureView );

        layout.addView(maxTemperatureRing);

        w = panelWidth / 3;
        h = panelWidth / 4;

        String minTemperatureColor = colorHex;
        RingIndicatorView minTemperatureRing = new RingIndicatorView(context, w, h, minTemperatureColor);
        params = new RelativeLayout.LayoutParams(w, h);
        minTemperatureRing.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // This is the mirror of the other ring's offset: 360 px above centre, with no rotation.
        minTemperatureRing.setY( -w - panelWidth / 15 );
        minTemperatureRing.setBackgroundColor(0);
        Launcher.viewRegistry.addColorView( minTemperatureRing );

        ImageView imageView = new ImageView(context);
        // The icon is a 75 px square in the example, nudged 300/20 = 15 px upward inside the ring.
        xlarge_gap = panelWidth / 12;
        params = new RelativeLayout.LayoutParams(xlarge_gap, xlarge_gap);
        params.addRule( RelativeLayout.CENTER_IN_PARENT );
        imageView.setLayoutParams(params);
        imageView.setBackgroundColor(0);
        imageView.setY( -w /20f);
        minTemperatureRing.addView( imageView );
        imageView.setImageResource( R.drawable.settings );

        minTemperatureRing.setOnClickListener( new FragmentActionListener( this, 20 ) );

        layout.addView(minTemperatureRing);

        // In the example this is 1920 - 384 = 1536 px from the top, and the strip is 600 by 75.
        height = panelHeight - panelHeight / 5;
        w = 2 * panelWidth / 3;
        h = panelWidth / 12;
        tileFont = Launcher.instance.getTypeface();
        settings = AppState.preferences;
        final ConditionView conditionView = new ConditionView(context, w , h, tileFont, settings);
        params = new RelativeLayout.LayoutParams(w, h );
        conditionView.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL );
        conditionView.setBackgroundColor(0);
        conditionView.setY( height );
        layout.addView(conditionView);
        Launcher.viewRegistry.addFontView( conditionView );

        // Path Text VIew
        xlarge_gap = panelHeight/7;     //Y Coordinate
        tiny_gap = 2*panelWidth/3;      //WIDTH
        xtiny_gap = panelWidth/12;      //HEIGHT
        tileFont = Launcher.instance.getTypeface();
        settings = AppState.preferences;
        final PathTextView pathTextView = new PathTextView(context,tiny_gap,xtiny_gap,tileFont,settings);
        params = new RelativeLayout.LayoutParams(tiny_gap, xtiny_gap);
        pathTextView.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The leading "00" is the alpha byte of the #AARRGGBB form, so if colorHex holds six hex
        // digits the background is fully transparent.
        pathTextView.setBackgroundColor(Color.parseColor("#00"+colorHex));
        pathTextView.setY( xlarge_gap );
        layout.addView(pathTextView);
        Launcher.viewRegistry.addFontView(pathTextView);

        // At End Right Tile

        w = panelWidth / 3 + panelWidth / 10;
        h = panelHeight / 12;
        tileFont = Launcher.instance.getTypeface();
        settings = AppState.preferences;
        DayForecastView dayForecastView2 = new DayForecastView(context, w, h, tileFont, settings, 1);
        params = new RelativeLayout.LayoutParams(w, h);
        dayForecastView2.setLayoutParams(params);
        params.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
        // The offsets pull this tile 112.5 px left of the right edge and 19.2 px below the top.
        dayForecastView2.setX( -panelWidth/8f );
        dayForecastView2.setY( panelHeight/100f );
        dayForecastView2.setBackgroundColor(0);
        layout.addView(dayForecastView2);
        Launcher.viewRegistry.addFontView( dayForecastView2 );

        // Left Bottom

        w = panelWidth / 3 + panelWidth / 10;
        h = panelHeight / 12;
        tileFont = Launcher.instance.getTypeface();
        settings = AppState.preferences;
        DayForecastView dayForecastView = new DayForecastView(context, w, h, tileFont, settings, 0);
        params = new RelativeLayout.LayoutParams(w, h);
        dayForecastView.setLayoutParams(params);
        params.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
        // These offsets mirror the top-right tile: 112.5 px in from the left and 19.2 px up from
        // the bottom.
        dayForecastView.setX( panelWidth/8f );
        dayForecastView.setY( -panelHeight/100f );
        dayForecastView.setBackgroundColor(0);
        layout.addView(dayForecastView);
        Launcher.viewRegistry.addFontView( dayForecastView );

        // The corner tiles are two lines of their text, a fifth of their width, tall.
        w = panelWidth/4;
        // With panelWidth 900, this tile is 225 by 90.
        h = 2 * w / 5;
        settings = AppState.preferences;
        final MinTempView minTempView = new MinTempView( w, h, context, font, settings, colorHex );

        params = new RelativeLayout.LayoutParams( w, h );
        params.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
        minTempView.setLayoutParams( params );
        // Both offsets use panelWidth, so the tile sits 90 px in from the left and 90 px down from
        // the top.
        minTempView.setX( panelWidth/10f );
        minTempView.setY( panelWidth/10f );
        minTempView.setBackgroundColor( 0 );
        layout.addView( minTempView );
        Launcher.viewRegistry.addFontView( minTempView );

        w = panelWidth/4;
        h = 2 * w / 5;
        settings = AppState.preferences;
        // Unlike MinTempView, this view's fields are filled in directly here, so each one it draws
        // with must be set before it is attached.
        final MaxTempView maxTempView = new MaxTempView( context );
        maxTempView.maxTemperature = "";
        maxTempView.maxLabel = "";
        maxTempView.attached = false;
        maxTempView.context = context;
        maxTempView.settings = settings;
        // Same guard as the dials. If both dimensions are zero, maxLabel keeps the empty string set
        // above instead of the resource string.
        if ( w != 0 || h != 0 ) {
            maxTempView.colorHex = colorHex;
            maxTempView.typeface = font;
            maxTempView.width = w;
            maxTempView.height = h;
            // In the example, 225 / 40 gives a stroke base of 5.625.
            maxTempView.strokeBase = w / 40.0F;
            maxTempView.paint = new Paint( Paint.ANTI_ALIAS_FLAG );
            maxTempView.path = new Path();
            maxTempView.maxLabel = context.getResources().getString( R.string.max );
        }
        // TileActions gets the same w and h that size the view, plus the argument 6; the left dial
        // used 2.
        maxTempView.setOnTouchListener( new TileActions( maxTempView, context, w, h, 6 ) );

        params = new RelativeLayout.LayoutParams( w, h );
        params.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
        params.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
        maxTempView.setLayoutParams( params );
        // Negative offsets from the bottom-right corner place this tile 90 px in from both edges,
        // mirroring MinTempView.
        maxTempView.setX( -panelWidth/10f );
        maxTempView.setY( -panelWidth/10f );
        maxTempView.setBackgroundColor( 0 );
        layout.addView( maxTempView );
        Launcher.viewRegistry.addFontView( maxTempView );

        return layout;
    }
}
