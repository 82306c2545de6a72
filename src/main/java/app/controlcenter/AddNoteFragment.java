/*
 * Builds the add-note screen each time the fragment's view is created, reusing the shared
 * container views held by AppState.instance.binding and refilling them with children made here.
 * Every size comes from Launcher.instance screen metrics, so Launcher.instance and
 * AppState.instance must both be set before onCreateView runs. The returned root holds the
 * full-screen notes view, which carries a centred start button, a right-aligned black dialog
 * (heading, save button, title and description editors), the show-notes container and a plus
 * button inside a ring. The shared containers outlive a single call, so each build first removes
 * the children it added last time and then adds new ones. The last step reads NotesCache.notes to
 * choose whether the notes list or the start button is made visible.
 */
package app.controlcenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import core.ActionLauncher;
import core.NotesCache;

import com.lw.innovatorylauncher.Launcher;
import core.AppState;
import com.lw.innovatorylauncher.customkeyboard.CustomKeyboard;

import java.util.ArrayList;

import geometry.MathUtils;

import drawing.PaintUtils;
import icons.NoteIconView;
import app.widget.AddNoteView;
import app.widget.RingView;
import panels.NoteEditText;
import binding.NotesLayoutBinding;

/**
 * Creates add note fragment
 */
public class AddNoteFragment extends Fragment {

  public Context context;
  /**
   * Replaced with a new EditText on every onCreateView and null until the first call; it is
   * registered with the custom keyboard only when that keyboard is enabled.
   */
  public EditText titleEditText;
  public EditText descriptionEditText;
  public FragmentActivity activity;
  /**
   * Created only when ActionLauncher.isCustomKeyboardEnabled() is true, so code using it has to
   * allow for null.
   */
  public CustomKeyboard customKeyboard;
  /**
   * Five sixths of the screen width, set in onCreateView and used as the width of the root and of
   * the dialog and editor rows.
   */
  public int contentWidth;

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);

  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Every dimension below is derived from this shared launcher's screenWidth, screenHeight and
    // spacing.
    final Launcher obj = Launcher.instance;

    // With a 1080-pixel-wide screen: 1080 - 1080 / 6 = 1080 - 180 = 900.
    contentWidth = obj.screenWidth - obj.screenWidth / 6;
    final int contentHeight = obj.screenHeight;

    context = getContext();
    activity = getActivity();

    if (ActionLauncher.isCustomKeyboardEnabled()) {
      customKeyboard =
          new CustomKeyboard(activity, context, com.lw.innovatorylauncher.R.xml.qwerty_layout);
    }

    // Create a RelativeLayout as root
    RelativeLayout relativeLayout = new RelativeLayout(context);
    LayoutParams params = new LayoutParams(contentWidth, contentHeight);
    relativeLayout.setLayoutParams(params);
    relativeLayout.setBackgroundColor(Color.TRANSPARENT);
    relativeLayout.setOnLongClickListener(new LongPressListener(2));

    // Parent of add note to My surface
    View am = AppState.instance.binding.getNotesFullScreenBV();
    am.setLayoutParams(new LayoutParams(contentWidth, contentHeight));

    // The full-screen view is shared and may still sit in the root made by an earlier call;
    // ViewGroup.addView throws if the child already has a parent, so it is detached first.
    if (AppState.instance.binding.getNotesFullScreenBV().getParent() != null) {
      ((ViewGroup) AppState.instance.binding.getNotesFullScreenBV().getParent())
          .removeView(AppState.instance.binding.getNotesFullScreenBV());
    }

    relativeLayout.addView(am);

    // Attach add Note button to RelativeLayout
    RelativeLayout addNoteStartButtonBV = AppState.instance.binding.getAddNoteStartButtonBV();
    // A square of a quarter of the screen width, e.g. 1080 * 25 / 100 = 270 pixels per side.
    int m25Third3 = (Launcher.instance.screenWidth * 25) / 100;
    LayoutParams addNoteStartButtonLayoutParams =
        new LayoutParams(m25Third3, m25Third3);
    addNoteStartButtonLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    addNoteStartButtonBV.setLayoutParams(addNoteStartButtonLayoutParams);
    // The label column an earlier call added goes, so the start button holds one.
    addNoteStartButtonBV.removeAllViews();

    // Create linearLayout and attach to RelativeLayout to show label,
    // note image and plus icon
    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    linearLayout.setGravity(Gravity.CENTER);
    linearLayout.setPadding(Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    // Index 0 puts the label column in front of any child the binding's layout already gives the
    // start button.
    addNoteStartButtonBV.addView(linearLayout, 0);

    TextView addNoteTextView = new TextView(context);
    PaintUtils.applyParamsWithRule(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.CENTER_IN_PARENT,
        addNoteTextView);

    linearLayout.addView(addNoteTextView, 0);

    addNoteTextView.setText(context.getResources().getString(com.lw.innovatorylauncher.R.string.addnote));
    ActionLauncher.styleText(
        addNoteTextView,
        18,
        0,
        Launcher.instance.textColor,
        Launcher.instance.getTypeface(),
        0);
    addNoteTextView.setBackgroundColor(Color.TRANSPARENT);

    // create noteIcon (label) view and attach to linear layout i.e.
    // LinearLayout
    final int csize1 = 10 * Launcher.instance.screenWidth / 100;
    String noteIconColor = Launcher.instance.getThemeColor();

    NoteIconView noteIconLabel = new NoteIconView(context);
    noteIconLabel.highlighted = false;
    noteIconLabel.color = noteIconColor;
    noteIconLabel.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    noteIconLabel.viewWidth = csize1;
    noteIconLabel.viewHeight = csize1;
    // Integer division, so a 108-pixel icon gets a stroke of 108 / 40 = 2, and any icon narrower
    // than 40 pixels gets 0.
    noteIconLabel.strokeWidth = csize1 / 40;
    LayoutParams noteIconLabelParams =
        new LayoutParams(10 * Launcher.instance.screenWidth / 100, 10 * Launcher.instance.screenWidth / 100);
    noteIconLabelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    noteIconLabel.setLayoutParams(noteIconLabelParams);

    noteIconLabel.setBackgroundColor(Color.TRANSPARENT);

    Launcher.viewRegistry.register(noteIconLabel);
    final int m10Second = Launcher.instance.spacing;

    linearLayout.addView(noteIconLabel);

    // create noteIcon (note image) view and attach to the note icon label

    ImageView noteIconImage = new ImageView(context);
    LayoutParams noteIconImageParams =
        new LayoutParams(10 * Launcher.instance.screenWidth / 100, 10 * Launcher.instance.screenWidth / 100);
    noteIconImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

    noteIconImage.setLayoutParams(noteIconImageParams);
    noteIconImage.setImageResource(com.lw.innovatorylauncher.R.drawable.add);

    // Spacing on every side shrinks the plus image inside the 10%-of-width square it shares with
    // the label view.
    noteIconImage.setPadding(m10Second, m10Second, m10Second, m10Second);
    noteIconLabel.addView(noteIconImage);

    // Parent of addNotes
    int intWidthHeight = Launcher.instance.screenHeight;
    // One tenth of the screen height, the row height for the heading, title, save and plus
    // buttons, e.g. 1920 / 10 = 192.
    final int m10Second2 = intWidthHeight / 10;
    RelativeLayout addNotesDialogBV = AppState.instance.binding.getAddNotesDialogBV();
    int intWidthHeight1 = contentWidth;
    int intWidthHeight2 = Launcher.instance.screenHeight;
    LayoutParams params1 =
        new LayoutParams(intWidthHeight1, intWidthHeight2);
    addNotesDialogBV.setLayoutParams(params1);

    // The rule goes into the same params object the dialog already holds, so it still applies when
    // the dialog is next laid out.
    params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    addNotesDialogBV.setBackgroundColor(Color.BLACK);
    // The background panel and heading an earlier call added have no id; the layout's own
    // containers (save button, title, description) keep theirs and stay.
    for (int i = addNotesDialogBV.getChildCount() - 1; i >= 0; i--) {
      // Walking from the last index down keeps the indices of the children not yet checked
      // unchanged when one is removed.
      if (addNotesDialogBV.getChildAt(i).getId() == View.NO_ID) addNotesDialogBV.removeViewAt(i);
    }

    // add notes text view
    NoteEditText addNotesTextView = new NoteEditText(contentWidth, Launcher.instance.screenHeight - 10, context, Launcher.instance.getThemeColor());

    addNotesTextView.setLayoutParams(
        new RelativeLayout.LayoutParams(contentWidth, Launcher.instance.screenHeight));
    addNotesDialogBV.addView(addNotesTextView);

    addNotesTextView.setBackgroundColor(Color.TRANSPARENT);

    Launcher.viewRegistry.register(addNotesTextView);

    // Leaves room at the right for a square button one row high, e.g. 900 - 192 = 708 pixels for
    // the heading.
    final int headingWidth = contentWidth - m10Second2;
    Typeface headingTypeface = Launcher.instance.getTypeface();
    AddNoteView addNoteHeading = new AddNoteView(context);
    addNoteHeading.hintText = "";
    addNoteHeading.attached = false;
    addNoteHeading.typeface = headingTypeface;
    // Drawing resources and the heading text are only set up for a non-empty size
    if (headingWidth != 0 || m10Second2 != 0) {
      addNoteHeading.context = context;
      addNoteHeading.width = headingWidth;
      addNoteHeading.height = m10Second2;
      addNoteHeading.arcPath = new Path();
      addNoteHeading.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      addNoteHeading.hintText = context.getResources().getString(com.lw.innovatorylauncher.R.string.addnote);
    }
    addNoteHeading.setLayoutParams(
        new RelativeLayout.LayoutParams(headingWidth, m10Second2));

    addNoteHeading.setGravity(Gravity.CENTER_VERTICAL);
    final int m10Second3 = Launcher.instance.spacing;

    addNoteHeading.setBackgroundColor(Color.TRANSPARENT);
    addNoteHeading.setPadding(m10Second3, m10Second3, m10Second3, m10Second3);

    addNotesDialogBV.addView(addNoteHeading);

    Launcher.viewRegistry.register(addNoteHeading);

    // Parent of saveNote button
    RelativeLayout saveNoteButtonBV = AppState.instance.binding.getSaveNoteButtonBV();
    LayoutParams layoutParams2 =
        new LayoutParams(m10Second2, m10Second2);
    saveNoteButtonBV.setLayoutParams(layoutParams2);
    // The save button is a square of one row height aligned right, beside the heading; its
    // children are cleared so only the check icon made below remains.
    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    saveNoteButtonBV.removeAllViews();

    // save note check icon
    ImageView saveNoteImageView = new ImageView(context);
    LayoutParams saveNoteImageViewLayoutParams =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    saveNoteImageViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    saveNoteImageView.setLayoutParams(saveNoteImageViewLayoutParams);
    saveNoteImageView.setImageResource(com.lw.innovatorylauncher.R.drawable.right_check);

    // save note image view padding
    final int m10Second4 = Launcher.instance.spacing;
    saveNoteImageView.setPadding(
        m10Second4, m10Second4, m10Second4, m10Second4);

    saveNoteButtonBV.addView(saveNoteImageView);

    // Parent of note title editable
    AppState.instance.binding.getTitleEditTextBV().removeAllViews();
    // The title row sits one row height down, directly under the heading, e.g. y = 192 with a
    // 1920-pixel screen.
    RelativeLayout titleEditTextBV = AppState.instance.binding.getTitleEditTextBV();
    LayoutParams params4 = new LayoutParams(contentWidth, m10Second2);
    titleEditTextBV.setLayoutParams(params4);
    titleEditTextBV.setY(m10Second2);

    // parent of title edittext
    final NoteEditText titleParentEditableText =
        new NoteEditText(contentWidth - 2, m10Second2, context,
            Launcher.instance.getThemeColor());

    // Two pixels narrower than the row that holds it.
    LayoutParams titleParentEditableTextParams =
        new LayoutParams(contentWidth - 2, LayoutParams.MATCH_PARENT);

    titleParentEditableText.setLayoutParams(titleParentEditableTextParams);

    titleEditTextBV.addView(titleParentEditableText, 0);

    titleParentEditableText.setBackgroundColor(Color.TRANSPARENT);

    Launcher.viewRegistry.register(titleParentEditableText);
    // parent of note title editable ends here

    titleEditText = new EditText(context);
    // This field is replaced on every build, so a reference held from an earlier build points to a
    // view that is no longer on screen.
    LinearLayout.LayoutParams titleEditTextParams =
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    titleEditText.setLayoutParams(titleEditTextParams);
    titleEditText.setHint(context.getResources().getString(com.lw.innovatorylauncher.R.string.title));
    titleEditText.setHintTextColor(Color.LTGRAY);

    // A quarter of the spacing pushes the text down slightly inside its row.
    titleEditText.setY(Launcher.instance.spacing / 4f);
    titleEditText.setTypeface(Launcher.instance.getTypeface());

    titleEditText.setBackgroundColor(Color.TRANSPARENT);
    titleEditText.setGravity(Gravity.CENTER_VERTICAL);
    final int m10Second5 = Launcher.instance.spacing * 2;
    titleEditText.setPadding(m10Second5, m10Second5, m10Second5, m10Second5);
    titleEditText.setTextColor(Color.WHITE);

    titleParentEditableText.addView(titleEditText, 0);
    // Without the custom keyboard the field keeps the platform's default input handling.
    if (customKeyboard != null) {
      customKeyboard.registerEditText(titleEditText);
    }

    // Parent of note description editable
    AppState.instance.binding.getDescriptionEditTextBV().removeAllViews();
    // Like the title row, this container is cleared first so only one description editor remains
    // after repeated builds.
    RelativeLayout descriptionEditTextBV = AppState.instance.binding.getDescriptionEditTextBV();
    LayoutParams params5 =
        new LayoutParams(contentWidth, LayoutParams.MATCH_PARENT);
    descriptionEditTextBV.setLayoutParams(params5);

    // Two rows down, below the heading and the title, e.g. y = 384 with a 1920-pixel screen; the
    // same value is its minimum height.
    descriptionEditTextBV.setY(m10Second2 + m10Second2);

    descriptionEditTextBV.setMinimumHeight(m10Second2 + m10Second2);

    // 71% of the screen height, e.g. 1920 * 71 / 100 = 1363, passed to MathUtils.addPercentage
    // along with the screen width and 55, 100.
    final int maxHeight =
        (Launcher.instance.screenHeight * 71) / 100;
    // The bottom inset is subtracted so the description area ends above the inset region; this
    // height sizes the description parent and caps the editor's height.
    final int descriptionparenty =
        (MathUtils.addPercentage(Launcher.instance.screenWidth, 55, 100, maxHeight) -
            ActionLauncher.getBottomInset());

    // description parent
    final RelativeLayout descriptionParentEditableText = new RelativeLayout(context);

    PaintUtils.setSize(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        descriptionparenty,
        descriptionParentEditableText);

    descriptionEditTextBV.addView(descriptionParentEditableText, 0);

    descriptionParentEditableText.setBackgroundColor(Color.TRANSPARENT);

    descriptionEditText = new EditText(context);
    LayoutParams descriptionEditTextParams =
        new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    descriptionEditText.setLayoutParams(descriptionEditTextParams);
    descriptionEditText.setHint(context.getResources().getString(com.lw.innovatorylauncher.R.string.description));

    descriptionEditText.setTypeface(Launcher.instance.getTypeface());
    descriptionEditText.setHintTextColor(Color.LTGRAY);
    descriptionEditText.setBackgroundColor(Color.TRANSPARENT);
    descriptionEditText.setGravity(Gravity.START);
    final int m10Second6 = Launcher.instance.spacing * 2;
    descriptionEditText.setPadding(m10Second6, m10Second6, m10Second6, m10Second6);

    descriptionEditText.setTextColor(Color.WHITE);
    descriptionEditText.setMinimumHeight(m10Second2 + m10Second2);
    // A long description scrolls inside the editor instead of growing past its parent.
    descriptionEditText.setMaxHeight(descriptionparenty);

    descriptionParentEditableText.addView(descriptionEditText, 0);
    descriptionEditText.setBackgroundColor(Color.TRANSPARENT);
    if (customKeyboard != null) {
      customKeyboard.registerEditText(descriptionEditText);
    }

    final int m10Second7 = Launcher.instance.screenHeight / 10;

    final int addNotesShowNotesButtonRadius = m10Second7 / 2;

    final int screenWidth = contentWidth;
    final int screenHeight = Launcher.instance.screenHeight;

    // Four fifths of the content width plus a seventeenth, e.g. 900 * 4 / 5 + 900 / 17 = 720 + 52
    // = 772 pixels, centred horizontally.
    final int showNotesButtonX =
        ((screenWidth * 4) / 5) +
            screenWidth / 17;

    LayoutParams showNotesParams = new LayoutParams(showNotesButtonX, screenHeight);
    AppState.instance.binding.getShowNotesBV().setLayoutParams(showNotesParams);
    showNotesParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

    // Two percent of the screen height from the top, e.g. 38.4 pixels on a 1920-pixel screen.
    AppState.instance.binding.getShowNotesBV().setY((2 * Launcher.instance.screenHeight) / 100f);

    RelativeLayout addNoteHeadingButtonBV = AppState.instance.binding.getAddNoteHeadingButtonBV();
    LayoutParams layoutParams3 =
        new LayoutParams(m10Second7, m10Second7);
    addNoteHeadingButtonBV.setLayoutParams(layoutParams3);
    layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    // The plus button keeps only the ring made below, so repeated builds do not stack rings.
    addNoteHeadingButtonBV.removeAllViews();

    final RingView addNoteRing =
        new RingView(
            m10Second7 / 2f,
            m10Second7 / 2f,
            1,
            context,
            Launcher.instance.getThemeColor());
    // The ring is half a row on each side, e.g. 96 pixels when the row is 192.
    final LayoutParams addNoteRingLayoutParams =
        new LayoutParams(addNotesShowNotesButtonRadius, addNotesShowNotesButtonRadius);
    addNoteRing.setLayoutParams(addNoteRingLayoutParams);
    // Shifted left by twice the spacing so the ring does not touch the right edge of its square.
    addNoteRing.setX(-Launcher.instance.spacing * 2);

    addNoteRingLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    addNoteRingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    addNoteRing.setBackgroundColor(Color.TRANSPARENT);

    addNoteHeadingButtonBV.addView(addNoteRing);
    Launcher.viewRegistry.register(addNoteRing);
    // add notes plus icon

    ImageView addNoteHeadingImageView = new ImageView(context);
    LayoutParams addNoteHeadingImageViewParams =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    addNoteHeadingImageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    addNoteHeadingImageView.setLayoutParams(addNoteHeadingImageViewParams);
    addNoteHeadingImageView.setImageResource(com.lw.innovatorylauncher.R.drawable.add);

    // add note icon padding
    final int m10Second8 = Launcher.instance.spacing;
    addNoteHeadingImageView.setPadding(
        m10Second8, m10Second8, m10Second8, m10Second8);
    // The plus image fills the ring, with spacing padding keeping it inside the ring's edge.
    addNoteRing.addView(addNoteHeadingImageView, 0);

    ArrayList notesArrayList = NotesCache.notes;
    // When the cache is null neither view's visibility is changed here, so each keeps whatever
    // visibility it already has.
    if (notesArrayList != null) {
      // A non-empty list shows the notes list, and an empty one shows the start button; only one
      // of the two is made visible here, and neither is hidden.
      if (notesArrayList.size() != 0) {
        AppState.instance.binding.getShowNotesBV().setVisibility(View.VISIBLE);
      } else {
        AppState.instance.binding.getAddNoteStartButtonBV().setVisibility(
            View.VISIBLE);
      }
    }

    // The root is returned to the fragment framework, which attaches it to the container.
    return relativeLayout;
  }
}
