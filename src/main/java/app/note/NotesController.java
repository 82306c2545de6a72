/*
 * Builds the notes page around a NotesLayoutBinding. The constructor adds a scrolling list below
 * the heading button, wires the three buttons and shows the notes already stored. Notes live in
 * the static NotesCache: save adds through its instance, then showNotes rebuilds the whole list
 * from NotesCache.notes, so the page mirrors the cache. The add-note dialog is just a view whose
 * visibility is switched.
 */
package app.note;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.innovatorylauncher.Launcher;

import org.json.JSONException;

import binding.NotesLayoutBinding;
import core.NotesCache;

/** The notes page: the start and "+" buttons open the add-note dialog, save stores the note and lists the notes. */
public class NotesController {
    public final NotesLayoutBinding views;
    public final LinearLayout list;
    private final Launcher launcher;

    public NotesController(Launcher launcher) {
        this.launcher = launcher;
        views = new NotesLayoutBinding(launcher);
        ScrollView scroll = new ScrollView(launcher);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Positioned by the heading button's id, so the scroll list sits under the heading inside
        // their common RelativeLayout.
        scrollParams.addRule(RelativeLayout.BELOW, views.getAddNoteHeadingButtonBV().getId());
        list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        views.getShowNotesBV().addView(scroll, scrollParams);
        views.getAddNoteStartButtonBV().setOnClickListener(v -> openDialog());
        views.getAddNoteHeadingButtonBV().setOnClickListener(v -> openDialog());
        views.getSaveNoteButtonBV().setOnClickListener(v -> save());
        showNotes();
    }

    private void openDialog() {
        // Opening only shows the dialog. The fields keep whatever save last left in them, which is
        // empty text.
        views.getAddNotesDialogBV().setVisibility(View.VISIBLE);
    }

    private static EditText field(RelativeLayout container) {
        // Each text field sits one level inside the container's first child. The layout must keep
        // that nesting, or the casts fail.
        return (EditText) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    /** Stores the note written, if any, and shows the list. */
    private void save() {
        EditText title = field(views.getTitleEditTextBV());
        EditText description = field(views.getDescriptionEditTextBV());
        String titleText = title.getText().toString().trim();
        String descriptionText = description.getText().toString().trim();
        // A note is kept if either part has text after trimming. If both are blank, nothing is
        // stored, but the dialog is still cleared and closed.
        if (!titleText.isEmpty() || !descriptionText.isEmpty()) {
            try {
                NotesCache.instance.addNote(new NotesCache.Note(titleText, descriptionText));
            } catch (JSONException e) {
                // If storing fails, the exception is thrown before the fields are cleared, so the
                // dialog stays open with its text.
                throw new IllegalStateException("The note cannot be stored", e);
            }
        }
        title.setText("");
        description.setText("");
        views.getAddNotesDialogBV().setVisibility(View.GONE);
        showNotes();
    }

    /** The list of notes when there are some, else the start button. */
    private void showNotes() {
        // With no notes, the list is hidden and the start button is shown; with notes, the
        // reverse.
        boolean any = !NotesCache.notes.isEmpty();
        views.getShowNotesBV().setVisibility(any ? View.VISIBLE : View.GONE);
        views.getAddNoteStartButtonBV().setVisibility(any ? View.GONE : View.VISIBLE);
        // The list is rebuilt from scratch each time, so repeated saves never duplicate rows.
        list.removeAllViews();
        for (NotesCache.Note note : NotesCache.notes) {
            TextView title = new TextView(launcher);
            title.setText(note.title);
            // Titles use the theme colour in bold, and descriptions plain white. The paddings
            // leave no gap between a title and its own description, only between pairs.
            title.setTextColor(Color.parseColor("#" + launcher.getThemeColor()));
            title.setTypeface(launcher.getTypeface(), Typeface.BOLD);
            title.setPadding(launcher.spacing * 2, launcher.spacing * 2, launcher.spacing * 2, 0);
            list.addView(title);
            TextView description = new TextView(launcher);
            description.setText(note.description);
            description.setTextColor(Color.WHITE);
            description.setTypeface(launcher.getTypeface());
            description.setPadding(launcher.spacing * 2, 0, launcher.spacing * 2, launcher.spacing * 2);
            list.addView(description);
        }
    }
}
