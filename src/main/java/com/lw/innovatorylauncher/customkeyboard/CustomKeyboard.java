/*
 * Puts two keyboard views sharing one Keyboard at the bottom of the activity's content and types
 * into whichever registered EditText was last shown. registerEditText wires focus and click to
 * show, and show records the field and picks the view by whether it is the first one registered.
 * onKey edits that field's text at its selection. Fields must be registered after the constructor,
 * which needs the activity's content view to exist already.
 */
package com.lw.innovatorylauncher.customkeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * Types into the registered fields from the launcher's own keyboard instead of the system one:
 * CustomKeyboardView1 for the first field registered (a one-line title, where enter closes the
 * keyboard), CustomKeyboardView2 for the others (where enter starts a new line).
 */
public class CustomKeyboard implements KeyboardView.OnKeyboardActionListener {
    private final FragmentActivity host;
    public final CustomKeyboardView1 singleLineView;
    public final CustomKeyboardView2 multiLineView;
    private EditText field;
    private EditText firstField;

    public CustomKeyboard(FragmentActivity host, Context context, int layout) {
        this.host = host;
        // One Keyboard object serves both views, so they show the same keys.
        Keyboard keyboard = new Keyboard(context, layout);
        singleLineView = new CustomKeyboardView1(context, null);
        multiLineView = new CustomKeyboardView2(context, null);
        ViewGroup content = host.findViewById(android.R.id.content);
        // The array is typed as CustomKeyboardView1 so that multiLineView, its subclass, goes
        // through the same setup.
        for (CustomKeyboardView1 view : new CustomKeyboardView1[]{singleLineView, multiLineView}) {
            view.setKeyboard(keyboard);
            view.setPreviewEnabled(false);
            view.setVisibility(View.GONE);
            view.setOnKeyboardActionListener(this);
            // Both views start hidden, anchored to the bottom of the content frame, full width.
            content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void registerEditText(EditText editText) {
        // Only the first call sets firstField, so registration order decides which field counts as
        // single-line.
        if (firstField == null) {
            firstField = editText;
        }
        // This keeps the system keyboard from opening when the field gains focus.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                show(editText);
            } else if (editText == field) {
                // The keyboard hides only if the field losing focus is the current one. When focus
                // moves between fields, the old field's loss hides both views and the new field's
                // gain shows the right one.
                hide();
            }
        });
        // The click path shows the keyboard again after a done key has hidden it while the field
        // still has focus, since focus does not change then.
        editText.setOnClickListener(view -> show(editText));
    }

    private boolean multiLine() {
        // This is false while nothing is shown, or if no field was registered, as both values are
        // then null.
        return field != firstField;
    }

    private void show(EditText editText) {
        field = editText;
        InputMethodManager input = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes a system keyboard that may already be open for this window.
        input.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        singleLineView.setVisibility(multiLine() ? View.GONE : View.VISIBLE);
        multiLineView.setVisibility(multiLine() ? View.VISIBLE : View.GONE);
    }

    private void hide() {
        singleLineView.setVisibility(View.GONE);
        multiLineView.setVisibility(View.GONE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (field == null) {
            return;
        }
        Editable text = field.getText();
        // A selection of -1, meaning none, is clamped to 0, so edits then happen at the start of
        // the text.
        int start = Math.max(field.getSelectionStart(), 0);
        int end = Math.max(field.getSelectionEnd(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Delete removes the selected range, or else the character before the cursor. With
            // "abc" and the cursor at 3 it leaves "ab"; at position 0 it does nothing.
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE || (primaryCode == '\n' && !multiLine())) {
            hide();
        } else {
            // The code point replaces the selection, or is inserted at the cursor. min and max
            // cover a selection made right to left.
            text.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
