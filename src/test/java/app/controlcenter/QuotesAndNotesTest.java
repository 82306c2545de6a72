/*
 * Robolectric tests of the control centre's quotes and notes pages. They drive the real Launcher
 * started by Device.start and read its views back through the holders kept on AppState.instance.
 * Each quote slot is read two levels down by innermost, and the shown text is matched against
 * NotesCache.quotes to check that the author and the picture agree with it. The notes page is
 * taken as fragment index 4 of the launcher's fragment list, so the order in which the launcher
 * adds its fragments matters here. Notes saved by one launcher are read after a second start, so
 * what is checked is stored state, not the first instance's views.
 */
package app.controlcenter;

import static com.lw.innovatorylauncher.Device.start;
import static com.lw.innovatorylauncher.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;
import com.lw.innovatorylauncher.customkeyboard.CustomKeyboardView1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.quotes.QuoteViewHolder;
import binding.NotesLayoutBinding;
import core.AppState;
import core.NotesCache;

@RunWith(RobolectricTestRunner.class)
public class QuotesAndNotesTest {

    /**
     * Each quote slot is a container whose first child is itself a group, and the text or image
     * view is that group's first child, so a change to this nesting breaks every lookup below.
     */
    private static View innermost(ViewGroup container) {
        return ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    /**
     * Returns the resource id Robolectric records for the drawable, which lets two image views be
     * compared by picture without drawing them.
     */
    private static int pictureOf(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Passes only if three things hold: the shown text is one of the cached quotes, the shown
     * author is that quote's author, and the picture equals what QuotesFragment.setAuthorImage
     * picks for that author. If several cached quotes share the text, the last match in the list
     * is the one compared.
     */
    private static void assertShowsOneQuote(QuoteViewHolder views) {
        String text = ((TextView) innermost(views.getQuoteDataBV())).getText().toString();
        String author = ((TextView) innermost(views.getAuthorNameBV())).getText().toString();
        NotesCache.Quote shown = null;
        for (NotesCache.Quote quote : NotesCache.quotes) {
            if (quote.text.equals(text)) {
                shown = quote;
            }
        }
        assertEquals(shown.author, author);
        ImageView expected = new ImageView(Launcher.instance);
        QuotesFragment.setAuthorImage(expected, author);
        assertEquals(pictureOf(expected), pictureOf((ImageView) innermost(views.getAuthorImageBV())));
        // The expected picture must also differ from R.drawable.contacts, so this fails for any
        // shown author whose chosen picture is that drawable.
        assertNotEquals(R.drawable.contacts, pictureOf(expected));
    }

    @Test
    public void theQuotesPageShowsStepsSharesAndCopiesQuotes() {
        Launcher launcher = start();
        // The cache holds exactly 24 quotes once the launcher has started, so adding or removing a
        // quote changes this count.
        assertEquals(24, NotesCache.quotes.size());
        QuoteViewHolder views = AppState.instance.quoteViews;
        assertShowsOneQuote(views);
        String first = ((TextView) innermost(views.getQuoteDataBV())).getText().toString();

        // Next must move to a different text and previous must then return to the first one, so
        // the two buttons step back and forth over the same sequence.
        views.getNextButtonBV().performClick();
        assertShowsOneQuote(views);
        String shown = ((TextView) innermost(views.getQuoteDataBV())).getText().toString();
        assertNotEquals(first, shown);
        views.getPreviousButtonBV().performClick();
        assertEquals(first, ((TextView) innermost(views.getQuoteDataBV())).getText().toString());

        views.getShareButtonBV().performClick();
        // getNextStartedActivity removes the recorded intent as it returns it, so later checks see
        // only activities started after this one.
        Intent share = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(first));

        views.getCopyButtonBV().performClick();
        // The copied text is checked with contains, as the share text is, so either may carry more
        // than the quote itself.
        ClipboardManager clipboard = (ClipboardManager) launcher.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(first));
    }

    /**
     * The launcher's fifth fragment, in the order LauncherStartTest asserts; it is looked up again
     * at each use in the tests below.
     */
    private static AddNoteFragment notesPage(Launcher launcher) {
        return (AddNoteFragment) launcher.getSupportFragmentManager().getFragments().get(4);
    }

    @Test
    public void notesAreAddedSavedAndListedAcrossRestarts() {
        Launcher launcher = start();
        NotesLayoutBinding views = AppState.instance.binding;
        // The start button opens the add dialog. Saving hides the dialog and shows the list, and
        // the heading button then opens the dialog again for a second note.
        assertEquals(View.VISIBLE, views.getAddNoteStartButtonBV().getVisibility());
        views.getAddNoteStartButtonBV().performClick();
        assertEquals(View.VISIBLE, views.getAddNotesDialogBV().getVisibility());
        notesPage(launcher).titleEditText.setText("Milk");
        notesPage(launcher).descriptionEditText.setText("Two litres");
        views.getSaveNoteButtonBV().performClick();
        assertEquals(View.GONE, views.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, views.getShowNotesBV().getVisibility());

        views.getAddNoteHeadingButtonBV().performClick();
        notesPage(launcher).titleEditText.setText("Call");
        notesPage(launcher).descriptionEditText.setText("The plumber");
        views.getSaveNoteButtonBV().performClick();

        // A second start builds a new Launcher, so the list it shows is rebuilt from the saved
        // notes.
        start();
        // The list is the first child of the notes container's second child, and each note adds
        // its title and then its description as separate text views.
        ViewGroup list = (ViewGroup) ((ViewGroup) AppState.instance.binding.getShowNotesBV().getChildAt(1)).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // Newest first: "Call" was saved after "Milk", so the expected order is Call, The plumber,
        // Milk, Two litres.
        assertEquals(Arrays.asList("Call", "The plumber", "Milk", "Two litres"), shown);
        assertEquals(View.VISIBLE, AppState.instance.binding.getShowNotesBV().getVisibility());
    }

    @Test
    public void aRecreatedLauncherFillsTheNotesContainersOnce() {
        // recreate destroys the activity and builds it again. The counts of 1 then show that the
        // containers on AppState.instance.binding are filled afresh, without a second copy of
        // their children being added.
        Robolectric.buildActivity(Launcher.class).setup().recreate();
        NotesLayoutBinding views = AppState.instance.binding;
        assertEquals(1, views.getAddNoteStartButtonBV().getChildCount());
        assertEquals(1, views.getSaveNoteButtonBV().getChildCount());
        assertEquals(1, views.getAddNoteHeadingButtonBV().getChildCount());
        // save button, title and description containers, the background panel and the heading
        assertEquals(5, views.getAddNotesDialogBV().getChildCount());
    }

    /**
     * Finds the key whose first code equals the character, compared as a char value, and taps the
     * key's centre. The press therefore goes through the keyboard view's own touch handling.
     */
    private static void pressKey(CustomKeyboardView1 keyboard, char label) {
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (key.codes[0] == label) {
                tap(keyboard, key.x + key.width / 2f, key.y + key.height / 2f);
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void theLaunchersKeyboardTypesIntoTheTitle() {
        start();
        // The custom keyboard setting is stored between two starts, and the launcher checked is
        // the second one, built with the setting on.
        AppState.preferences.putBoolean(R.string.pref_key__custom_keyboard, true);
        Launcher launcher = start();
        AddNoteFragment notes = notesPage(launcher);
        // Focusing the title field is what must bring up the single-line keyboard view, as the
        // next assertion checks.
        notes.titleEditText.requestFocus();
        CustomKeyboardView1 keyboard = notes.customKeyboard.singleLineView;
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        pressKey(keyboard, 'h');
        pressKey(keyboard, 'i');
        assertEquals("hi", notes.titleEditText.getText().toString());
    }
}
