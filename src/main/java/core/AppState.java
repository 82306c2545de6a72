/*
 * Holds a lazily created instance with the views the control-centre pages share, plus the static
 * preferences. The quote index lives here so that the quotes page can redraw it and later draw a
 * new one.
 */
package core;

import java.util.Random;

import app.music.MusicPlayerView;
import app.quotes.QuoteViewHolder;
import binding.NotesLayoutBinding;

/** The launcher's shared state: its preferences and the views its control-centre pages share. */
public final class AppState {
    public static AppState instance;
    public static Preferences preferences;

    public MusicPlayerView musicPlayerView;
    public QuoteViewHolder quoteViews;
    public NotesLayoutBinding binding;
    /** The quote the quotes page shows. */
    public int quoteIndex;

    private final Random random = new Random();

    /**
     * Creates the instance on first call and returns that same object afterwards; the method has
     * no locking.
     */
    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /** Draws the quote to show: a random index into NotesCache.quotes. */
    public int randomIndex() {
        // Random.nextInt throws when its bound is 0, so call this only after NotesCache.load has
        // found at least one quote. Example: with 40 quotes the index is 0 to 39.
        quoteIndex = random.nextInt(NotesCache.quotes.size());
        return quoteIndex;
    }
}
