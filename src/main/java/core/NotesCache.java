/*
 * Loads the quotes from the assets and the notes from private shared preferences in load, which
 * also sets instance. addNote then inserts a note into the static list and stores the whole list
 * again as a JSON array of objects with title and description. The lists are static, so every
 * reader sees what the last successful load put there.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The quotes shipped with the app (assets/quotes.txt, one "author, tab, text" a line) and the
 * user's notes, kept in the launcher's preferences across restarts.
 */
public final class NotesCache {
    /**
     * Name of the preferences file the notes are kept in, separate from the launcher's settings
     * file.
     */
    private static final String NOTES_FILE = "notes";
    private static final String NOTES_KEY = "notes";

    /** Set once the launcher has loaded the quotes and notes. */
    public static NotesCache instance;
    public static List<Quote> quotes = new ArrayList<>();
    /**
     * Newest first, because addNote inserts at index 0.
     */
    public static ArrayList<Note> notes = new ArrayList<>();

    private final SharedPreferences store;

    public static class Quote {
        public final String author;
        public final String text;

        Quote(String author, String text) {
            this.author = author;
            this.text = text;
        }
    }

    public static class Note {
        public final String title;
        public final String description;

        public Note(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    private NotesCache(Context context) {
        store = context.getSharedPreferences(NOTES_FILE, Context.MODE_PRIVATE);
    }

    public static void load(Context context) throws IOException, JSONException {
        NotesCache cache = new NotesCache(context);
        List<Quote> loadedQuotes = new ArrayList<>();
        // The reader is closed by try-with-resources even when reading fails; a missing asset
        // makes load throw IOException before any static is replaced.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("quotes.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int tab = line.indexOf('\t');
                // Lines with no tab, or with a tab at index 0 (an empty author), are skipped. Only
                // the first tab splits the line, so "Author\tText\tmore" gives the text
                // "Text\tmore".
                if (tab > 0) {
                    loadedQuotes.add(new Quote(line.substring(0, tab), line.substring(tab + 1)));
                }
            }
        }
        ArrayList<Note> loadedNotes = new ArrayList<>();
        // With no stored notes the default empty array gives an empty list. A stored object
        // without title or description makes getString throw JSONException.
        JSONArray stored = new JSONArray(cache.store.getString(NOTES_KEY, "[]"));
        for (int i = 0; i < stored.length(); i++) {
            JSONObject note = stored.getJSONObject(i);
            loadedNotes.add(new Note(note.getString("title"), note.getString("description")));
        }
        // The statics and instance are assigned only after both reads succeed, so a failed load
        // leaves the earlier lists and instance in place.
        quotes = loadedQuotes;
        notes = loadedNotes;
        instance = cache;
    }

    /** Adds a note at the top of the list and stores the list. */
    public void addNote(Note note) throws JSONException {
        notes.add(0, note);
        // Rebuilds the whole array from every note instead of appending, so the stored JSON always
        // mirrors the in-memory list in its order.
        JSONArray stored = new JSONArray();
        for (Note each : notes) {
            stored.put(new JSONObject().put("title", each.title).put("description", each.description));
        }
        // apply writes to disk asynchronously, and the in-memory list is already updated, so
        // readers see the new note at once.
        store.edit().putString(NOTES_KEY, stored.toString()).apply();
    }
}
