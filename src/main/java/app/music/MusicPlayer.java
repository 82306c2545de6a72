/*
 * Wraps one MediaPlayer at a time around a list of songs read from the media store, with the music
 * page's buttons wired in the constructor. Every handler shares the song index current and the
 * player field. prepare releases the old player before creating the next, and release also cancels
 * the progress loop. showProgress reschedules itself every 500 ms only while playing, keeping the
 * seek bar and time labels in step. Shuffle and repeat are stored in Preferences rather than here.
 */
package app.music;

import android.Manifest;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import core.AppState;
import core.Preferences;

/**
 * Plays the device's songs (the media store's music) through the music page's views: play and
 * pause, next and previous, shuffle and repeat, the seek bar and times, and the songs list.
 */
public class MusicPlayer {
    /** The permission the device asks before its songs can be read. */
    public static final String AUDIO_PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * One media-store row: the content URI built from its id, plus a title and artist that may
     * each be null.
     */
    public static class Song {
        public final Uri uri;
        public final String title;
        public final String artist;

        Song(Uri uri, String title, String artist) {
            this.uri = uri;
            this.title = title;
            this.artist = artist;
        }
    }

    public final MusicPlayerView views;
    /**
     * Filled only by loadSongs. It is empty without the permission or without music, and then
     * play, next and previous do nothing.
     */
    public final List<Song> songs = new ArrayList<>();
    /**
     * Index into songs of the song shown. The modular steps in move and the completion listener
     * keep it in range, and reload resets it to 0.
     */
    public int current;
    /**
     * Null until a song is prepared and again after release. Each prepare replaces it with a new
     * instance.
     */
    public MediaPlayer player;
    private final Launcher launcher;
    private final Preferences preferences = AppState.preferences;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * Held as a single Runnable so that removeCallbacks can cancel exactly the instance that was
     * posted.
     */
    private final Runnable progress = this::showProgress;

    public MusicPlayer(Launcher launcher) {
        this.launcher = launcher;
        views = new MusicPlayerView(launcher);
        views.getPlayButtonView().setOnClickListener(v -> playOrPause());
        views.getNextButtonView().setOnClickListener(v -> move(1));
        views.getPreviousButtonView().setOnClickListener(v -> move(-1));
        views.getShuffleButtonView().setOnClickListener(v -> {
            // Shuffle flips the stored flag, and the tint reads it back, so the button always
            // shows what was stored.
            preferences.putBoolean(R.string.pref_key__is_shuffle_on, !preferences.isShuffleOn());
            tint(views.getShuffleButtonView(), preferences.isShuffleOn());
        });
        views.getRepeatButtonView().setOnClickListener(v -> {
            boolean repeat = !preferences.getBoolean(R.string.pref_key__is_repeat_on, false);
            preferences.putBoolean(R.string.pref_key__is_repeat_on, repeat);
            tint(views.getRepeatButtonView(), repeat);
        });
        views.getSongsListButtonView().setOnClickListener(v -> {
            RelativeLayout list = views.getMusicSongListBackView();
            list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        views.getSeekBarView().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                // Only user drags seek. The setProgress calls in showProgress also reach this
                // listener with fromUser false, and they must not seek to the position they just
                // read.
                if (fromUser && player != null) {
                    player.seekTo(position);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Runs after all listeners are set. It loads the songs and shows the first one without
        // starting playback.
        reload();
    }

    public boolean canReadSongs() {
        return ContextCompat.checkSelfPermission(launcher, AUDIO_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Reads the device's songs, at the start and again once the audio permission is granted. */
    public void reload() {
        // The old player is released first, so a reload never keeps playing a song that may have
        // left the list.
        release();
        current = 0;
        songs.clear();
        loadSongs();
        // Old rows are removed before the list is rebuilt; otherwise each reload would add a
        // second scroll view.
        views.getMusicSongListBackView().removeAllViews();
        buildSongList();
        showSong();
    }

    /** The device's songs; none without the audio permission. */
    private void loadSongs() {
        if (!canReadSongs()) {
            return;
        }
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST};
        // Only rows whose IS_MUSIC is not 0 are taken, ordered by title. A null cursor yields no
        // songs, and try-with-resources closes a non-null one.
        try (Cursor cursor = launcher.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is _ID, 1 is TITLE and 2 is ARTIST, in the order of the columns array.
                Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                songs.add(new Song(uri, cursor.getString(1), cursor.getString(2)));
            }
        }
    }

    /** Starts the current song, or pauses it while it plays; nothing without songs. */
    public void playOrPause() {
        if (songs.isEmpty()) {
            return;
        }
        if (player != null && player.isPlaying()) {
            player.pause();
            showPlaying(false);
            return;
        }
        // A paused player resumes where it stopped. Only a missing player is prepared from the
        // current song.
        if (player == null) {
            prepare();
        }
        player.start();
        showPlaying(true);
        showProgress();
    }

    /** The next (1) or previous (-1) song, or a random one while shuffle is on; it plays if a song was playing. */
    private void move(int step) {
        if (songs.isEmpty()) {
            return;
        }
        int count = songs.size();
        // Adding count before the modulo keeps a backward step non-negative. For example, at
        // current 0 with 5 songs, (0 - 1 + 5) % 5 = 4, the last song.
        current = preferences.isShuffleOn() ? random.nextInt(count) : (current + step + count) % count;
        // Whether a song was playing is read here, before play releases the old player.
        play(player != null && player.isPlaying());
    }

    private void play(boolean start) {
        // prepare also releases the old player, sets the seek bar's range and end time, and
        // updates the song labels.
        prepare();
        if (start) {
            player.start();
        }
        showProgress();
        showPlaying(start);
    }

    private void prepare() {
        release();
        player = new MediaPlayer();
        try {
            // An unreadable song throws IllegalStateException out of the calling handler instead
            // of being skipped.
            player.setDataSource(launcher, songs.get(current).uri);
            player.prepare();
        } catch (IOException e) {
            throw new IllegalStateException("The song cannot be read: " + songs.get(current).uri, e);
        }
        // When a song ends, repeat keeps current. Otherwise the index advances, wrapping from the
        // last song to 0, or is drawn at random under shuffle. play(true) then always starts the
        // next track.
        player.setOnCompletionListener(mp -> {
            if (!preferences.getBoolean(R.string.pref_key__is_repeat_on, false)) {
                int count = songs.size();
                current = preferences.isShuffleOn() ? random.nextInt(count) : (current + 1) % count;
            }
            play(true);
        });
        // The seek bar's maximum is the duration in milliseconds, the same unit as
        // getCurrentPosition and seekTo.
        views.getSeekBarView().setMax(player.getDuration());
        views.getSongEndTimeView().setText(time(player.getDuration()));
        showSong();
    }

    public void release() {
        // The pending tick is removed first, so showProgress never runs against a released player.
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void showSong() {
        String unknown = launcher.getString(R.string.Unknown);
        Song song = songs.isEmpty() ? null : songs.get(current);
        views.getSongNameView().setText(song == null || song.title == null ? unknown : song.title);
        // The media store's own unknown-artist marker shows as the app's Unknown text, the same as
        // a null artist.
        boolean noArtist = song == null || song.artist == null || song.artist.equals(MediaStore.UNKNOWN_STRING);
        views.getSingerNameView().setText(noArtist ? unknown : song.artist);
    }

    private void showPlaying(boolean playing) {
        RelativeLayout button = views.getPlayButtonView();
        // The play/pause icon sits in the first child's first child. A button without children is
        // left unchanged.
        if (button.getChildCount() > 0) {
            ((ImageView) ((RelativeLayout) button.getChildAt(0)).getChildAt(0)).setImageResource(playing ? R.drawable.pause : R.drawable.play);
        }
    }

    private void tint(RelativeLayout button, boolean on) {
        ((ImageView) button.getChildAt(1)).setColorFilter(on ? Color.parseColor("#" + launcher.getThemeColor()) : Color.WHITE);
    }

    private void showProgress() {
        handler.removeCallbacks(progress);
        if (player != null) {
            views.getSeekBarView().setProgress(player.getCurrentPosition());
            views.getSongStartTimeView().setText(time(player.getCurrentPosition()));
            if (player.isPlaying()) {
                // The tick repeats only while playing. After a pause, the loop ends with one last
                // update.
                handler.postDelayed(progress, 500);
            }
        }
    }

    private static String time(int millis) {
        // Milliseconds are cut to whole seconds, and minutes do not wrap at an hour. For example,
        // 125400 ms gives "02:05" and 3725000 ms gives "62:05".
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The songs list: a tap plays the song and closes the list. */
    private void buildSongList() {
        ScrollView scroll = new ScrollView(launcher);
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        views.getMusicSongListBackView().addView(scroll, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < songs.size(); i++) {
            // Copied to a final local, so each row's listener keeps its own index.
            final int index = i;
            TextView row = new TextView(launcher);
            row.setText(songs.get(i).title);
            row.setTextColor(Color.WHITE);
            row.setTypeface(launcher.getTypeface());
            row.setPadding(launcher.padding * 3, launcher.padding * 2, launcher.padding * 3, launcher.padding * 2);
            row.setOnClickListener(v -> {
                current = index;
                play(true);
                views.getMusicSongListBackView().setVisibility(View.GONE);
            });
            list.addView(row);
        }
    }
}
