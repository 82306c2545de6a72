/*
 * Drives the quotes page built by QuoteViewHolder. The shown quote is the one at
 * AppState.instance.quoteIndex in the static NotesCache.quotes, so step and shownQuote share that
 * index with any other code that reads it. Share sends the quote in a plain-text ACTION_SEND
 * intent, and copy puts the same text on the clipboard.
 */
package app.quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lw.innovatorylauncher.Launcher;

import app.controlcenter.QuotesFragment;
import core.AppState;
import core.NotesCache;

/** Steps through the quotes on the quotes page, and shares or copies the one shown. */
public class QuotesController {
    public final QuoteViewHolder views;
    private final Launcher launcher;

    public QuotesController(Launcher launcher) {
        this.launcher = launcher;
        views = new QuoteViewHolder(launcher);
        views.getNextButtonBV().setOnClickListener(v -> step(1));
        views.getPreviousButtonBV().setOnClickListener(v -> step(-1));
        views.getShareButtonBV().setOnClickListener(v -> launcher.startActivity(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shownQuote())));
        views.getCopyButtonBV().setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) launcher.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("quote", shownQuote()));
        });
    }

    /** The quote shown and its author. */
    public String shownQuote() {
        NotesCache.Quote quote = NotesCache.quotes.get(AppState.instance.quoteIndex);
        // Text and author are joined with " - ". For example, text q and author a give "q - a".
        return quote.text + " - " + quote.author;
    }

    /** Shows the next (1) or previous (-1) quote: its text, its author's picture and name. */
    private void step(int direction) {
        int count = NotesCache.quotes.size();
        // Adding count keeps a backward step non-negative. For example, from 0 with 10 quotes, (0
        // - 1 + 10) % 10 = 9. The quotes list must not be empty, since the modulo divides by its
        // size.
        int index = (AppState.instance.quoteIndex + direction + count) % count;
        AppState.instance.quoteIndex = index;
        NotesCache.Quote quote = NotesCache.quotes.get(index);
        innermost(views.getQuoteDataBV(), TextView.class).setText(quote.text);
        innermost(views.getAuthorNameBV(), TextView.class).setText(quote.author);
        // The author's picture is set by QuotesFragment's static helper from the author's name.
        QuotesFragment.setAuthorImage(innermost(views.getAuthorImageBV(), ImageView.class), quote.author);
    }

    /** The view the page put in a container's first child. */
    private static <T> T innermost(ViewGroup container, Class<T> type) {
        // Content sits one level inside each container's first child. type.cast throws
        // ClassCastException if that view is not of the requested type.
        return type.cast(((ViewGroup) container.getChildAt(0)).getChildAt(0));
    }
}
