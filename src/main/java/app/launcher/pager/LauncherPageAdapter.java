/*
 * Builds and serves ViewPager pages for several hosts: the launcher's home screens, two settings
 * dialog layouts, the icon color dialog and the icon style dialog. Each constructor records a
 * pageType code and its host, then fills a page list owned by the host or by the static ViewCache,
 * so every page exists before the pager asks for it. instantiateItem picks that list by pageType,
 * attaches the stored view and returns the view itself as the page key. isViewFromObject compares
 * by identity and destroyItem only detaches. For launcher pages, createPage builds each page from
 * the control center's theme list type and mode.
 */
package app.launcher.pager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ui.BackgroundClickListener;
import core.ActionLauncher;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;
import com.lw.innovatorylauncher.utils.WrapContentGridLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import drawing.PaintUtils;
import app.ui.tiles.RoundedTabLayout;
import app.controlcenter.ControlCenterBuilder;
import app.controlcenter.MusicPagerAdapter;
import app.controlcenter.PageColorListener;
import app.widget.ColorFillView;
import app.widget.IconView;
import app.widget.LabelView;
import app.widget.RingView;
import app.widget.WeatherIconView;
import icons.IconConfig;
import settings.FontSizeCheckListener;
import settings.FontSizeSettings;
import settings.SettingsDialog;
import settings.SettingsPageBuilder;
import pages.SecondaryPageBuilder;
import customize.IconColorDialog;
import customize.IconListAdapter;
import customize.IconStyleDialog;
import cache.ViewCache;
import controls.IconPaddingSlider;
import pickers.ColorGridView;
import app.ui.tiles.TileGridView;
import callbacks.DialogCallback;
import drawer.AppDrawer;

import java.util.ArrayList;

public final class LauncherPageAdapter extends PagerAdapter
{
  /**
   * Chooses which list instantiateItem reads and how many pages getCount reports. Constructors set
   * 0, 1, 4, 5 or 6; 6 has no case of its own and is served by the default branch, which reads the
   * IconStyleDialog list.
   */
  public final int pageType;
  /**
   * Owner of the page list; each switch branch that casts it expects the type stored by the
   * constructor that set the matching pageType.
   */
  public final Object host;

  /**
   * Rebuilds the launcher's homePages with one page per control center span, in index order. host
   * must be assigned before the loop because createPage casts it to Launcher. lastPageIndex ends
   * at spanCount − 1, e.g. 3 for four spans. With a span count of zero the loop never runs, so the
   * list stays empty and lastPageIndex keeps its previous value.
   */
  public LauncherPageAdapter(Launcher launcher)
  {
    this.pageType = 0;
    this.host = launcher;

    ArrayList<RelativeLayout> arrayList = launcher.homePages;
    // Clearing first keeps get(index) in instantiateItem aligned with pager positions when the
    // adapter is rebuilt.
    arrayList.clear();
    for (int i = 0; i < launcher.controlCenter.spanCount; ++i) {
      arrayList.add(createPage(i));
      launcher.lastPageIndex = (i);
    }
  }

  /**
   * Builds the two font size settings pages: page 0 comes from SettingsPageBuilder and page 1 is
   * assembled here from a sample text header and a radio group. FontSizeSettings supplies the
   * launcher context, screen sizes, padding, colors and the saved size, so load() has to run
   * before any of them is read.
   */
  public LauncherPageAdapter(SettingsDialog settingsDialog)
  {
    this.pageType = 1;
    this.host = settingsDialog;

    ArrayList<RelativeLayout> pages = settingsDialog.pages;
    pages.clear();

    RelativeLayout page0 = (RelativeLayout) new SettingsPageBuilder(0).build();
    pages.add(page0);

    FontSizeSettings fontSettings = new FontSizeSettings(3);
    fontSettings.load();

    // Root of page 1; it holds a vertical column whose child 0 is the sample header and child 1
    // the scrolling options area.
    RelativeLayout relativeLayout = new RelativeLayout(fontSettings.launcher);
    relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

    LinearLayout linearLayout = new LinearLayout(fontSettings.launcher);
    linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    // Colors are kept as hex digits without the '#'; Color.parseColor throws
    // IllegalArgumentException if the joined string is not a valid color.
    linearLayout.setBackgroundColor(Color.parseColor("#" + fontSettings.backgroundColor));
    linearLayout.setOnClickListener(new BackgroundClickListener());

    relativeLayout.addView(linearLayout);
    Launcher launcher = fontSettings.launcher;

    RelativeLayout relativeLayout2 = new RelativeLayout(launcher);
    // Header height is 15 percent of the screen height, e.g. 300 px on a 2000 px screen, with the
    // header spanning the full width.
    relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(-1, fontSettings.screenHeight * 15 / 100));
    relativeLayout2.setBackgroundColor(Color.TRANSPARENT);

    LinearLayout linearLayout2 = new LinearLayout(launcher);
    linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
    relativeLayout2.addView(linearLayout2);

    relativeLayout2.setPadding(fontSettings.padding, fontSettings.padding, fontSettings.padding, fontSettings.padding);
    linearLayout2.setOrientation(0x1);

    fontSettings.sampleText = new TextView(launcher);
    fontSettings.sampleText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
    linearLayout2.addView(fontSettings.sampleText);
    // With padding 30 the sample text gets 60 px at the sides, 90 px on top and 60 px at the
    // bottom.
    fontSettings.sampleText.setPadding(fontSettings.padding * 2, fontSettings.padding * 3, fontSettings.padding * 2, fontSettings.padding * 2);

    PaintUtils.setText(launcher, R.string.sample_text, fontSettings.sampleText);
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so lines get 10 dp of extra spacing scaled by display
    // density, combined with a 0.8 line height multiplier.
    fontSettings.sampleText.setLineSpacing(TypedValue.applyDimension(1, 10.0f, launcher.getResources().getDisplayMetrics()) * 1.0f, 0.8f * 1.0f);
    fontSettings.sampleText.setGravity(Gravity.CENTER);
    // Unlike the radio buttons, which pass 0 in this position, the sample passes the saved
    // fontSize, so it shows the current choice.
    ActionLauncher.styleText(fontSettings.sampleText, 22, fontSettings.fontSize, fontSettings.textColor, fontSettings.fontFamily, 0);
    // Lifting the line limit lets the whole sample string wrap instead of being cut off.
    fontSettings.sampleText.setMaxLines(Integer.MAX_VALUE);

    RelativeLayout relativeLayout3 = new RelativeLayout(launcher);
    // Divider along the header's bottom edge: screen width wide and padding / 6 tall, e.g. 5 px
    // for padding 30. Integer division makes it 0 px for padding below 6.
    RelativeLayout.LayoutParams vw3 = new RelativeLayout.LayoutParams(fontSettings.screenWidth, fontSettings.padding / 6);
    relativeLayout3.setLayoutParams(vw3);
    vw3.setMargins(0, fontSettings.padding * 3, 0, 0);
    relativeLayout3.setBackgroundColor(Color.parseColor("#" + fontSettings.dividerColor));
    relativeLayout2.addView(relativeLayout3);
    // The rule goes onto the params object after setLayoutParams and still applies, because the
    // view keeps that same object.
    vw3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    // Inserted at index 0 so the header stays above the options area that is added at index 1.
    linearLayout.addView(relativeLayout2, 0);

    RelativeLayout relativeLayout4 = new RelativeLayout(fontSettings.launcher);
    RelativeLayout.LayoutParams vw4 = new RelativeLayout.LayoutParams(fontSettings.screenWidth, -1);
    relativeLayout4.setBackgroundColor(Color.TRANSPARENT);
    relativeLayout4.setLayoutParams(vw4);

    ScrollView scrollView = new ScrollView(fontSettings.launcher);
    scrollView.setLayoutParams(new LinearLayout.LayoutParams(fontSettings.screenWidth, -1));
    relativeLayout4.addView(scrollView);

    // The header is already attached, so the variable is reused for the container inside the
    // scroll view.
    relativeLayout2 = new RelativeLayout(fontSettings.launcher);
    relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(fontSettings.screenWidth, -1));
    relativeLayout2.setBackgroundColor(Color.TRANSPARENT);
    scrollView.addView(relativeLayout2);

    RadioGroup radioGroup = new RadioGroup(fontSettings.launcher);

    radioGroup.setLayoutParams(new RadioGroup.LayoutParams(-2, -2));
    radioGroup.setX(fontSettings.padding * 3);
    relativeLayout2.addView(radioGroup);

    // Each option is labeled in its own size (12, 14, 16), so the label itself previews the
    // choice.
    AppCompatRadioButton radioButton = new AppCompatRadioButton(fontSettings.launcher);
    radioButton.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
    radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + fontSettings.textColor)));
    radioButton.setChecked(false);
    radioButton.setText(fontSettings.launcher.getResources().getString(R.string.small));
    radioButton.setPadding(fontSettings.padding, 0, 0, 0);
    ActionLauncher.styleText(radioButton, 12, 0, fontSettings.textColor, fontSettings.fontFamily, 0);
    radioGroup.addView(radioButton);

    AppCompatRadioButton radioButton2 = new AppCompatRadioButton(fontSettings.launcher);
    RadioGroup.LayoutParams vw = new RadioGroup.LayoutParams(-1, -2);
    // The 50 px top margins space Medium and Large below Small, which has none.
    vw.setMargins(0, 50, 0, 0);
    radioButton2.setLayoutParams(vw);
    radioButton2.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + fontSettings.textColor)));
    radioButton2.setChecked(false);
    radioButton2.setText(fontSettings.launcher.getResources().getString(R.string.medium));
    radioButton2.setPadding(fontSettings.padding, 0, 0, 0);
    ActionLauncher.styleText(radioButton2, 14, 0, fontSettings.textColor, fontSettings.fontFamily, 0);
    radioGroup.addView(radioButton2);

    AppCompatRadioButton radioButton3 = new AppCompatRadioButton(fontSettings.launcher);

    vw = new RadioGroup.LayoutParams(-1, -2);
    vw.setMargins(0, 50, 0, 0);

    radioButton3.setLayoutParams(vw);
    radioButton3.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + fontSettings.textColor)));
    radioButton3.setChecked(false);
    radioButton3.setText(fontSettings.launcher.getResources().getString(R.string.large));
    radioButton3.setPadding(fontSettings.padding, 0, 0, 0);
    ActionLauncher.styleText(radioButton3, 16, 0, fontSettings.textColor, fontSettings.fontFamily, 0);
    radioGroup.addView(radioButton3);

    // fontSize 0 checks Small and 1 checks Medium, the positions the listeners store. Every other
    // value checks Large.
    if (fontSettings.fontSize == 0)
      radioButton.setChecked(true);
    else if (fontSettings.fontSize == 0x1)
      radioButton2.setChecked(true);
    else radioButton3.setChecked(true);

    // Each listener gets the other two buttons and the position this button stands for (0, 1, 2),
    // matching the values checked above. The listeners are attached after the initial check, so
    // setting that check does not fire them.
    radioButton.setOnCheckedChangeListener(new FontSizeCheckListener(fontSettings, radioButton3, radioButton2, 0));
    radioButton2.setOnCheckedChangeListener(new FontSizeCheckListener(fontSettings, radioButton, radioButton3, 1));
    radioButton3.setOnCheckedChangeListener(new FontSizeCheckListener(fontSettings, radioButton, radioButton2, 2));

    // An entry with a negated attribute matches when that state is absent, so disabled buttons
    // take disabledColor and enabled ones textColor.
    int[][] mState = {{-android.R.attr.state_enabled}, {android.R.attr.state_enabled}};
    int mColor[] = new int[]{
            PaintUtils.parseHex(new StringBuilder("#"), fontSettings.disabledColor),
            PaintUtils.parseHex(new StringBuilder("#"), fontSettings.textColor)
    };
    ColorStateList colorStateList = new ColorStateList(mState, mColor);
    radioButton3.setSupportButtonTintList(colorStateList);
    radioButton.setSupportButtonTintList(colorStateList);
    radioButton2.setSupportButtonTintList(colorStateList);

    linearLayout.addView(relativeLayout4, 1);

    // Added after page 0 so list indices match pager positions.
    pages.add(relativeLayout);
  }

  /**
   * Builds two settings pages, the first from SettingsPageBuilder(1) and the second from
   * SecondaryPageBuilder(0), in that order.
   */
  public LauncherPageAdapter(SettingsDialog settingsDialog, int variant)
  {
    this.pageType = 4;
    this.host = settingsDialog;

    settingsDialog.pages.clear();
    ArrayList<RelativeLayout> pages = settingsDialog.pages;
    pages.add((RelativeLayout) new SettingsPageBuilder(1).build());
    pages.add((RelativeLayout) new SecondaryPageBuilder(0).build());
  }

  /**
   * Builds the icon color dialog's two pages into the static ViewCache.pages list instead of a
   * list on the dialog. Building another adapter of this kind therefore clears and replaces the
   * pages an earlier one is serving. Page 0 is a centered swatch grid and page 1 is an icon
   * padding slider.
   */
  public LauncherPageAdapter(IconColorDialog colorDialog, int unknow)
  {
    this.pageType = 5;
    this.host = colorDialog;
    int i = IconColorDialog.selectedPage;
    ArrayList<View> views = ViewCache.pages;
    views.clear();

    RoundedTabLayout onclickListener = new RoundedTabLayout(colorDialog.launcher, colorDialog.dialog, 1);

    onclickListener.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    onclickListener.setBackgroundColor(Color.TRANSPARENT);

    ScrollView scrollView = new ScrollView(colorDialog.launcher);

    scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

    // setFillViewport stretches the column to at least the viewport height, so the top padding
    // below can center a grid shorter than the dialog.
    scrollView.setFillViewport(true);
    onclickListener.addView(scrollView);
    scrollView.setBackgroundColor(Color.TRANSPARENT);

    LinearLayout linearLayout = new LinearLayout(colorDialog.launcher);

    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    // Top padding is half the height left over beside the grid, e.g. (1200 − 700) / 2 = 250 px.
    linearLayout.setPadding(0, (colorDialog.height - colorDialog.gridSize) / 2, 0, 0);
    linearLayout.setBackgroundColor(Color.TRANSPARENT);
    scrollView.addView(linearLayout);

    float gridSize = colorDialog.gridSize;
    // Spacing is 2 percent of the grid size, e.g. 14 px for a 700 px grid.
    float spacing = 0.02f * gridSize;
    // size counts whole rows of seven from integer division. The grid height below uses a cell
    // side of (gridSize − 8 · spacing) / 7 and size + 1 rows plus size + 2 gaps. Example: 700 px,
    // 14 px spacing and 20 colors give cell 84 and size 2, so 3 · 84 + 4 · 14 = 308 px.
    int size = colorDialog.config.colors.size() / 7;
    ColorGridView colorGrid = new ColorGridView(colorDialog.launcher, colorDialog.config, colorDialog.gridSize);
    // seven swatches per row, with spacing around and between the rows
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(colorDialog.gridSize, (int) ((gridSize - spacing * 8.0f) / 7.0f * (1 + size) + spacing * (size + 2)));
    colorGrid.setLayoutParams(layoutParams);
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    colorGrid.setBackgroundColor(Color.TRANSPARENT);
    linearLayout.addView(colorGrid);

    // Color selections are routed back to colorDialog through a DialogCallback.
    colorGrid.setOnColorSelectListener(new DialogCallback(colorDialog, 14));
    // Added first, so the grid is page 0 and the slider page 1.
    views.add(onclickListener);

    RoundedTabLayout rndi = new RoundedTabLayout(colorDialog.launcher, colorDialog.dialog, 1);
    rndi.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    int margin = ActionLauncher.dpToPx(20.0f);
    // The slider fills the screen width minus 20 dp on each side, and its height is 16 percent of
    // that width. At 1080 px and density 3 the margin is 60, the width 960 and the height 153
    // after integer truncation.
    int sliderWidth = Launcher.instance.screenWidth - (margin * 2);
    IconPaddingSlider paddingSlider = new IconPaddingSlider(colorDialog.launcher);
    RelativeLayout.LayoutParams vw = new RelativeLayout.LayoutParams(sliderWidth, sliderWidth * 16 / 100);
    vw.setMargins(margin, ActionLauncher.dpToPx(20), 0, 0);
    paddingSlider.setLayoutParams(vw);
    rndi.addView(paddingSlider);
    // The slider starts from the padding stored in the dialog's config.
    paddingSlider.setIconPaddingValue(colorDialog.config.padding);
    paddingSlider.setOnIconPaddingChange(new DialogCallback(colorDialog, 5));
    views.add(rndi);
  }

  /**
   * Builds the icon style dialog's two pages into its own list: a vertical list of icon styles,
   * and a tile preview above the option controls. It also stores contentLayout and previewView on
   * the dialog, so dialog code that reads them needs this constructor to have run first.
   */
  public LauncherPageAdapter(IconStyleDialog launcherBuffer, int unknow)
  {
    this.pageType = 6;
    this.host = launcherBuffer;
    launcherBuffer.pages.clear();
    ArrayList<View> p = launcherBuffer.pages;
    RelativeLayout relativeLayout = new RelativeLayout(launcherBuffer.launcher);
    relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    RecyclerView recyclerView = new RecyclerView(launcherBuffer.launcher, null);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    recyclerView.setLayoutParams(layoutParams);
    recyclerView.setPadding(0, 0, 0, 0);
    // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it can
    // skip relayouting itself.
    recyclerView.setHasFixedSize(true);
    relativeLayout.addView(recyclerView);
    LinearLayoutManager linearLayoutManager = new WrapContentGridLayoutManager(RecyclerView.VERTICAL);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);

    // The adapter is built from the dialog's icon configuration and label lists.
    recyclerView.setAdapter(new IconListAdapter(launcherBuffer.iconConfigs, launcherBuffer.iconLabels, 0x1));
    p.add(relativeLayout);

    RelativeLayout reali = new RelativeLayout(launcherBuffer.launcher);
    reali.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    // 0x14 gives 20 px of top padding.
    reali.setPadding(0, 0x14, 0, 0);
    launcherBuffer.contentLayout = new LinearLayout(launcherBuffer.launcher);
    RelativeLayout.LayoutParams vw = new RelativeLayout.LayoutParams(launcherBuffer.width, -2);
    launcherBuffer.contentLayout.setLayoutParams(vw);
    launcherBuffer.contentLayout.setOrientation(LinearLayout.VERTICAL);
    launcherBuffer.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    LinearLayout vertical_lay = launcherBuffer.contentLayout;
    // The preview is 90 percent of the dialog width; b is a quarter of that, and the height is b /
    // 4 + 3b. For width 1000: ok 900, b 225, height 56 + 675 = 731, all by integer division.
    int ok = (launcherBuffer.width * 90 / 100);
    int b = (ok / 4);
    int z = ((b / 4) + (b * 3));
    Launcher launcher = launcherBuffer.launcher;
    ArrayList arrayList = launcherBuffer.previewIcons;
    // The preview starts from the first icon configuration, so iconConfigs must not be empty or
    // get(0) throws IndexOutOfBoundsException.
    IconConfig config = (IconConfig) launcherBuffer.iconConfigs.get(0);
    launcherBuffer.previewView = new TileGridView(launcher, ok, z, arrayList, config, 3);
    RelativeLayout.LayoutParams lpIv = new RelativeLayout.LayoutParams(ok, z);
    ((TileGridView) launcherBuffer.previewView).setLayoutParams(lpIv);
    lpIv.setMargins(0, 0, 0, 0);
    ((TileGridView) launcherBuffer.previewView).setBackgroundColor(Color.TRANSPARENT);
    lpIv.addRule(RelativeLayout.CENTER_HORIZONTAL);
    vertical_lay.addView((TileGridView) launcherBuffer.previewView, 0);
    // The options view goes at index 1, directly under the preview inserted at index 0.
    launcherBuffer.contentLayout.addView(launcherBuffer.createOptionsView(), 0x1);
    reali.addView(launcherBuffer.contentLayout);
    p.add(reali);
  }

  /**
   * -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged the ViewPager destroys and
   * re-instantiates every page, so rebuilt page lists appear.
   */
  @Override
  public final int getItemPosition(Object object)
  {
    return -2;
  }

  @Override
  public final int getCount()
  {
    // Non-launcher constructors each add exactly two pages, which is why every other type reports
    // 2.
    return this.pageType == 0 ?
      ((Launcher)this.host).controlCenter.spanCount :
      2;
  }

  /**
   * Pages are built ahead of time; this only attaches the stored view at index and returns that
   * view as the key. The view must have no parent when it is added, or addView throws
   * IllegalStateException.
   */
  @Override
  public final Object instantiateItem(ViewGroup viewGroup, int index) {
    switch (this.pageType) {
      case 0: {
        RelativeLayout pageLayout = (RelativeLayout) ((Launcher)this.host).homePages.get(index);
        viewGroup.addView((View)pageLayout);
        // setOnTouchListener replaces the previous listener, so each attach installs a fresh
        // ActionTask instead of stacking them.
        pageLayout.setOnTouchListener(new ActionTask(this, Launcher.instance, 1));
        return pageLayout;
      }

      case 1: {
        RelativeLayout pageLayout = (RelativeLayout) ((SettingsDialog)this.host).pages.get(index);
        viewGroup.addView((View)pageLayout);
        return pageLayout;
      }

      // Both ViewCache cases read the static list rather than the host.
      case 2: {
        int selectedPage = IconColorDialog.selectedPage;
        View pageView = (View) ViewCache.pages.get(index);
        viewGroup.addView(pageView);
        return pageView;
      }

      case 3: {
        RelativeLayout pageLayout = (RelativeLayout) ((IconStyleDialog)this.host).pages.get(index);
        viewGroup.addView((View)pageLayout);
        return pageLayout;
      }

      case 4: {
        RelativeLayout pageLayout = (RelativeLayout) ((SettingsDialog)this.host).pages.get(index);
        viewGroup.addView((View)pageLayout);
        return pageLayout;
      }

      case 5: {
        int selectedPage = IconColorDialog.selectedPage;
        View pageView = (View) ViewCache.pages.get(index);
        viewGroup.addView(pageView);
        return pageView;
      }

      // Serves pageType 6, set by the IconStyleDialog constructor.
      default: {
        RelativeLayout pageLayout = (RelativeLayout) ((IconStyleDialog)this.host).pages.get(index);
        viewGroup.addView((View)pageLayout);
        return pageLayout;
      }
    }
  }

  /**
   * Only detaches the view. The page stays in its list, so instantiateItem can attach the same
   * instance again later.
   */
  @Override
  public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
    switch (this.pageType) {
      case 0:
        viewGroup.removeView((View)obj);
        return;

      case 1:
        viewGroup.removeView((View)obj);
        return;

      case 2:
        viewGroup.removeView((View)obj);
        return;

      case 3:
        viewGroup.removeView((View)obj);
        return;

      case 4:
        viewGroup.removeView((View)obj);
        return;

      case 5:
        viewGroup.removeView((View)obj);
        return;

      default:
        viewGroup.removeView((View)obj);
        return;
    }
  }

  /**
   * Identity comparison works because instantiateItem returns the attached view itself as the key.
   */
  @Override
  public final boolean isViewFromObject(View aView, Object obi) {
    switch (this.pageType) {
      case 0:
        return (aView == obi);

      case 1:
        return (aView == obi);

      case 2:
        return (aView == obi);

      case 3:
        return (aView == obi);

      case 4:
        return (aView == obi);

      case 5:
        return (aView == obi);

      default:
        return (aView == obi);
    }
  }

  /**
   * Builds the home page at index for a Launcher host. The theme list type decides page 0: the
   * dock theme inflates a layout with a sliding all-apps panel, the side theme returns an empty
   * page for the app drawer, and any other type uses the control center panel. A later index equal
   * to controlCenter.mode gets the control center page; every remaining index gets a plain white
   * page.
   */
  public final RelativeLayout createPage(int index) {
    LayoutInflater layoutInflater = (LayoutInflater)((Launcher)this.host).getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (((Launcher)this.host).controlCenter.themeListType.equals("THEME_APP_LIST_TYPE_DOCK")) {
      // The first page of the dock theme hosts the sliding all-apps panel.
      if (index == 0) {
        // Inflating with a null parent means the root's XML layout parameters are not applied
        // here.
        RelativeLayout launcherExt = (RelativeLayout)layoutInflater.inflate(R.layout.fragment_default_dock, null);
        Launcher hostLauncher = (Launcher)this.host;
        RelativeLayout dockSeat = (RelativeLayout)launcherExt.findViewById(R.id.dockSeat);
        // The seat height matches the panel height set below, so the collapsed panel shows exactly
        // the dock area.
        dockSeat.setLayoutParams(new RelativeLayout.LayoutParams(-1, hostLauncher.dockHeight));
        ImageView arrowView = new ImageView((Context)Launcher.instance);
        // The arrow is a 2 × baseUnit square placed 3 × baseUnit below the seat's top, centered
        // horizontally.
        RelativeLayout.LayoutParams arrowLp = new RelativeLayout.LayoutParams((Launcher.instance.baseUnit * 2), (Launcher.instance.baseUnit * 2));
        arrowLp.setMargins(0, (Launcher.instance.baseUnit * 3), 0, 0);
        arrowLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        arrowLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        arrowView.setLayoutParams(arrowLp);
        arrowView.setImageResource(R.drawable.arrow_down);
        // Turning the drawable 180 degrees flips its direction.
        arrowView.setRotation(180.0F);
        dockSeat.addView(arrowView);
        hostLauncher.slidingPanel = (SlidingUpPanelLayout)launcherExt.findViewById(R.id.sliding_layout_base);
        hostLauncher.slidingPanel.setPanelHeight(hostLauncher.dockHeight);
        hostLauncher.slidingPanel.setShadowHeight(0);
        SlidingUpPanelLayout slidingUpPanelLayout = hostLauncher.slidingPanel;
        if (slidingUpPanelLayout != null) {
          slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        hostLauncher.allAppsLayout = (RelativeLayout)launcherExt.findViewById(R.id.slidingLayoutAllApps);
        // The all-apps area starts fully transparent while the panel is collapsed.
        hostLauncher.allAppsLayout.setAlpha(0.0F);
        RelativeLayout view = (RelativeLayout)launcherExt.findViewById(R.id.fragmentHomeBase);
        SlidingUpPanelLayout slidingPaneLayout = hostLauncher.slidingPanel;
        PanelStateHandler paneListener = new PanelStateHandler(hostLauncher, dockSeat);
        slidingPaneLayout.addPanelSlideListener(paneListener);
        RelativeLayout allApps = hostLauncher.allAppsLayout;
        hostLauncher.appDrawer = new AppDrawer(allApps);
        // The control center panel is built against dockSeat and placed in the home base, with its
        // own ActionTask touch listener.
        View actionTask = hostLauncher.controlCenter.buildPanel(dockSeat);
        view.addView(actionTask);
        Launcher localLauncher = Launcher.instance;
        actionTask.setOnTouchListener(new ActionTask(hostLauncher, localLauncher, 0));
        return launcherExt;
      }
    }

    if (((Launcher)this.host).controlCenter.themeListType.equals("THEME_APP_LIST_TYPE_SIDE")) {
      if (index == 0) {
        RelativeLayout sideLayout = new RelativeLayout(Launcher.instance);
        // Page 0 is left empty at full size and handed to the AppDrawer to fill.
        PaintUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, sideLayout);
        ((Launcher)this.host).appDrawer = new AppDrawer(sideLayout);
        return sideLayout;
      }
    }

    // With neither special theme, page 0 is the control center panel built without a dock seat.
    if (index == 0) {
      return ((Launcher)this.host).controlCenter.buildPanel(null);
    } else if (index == 0) {
      return null;
    } else if (((Launcher)this.host).controlCenter.mode == index) {
      // Control center page: weather tiles, a vertical status label and the music tabs.
      ControlCenterBuilder controlCenterBuilder = ((Launcher)this.host).controlCenter;
      Launcher mainLauncher = Launcher.instance;
      int x_full = mainLauncher.screenWidth;
      int y_full = mainLauncher.screenHeight;
      int unit = mainLauncher.baseUnit;
      String themeColor = mainLauncher.getThemeColor();
      // The left strip takes a sixth of the width, and buffer1 takes the rest on the right: at
      // 1080 px, 180 and 900.
      int quicklistmiddlewidth = x_full / 6;
      Context context = controlCenterBuilder.context;
      RelativeLayout buffer = new RelativeLayout(context);
      buffer.setLayoutParams(new RelativeLayout.LayoutParams(-1, y_full));
      buffer.setBackgroundColor(0);
      RelativeLayout buffer1 = new RelativeLayout(context);
      int buffer1Width = x_full - quicklistmiddlewidth;
      RelativeLayout.LayoutParams buffer1lp = new RelativeLayout.LayoutParams(buffer1Width, y_full);
      buffer1lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      buffer1.setLayoutParams(buffer1lp);
      buffer.addView(buffer1);
      Context context1 = controlCenterBuilder.context;
      // Tiles are a third of buffer1's width and of the screen height. At 1080 × 2160 a tile is
      // 300 × 720 and a bar is 600 × 270. Tiles sit top-left and bottom-right and bars bottom-left
      // and top-right, with the right-hand pieces rotated 180 degrees, so the four pieces fill the
      // corners point-symmetrically.
      int weatherWidth = buffer1Width / 3;
      int weatherHeight = y_full / 3;
      WeatherIconView weatherIconView0 = new WeatherIconView(weatherWidth, weatherHeight, 4, context1, themeColor);
      weatherIconView0.setLayoutParams(new RelativeLayout.LayoutParams(weatherWidth, weatherHeight));
      // An alpha of 00 makes this background fully transparent.
      weatherIconView0.setBackgroundColor(Color.parseColor("#00FF0000"));
      Launcher.themeManager.register(weatherIconView0);
      buffer1.addView((View)weatherIconView0);

      Context context2 = controlCenterBuilder.context;
      WeatherIconView weatherIconView1 = new WeatherIconView(weatherWidth, weatherHeight, 4, context2, themeColor);
      RelativeLayout.LayoutParams weatherIconViewlp = new RelativeLayout.LayoutParams(weatherWidth, weatherHeight);
      weatherIconView1.setLayoutParams(weatherIconViewlp);
      weatherIconViewlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      weatherIconViewlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      weatherIconView1.setBackgroundColor(Color.TRANSPARENT);
      weatherIconView1.setRotation(180.0f);
      Launcher.themeManager.register(weatherIconView1);
      buffer1.addView(weatherIconView1);

      Context context3 = controlCenterBuilder.context;
      int barWidth = buffer1Width - weatherWidth;
      int barHeight = y_full / 8;
      WeatherIconView weatherIconView2 = new WeatherIconView(barWidth, barHeight, 3, context3, themeColor);
      RelativeLayout.LayoutParams weatherIconViewlp2 = new RelativeLayout.LayoutParams(barWidth, barHeight);
      weatherIconView2.setLayoutParams(weatherIconViewlp2);
      weatherIconViewlp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      weatherIconViewlp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      weatherIconView2.setBackgroundColor(Color.parseColor("#00FF0000"));
      Launcher.themeManager.register(weatherIconView2);
      buffer1.addView(weatherIconView2);

      Context context4 = controlCenterBuilder.context;
      WeatherIconView weatherIconView3 = new WeatherIconView(barWidth, barHeight, 3, context4, themeColor);
      RelativeLayout.LayoutParams weatherIconViewlp3 = new RelativeLayout.LayoutParams(barWidth, barHeight);
      weatherIconView3.setLayoutParams(weatherIconViewlp3);
      weatherIconViewlp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      weatherIconView3.setBackgroundColor(Color.parseColor("#00FF0000"));
      weatherIconView3.setRotation(180f);
      Launcher.themeManager.register(weatherIconView3);
      buffer1.addView(weatherIconView3);
      ColorFillView colorFillView = new ColorFillView(context);
      colorFillView.attached = false;
      colorFillView.colorHex = themeColor;
      // The fill strip is unit / 8 wide and y − y/3 − y/9 tall, e.g. 2160 − 720 − 240 = 1200 px.
      // It starts at y/3 − unit/3 vertically.
      RelativeLayout.LayoutParams colorFillViewlp = new RelativeLayout.LayoutParams((unit / 8), (y_full - weatherHeight - y_full / 9));
      colorFillViewlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      colorFillView.setLayoutParams(colorFillViewlp);
      colorFillView.setBackgroundColor(0);
      colorFillView.setY(y_full / 3.0f - unit / 3.0f);
      colorFillView.setX((unit / 3.0f + unit / 10.0f));
      buffer1.addView(colorFillView);
      Launcher.themeManager.register(colorFillView);
      View sideStrip = new RelativeLayout(context);
      sideStrip.setLayoutParams(new RelativeLayout.LayoutParams(quicklistmiddlewidth, (y_full * 30 / 100)));
      // The "00" alpha makes the strip transparent. themeColor must be six hex digits for
      // parseColor to accept the joined string.
      sideStrip.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
      buffer.addView(sideStrip);
      int halfWidth = x_full / 2;
      // At 1080 px width and unit 40 the label is 540 − 80 = 460 long and 180 high.
      float labelLength = (halfWidth - Launcher.instance.baseUnit * 2);
      float labelHeight = quicklistmiddlewidth;
      Typeface typeface = Launcher.instance.getTypeface();
      LabelView labelView = new LabelView(context);
      labelView.attached = false;
      labelView.context = context;
      // Typeface, paint and path stay unset only when both sizes are zero.
      if (labelLength != 0.0f || labelHeight != 0.0f) {
        labelView.typeface = typeface;
        labelView.label = "";
        labelView.textSize = labelHeight;
        labelView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelView.path = new Path();
        // A horizontal path through the label's vertical middle, running its full length.
        labelView.path.moveTo(0.0f, labelHeight / 2);
        labelView.path.lineTo(labelLength, labelHeight / 2);
      }
      controlCenterBuilder.statusView = labelView;
      controlCenterBuilder.statusView.setLayoutParams(new RelativeLayout.LayoutParams((halfWidth - Launcher.instance.baseUnit * 2), quicklistmiddlewidth));
      controlCenterBuilder.statusView.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
      controlCenterBuilder.statusView.setX(((-x_full / 6.0f) + Launcher.instance.baseUnit));
      controlCenterBuilder.statusView.setY((x_full / 6.0f));
      buffer.addView(controlCenterBuilder.statusView);
      // Rotating −90 about its center stands the label upright. In the example its 460 × 180 box
      // placed at X −140, Y 180 has its center at (90, 270). After rotation it is 180 wide and
      // centered in the 180 px left strip.
      controlCenterBuilder.statusView.setRotation(-90);
      controlCenterBuilder.statusView.setType(0);
      Launcher.themeManager.register(controlCenterBuilder.statusView);
      Context context5 = controlCenterBuilder.context;
      ViewPager viewPager = new ViewPager(context5);
      // The music pager takes the right five sixths, e.g. 900 px at width 1080.
      RelativeLayout.LayoutParams viewPagerLp = new RelativeLayout.LayoutParams((x_full * 5 / 6), -1);
      viewPager.setLayoutParams(viewPagerLp);
      viewPager.setId(View.generateViewId());
      viewPagerLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      viewPager.setBackgroundColor(0);
      buffer.addView(viewPager);
      // context5 must be a FragmentActivity, or this cast throws ClassCastException.
      FragmentManager fragmentManager = ((FragmentActivity)context5).getSupportFragmentManager();
      MusicPagerAdapter adapter = new MusicPagerAdapter(fragmentManager);
      viewPager.setCurrentItem(1);
      // A limit of 5 keeps up to five pages on each side of the current one attached while tabs
      // switch.
      viewPager.setOffscreenPageLimit(5);
      viewPager.setAdapter(adapter);
      AppBarLayout appBarLayout = new AppBarLayout(context);
      RelativeLayout.LayoutParams appBarLayoutlp = new RelativeLayout.LayoutParams(x_full, quicklistmiddlewidth);
      appBarLayoutlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      appBarLayout.setLayoutParams(appBarLayoutlp);
      appBarLayout.setBackgroundColor(Color.parseColor("#00" + themeColor));
      // Rotating the x_full by x/6 bar 90 degrees about its center makes it a tall, narrow column.
      // Shifting by x/12 − x/2, e.g. 90 − 540 = −450, moves that center to x 90, the middle of the
      // left strip. Because the bar is aligned to the bottom, the same shift makes the column span
      // the bottom x_full pixels of the screen.
      appBarLayout.setRotation(90.0f);
      appBarLayout.setX(((x_full / 12.0f) + (-x_full / 2.0f)));
      appBarLayout.setY(((x_full / 12.0f) + (-x_full / 2.0f)));
      buffer.addView(appBarLayout);
      TabLayout tablayout = new TabLayout(context);
      AppBarLayout.LayoutParams frameLayoutParams = new AppBarLayout.LayoutParams(x_full, quicklistmiddlewidth);
      tablayout.setLayoutParams(frameLayoutParams);
      // setupWithViewPager creates one tab per adapter page. getTabAt returns null beyond that
      // count, so the five tab lookups below need at least five pages.
      tablayout.setupWithViewPager(viewPager);
      appBarLayout.addView(tablayout);
      tablayout.setSelectedTabIndicatorColor(0);
      tablayout.setTabRippleColor(ColorStateList.valueOf((Color.TRANSPARENT)));
      // buffer_rootlp is shared by all five tab roots and btn0lp by every ring and icon, so
      // editing either params object changes all of those views.
      RelativeLayout buffer_root = new RelativeLayout(context);
      RelativeLayout.LayoutParams buffer_rootlp = new RelativeLayout.LayoutParams(-1, -1);
      buffer_root.setLayoutParams(buffer_rootlp);
      buffer_root.setBackgroundColor(0);
      buffer_root.setGravity(Gravity.CENTER);
      tablayout.getTabAt(0).setCustomView(buffer_root);
      Context btn0Context = controlCenterBuilder.context;
      // Each ring is an x/8 square, e.g. 135 px at width 1080, shifted down by one unit.
      RingView btn0 = new RingView((x_full / 8), (x_full / 8), 1, btn0Context, themeColor);
      RelativeLayout.LayoutParams btn0lp = new RelativeLayout.LayoutParams(-1, -1);
      btn0lp.addRule(RelativeLayout.CENTER_IN_PARENT);
      btn0.setLayoutParams(btn0lp);
      btn0.setY(unit);
      btn0.setBackgroundColor(0);
      buffer_root.addView(btn0);
      Launcher.themeManager.register(btn0);
      Context iconView0Context = controlCenterBuilder.context;
      // The first tab's icon starts in the theme color while the others start white, matching the
      // first tab being selected at the end.
      IconView iconView0 = new IconView((x_full / 8), (x_full / 8), 0, iconView0Context, themeColor);
      iconView0.setLayoutParams(btn0lp);
      iconView0.setBackgroundColor(0);
      btn0.addView(iconView0);
      // The −90 turn cancels the bar's +90 so tab content appears upright.
      buffer_root.setRotation(-90.0f);
      Launcher.themeManager.register(iconView0);

      RelativeLayout buffer_root2 = new RelativeLayout(context);
      buffer_root2.setLayoutParams(buffer_rootlp);
      buffer_root2.setBackgroundColor(0);
      tablayout.getTabAt(1).setCustomView(buffer_root2);
      Context context8 = controlCenterBuilder.context;
      RingView iconView1 = new RingView((x_full / 8), (x_full / 8), 1, context8, themeColor);
      iconView1.setLayoutParams(btn0lp);
      iconView1.setY(unit);
      iconView1.setBackgroundColor(0);
      buffer_root2.addView(iconView1);
      Launcher.themeManager.register(iconView1);

      Context context7 = controlCenterBuilder.context;
      IconView iconView7 = new IconView((x_full / 8), (x_full / 8), 1, context7, "FFFFFF");
      iconView7.setLayoutParams(btn0lp);
      iconView7.setBackgroundColor(0);
      iconView1.addView(iconView7);
      buffer_root2.setRotation(-90.0f);
      Launcher.themeManager.register(iconView7);

      RelativeLayout buffer_root3 = new RelativeLayout(context);
      buffer_root3.setLayoutParams(buffer_rootlp);
      buffer_root3.setBackgroundColor(0);
      tablayout.getTabAt(2).setCustomView(buffer_root3);
      Context context6 = controlCenterBuilder.context;
      RingView iconView2 = new RingView((x_full / 8), (x_full / 8), 1, context6, themeColor);
      iconView2.setLayoutParams(btn0lp);
      iconView2.setBackgroundColor(0);
      iconView2.setY(unit);
      buffer_root3.addView(iconView2);
      Launcher.themeManager.register(iconView2);
      IconView iconView5 = new IconView((x_full / 8), (x_full / 8), 2, context6, "FFFFFF");
      iconView5.setLayoutParams(btn0lp);
      iconView5.setBackgroundColor(0);
      iconView2.addView(iconView5);
      buffer_root3.setRotation(-90f);
      Launcher.themeManager.register(iconView5);

      RelativeLayout buffer_root4 = new RelativeLayout(context);
      buffer_root4.setLayoutParams(buffer_rootlp);
      buffer_root4.setBackgroundColor(0);
      tablayout.getTabAt(3).setCustomView(buffer_root4);
      Context context10 = controlCenterBuilder.context;
      RingView iconView3a = new RingView((x_full / 8), (x_full / 8), 1, context10, themeColor);
      iconView3a.setLayoutParams(btn0lp);
      iconView3a.setBackgroundColor(0);
      iconView3a.setY(unit);
      buffer_root4.addView(iconView3a);
      Launcher.themeManager.register(iconView3a);

      Context context9 = controlCenterBuilder.context;
      IconView iconView3b = new IconView((x_full / 8), (x_full / 8), 3, context9, "FFFFFF");
      iconView3b.setLayoutParams(btn0lp);
      iconView3b.setBackgroundColor(0);
      iconView3a.addView(iconView3b);
      buffer_root4.setRotation(-90f);
      Launcher.themeManager.register(iconView3b);

      RelativeLayout buffer_root5 = new RelativeLayout(context);
      buffer_root5.setLayoutParams(buffer_rootlp);
      buffer_root5.setBackgroundColor(0);
      tablayout.getTabAt(4).setCustomView(buffer_root5);
      RingView iconView4a = new RingView((x_full / 8), (x_full / 8), 1, context, themeColor);
      iconView4a.setLayoutParams(btn0lp);
      iconView4a.setBackgroundColor(0);
      iconView4a.setY(unit);
      buffer_root5.addView(iconView4a);
      Launcher.themeManager.register(iconView4a);

      IconView iconView4b = new IconView((x_full / 8), (x_full / 8), 4, context, "FFFFFF");
      iconView4b.setLayoutParams(btn0lp);
      iconView4b.setBackgroundColor(Color.TRANSPARENT);
      iconView4a.addView(iconView4b);
      buffer_root5.setRotation(-90f);
      Launcher.themeManager.register(iconView4b);
      viewPager.setCurrentItem(0);
      // The first tab's view is marked selected directly.
      tablayout.getTabAt(0).view.setSelected(true);
      // The listener receives the five tab icons in tab order.
      PageColorListener pgc = new PageColorListener(controlCenterBuilder, iconView0, iconView7, iconView5, iconView3b, iconView4b);
      viewPager.addOnPageChangeListener(pgc);
      return buffer;
    } else if (index == 0) {
      return null;
    } else {
      RelativeLayout buffer = new RelativeLayout(Launcher.instance);
      // -1 is 0xFFFFFFFF, so these pages are opaque white.
      buffer.setBackgroundColor(-1);
      return buffer;
    }
  }
}
