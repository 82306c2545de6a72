/*
 * Maps a 0 to 1 padding share onto a 0 to 100 seek bar and back, handing user moves to a
 * DialogCallback.
 */
package controls;

import android.widget.SeekBar;

import com.lw.innovatorylauncher.Launcher;

import callbacks.DialogCallback;

/** Sets the share of an icon left around its glyph, 0 to 1 in steps of 0.01. */
public class IconPaddingSlider extends SeekBar {

    public IconPaddingSlider(Launcher launcher) {
        super(launcher);
        setMax(100);
    }

    public void setIconPaddingValue(float padding) {
        // Rounds to the nearest step: 0.4 becomes 40, and 0.456 becomes 46.
        setProgress(Math.round(padding * 100));
    }

    public void setOnIconPaddingChange(DialogCallback callback) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so setting the value in code never calls back
                // into the dialog. Progress 40 arrives as 0.4f.
                if (fromUser) {
                    callback.onChange(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
