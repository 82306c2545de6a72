/*
 * Routes a value to one IconColorDialog setter chosen by kind. The caller must pass a String for
 * kind 14 and a Float for kind 5, or the cast throws. Any other kind is ignored.
 */
package callbacks;

import customize.IconColorDialog;

/** Hands a change made on an icon colour dialog page to the dialog: kind 14 a picked colour, kind 5 a new padding. */
public final class DialogCallback {
    public final IconColorDialog dialog;
    public final int kind;

    public DialogCallback(IconColorDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    public void onChange(Object value) {
        switch (kind) {
            case 14:
                dialog.setIconColor((String) value);
                break;
            case 5:
                dialog.setIconPadding((Float) value);
                break;
        }
    }
}
