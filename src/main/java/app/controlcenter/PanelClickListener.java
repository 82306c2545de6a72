/*
 * Click handler chosen by an action code: code 0 calls Launcher.handleLongPress(), and any other
 * code makes Launcher.instance.slidingPanel expand fully.
 */
package app.controlcenter;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import com.lw.innovatorylauncher.Launcher;

public final class PanelClickListener implements View.OnClickListener {

    public final int action;

    public PanelClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 opens the settings; every other value expands the sliding panel.
        switch (action) {
            case 0:
                Launcher.handleLongPress();
                break;

            default:
                // EXPANDED is the SlidingUpPanelLayout state for a fully opened panel.
                Launcher.instance.slidingPanel.setPanelState(PanelState.EXPANDED);
                break;
        }
    }
}
