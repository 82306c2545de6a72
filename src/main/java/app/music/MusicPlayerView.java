/*
 * Inflates music_player_view into itself and exposes its children by id for MusicPlayer to wire
 * and update. Each getter runs findViewById afresh on every call, so it returns whatever view
 * currently has that id under this root. The class keeps no state beyond the inflated views.
 */
package app.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lw.innovatorylauncher.R;

/** The binding of layout music_player_view: the music page's views, itself the root. */
public class MusicPlayerView extends RelativeLayout {

    public MusicPlayerView(Context context) {
        super(context);
        // With attachToRoot true, the layout's views become children of this RelativeLayout, which
        // is why the getters can search from this view.
        LayoutInflater.from(context).inflate(R.layout.music_player_view, this, true);
    }

    public View getMusicBaseView() {
        return findViewById(R.id.musicBaseView);
    }

    /**
     * The container that MusicPlayer fills with the song list and shows or hides with the list
     * button.
     */
    public RelativeLayout getMusicSongListBackView() {
        return findViewById(R.id.musicSongListBackView);
    }

    public RelativeLayout getAlbumButtonView() {
        return findViewById(R.id.albumButtonView);
    }

    public TextView getSongNameView() {
        return findViewById(R.id.songNameView);
    }

    public TextView getSingerNameView() {
        return findViewById(R.id.singerNameView);
    }

    public RelativeLayout getPlayButtonView() {
        // MusicPlayer expects the play icon at child 0's child 0 of this container.
        return findViewById(R.id.playButtonView);
    }

    public RelativeLayout getNextButtonView() {
        return findViewById(R.id.nextButtonView);
    }

    public RelativeLayout getPreviousButtonView() {
        return findViewById(R.id.previousButtonView);
    }

    public RelativeLayout getShuffleButtonView() {
        // For this button and the repeat button, MusicPlayer tints the ImageView at child 1.
        return findViewById(R.id.shuffleButtonView);
    }

    public RelativeLayout getRepeatButtonView() {
        return findViewById(R.id.repeatButtonView);
    }

    public RelativeLayout getSongsListButtonView() {
        return findViewById(R.id.songsListButtonView);
    }

    public SeekBar getSeekBarView() {
        return findViewById(R.id.seekBarView);
    }

    public TextView getSongStartTimeView() {
        return findViewById(R.id.songStartTimeView);
    }

    public TextView getSongEndTimeView() {
        return findViewById(R.id.songEndTimeView);
    }
}
