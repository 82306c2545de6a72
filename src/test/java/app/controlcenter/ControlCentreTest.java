/*
 * Robolectric tests that start the launcher through the Device helpers and drive its control
 * centre: the tab strip, the music player's buttons, song list and repeat setting, the audio
 * permission flow, and the sizing of the time text and the weather tiles. Songs come from
 * TwoSongs, a provider registered under the "media" authority, and addSongs backs each of its rows
 * with a three-minute clip in the shadow media player. A test that needs songs calls addSongs
 * before start, because the launcher reads the songs while starting.
 */
package app.controlcenter;

import static com.lw.innovatorylauncher.Device.centre;
import static com.lw.innovatorylauncher.Device.find;
import static com.lw.innovatorylauncher.Device.frames;
import static com.lw.innovatorylauncher.Device.idle;
import static com.lw.innovatorylauncher.Device.start;
import static com.lw.innovatorylauncher.Device.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.music.MusicPlayer;
import app.music.MusicPlayerView;
import app.widget.IconView;
import app.widget.LabelView;
import app.widget.MinTempView;
import app.widget.MaxTempView;
import core.AppState;

/**
 * Runs on the JVM against Robolectric's Android framework, so the media player, permissions and
 * content providers are all shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlCentreTest {

    /** The device's media store, holding two songs. */
    public static class TwoSongs extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query gets the same two rows, whatever the URI or selection. Values fill the
            // projection's columns in order, so the launcher must ask for exactly three columns
            // (id, title, artist), or addRow throws.
            MatrixCursor songs = new MatrixCursor(projection);
            songs.addRow(new Object[]{1L, "Alpha Song", "First Singer"});
            // The second artist is MediaStore's unknown marker, which the player must show as the
            // Unknown string, as checked after next.
            songs.addRow(new Object[]{2L, "Beta Song", MediaStore.UNKNOWN_STRING});
            return songs;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void addSongs() {
        // Granted before start, so the launcher can read the songs at once instead of asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MusicPlayer.AUDIO_PERMISSION);
        Robolectric.buildContentProvider(TwoSongs.class).create("media");
        for (long id = 1; id <= 2; id++) {
            // Builds the URIs the player is expected to open: EXTERNAL_CONTENT_URI/1 and /2.
            Uri song = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            // The shadow player needs media info for each source it is asked to play: 180_000 ms,
            // three minutes, of duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), song),
                    new ShadowMediaPlayer.MediaInfo(180_000, 0));
        }
    }

    @Test
    public void theTabsNameAndColourThePageShown() {
        Launcher launcher = start();
        // Home page 1 is the control centre.
        View controlCentre = launcher.homePages.get(1);
        TabLayout tabs = find(TabLayout.class, controlCentre);
        assertEquals(5, tabs.getTabCount());
        LabelView label = launcher.controlCenter.statusView;
        // The status label starts on the music tab.
        assertEquals(launcher.getString(R.string.music), label.label);

        tabs.getTabAt(1).select();
        // A second of idle time lets the tab change finish before the label is read.
        idle(Duration.ofSeconds(1));
        assertEquals(launcher.getString(R.string.weather), label.label);
        for (int tab = 0; tab < 5; tab++) {
            IconView icon = find(IconView.class, tabs.getTabAt(tab).getCustomView());
            // Only the selected tab's icon, tab 1 here, takes the theme colour, and the others are
            // white.
            assertEquals(tab == 1 ? launcher.getThemeColor() : "FFFFFF", icon.colorHex);
        }
    }

    @Test
    public void theMusicPagePlaysTheDevicesSongs() {
        addSongs();
        Launcher launcher = start();
        MusicPlayer player = launcher.musicPlayer;
        MusicPlayerView views = player.views;
        // The singer shows before any play, so the songs were loaded during start.
        assertEquals("First Singer", views.getSingerNameView().getText().toString());

        views.getPlayButtonView().performClick();
        assertTrue(player.player.isPlaying());
        assertEquals("Alpha Song", views.getSongNameView().getText().toString());
        assertEquals("First Singer", views.getSingerNameView().getText().toString());

        views.getNextButtonView().performClick();
        assertTrue(player.player.isPlaying());
        assertEquals("Beta Song", views.getSongNameView().getText().toString());
        assertEquals(launcher.getString(R.string.Unknown), views.getSingerNameView().getText().toString());

        // Three idle seconds move the shadow player's clock, so after pausing the elapsed time
        // reads 00:03.
        idle(Duration.ofSeconds(3));
        views.getPlayButtonView().performClick();
        assertFalse(player.player.isPlaying());
        assertEquals("00:03", views.getSongStartTimeView().getText().toString());
        // previous while paused: the first song, from its start
        views.getPreviousButtonView().performClick();
        assertFalse(player.player.isPlaying());
        assertEquals("Alpha Song", views.getSongNameView().getText().toString());
        assertEquals("00:00", views.getSongStartTimeView().getText().toString());
        assertEquals(0, views.getSeekBarView().getProgress());

        // The rows sit two levels down inside the back view: its child 0, then that view's child
        // 0, has one row per song. Tapping row 0 plays the first song and hides the list.
        views.getSongsListButtonView().performClick();
        assertEquals(View.VISIBLE, views.getMusicSongListBackView().getVisibility());
        ViewGroup list = (ViewGroup) ((ViewGroup) views.getMusicSongListBackView().getChildAt(0)).getChildAt(0);
        list.getChildAt(0).performClick();
        assertTrue(player.player.isPlaying());
        assertEquals("Alpha Song", views.getSongNameView().getText().toString());
        assertEquals(View.GONE, views.getMusicSongListBackView().getVisibility());

        // Repeat is turned on, then a fresh start must read it back from preferences and tint the
        // repeat icon (child 1) with the theme colour.
        views.getRepeatButtonView().performClick();
        Launcher restarted = start();
        assertTrue(AppState.preferences.getBoolean(R.string.pref_key__is_repeat_on, false));
        ImageView repeatIcon = (ImageView) restarted.musicPlayer.views.getRepeatButtonView().getChildAt(1);
        assertEquals(new android.graphics.PorterDuffColorFilter(android.graphics.Color.parseColor("#" + restarted.getThemeColor()),
                android.graphics.PorterDuff.Mode.SRC_ATOP), repeatIcon.getColorFilter());
    }

    @Test
    public void withoutSongsPlayDoesNothing() {
        // With no addSongs there is neither permission nor provider, so play leaves the player
        // null and the song name stays Unknown.
        Launcher launcher = start();
        MusicPlayerView views = launcher.musicPlayer.views;
        views.getPlayButtonView().performClick();
        assertNull(launcher.musicPlayer.player);
        assertEquals(launcher.getString(R.string.Unknown), views.getSongNameView().getText().toString());
    }

    @Test
    public void theLauncherAsksForTheAudioPermissionAndReadsTheSongsOnceGranted() {
        // The provider is registered but the permission is not granted, so start requests it and
        // loads no songs.
        Robolectric.buildContentProvider(TwoSongs.class).create("media");
        Launcher launcher = start();
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertArrayEquals(new String[] {MusicPlayer.AUDIO_PERMISSION}, request.requestedPermissions);
        assertTrue(launcher.musicPlayer.songs.isEmpty());

        // A denial leaves the list empty.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(launcher.musicPlayer.songs.isEmpty());
        // The shadow grant comes before the granted result, so the permission state and the result
        // agree as they would on a device.
        shadowOf(launcher).grantPermissions(MusicPlayer.AUDIO_PERMISSION);
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // Once granted, both songs load, the first is shown, and the list gets two rows.
        assertEquals(2, launcher.musicPlayer.songs.size());
        assertEquals("Alpha Song", launcher.musicPlayer.views.getSongNameView().getText().toString());
        assertEquals(2, ((ViewGroup) ((ViewGroup) launcher.musicPlayer.views.getMusicSongListBackView().getChildAt(0)).getChildAt(0)).getChildCount());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theListButtonOpensAndClosesTheSongsListAndTheTimesShowWhole() {
        Launcher launcher = start();
        // Jumps to page 1 without a smooth scroll, so the control centre is on screen at once.
        launcher.viewPager.setCurrentItem(1, false);
        View screen = launcher.getWindow().getDecorView();
        frames(screen);
        MusicPlayerView views = launcher.musicPlayer.views;
        float[] button = centre(views.getSongsListButtonView());
        // Taps the button's on-screen centre through the decor view, checking that the button can
        // be reached where it is drawn; the second tap at the same point must close the list.
        tap(screen, button[0], button[1]);
        assertEquals(View.VISIBLE, views.getMusicSongListBackView().getVisibility());
        tap(screen, button[0], button[1]);
        assertEquals(View.GONE, views.getMusicSongListBackView().getVisibility());

        TextView elapsed = views.getSongStartTimeView();
        // The elapsed time's view must be at least as tall as its laid-out text plus padding, so
        // no line is clipped.
        assertTrue(elapsed.getHeight() >= elapsed.getLayout().getHeight() + elapsed.getTotalPaddingTop() + elapsed.getTotalPaddingBottom());
        // the weather page's corner tiles draw their label's baseline at half their height, the value's
        // at the bottom, in text a fifth of their width: the half holds the label's capitals
        View weather = launcher.getSupportFragmentManager().getFragments().get(1).getView();
        // Fragment 1 is the weather page, and find searches its view tree for each corner tile.
        for (View tile : new View[] {find(MinTempView.class, weather), find(MaxTempView.class, weather)}) {
            // A tile 200 wide draws 40 px text; 0.8 of that, 32, must fit in the top half, so the
            // tile must be at least 64 tall.
            assertTrue(tile.getHeight() / 2f >= 0.8f * tile.getWidth() / 5f);
        }
    }
}
