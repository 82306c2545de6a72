/*
 * Builds a phone dial-pad panel in code, sized from Launcher.instance screen metrics, theme color
 * and typeface. onCreateView stacks three children on a BlankStyleView: a number bar with a
 * read-only text field and a side button, a grid of twelve keys made by createKeyButton, and a
 * round call button near the bottom. Key taps go to DigitKeyListener, the side button to
 * FragmentActionListener and LongPressListener, and the call button to CallButtonListener. The
 * entered number lives in the static numberField, which LongPressListener reads directly, so it
 * can only be used after onCreateView has run.
 */
package app.controlcenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import app.launcher.pager.ActionTask;
import app.widget.BlankStyleView;
import app.widget.WeatherIconView;
import app.widget.TagLabelView;
import drawing.PaintUtils;
import actions.FragmentActionListener;
import listeners.CallButtonListener;
import listeners.DigitKeyListener;
import geometry.MathUtils;

public class DialPadFragment extends Fragment {

    /**
     * Holds getActivity(), not a fragment manager, and is passed on to CallButtonListener.
     */
    public FragmentActivity fragmentManager;
    public Context context;
    public int panelWidth;
    public String colorHex;
    public Typeface typeface;
    /**
     * Static so listeners in this package can reach it without a fragment reference; each
     * onCreateView replaces it, so the most recently built dial pad owns it.
     */
    public static EditText numberField;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Variable declarations
        int screenWidth = Launcher.instance.screenWidth;
        int panelHeight = Launcher.instance.screenHeight;
        int unitSize = Launcher.instance.unitSize;
        // The panel is five sixths of the screen width, e.g. 1080 − 180 = 900 px.
        panelWidth = (screenWidth - (screenWidth / 6));
        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.getTypeface();
        context = getContext();
        fragmentManager = getActivity();
        BlankStyleView blankStyleView = new BlankStyleView(context);
        blankStyleView.setOnTouchListener(new ActionTask(blankStyleView, context,  5));
        blankStyleView.setLayoutParams(new RelativeLayout.LayoutParams(panelWidth, panelHeight));
        blankStyleView.setBackgroundColor(Color.parseColor("#00808008"));
        // The number bar is five sixths of the panel, e.g. 900 − 150 = 750 px, and one tenth of
        // the screen height tall, e.g. 2000 → 200 px.
        int innerWidth = panelWidth - (panelWidth / 6);
        int rowHeight = panelHeight / 10;
        final int keypadWidth = innerWidth;
        String hexColor = colorHex;


            // This row holds the number bar, centred horizontally and moved six units down from
            // the top.
            RelativeLayout rowLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(keypadWidth, rowHeight);
            rowLayout.setLayoutParams(params);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Set background color to transparent for row layout
            rowLayout.setY(unitSize * 6);
            rowLayout.setBackgroundColor(0);

            // Add the rounded number bar to the row layout
            WeatherIconView roundedTabLayout = new WeatherIconView(keypadWidth, rowHeight, 2, context, hexColor);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(keypadWidth, rowHeight);
            roundedTabLayout.setLayoutParams(layoutParams);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            roundedTabLayout.setBackgroundColor(0);
            rowLayout.addView(roundedTabLayout);
            Launcher.viewRegistry.register(roundedTabLayout);



            numberField = new EditText(context);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(MathUtils.scaleAndSubtract(keypadWidth, 3, 4, unitSize), RelativeLayout.LayoutParams.WRAP_CONTENT);
            numberField.setLayoutParams(layoutParams2);
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            numberField.setX(0);
            numberField.setPadding(unitSize, 0, 0, 0);
            numberField.setText("");
            numberField.setMaxLines(1);
            numberField.setEllipsize(TextUtils.TruncateAt.END);
            numberField.setClickable(true);
            // Disabled so the user cannot type into it directly; its text is changed from code, as
            // in LongPressListener's clear.
            numberField.setEnabled(false);
            // Caps the number at 16 characters, and the one-line ellipsis handles any text still
            // wider than the field.
            numberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            numberField.setCursorVisible(true);
            numberField.setTextColor(Color.WHITE);
            numberField.setGravity(Gravity.END);
            numberField.setBackgroundColor(0);
            numberField.setTypeface(typeface);
            // Unit 0 is pixels, so the text scales with the bar: 750 / 14 ≈ 53.6 px.
            numberField.setTextSize(0, ((float) keypadWidth) / 14.0f);
            roundedTabLayout.addView(numberField);
            numberField.setOnFocusChangeListener(new NoOpFocusListener());


            ImageView callButton = new ImageView(context);
            // The side button is a square one seventh of the bar width (750 / 7 = 107 px), placed
            // four fifths across (x = 600) so it sits inside the bar's right end.
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(keypadWidth / 7, keypadWidth / 7);
            callButton.setLayoutParams(layoutParams3);
            layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
            callButton.setX(((float) keypadWidth) - (((float) keypadWidth) / 5.0f));
            callButton.setBackgroundColor(0);
            callButton.setImageResource(R.drawable.cancel_image_icon);
            roundedTabLayout.addView(callButton);
            // A short tap runs FragmentActionListener with action code 19; the long press below
            // clears the number.
            callButton.setOnClickListener(new FragmentActionListener(this, 19));
            // Action 0 in LongPressListener empties numberField; because that listener returns
            // false, the short-tap action can also run on release.
            callButton.setOnLongClickListener(new LongPressListener(0));



            blankStyleView.addView(rowLayout);





        int row2Width = panelWidth;
        // The key grid is as wide as the panel and one eighth taller, e.g. 900 / 8 + 900 = 1012
        // px.
        int row2Height = (row2Width / 8) + row2Width;
        String row2Color = colorHex;


            // The grid starts a quarter of the screen height down (1/20 + 1/5), e.g. 100 + 400 =
            // 500 px.
            final int row2Top = (panelHeight / 20) + (panelHeight / 5);

            RelativeLayout row2Layout = new RelativeLayout(context);
            PaintUtils.setSize(row2Width, row2Height, row2Layout);
            row2Layout.setY(row2Top);
            row2Layout.setBackgroundColor(0);



            //First Row
            row2Layout.addView(createKeyButton(context, (row2Width / 5), unitSize * 3, unitSize, "1", row2Color));
            // Every key is a square one fifth of the panel width (180 px for 900). Columns sit at
            // x = 3·unit, 3/8 of the width (337) and 3/4 of the width minus 2·unit (675 − 2·unit).
            // Middle-column keys get an extra half unit, on x in this row and on y in the rows
            // below.
            row2Layout.addView(createKeyButton(context, (row2Width / 5), ((row2Width * 3) / 8) + (unitSize / 2), unitSize, "2", row2Color));
            row2Layout.addView(createKeyButton(context, (row2Width / 5), ((row2Width * 3) / 4) - (unitSize * 2), unitSize, "3", row2Color));
            //Second Row
            row2Layout.addView(createKeyButton(context, (row2Width / 5), unitSize * 3, (unitSize * 2) + (row2Width / 4), "4", row2Color));
            // Row y offsets grow by a quarter of the width per row: unit, 2·unit + 225, 3·unit +
            // 450 and 4·unit + 675 for a 900 px panel.
            row2Layout.addView(createKeyButton(context, (row2Width / 5), ((row2Width * 3) / 8), ((row2Width / 4) + (unitSize * 2)) + (unitSize / 2), "5", row2Color));
            row2Layout.addView(createKeyButton(context, (row2Width / 5), ((row2Width * 3) / 4) - (unitSize * 2), (unitSize * 2) + (row2Width / 4), "6", row2Color));
            //Third Row
            row2Layout.addView(createKeyButton(context, (row2Width / 5), unitSize * 3, (row2Width / 2) + (unitSize * 3), "7", row2Color));
            row2Layout.addView(createKeyButton(context, (row2Width / 5), ((row2Width * 3) / 8), ((row2Width / 2) + (unitSize * 3)) + (unitSize / 2), "8", row2Color));
            row2Layout.addView(createKeyButton(context, (row2Width / 5), ((row2Width * 3) / 4) - (unitSize * 2), (row2Width / 2) + (unitSize * 3), "9", row2Color));
            //Fourth Row
            row2Layout.addView(createKeyButton(context, (row2Width / 5), ((row2Width * 3) / 8), ((unitSize * 4) + ((row2Width * 3) / 4)) + (unitSize / 2), "0", row2Color));
            row2Layout.addView(createKeyButton(context, (row2Width / 5), unitSize * 3, (unitSize * 4) + ((row2Width * 3) / 4), "*", row2Color));
            row2Layout.addView(createKeyButton(context, (row2Width / 5), ((row2Width * 3) / 4) - (unitSize * 2), (unitSize * 4) + ((row2Width * 3) / 4), "#", row2Color));



            blankStyleView.addView(row2Layout);





        // This local panelWidth shadows the field and is one fifth of it (900 → 180); the field
        // itself is unchanged.
        int panelWidth = this.panelWidth / 5;
        int marginX = this.panelWidth / 12;

        // The call button container is a square one unit larger than its circle (180 + unit) and
        // sits one twelfth of the panel in from the left (75 px).
        int row3Height = unitSize + panelWidth;
        int row3Y = -(unitSize * 2);
        final String row3Color = colorHex;

        RelativeLayout callLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(row3Height, row3Height);
        callLayout.setLayoutParams(params2);
        callLayout.setY(row3Y);
        callLayout.setX(marginX);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        TagLabelView dialPadButtonBackground = new TagLabelView(context, panelWidth, panelWidth, row3Color, typeface, "");
        RelativeLayout.LayoutParams dialPadButtonBackgroundParams = new RelativeLayout.LayoutParams(panelWidth, panelWidth);
        dialPadButtonBackground.setLayoutParams(dialPadButtonBackgroundParams);
        dialPadButtonBackground.setBackgroundColor(0);
        dialPadButtonBackgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        callLayout.addView(dialPadButtonBackground);
        Launcher.viewRegistry.register(dialPadButtonBackground);

        ImageView dialIcon = new ImageView(context);
        dialIcon.setLayoutParams(new LinearLayout.LayoutParams(panelWidth, panelWidth));
        dialIcon.setPadding(unitSize * 2, unitSize * 2, unitSize * 2, unitSize * 2);
        dialIcon.setBackgroundColor(0);
        dialIcon.setImageResource(R.drawable.phone);
        dialPadButtonBackground.addView(dialIcon);
        // The listener is on the container, so a tap anywhere in its square, including outside the
        // circle, reaches CallButtonListener unless a child consumes it.
        callLayout.setOnClickListener(new CallButtonListener(this, context, fragmentManager, 7));

        blankStyleView.addView(callLayout);




        return blankStyleView;
    }

    /**
     * Builds one key: a transparent square container of the given size at (x, y), holding a
     * TagLabelView that shows tag in colorHex with the fragment's typeface. typeface must already
     * be set, so call this only from onCreateView or later.
     */
    public final RelativeLayout createKeyButton(Context context, int size, int x, int y, String tag, String colorHex) {
        RelativeLayout keyLayout = new RelativeLayout(context);
        PaintUtils.setSize(size, size, keyLayout);
        keyLayout.setX(x);
        keyLayout.setY(y);
        keyLayout.setBackgroundColor(Color.TRANSPARENT);

        TagLabelView tagLabelView = new TagLabelView(context, size, size, colorHex, typeface, tag);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        tagLabelView.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Set background color to transparent for the TagLabelView
        tagLabelView.setBackgroundColor(0);
        keyLayout.addView(tagLabelView);
        Launcher.viewRegistry.register(tagLabelView);


        // The same tag string drawn on the key is passed to DigitKeyListener, so the label and the
        // listener stay in step.
        keyLayout.setOnClickListener(new DigitKeyListener(10, this, tag));

        return keyLayout;
    }
}
