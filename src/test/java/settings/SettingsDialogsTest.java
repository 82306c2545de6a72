/*
 * Robolectric tests of the settings dialog and of the icon colour and icon style dialogs it opens.
 * They check that a choice made there changes the launcher's dock icons or drawer text at once.
 * For font size and colour, they also check that the choice still holds when start() builds a new
 * launcher. The helpers find a menu row on the dialog's first page by its visible text and list
 * the dock icons from the keys of launcher.dockIcons. The tests reach the dialogs either by a long
 * press or tap on the first home page's SunView or by constructing them directly. They then read
 * the dialogs back through the static shown fields or ShadowDialog.getLatestDialog.
 */
package settings;

import static com.lw.innovatorylauncher.Device.centre;
import static com.lw.innovatorylauncher.Device.find;
import static com.lw.innovatorylauncher.Device.findAll;
import static com.lw.innovatorylauncher.Device.idle;
import static com.lw.innovatorylauncher.Device.installApp;
import static com.lw.innovatorylauncher.Device.longPress;
import static com.lw.innovatorylauncher.Device.start;
import static com.lw.innovatorylauncher.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.icon.AppIconView;
import app.ui.tiles.TileGridView;
import app.widget.SunView;
import cache.ViewCache;
import controls.IconPaddingSlider;
import customize.IconColorDialog;
import customize.IconStyleDialog;
import items.ItemViewFactory;
import pickers.ColorGridView;
import icons.IconConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {

    /**
     * Matches rows by comparing their text with the string resource, so the lookup follows
     * whatever string the current configuration gives. It throws an AssertionError when no
     * TextView on page 0 has that text.
     */
    private static TextView menuRow(SettingsDialog dialog, int resId) {
        for (TextView row : findAll(TextView.class, dialog.pages.get(0))) {
            if (row.getText().toString().equals(dialog.launcher.getString(resId))) {
                return row;
            }
        }
        throw new AssertionError("no row");
    }

    /**
     * Casts each key of dockIcons to AppIconView. The order is whatever the map's key set gives,
     * so get(0) is only unambiguous with one installed app, as in these tests.
     */
    private static List<AppIconView> dockIcons(Launcher launcher) {
        List<AppIconView> icons = new ArrayList<>();
        for (View icon : launcher.dockIcons.keySet()) {
            icons.add((AppIconView) icon);
        }
        return icons;
    }

    @Test
    public void theFontSizeChosenRestylesTheSampleAndTheDrawerAndStays() {
        installApp("com.example.alpha", "Alpha");
        Launcher launcher = start();
        // A long press on the SunView of home page 0 is what opens the settings dialog here.
        longPress(find(SunView.class, launcher.homePages.get(0)), 5, 5);
        SettingsDialog dialog = (SettingsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        menuRow(dialog, R.string.font_size).performClick();
        // Clicking the font size row must move the dialog's pager to page 1.
        assertEquals(1, dialog.viewPager.getCurrentItem());
        List<RadioButton> sizes = findAll(RadioButton.class, dialog.pages.get(1));
        // The third radio button is picked, and the first two must end up unchecked.
        sizes.get(2).performClick();
        assertFalse(sizes.get(0).isChecked() || sizes.get(1).isChecked());
        TextView sample = findAll(TextView.class, dialog.pages.get(1)).get(0);
        // The third size must give the sample 26 sp, converted to pixels with the device's display
        // metrics.
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, launcher.getResources().getDisplayMetrics());
        assertEquals(large, sample.getTextSize(), 0.01f);
        // The drawer name size is read from this launcher so the restarted one can be compared
        // with it.
        float drawerName = findAll(TextView.class, launcher.appDrawer.list).get(0).getTextSize();

        // A new launcher from start() must get the size back from stored settings: the third
        // button maps to a text size factor of 2.
        Launcher restarted = start();
        assertEquals(2, restarted.getTextSizeFactor());
        assertEquals(findAll(TextView.class, restarted.appDrawer.list).get(0).getTextSize(), drawerName, 0.01f);
        // A freshly built dialog must show the stored choice checked, with the others unchecked.
        new SettingsDialog(restarted).show();
        List<RadioButton> again = findAll(RadioButton.class, SettingsDialog.shown.pages.get(1));
        assertTrue(again.get(2).isChecked());
        assertFalse(again.get(1).isChecked());
    }

    @Test
    public void theIconColourAndPaddingShowInTheDockIcons() {
        installApp("com.example.alpha", "Alpha");
        Launcher launcher = start();
        new SettingsDialog(launcher).show();
        menuRow(SettingsDialog.shown, R.string.icon_color).performClick();
        IconColorDialog colors = (IconColorDialog) ShadowDialog.getLatestDialog();

        // After the colour dialog is dismissed with no pick, the dock icon's colour must still be
        // FFFFFF.
        colors.dismiss();
        assertEquals("FFFFFF", dockIcons(launcher).get(0).primaryColor);

        // The grid is looked up in ViewCache.pages rather than in the dismissed dialog.
        ColorGridView grid = find(ColorGridView.class, ViewCache.pages.get(0));
        // The grid has 7 columns with 8 gaps, each 2% of gridSize. With a gridSize of 700, spacing
        // is 14 and cell is (700 - 112) / 7 = 84.
        float spacing = 0.02f * colors.gridSize;
        float cell = (colors.gridSize - spacing * 8) / 7;
        int swatch = 10;
        // The tap lands at the centre of column 3, row 1 (zero-based). At 7 swatches per row that
        // is index 1 * 7 + 3 = 10, matching swatch.
        tap(grid, spacing + 3 * (cell + spacing) + cell / 2, spacing + (cell + spacing) + cell / 2);
        assertEquals(IconConfig.SWATCHES.get(swatch), dockIcons(launcher).get(0).primaryColor);

        IconPaddingSlider slider = find(IconPaddingSlider.class, ViewCache.pages.get(1));
        // The slider's listener is called directly, as a user drag would call it, with progress 10
        // and fromUser true.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(slider).getOnSeekBarChangeListener();
        drag.onProgressChanged(slider, 10, true);
        // A progress of 10 must give the dock icon a padding of 0.1.
        assertEquals(0.1f, dockIcons(launcher).get(0).config.padding, 0.001f);
        // A new launcher from start() must show the picked swatch, so the choice is stored and not
        // only applied to the current views.
        assertEquals(IconConfig.SWATCHES.get(swatch), start().dockIcons.keySet().stream()
                .map(icon -> ((AppIconView) icon).primaryColor).findFirst().get());
    }

    @Test
    public void theIconStylePickedShapesThePreviewAndTheDock() {
        installApp("com.example.alpha", "Alpha");
        Launcher launcher = start();
        IconStyleDialog styles = new IconStyleDialog(launcher);
        styles.show();
        // idle runs before the preview and list are read.
        idle(Duration.ofMillis(100));
        TileGridView preview = (TileGridView) styles.previewView;
        int before = dockIcons(launcher).get(0).shapeType;

        RecyclerView list = find(RecyclerView.class, styles.pages.get(0));
        // Measuring and laying out the RecyclerView at 600 by 2000 px makes it create item views,
        // so getChildAt(3) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        list.getChildAt(3).performClick();
        IconConfig picked = styles.iconConfigs.get(3);
        // Position 3 must differ in shape from the current dock icon; otherwise the checks below
        // could pass without any change.
        assertNotEquals(before, picked.shapeType);
        // The pick must reach the preview's theme, its first cell and the dock icon alike.
        assertEquals(picked, preview.theme);
        assertEquals(picked.shapeType, ((AppIconView) preview.cellViews.get(0)).shapeType);
        assertEquals(picked.shapeType, dockIcons(launcher).get(0).shapeType);
    }

    /**
     * Draws the view over a black background into an ARGB bitmap and reads one pixel. The point
     * must lie within the view's width and height, or getPixel throws.
     */
    private static int colourAt(View root, float[] at) {
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        root.draw(canvas);
        return screen.getPixel((int) at[0], (int) at[1]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void everyOfferedIconStyleShowsTheAppsIconOnTheDock() {
        installApp("com.example.alpha", "Alpha");
        Launcher launcher = start();
        View screen = launcher.getWindow().getDecorView();
        float[] orbit = centre(find(SunView.class, launcher.homePages.get(0)));
        // Here the settings dialog is opened by a tap at the SunView's centre through the decor
        // view, not by calling the dialog directly.
        tap(screen, orbit[0], orbit[1]);
        SettingsDialog settings = SettingsDialog.shown;
        float[] row = centre(menuRow(settings, R.string.icon_style));
        // Each tap goes to the decor view of the dialog it targets, since each dialog has its own
        // window.
        tap(settings.getWindow().getDecorView(), row[0], row[1]);
        IconStyleDialog styles = IconStyleDialog.shown;
        RecyclerView list = find(RecyclerView.class, styles.pages.get(0));

        List<Integer> shapes = new ArrayList<>();
        for (int position = 0; position < styles.iconConfigs.size(); position++) {
            // Scrolling to the position and then idling lets the RecyclerView lay out that item,
            // so its view holder can be found.
            list.scrollToPosition(position);
            idle(Duration.ofMillis(100));
            float[] style = centre(list.findViewHolderForAdapterPosition(position).itemView);
            tap(styles.getWindow().getDecorView(), style[0], style[1]);
            IconConfig picked = styles.iconConfigs.get(position);
            AppIconView icon = dockIcons(launcher).get(0);
            assertEquals(picked.shapeType, icon.shapeType);
            shapes.add(picked.shapeType);
            // where the app's icon sits, the dock shows other colours than the bare shape
            View bare = ItemViewFactory.createView("com.example.none", launcher, picked);
            // The bare view is laid out at the dock icon's size, so both centre pixels sample the
            // same spot.
            bare.layout(0, 0, icon.getWidth(), icon.getHeight());
            float[] glyph = centre(icon);
            int shown = colourAt(screen, glyph);
            int without = colourAt(bare, new float[] {icon.getWidth() / 2f, icon.getHeight() / 2f});
            // The sum of absolute channel differences runs from 0 to 765; white against black, for
            // example, gives 765. A sum over 150 counts as the app's glyph showing.
            int difference = Math.abs(Color.red(shown) - Color.red(without)) + Math.abs(Color.green(shown) - Color.green(without))
                    + Math.abs(Color.blue(shown) - Color.blue(without));
            assertTrue("style " + picked.shapeType, difference > 150);
        }
        // The offered styles must cover 26 distinct shape types.
        assertEquals(26, shapes.stream().distinct().count());
    }
}
