/*
 * Builds the launcher's control-center panel out of custom widget views and registers each one
 * with Launcher.widgets. The constructor fixes a set of layout constants and writes default
 * preferences. buildPanel then fills a screen-wide root RelativeLayout with calendar,
 * weather/battery, analog clock, text clock, storage, status and orbit widgets. It also fills the
 * separate bottom container with a dock bar of up to four app slots. It finishes by adding two
 * mirrored side gauges, each holding one more app slot. All sizes come from Launcher.instance
 * screen metrics, so that instance must be set up before the constructor or buildPanel runs.
 */
package app.controlcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;

import core.ActionLauncher;
import core.AppState;
import core.Preferences;
import config.SlotConfig;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;
import com.lw.innovatorylauncher.customkeyboard.CustomKeyboardView1;
import com.lw.innovatorylauncher.customkeyboard.CustomKeyboardView2;

import java.util.List;

import app.launcher.pager.ActionTask;
import listeners.DigitKeyListener;
import widget.TileActions;
import geometry.MathUtils;
import app.widget.AnalogClockView;
import app.widget.BatteryView;
import app.widget.CalendarIconView;
import app.widget.ClockPathView;
import app.widget.RingView;
import app.widget.LabelPathView;
import app.widget.LabelView;
import app.widget.StatusIndicatorView;
import app.widget.StorageGauge;
import app.widget.SunView;
import app.widget.WeatherIconView;
import app.widget.WidgetClickListener;
import drawing.PaintUtils;

public final class ControlCenterBuilder {

    /**
     * Static but assigned through the constructor, so each new builder replaces the preferences
     * every other builder sees.
     */
    public static Preferences prefs;

    public final int slotSize;
    public final int padding;
    public final int mode;
    public final int maxProgress;
    public final int innerRadius;
    public final int margin;
    public final int gaugeMax;
    public final int gaugeSize;
    public final int innerSize;
    public final int stepCount;
    public final int spanCount;
    public final String themeListType;
    public static androidx.activity.result.ActivityResultLauncher resultLauncher;

    public final float ratio;
    public final String accentColor;
    public final String fontPath;
    public final String textColor;


    public final Context context;
    public RelativeLayout rootLayout;
    public RelativeLayout containerLayout;
    public LabelView statusView;

    public final String highlightColor;
    public final String sourceName;
    public final int cardSize;
    /**
     * Fixed at -1 by the constructor; like the other final ints above, it is set once per instance
     * and never changes.
     */
    public final int unsetValue;

    /**
     * The first argument is kept as this.context and used for all views and resource lookups;
     * sourceName is read from the static Launcher.instance, so that instance must already exist.
     */
    public ControlCenterBuilder(Launcher context, final Launcher launcher, Preferences prefs) {
        this.themeListType = "THEME_APP_LIST_TYPE_DOCK";
        this.spanCount = 2;
        this.mode = 1;
        this.accentColor = "0BD318";
        AppState.getInstance();
        this.fontPath = "fonts/Alata-Regular.ttf";
        this.textColor = "FFFFFF";
        this.cardSize = 88;
        this.unsetValue = -1;
        this.padding = 15;
        this.margin = 20;
        this.gaugeSize = 100;
        this.gaugeMax = 100;
        this.innerRadius = 55;
        this.innerSize = 55;
        this.maxProgress = 100;
        this.stepCount = 1;
        this.highlightColor = "0BD318";
        this.sourceName = Launcher.instance.getSourceName();
        this.slotSize = 33;
        this.ratio = 0.1f;
        this.context = context;

        // Writes the shared static field, not a per-instance one.
        this.prefs = prefs;

        // These defaults are written on every construction, so any value a user stored under these
        // keys is overwritten each time a builder is created.
        prefs.putInt(R.string.pref_key__dialog_no, 1);
        // The app name is resolved from the passed context's resources at construction time.
        prefs.putString(R.string.pref_key__app_name,context.getString(R.string.app_name));
        prefs.putString(R.string.pref_key__iconpack_xml_name,"");
        prefs.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        prefs.putColor(R.string.pref_key__white_icon_color,"ffffff");
        prefs.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        prefs.putColor(R.string.pref_key__line_icon_color,"ffffff");



    }

    /**
     * Shared factory for every dock and side app slot: only size, position and order vary per
     * call, while padding, text color, typeface and theme color come from Launcher.instance and
     * the remaining fields get fixed values.
     */
    public static SlotConfig createSlotConfig(int width, int height, int x, int y, int[] order) {
        SlotConfig slotConfig = new SlotConfig();
        slotConfig.width = width;
        slotConfig.height = height;
        Launcher launcher = Launcher.instance;
        slotConfig.padding = launcher.spacing;
        slotConfig.labelSize = 100;
        slotConfig.statusSize = 100;
        slotConfig.indicatorSize = 70;
        slotConfig.notificationSize = 70;
        slotConfig.textColor = launcher.textColor;
        slotConfig.labelColor = "FFFFFF";
        slotConfig.typeface = Launcher.instance.getTypeface();
        slotConfig.themeColor = Launcher.instance.getThemeColor();

        slotConfig.compact = false;

        slotConfig.x = x;
        slotConfig.y = y;
        slotConfig.iconAlphaRatio = 70;
        // The array reference is stored as is, so slots built from the same order array share one
        // array object.
        slotConfig.order = order;

        slotConfig.enabled = true;
        slotConfig.visible = true;
        return slotConfig;
    }

    /**
     * Lint is suppressed because several widgets below receive raw OnTouchListeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final RelativeLayout buildPanel(final RelativeLayout panelContainer) {
        // The root is as wide as the screen and fills its parent's height; it holds every widget
        // except the bottom bar.
        rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        

        // A non-null argument replaces the stored container; the first call must pass one, because
        // containerLayout is dereferenced below with no other assignment.
        if (panelContainer != null) {
            containerLayout = panelContainer;
        }

        // The keyboard views take the theme color through static setters, so every later keyboard
        // instance picks it up.
        CustomKeyboardView1.setColor(Launcher.instance.getThemeColor());
        CustomKeyboardView2.setColor(Launcher.instance.getThemeColor());

        int screenWidth = Launcher.instance.screenWidth;
        int screenHeight = Launcher.instance.screenHeight;
        String bgColor = Launcher.instance.getThemeColor();

        int height = Launcher.instance.screenWidth / 6;
        // A null panelContainer falls back to the container stored by an earlier build. The panel,
        // the sliding panel height and the bottom bar all share the height of a sixth of the screen
        // width, e.g. 1080 / 6 = 180.
        containerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        // Prefixing "#00" to the six-digit theme color makes a fully transparent ARGB value, so
        // the container stays see-through whatever the theme.
        containerLayout.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
        Launcher.instance.slidingPanel.setPanelHeight(Launcher.instance.screenWidth / 6);
        Launcher.instance.slidingPanel.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));

        ViewGroup container = rootLayout;
        Context context = this.context;
        Typeface typeface = Launcher.instance.getTypeface();
        // Corner widgets take a third of the width and a quarter of the height, e.g. 1080 x 1920
        // gives 360 x 480.
        int segmentWidth = screenWidth / 3;
        int segmentHeight = screenHeight / 4;

        CalendarIconView calendarWidget = new CalendarIconView(context);
        calendarWidget.dayText = "";
        calendarWidget.monthText = "";
        calendarWidget.headerText = "";
        calendarWidget.attached = false;
        calendarWidget.setOnTouchListener(new TileActions(calendarWidget, context, segmentWidth, segmentHeight, 1));
        float segmentWidthF = segmentWidth;
        float segmentHeightF = segmentHeight;
        // The drawing state is set up unless both sizes are zero, which with integer division only
        // happens on a screen narrower than 3 px and shorter than 4 px; unit scales drawing to the
        // width, e.g. 360 / 60 = 6.
        if (segmentWidthF != 0.0f || segmentHeightF != 0.0f) {
            calendarWidget.viewWidth = segmentWidthF;
            calendarWidget.viewHeight = segmentHeightF;
            calendarWidget.unit = segmentWidthF / 60.0f;
            calendarWidget.colorCode = bgColor;
            calendarWidget.typeface = typeface;
            calendarWidget.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            calendarWidget.iconPath = new Path();
            calendarWidget.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        RelativeLayout.LayoutParams calendarParams = new RelativeLayout.LayoutParams(segmentWidth, segmentHeight);
        calendarWidget.setLayoutParams(calendarParams);
        calendarWidget.setBackgroundColor(Color.TRANSPARENT);
        // The calendar is stored in a named slot of Launcher.widgets, so other code reaches it
        // through that field.
        Launcher.widgets.calendarView = calendarWidget;
        container.addView(calendarWidget);

        Context context2 = this.context;
        Typeface typeface2 = Launcher.instance.getTypeface();
        // This view sits in the top-right corner through the ALIGN_PARENT_RIGHT rule, added to the
        // same params object before layout runs.
        WeatherIconView weatherIcon = new WeatherIconView(segmentWidthF, segmentHeightF, 5, context2, bgColor);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(segmentWidth, segmentHeight);
        weatherIcon.setLayoutParams(weatherParams);
        weatherParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        weatherIcon.setBackgroundColor(Color.TRANSPARENT);
        // The weather view is mirrored about its vertical axis, and the battery child below is
        // turned by -180 so the two flips cancel and the battery is not drawn mirrored.
        weatherIcon.setRotationY(180.0f);
        Launcher.widgets.register(weatherIcon);
        // The last two sizes split the segment width into three quarters and one quarter, e.g. 360
        // gives 270 and 90.
        BatteryView batteryWidget = new BatteryView(context2, segmentWidth, segmentHeight, bgColor, typeface2, segmentWidth - segmentWidth / 4, segmentWidth / 4);
        batteryWidget.setLayoutParams(new RelativeLayout.LayoutParams(segmentWidth, segmentHeight));
        batteryWidget.setBackgroundColor(Color.TRANSPARENT);
        batteryWidget.setRotationY(-180.0f);
        weatherIcon.addView(batteryWidget);
        Launcher.widgets.batteryView = batteryWidget;
        container.addView(weatherIcon);

        Context context3 = this.context;
        // The clock is half the screen height, e.g. 960, but the view itself is sized to
        // clockRadius, a third of that (320), and placed topMargin = 1920 / 15 = 128 px down.
        int clockSize = screenHeight * 50 / 100;
        int topMargin = screenHeight / 15;
        int clockRadius = clockSize / 3;
        AnalogClockView analogClock = new AnalogClockView(context3);
        analogClock.angleBuffer = new float[3];
        // Locale.US keeps the hour, minute and second fields in ASCII digits whatever the device
        // locale.
        analogClock.secondFormat = new SimpleDateFormat("ss", Locale.US);
        analogClock.minuteFormat = new SimpleDateFormat("mm", Locale.US);
        analogClock.hourFormat = new SimpleDateFormat("HH", Locale.US);
        analogClock.attached = false;
        analogClock.detached = false;
        analogClock.color = bgColor;
        // The paints and geometry are built only for a non-zero size; with 320, tickSize is 8,
        // padding 10 and the centre is at 160, 160.
        if (clockRadius != 0) {
            analogClock.tickSize = clockRadius / 40;
            analogClock.viewWidth = clockRadius;
            analogClock.viewHeight = clockRadius;
            analogClock.padding = clockRadius / 30;
            analogClock.centerX = analogClock.centerY = clockRadius / 2;
            analogClock.arcBounds = new RectF();
            // Dashes alternate 2 px drawn and 3 px gap, starting at phase 0.
            float[] dashIntervals = {2.0f, 3.0f};
            analogClock.dashEffect = new DashPathEffect(dashIntervals, 0.0f);
            Paint outlinePaint = analogClock.tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int strokeUnit = analogClock.tickSize;
            // The tick stroke is half a unit plus two units, e.g. 8 / 2 + 16 = 20.
            outlinePaint.setStrokeWidth(strokeUnit / 2.0f + strokeUnit * 2);
            analogClock.tickPaint.setColor(Color.WHITE);
            Paint.Style style = Paint.Style.FILL;
            // Each hand paint is derived from the previous one
            analogClock.hourPaint = PaintUtils.nextPaint(analogClock.tickPaint, style, Paint.ANTI_ALIAS_FLAG);
            // Each derived paint then gets its own width: hour 6, minute 4, second 3.
            analogClock.hourPaint.setStrokeWidth(6.0f);
            analogClock.hourPaint.setColor(Color.WHITE);
            analogClock.minutePaint = PaintUtils.nextPaint(analogClock.hourPaint, style, Paint.ANTI_ALIAS_FLAG);
            analogClock.minutePaint.setStrokeWidth(4.0f);
            analogClock.minutePaint.setColor(Color.WHITE);
            analogClock.secondPaint = PaintUtils.nextPaint(analogClock.minutePaint, style, Paint.ANTI_ALIAS_FLAG);
            analogClock.secondPaint.setStrokeWidth(3.0f);
            analogClock.secondPaint.setColor(Color.WHITE);
            // The face paint is transparent fill, so the face itself draws nothing over the
            // background.
            analogClock.facePaint = PaintUtils.nextPaint(analogClock.secondPaint, style, Paint.ANTI_ALIAS_FLAG);
            analogClock.facePaint.setColor(Color.TRANSPARENT);
            analogClock.facePaint.setStyle(style);
        }
        // The listener gets the clock's square size for both dimensions and index 0.
        analogClock.setOnTouchListener(new WidgetClickListener(analogClock, context3, clockRadius, clockRadius, context3, 0));
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(clockRadius, clockRadius);
        analogClock.setLayoutParams(clockParams);
        clockParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        analogClock.setBackgroundColor(Color.TRANSPARENT);
        analogClock.setY(topMargin);
        Launcher.widgets.register(analogClock);
        container.addView(analogClock);

        Context context4 = this.context;
        // The text clock is a third of the width wide and a tenth of the width tall, e.g. 360 x
        // 108, and is centred horizontally at the top.
        int sectionWidth = screenWidth / 3;
        int sectionHeight = screenWidth / 10;
        Typeface typeface3 = Launcher.instance.getTypeface();
        ClockPathView dateClock = new ClockPathView(context4);
        dateClock.hourText = "";
        dateClock.minuteText = "";
        dateClock.amPmText = "";
        dateClock.attached = false;
        dateClock.context = context4;
        float sectionHeightF = sectionHeight;
        // segmentWidthF equals sectionWidth here because both are screenWidth / 3, so the text
        // path spans the whole view.
        if (segmentWidthF != 0.0f || sectionHeightF != 0.0f) {
            dateClock.typeface = typeface3;
            dateClock.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dateClock.paint.setStyle(Paint.Style.FILL);
            // The text size is a fifth of the width, e.g. 72, and the path's baseline sits two
            // thirds down the view, e.g. 108 * 2 / 3 = 72.
            dateClock.paint.setTextSize(segmentWidthF / 5.0f);
            dateClock.paint.setColor(Color.WHITE);
            dateClock.paint.setTextAlign(Paint.Align.CENTER);
            Path textPath = dateClock.textPath = new Path();
            float baseline = sectionHeightF * 2.0f / 3.0f;
            textPath.moveTo(0.0f, baseline);
            dateClock.textPath.lineTo(segmentWidthF, baseline);
        }
        dateClock.setOnTouchListener(new WidgetClickListener(dateClock, context4, sectionWidth, sectionHeight, context4, 2));
        RelativeLayout.LayoutParams clockParams2 = new RelativeLayout.LayoutParams(sectionWidth, sectionHeight);
        dateClock.setLayoutParams(clockParams2);
        clockParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dateClock.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgets.clockView = dateClock;
        container.addView(dateClock);

        Context context5 = this.context;
        // The storage gauge is centred and then moved up by a fourteenth of the height, e.g. -137
        // on 1920. Its view is diameter x gaugeHeight, e.g. 960 / 10 + 320 = 416 by 480.
        int storageOffsetY = -screenHeight / 14;
        int diameter = clockSize / 10 + clockRadius;
        int gaugeHeight = clockSize / 2;
        Typeface typefaceRef2 = Launcher.instance.getTypeface();
        StorageGauge storageUsageWidget = new StorageGauge(context5);
        storageUsageWidget.usedText = " ";
        storageUsageWidget.freeText = " ";
        storageUsageWidget.totalLabel = "";
        storageUsageWidget.usedLabel = "";
        storageUsageWidget.attached = false;
        storageUsageWidget.context = context5;
        storageUsageWidget.typeface = typefaceRef2;
        float diameterF = diameter;
        float gaugeHeightF = gaugeHeight;
        if (diameterF != 0.0f || gaugeHeightF != 0.0f) {
            storageUsageWidget.colorHex = bgColor;
            storageUsageWidget.typeface = typefaceRef2;
            // With those sizes, strokeUnit is 10.4, radius is 480 / 4 + 480 / 2 = 360 and centerY
            // is 208.
            storageUsageWidget.strokeUnit = diameterF / 40.0f;
            storageUsageWidget.radius = gaugeHeightF / 4.0f + gaugeHeightF / 2.0f;
            storageUsageWidget.centerY = diameterF / 2.0f;
            storageUsageWidget.arcPath = new Path();
            storageUsageWidget.bounds = new RectF();
            storageUsageWidget.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            storageUsageWidget.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The total and used labels replace their empty placeholders only when the guard
            // passes; otherwise they stay empty.
            storageUsageWidget.totalLabel = context5.getResources().getString(R.string.total);
            storageUsageWidget.usedLabel = context5.getResources().getString(R.string.used);
        }
        storageUsageWidget.setOnTouchListener(new WidgetClickListener(storageUsageWidget, context5, diameter, gaugeHeight, context5, 3));
        RelativeLayout.LayoutParams storageParams = new RelativeLayout.LayoutParams(diameter, gaugeHeight);
        storageUsageWidget.setLayoutParams(storageParams);
        storageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        storageUsageWidget.setY(storageOffsetY);
        // A 300-degree turn equals turning the gauge 60 degrees counter-clockwise.
        storageUsageWidget.setRotation(300.0f);
        storageUsageWidget.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgets.storageView = storageUsageWidget;
        container.addView(storageUsageWidget);

        // Status geometry with integer maths on 1920: circleSize = 345, statusWidth = 690,
        // statusHeight = 345, orbitOffsetY = 384. statusOffsetY = 384 - 172 - 115 = 97, so the
        // indicator sits just above the orbit.
        int circleSize = (screenHeight * 18) / 100;
        int statusWidth = circleSize * 2;
        int orbitOffsetY = screenHeight / 5;
        int statusOffsetY = orbitOffsetY - circleSize / 2 - circleSize / 3;
        int statusHeight = statusWidth / 2;
        StatusIndicatorView statusIndicator = new StatusIndicatorView(context);
        statusIndicator.attached = false;
        float statusWidthF = statusWidth;
        float statusHeightF = statusHeight;
        if (statusWidthF != 0.0f || statusHeightF != 0.0f) {
            statusIndicator.colorCode = bgColor;
            statusIndicator.width = statusWidthF;
            statusIndicator.height = statusHeightF;
            statusIndicator.arcBounds = new RectF();
            statusIndicator.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The four connectivity icons are loaded from the view's own resources while the guard
            // passes.
            statusIndicator.wifiIcon = statusIndicator.getResources().getDrawable(R.drawable.wifi);
            statusIndicator.bluetoothIcon = statusIndicator.getResources().getDrawable(R.drawable.bluetooth);
            statusIndicator.dataIcon = statusIndicator.getResources().getDrawable(R.drawable.data);
            statusIndicator.airplaneIcon = statusIndicator.getResources().getDrawable(R.drawable.airplane);
        }
        // Touch on the status indicator goes to ActionTask with index 10; the orbit below uses
        // index 4.
        statusIndicator.setOnTouchListener(new ActionTask(statusIndicator, context, 10));
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(statusWidth, statusHeight);
        statusIndicator.setLayoutParams(statusParams);
        statusParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        statusIndicator.setBackgroundColor(Color.TRANSPARENT);
        statusIndicator.setY(statusOffsetY);
        Launcher.widgets.statusView = statusIndicator;
        container.addView(statusIndicator);

        Context context7 = this.context;
        int widgetSize = Launcher.instance.spacing;
        SunView orbitWidget = new SunView(context7);
        // innerRadius and outerRadius come from the radius the SunView holds at this point,
        // because radius is only reassigned a few steps later from halfSize.
        float radius = orbitWidget.radius;
        orbitWidget.innerRadius = radius - radius / 4.0f;
        orbitWidget.outerRadius = radius - radius / 6.0f;
        orbitWidget.attached = false;
        orbitWidget.text = bgColor;
        // With gaugeHeight 480, the stroke size is 8, the centre is 240, 240 and the drawn radius
        // is 240 - 8 = 232. The square view is centred and pushed down by orbitOffsetY.
        float strokeWidth = orbitWidget.size = gaugeHeightF / 60.0f;
        float halfSize = gaugeHeightF / 2.0f;
        orbitWidget.centerX = halfSize;
        orbitWidget.centerY = halfSize;
        orbitWidget.radius = halfSize - strokeWidth;
        orbitWidget.bounds = new RectF();
        orbitWidget.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        orbitWidget.setOnTouchListener(new ActionTask(orbitWidget, context7, 4));
        RelativeLayout.LayoutParams orbitParams = new RelativeLayout.LayoutParams(gaugeHeight, gaugeHeight);
        orbitWidget.setLayoutParams(orbitParams);
        orbitParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        orbitWidget.setBackgroundColor(Color.TRANSPARENT);
        orbitWidget.setY(orbitOffsetY);
        Launcher.widgets.register(orbitWidget);
        // The settings button is an eighth of the clock size, e.g. 120 px. It is a RingView
        // holding an ImageView padded by the launcher spacing, centred inside the orbit.
        int iconFrameSize = clockSize / 8;
        float iconFrameSizeF = iconFrameSize;
        RingView settingsFrame = new RingView(iconFrameSizeF, iconFrameSizeF, 1, context7, bgColor);
        RelativeLayout.LayoutParams settingsFrameParams = new RelativeLayout.LayoutParams(iconFrameSize, iconFrameSize);
        settingsFrame.setLayoutParams(settingsFrameParams);
        settingsFrameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsFrame.setBackgroundColor(Color.TRANSPARENT);
        settingsFrame.setX(0.0f);
        settingsFrame.setY(0.0f);
        Launcher.widgets.register(settingsFrame);
        ImageView settingsWidget = new ImageView(context7);
        RelativeLayout.LayoutParams settingsParams = new RelativeLayout.LayoutParams(iconFrameSize, iconFrameSize);
        settingsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsWidget.setLayoutParams(settingsParams);
        settingsWidget.setBackgroundColor(Color.TRANSPARENT);
        settingsWidget.setPadding(widgetSize, widgetSize, widgetSize, widgetSize);
        settingsFrame.addView(settingsWidget);
        settingsWidget.setImageResource(R.drawable.settings);
        // The settings ring reports click index 0; the bar label below reports index 1 to the same
        // listener type.
        settingsFrame.setOnClickListener(new PanelClickListener(0));
        orbitWidget.addView(settingsFrame);
        container.addView(orbitWidget);

        // The unparameterised app list is passed through to ActionLauncher, which looks up slots 0
        // to 5 in it.
        List appsInfoList = Launcher.instance.appList;
        int screenWidth2 = Launcher.instance.screenWidth;
        String textColor2 = Launcher.instance.getThemeColor();

        // The dock bar goes into the bottom container, not the root, and its height matches that
        // container, e.g. 1080 / 6 = 180.
        ViewGroup barContainer = containerLayout;
        Context barContext = this.context;
        int barHeight = screenWidth2 / 6;
        int spacing = Launcher.instance.spacing;
        Typeface barTypeface = Launcher.instance.getTypeface();
        float barWidthF = screenWidth2;

        WeatherIconView barWidget = new WeatherIconView(barWidthF, (float) barHeight, 1, barContext, textColor2);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(screenWidth2, barHeight);
        barWidget.setLayoutParams(barParams);
        barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // "#00FF00FF" has alpha 00, so the bar background is fully transparent.
        barWidget.setBackgroundColor(Color.parseColor("#00FF00FF"));

        Launcher.widgets.register(barWidget);
        // One order array is shared by all four bar slots.
        int[] orderArray1 = {15};
        // Icons are square at a ninth of the width, e.g. 120, since multiplying by 100 and
        // dividing by 100 leaves the value unchanged. margin1 is 54 and posY lifts the outer slots
        // by 20 px.
        int iconWidth = screenWidth2 / 9;
        int iconHeight = (iconWidth * 100) / 100;
        int margin1 = screenWidth2 / 20;
        int posY = -iconWidth / 6;
        SlotConfig slot1 = createSlotConfig(iconWidth, iconHeight, margin1, posY, orderArray1);
        // Each slot view is added only when the list has an app for that index, so the bar can
        // show fewer than four icons.
        if(ActionLauncher.hasApp(0,appsInfoList))
        barWidget.addView(ActionLauncher.createAppView(appsInfoList, 0, slot1));
        SlotConfig slot2 = createSlotConfig(iconWidth, iconHeight, MathUtils.addPercentage(iconWidth, 3, 2, margin1),0, orderArray1);
        if(ActionLauncher.hasApp(1,appsInfoList))
        barWidget.addView(ActionLauncher.createAppView(appsInfoList, 1, slot2));
        // Slot 3 mirrors slot 1 from the right edge: 1080 - 120 - 54 = 906.
        SlotConfig slot3 = createSlotConfig(iconWidth, iconHeight, screenWidth2 - iconWidth - margin1, posY, orderArray1);
        if(ActionLauncher.hasApp(2,appsInfoList))
        barWidget.addView(ActionLauncher.createAppView(appsInfoList, 2, slot3));
        // Slot 4 sits two and a half icons plus the margin in from the right, e.g. 1080 - 300 - 54
        // = 726, level with the bar top.
        SlotConfig slot4 = createSlotConfig(iconWidth, iconHeight, screenWidth2 - (iconWidth * 5) / 2 - margin1, 0, orderArray1);
        if(ActionLauncher.hasApp(3,appsInfoList))
        barWidget.addView(ActionLauncher.createAppView(appsInfoList, 3, slot4));

        int labelGap = spacing / 2;
        // The label is a third of the width minus two spacings wide and a twelfth of the width
        // tall (90 on 1080). The float sizes given to the view match the integer layout sizes.
        LabelPathView barLabel = new LabelPathView(barContext, barWidthF / 3.0f - spacing * 2, barWidthF / 12.0f, barTypeface, 0);
        int labelWidth = (screenWidth2 / 3) - (spacing * 2);
        int labelHeight = screenWidth2 / 12;
        RelativeLayout.LayoutParams barLabelParams = new RelativeLayout.LayoutParams(labelWidth, labelHeight);
        barLabel.setLayoutParams(barLabelParams);
        barLabelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        barLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The label is bottom-aligned in the bar and then lifted by a fifth of the bar height,
        // e.g. 180 / 5 = 36.
        barLabel.setY(-barHeight / 5f);
        barLabel.setBackgroundColor(Color.TRANSPARENT);
        barWidget.addView(barLabel);
        Launcher.widgets.register(barLabel);

        barLabel.setOnClickListener(new PanelClickListener(1));
        barContainer.addView(barWidget);


        // Two side gauges are built, one unrotated on the left and one mirrored on the right,
        // carrying app slots 5 and 4.
        rootLayout.addView(buildSideGauge(this.context, screenWidth2, textColor2, 0, appsInfoList));
        rootLayout.addView(buildSideGauge(this.context, screenWidth2, textColor2, 180, appsInfoList));
        return rootLayout;
    }

    /**
     * Builds one bottom-aligned side widget a seventh of the width wide and a quarter tall, e.g.
     * 154 x 270. The angle decides its side and which app index it shows: 180 puts it on the right
     * with slot 4, and any other value leaves it on the left with slot 5.
     */
    public final WeatherIconView buildSideGauge(Context context, int screenWidth, String textColor, int rotationAngle, List appsInfoList) {
        WeatherIconView sideWidget = new WeatherIconView(screenWidth / 7, screenWidth / 4, 0, context, textColor);
        RelativeLayout.LayoutParams sideParams = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 4);
        sideWidget.setLayoutParams(sideParams);
        sideParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        sideWidget.setBackgroundColor(Color.TRANSPARENT);
        // Rotating 180 degrees about Y mirrors the view and its children, so the slot placed
        // spacing px from the left edge appears that far from the right edge.
        sideWidget.setRotationY((float) rotationAngle);
        sideWidget.setY(0.0f);
        sideWidget.setX(0.0f);
        Launcher.widgets.register(sideWidget);
        int[] orderArray2 = {15};
        int iconSize = screenWidth / 9;
        int iconHeight = (screenWidth / 9 * 100) / 100;
        if (rotationAngle == 180) {
            sideParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The icon is vertically placed at a twelfth of the width minus half an icon, e.g. 90
            // - 60 = 30.
            SlotConfig slot5 = createSlotConfig(iconSize, iconHeight, Launcher.instance.spacing, (screenWidth / 12) - (iconSize / 2), orderArray2);
            if(ActionLauncher.hasApp(4,appsInfoList))
            sideWidget.addView(ActionLauncher.createAppView(appsInfoList, 4, slot5));
        } else {
            SlotConfig slot6 = createSlotConfig(iconSize, iconHeight, Launcher.instance.spacing, (screenWidth / 12) - (iconSize / 2), orderArray2);
            if(ActionLauncher.hasApp(5,appsInfoList))
            sideWidget.addView(ActionLauncher.createAppView(appsInfoList, 5, slot6));
        }
        // Clicks go to a DigitKeyListener with index 9 that also receives this builder.
        sideWidget.setOnClickListener(new DigitKeyListener(9, this, context));
        // The caller adds the returned view to rootLayout; this method does not attach it.
        return sideWidget;
    }



}
