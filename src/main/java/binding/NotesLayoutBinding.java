/*
 * Inflates notes_layout once, with no parent, and hands out its parts. The root is returned as the
 * full-screen view. Each container is looked up by id on every call, and findViewById gives null
 * for an id the layout lacks.
 */
package binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.innovatorylauncher.R;

/** The binding of layout notes_layout: the notes page's containers. */
public class NotesLayoutBinding {
    private final RelativeLayout root;

    public NotesLayoutBinding(Context context) {
        // With a null parent the root gets no layout params until the caller adds it to a view.
        root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.notes_layout, null);
    }

    public View getNotesFullScreenBV() {
        return root;
    }

    public RelativeLayout getAddNoteStartButtonBV() {
        return root.findViewById(R.id.addNoteStartButtonBV);
    }

    public RelativeLayout getAddNotesDialogBV() {
        return root.findViewById(R.id.addNotesDialogBV);
    }

    public RelativeLayout getSaveNoteButtonBV() {
        return root.findViewById(R.id.saveNoteButtonBV);
    }

    public RelativeLayout getTitleEditTextBV() {
        return root.findViewById(R.id.titleEditTextBV);
    }

    public RelativeLayout getDescriptionEditTextBV() {
        return root.findViewById(R.id.descriptionEditTextBV);
    }

    public RelativeLayout getShowNotesBV() {
        return root.findViewById(R.id.showNotesBV);
    }

    public RelativeLayout getAddNoteHeadingButtonBV() {
        return root.findViewById(R.id.addNoteHeadingButtonBV);
    }
}
