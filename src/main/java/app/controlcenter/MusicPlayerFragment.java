/*
 * Builds the music player page by taking the single player view held in AppState, moving it into a
 * new transparent container five sixths of the screen wide, and then re-sizing and re-placing its
 * sub-views: album art, song and singer titles, transport buttons, seek bar and time labels. Every
 * size and offset is computed from Launcher's screen size and padding. Each RingView made here
 * gets the theme colour and is appended to the static Launcher.ringViews list. The same player
 * view and its button containers outlive any one fragment, so each container is emptied before its
 * ring and icon are rebuilt, which stops a recreated view from stacking duplicates.
 */
package app.controlcenter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.music.MusicPlayerView;
import app.widget.RingView;

import com.lw.innovatorylauncher.Launcher;
import core.AppState;
import com.lw.innovatorylauncher.R;

/**
 * Holds no state of its own: everything shown comes from AppState.instance.musicPlayerView and
 * Launcher.instance, so both must already be set up before onCreateView runs, or the first
 * dereference throws NullPointerException.
 */
public class MusicPlayerFragment extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // LOCAL-DATA
        final Launcher launcher = Launcher.instance;
        // The page is five sixths of the screen width; for a 1080 x 1920 screen, width = 1080 -
        // 180 = 900 and height = 1920, and the examples below use these numbers with padding 10.
        final int width = launcher.screenWidth - launcher.screenWidth / 6;
        final int height = launcher.screenHeight;
        final int padding = launcher.padding;
        // The same theme colour string is handed to every RingView built below.
        final String str = launcher.getThemeColor();
        final Context context = getContext();

        // APPLY-ATTRIBUTES: GENERAL-COMPONENTS
        final RelativeLayout musicPlayerFragmentBaseRelativeLayout = new RelativeLayout(context);
        musicPlayerFragmentBaseRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        musicPlayerFragmentBaseRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
        musicPlayerFragmentBaseRelativeLayout.setOnLongClickListener(new LongPressListener(1));

        // APPLY-ATTRIBUTES: MUSIC-PLAYER-VIEW
        {
            final View musicPlayerView = AppState.instance.musicPlayerView;
            // The player view is given the full screen width although its parent is only 900 wide,
            // so CENTER_IN_PARENT places its left edge at (900 - 1080) / 2 = -90 and it overhangs
            // both sides equally.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            musicPlayerView.setLayoutParams(layoutParams);
            musicPlayerView.setBackgroundColor(Color.TRANSPARENT);
            // A View can have only one parent, and addView on a view that is still attached throws
            // IllegalStateException; the shared view may still sit in the container of an earlier
            // fragment instance.
            if (musicPlayerView.getParent() != null)
                ((ViewGroup) musicPlayerView.getParent()).removeView(musicPlayerView);
            musicPlayerFragmentBaseRelativeLayout.addView(musicPlayerView);
        }

        // APPLY-ATTRIBUTES: MUSIC-BASE-VIEW
        {
            final View musicBaseView = AppState.instance.musicPlayerView.getMusicBaseView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            musicBaseView.setLayoutParams(layoutParams);
            musicBaseView.setBackgroundColor(Color.TRANSPARENT);
        }

        // APPLY-ATTRIBUTES: MUSIC-SONG-LIST-BACK-VIEW
        {
            final View musicQuoteListBackView = AppState.instance.musicPlayerView.getMusicSongListBackView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            musicQuoteListBackView.setLayoutParams(layoutParams);
        }

        // APPLY-ATTRIBUTES: ALBUM-BUTTON-VIEW
        {
            // Integer arithmetic gives a square of about 27.5% of the screen height: 1920 * 55 /
            // 100 = 1056, then / 2 = 528.
            final int size = height * 55 / 100 / 2;
            // Clears the ring added by the previous creation so the container holds exactly one.
            AppState.instance.musicPlayerView.getAlbumButtonView().removeAllViews();
            final RelativeLayout albumButtonView = AppState.instance.musicPlayerView.getAlbumButtonView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            albumButtonView.setLayoutParams(layoutParams);
            // Adding the rule after setLayoutParams still works because the view keeps a reference
            // to this same params object, which is read again at the next layout pass.
            layoutParams.addRule(CENTER_IN_PARENT);
            albumButtonView.setBackgroundColor(Color.TRANSPARENT);
            final RingView fourthRing = new RingView(size, size, 0, context, str);
            final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(size, size);
            fourthRing.setLayoutParams(layoutParams1);
            layoutParams1.addRule(CENTER_IN_PARENT);
            fourthRing.setBackgroundColor(Color.TRANSPARENT);
            albumButtonView.addView(fourthRing);
            // Launcher.ringViews is static and gains one entry per ring each time this view is
            // created.
            Launcher.ringViews.add(fourthRing);
        }

        // APPLY-ATTRIBUTES: SONG-NAME-VIEW
        {
            // The titles take two thirds of the page width, 900 - 300 = 600.
            final int width_ = width - width / 3;
            final Typeface typeface = Launcher.instance.getTypeface();
            final int padding_ = Launcher.instance.padding;
            // A negative Y shifts the centred title upward: -1920 * 25 / 100 = -480 pixels.
            final int y = -height * 25 / 100;
            final TextView songNameView = AppState.instance.musicPlayerView.getSongNameView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width_, WRAP_CONTENT);
            songNameView.setLayoutParams(layoutParams);
            layoutParams.addRule(CENTER_IN_PARENT);
            // The right padding is four times the others (padding * 2 against padding / 2), which
            // moves the centred text slightly to the left of the label's centre.
            songNameView.setPadding(padding_ / 2, padding_ / 2, padding_ * 2, padding_ / 2);
            songNameView.setY((float) y);
            songNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            songNameView.setMarqueeRepeatLimit(5000);
            songNameView.setSingleLine(true);
            // A TextView only runs its marquee while it is selected or focused; selecting it
            // starts the scroll without taking focus. Single-line mode is also needed for the
            // marquee ellipsis to apply.
            songNameView.setSelected(true);
            songNameView.setGravity(Gravity.CENTER);
            songNameView.setMaxLines(1);
            songNameView.setTextColor(Color.WHITE);
            songNameView.setTypeface(typeface);
        }

        // APPLY-ATTRIBUTES: SINGER-NAME-VIEW
        {
            final int width_ = width - width / 3;
            final Typeface typeface = Launcher.instance.getTypeface();
            final int padding_ = Launcher.instance.padding;
            // The singer sits at -20% of the height, -384 for 1920, which is 96 pixels below the
            // song title at -480.
            final int y = -height * 20 / 100;
            final TextView singerNameView = AppState.instance.musicPlayerView.getSingerNameView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width_, WRAP_CONTENT);
            singerNameView.setLayoutParams(layoutParams);
            layoutParams.addRule(CENTER_IN_PARENT);
            singerNameView.setPadding(padding_ / 2, padding_ / 2, padding_ * 2, padding_ / 2);
            singerNameView.setY((float) y);
            singerNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            singerNameView.setMarqueeRepeatLimit(5000);
            singerNameView.setSingleLine(true);
            singerNameView.setSelected(true);
            singerNameView.setGravity(Gravity.CENTER);
            singerNameView.setMaxLines(1);
            singerNameView.setTextColor(Color.WHITE);
            singerNameView.setTypeface(typeface);
        }

        // APPLY-ATTRIBUTES: PLAY-BUTTON-VIEW
        {
            // The play button is larger than the others: 900 / 7 = 128 against 900 / 9 = 100.
            final int size = width / 7;
            AppState.instance.musicPlayerView.getPlayButtonView().removeAllViews();
            final RelativeLayout playButtonView = AppState.instance.musicPlayerView.getPlayButtonView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            playButtonView.setLayoutParams(layoutParams);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            playButtonView.setX((float) padding * 2);
            // The float casts keep fractions: 1920 * 2 / 100 = 38.4, plus 900 / 9 = 100, so the
            // bottom-aligned button is lifted to Y = -138.4.
            playButtonView.setY(-(float) Launcher.instance.screenHeight * 2 / 100 - (float) width / 9);
            final RingView firstRing = new RingView(size, size, 1, context, str);
            firstRing.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            firstRing.setBackgroundColor(Color.TRANSPARENT);
            playButtonView.addView(firstRing);
            Launcher.ringViews.add(firstRing);
            final ImageView playImageView = new ImageView(context);
            final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(size, size);
            playImageView.setLayoutParams(layoutParams1);
            layoutParams1.addRule(CENTER_IN_PARENT);
            playImageView.setPadding(padding, padding, padding, padding);
            playImageView.setImageResource(R.drawable.play);
            // Here the icon is a child of the ring, so the ring encloses it, and the equal padding
            // shrinks the icon inside the ring's square.
            firstRing.addView(playImageView);
        }

        // APPLY-ATTRIBUTES: NEXT-BUTTON-VIEW
        {
            final int size = width / 9;
            AppState.instance.musicPlayerView.getNextButtonView().removeAllViews();
            final RelativeLayout nextButtonView = AppState.instance.musicPlayerView.getNextButtonView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            nextButtonView.setLayoutParams(layoutParams);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            // Next sits a third of the page in from the left: 2 * 10 + 300 = 320, with Y = -1920 /
            // 100 = -19.2 above the bottom edge.
            nextButtonView.setX((float) padding * 2 + (float) width / 3);
            nextButtonView.setY(-(float) Launcher.instance.screenHeight / 100);
            final RingView nextRingView = new RingView(size, size, 1, context, str);
            nextRingView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            nextRingView.setBackgroundColor(Color.TRANSPARENT);
            nextButtonView.addView(nextRingView);
            Launcher.ringViews.add(nextRingView);
            final ImageView nextImageView = new ImageView(context);
            final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(size, size);
            nextImageView.setLayoutParams(layoutParams1);
            layoutParams1.addRule(CENTER_IN_PARENT);
            nextImageView.setPadding(padding, padding, padding, padding);
            nextImageView.setImageResource(R.drawable.next);
            nextRingView.addView(nextImageView);
        }

        // APPLY-ATTRIBUTES: PREVIOUS-BUTTON-VIEW
        {
            final int size = width / 9;
            AppState.instance.musicPlayerView.getPreviousButtonView().removeAllViews();
            final RelativeLayout previousButtonView = AppState.instance.musicPlayerView.getPreviousButtonView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            previousButtonView.setLayoutParams(layoutParams);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            // Previous is placed at 2 * 10 + 900 / 8 = 132.5, between the play button's X of 20
            // and next's X of 320.
            previousButtonView.setX((float) padding * 2 + (float) width / 8);
            previousButtonView.setY(-(float) Launcher.instance.screenHeight / 100);
            final RingView previousRingView = new RingView(size, size, 1, context, str);
            previousRingView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            previousRingView.setBackgroundColor(Color.TRANSPARENT);
            previousButtonView.addView(previousRingView);
            Launcher.ringViews.add(previousRingView);
            final ImageView previousImageView = new ImageView(context);
            final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(size, size);
            previousImageView.setLayoutParams(layoutParams1);
            layoutParams1.addRule(CENTER_IN_PARENT);
            previousImageView.setPadding(padding, padding, padding, padding);
            previousImageView.setImageResource(R.drawable.previous);
            previousRingView.addView(previousImageView);
        }

        // APPLY-ATTRIBUTES: SHUFFLE-BUTTON-VIEW
        {
            final int size = width / 9;
            AppState.instance.musicPlayerView.getShuffleButtonView().removeAllViews();
            final RelativeLayout shuffleButtonView = AppState.instance.musicPlayerView.getShuffleButtonView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            shuffleButtonView.setLayoutParams(layoutParams);
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            // Right alignment with a negative X mirrors the previous button from the right edge,
            // and because this one is not bottom-aligned its positive Y of 19.2 is measured down
            // from the top.
            shuffleButtonView.setX(-((float) padding * 2 + (float) width / 8));
            shuffleButtonView.setY((float) Launcher.instance.screenHeight / 100);
            final RelativeLayout shuffleRelativeLayout = new RelativeLayout(context);
            shuffleRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            shuffleRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
            // Unlike the transport buttons, the icon and the ring are siblings inside the
            // container; children added later draw on top, so the ring is drawn over the icon.
            shuffleButtonView.addView(shuffleRelativeLayout);
            final ImageView shuffleImageView = new ImageView(context);
            final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(size, size);
            shuffleImageView.setLayoutParams(layoutParams1);
            layoutParams1.addRule(CENTER_IN_PARENT);
            shuffleImageView.setPadding(padding, padding, padding, padding);
            shuffleImageView.setImageResource(R.drawable.shuffel_image);
            shuffleButtonView.addView(shuffleImageView);
            // The theme colour string must be bare hex digits, because a "#" is put in front of
            // it; anything else makes Color.parseColor throw IllegalArgumentException.
            if (AppState.preferences.isShuffleOn())
                shuffleImageView.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()));
            else
                shuffleImageView.setColorFilter(Color.WHITE);
            final RingView ring = new RingView(size, size, 1, context, str);
            ring.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            ring.setBackgroundColor(Color.TRANSPARENT);
            shuffleButtonView.addView(ring);
            Launcher.ringViews.add(ring);
        }

        // APPLY-ATTRIBUTES: REPEAT-BUTTON-VIEW
        {
            final int size = width / 9;
            AppState.instance.musicPlayerView.getRepeatButtonView().removeAllViews();
            final RelativeLayout repeatButtonView = AppState.instance.musicPlayerView.getRepeatButtonView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            repeatButtonView.setLayoutParams(layoutParams);
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            // Repeat mirrors the next button from the right edge: X = -(20 + 300) = -320 and Y =
            // 19.2 from the top.
            repeatButtonView.setX(-((float) padding * 2 + (float) width / 3));
            repeatButtonView.setY((float) Launcher.instance.screenHeight / 100);
            final RelativeLayout repeatRelativeLayout = new RelativeLayout(context);
            repeatRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            repeatRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
            repeatButtonView.addView(repeatRelativeLayout);
            final ImageView repeatImageView = new ImageView(context);
            final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(size, size);
            repeatImageView.setLayoutParams(layoutParams1);
            layoutParams1.addRule(CENTER_IN_PARENT);
            repeatImageView.setPadding(padding, padding, padding, padding);
            repeatImageView.setImageResource(R.drawable.repeate_image);
            repeatButtonView.addView(repeatImageView);
            // The repeat state is read straight from the preference key and counts as off, shown
            // white, when the key has never been set.
            if (AppState.preferences.getBoolean(R.string.pref_key__is_repeat_on, false))
                repeatImageView.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()));
            else
                repeatImageView.setColorFilter(Color.WHITE);
            final RingView ring = new RingView(size, size, 1, context, str);
            ring.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            ring.setBackgroundColor(Color.TRANSPARENT);
            repeatButtonView.addView(ring);
            Launcher.ringViews.add(ring);
        }

        // APPLY-ATTRIBUTES: SONGS-LIST-BUTTON-VIEW
        {
            final int size = width / 7;
            AppState.instance.musicPlayerView.getSongsListButtonView().removeAllViews();
            final RelativeLayout songsListButtonView = AppState.instance.musicPlayerView.getSongsListButtonView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            songsListButtonView.setLayoutParams(layoutParams);
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            // Songs-list mirrors the play button into the top-right corner: X = -20 from the right
            // edge, and Y = 38.4 + 100 = 138.4 down from the top.
            songsListButtonView.setX(-(float) padding * 2);
            songsListButtonView.setY((float) Launcher.instance.screenHeight * 2 / 100 + (float) width / 9);
            final RingView fourthRing = new RingView(size, size, 1, context, str);
            fourthRing.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            fourthRing.setBackgroundColor(Color.TRANSPARENT);
            songsListButtonView.addView(fourthRing);
            Launcher.ringViews.add(fourthRing);
            final ImageView playImageView = new ImageView(context);
            final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(size, size);
            playImageView.setLayoutParams(layoutParams1);
            layoutParams1.addRule(CENTER_IN_PARENT);
            playImageView.setPadding(padding, padding, padding, padding);
            playImageView.setImageResource(R.drawable.playlist);
            fourthRing.addView(playImageView);
        }

        // APPLY-ATTRIBUTES: SONG-SEEK-BAR-BASE-VIEW
        {
            // Integer division truncates toward zero: -1920 * 18 / 100 = -345, not -345.6.
            final int y = -height * 18 / 100;
            final int x = width / 6;
            // Each time label is one eighth of the screen wide, 1080 / 8 = 135.
            final int size = Launcher.instance.screenWidth / 8;
            final int padding_ = Launcher.instance.padding * 3;
            final int width_ = Launcher.instance.screenWidth - Launcher.instance.screenWidth / 2;
            // The seek bar is half the screen wide, 540, and padding / 2 + 3 * padding = 5 + 30 =
            // 35 tall.
            AppState.instance.musicPlayerView.getSeekBarView().setLayoutParams(new RelativeLayout.LayoutParams(width_, Launcher.instance.padding / 2 + padding_));
            ((RelativeLayout.LayoutParams) AppState.instance.musicPlayerView.getSeekBarView().getLayoutParams()).addRule(ALIGN_PARENT_BOTTOM);
            // Offsetting by half the extra padding, -345 - 15 = -360, and giving both time labels
            // the same Y keeps the bar and its labels on one line.
            AppState.instance.musicPlayerView.getSeekBarView().setY((float) y - (float) padding_ / 2);
            AppState.instance.musicPlayerView.getSeekBarView().setX((float) x);
            // SONG-CURRENT-TIME-VIEW
            final TextView songCurrentTime = AppState.instance.musicPlayerView.getSongStartTimeView();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, WRAP_CONTENT);
            songCurrentTime.setLayoutParams(layoutParams);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(ALIGN_PARENT_LEFT);
            songCurrentTime.setGravity(Gravity.CENTER);
            // Both labels are reset to "00:00" each time the view is built, overwriting any time
            // left from before.
            songCurrentTime.setText("00:00");
            songCurrentTime.setTextColor(Color.WHITE);
            songCurrentTime.setMaxLines(1);
            songCurrentTime.setEllipsize(TextUtils.TruncateAt.END);
            songCurrentTime.setTypeface(Launcher.instance.getTypeface());
            songCurrentTime.setY((float) y - (float) padding_ / 2);
            // SONG-TOTAL-TIME-VIEW
            final TextView songTotalTime = AppState.instance.musicPlayerView.getSongEndTimeView();
            final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(size, WRAP_CONTENT);
            songTotalTime.setLayoutParams(layoutParams1);
            layoutParams1.addRule(ALIGN_PARENT_RIGHT);
            layoutParams1.addRule(ALIGN_PARENT_BOTTOM);
            songTotalTime.setGravity(Gravity.CENTER);
            songTotalTime.setText("00:00");
            songTotalTime.setTextColor(Color.WHITE);
            songTotalTime.setMaxLines(1);
            songTotalTime.setEllipsize(TextUtils.TruncateAt.END);
            songTotalTime.setTypeface(Launcher.instance.getTypeface());
            // The end label is right-aligned and pulled left by padding_ / 2 + 2 * padding = 15 +
            // 20 = 35 pixels.
            songTotalTime.setX(-(float) padding_ / 2 - (float) Launcher.instance.padding * 2);
            songTotalTime.setY((float) y - (float) padding_ / 2);
        }

        // Only the shared player view is added directly to this container here; the other views
        // are configured in place wherever they already sit inside it.
        return musicPlayerFragmentBaseRelativeLayout;
    }
}
