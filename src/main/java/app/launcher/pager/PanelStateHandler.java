/*
 * Ties the sliding panel's position to the launcher's all-apps area and an overlay view. While
 * sliding, the offset is stored in panelOffset and used directly as the all-apps alpha; settling
 * collapsed hides all-apps and shows the clickable overlay, settling expanded does the reverse.
 * The two settled states also switch the view pager's paging and the panel's touch handling, on
 * when collapsed and off when expanded; other states such as dragging or anchored change nothing.
 */
package app.launcher.pager;

import android.view.View;
import android.widget.RelativeLayout;

import core.NotesCache;
import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Listens for panel state changes, and fades the all-apps area in as the panel slides up.
 */
public final class PanelStateHandler implements SlidingUpPanelLayout.PanelSlideListener {

    public final Launcher launcher;
    public final RelativeLayout overlay;

    public PanelStateHandler(Launcher launcher, RelativeLayout overlay) {
        this.launcher = launcher;
        this.overlay = overlay;
    }

    public void onPanelStateChanged(PanelState newState) {
        if (newState.equals(PanelState.COLLAPSED)) {
            launcher.allAppsLayout.setAlpha(0.0f);
            overlay.setAlpha(1.0f);
            overlay.setClickable(true);
            overlay.setVisibility(View.VISIBLE);
            launcher.panelOffset = 0.0f;
            // Paging is only switched when NotesCache.instance exists, and the pager is read from
            // Launcher.instance, not from the held launcher.
            if(NotesCache.instance!=null) {
                CustomViewPager viewPager = Launcher.instance.viewPager;
                if (viewPager != null) {
                    viewPager.setPagingEnabled(true);
                }
            }

            if (launcher.slidingPanel != null) {
                launcher.slidingPanel.setTouchEnabled(true);
            }
        } else if (newState.equals(PanelState.EXPANDED)) {
            launcher.allAppsLayout.setAlpha(1.0f);
            overlay.setVisibility(View.GONE);
            overlay.setAlpha(0.0f);
            overlay.setClickable(false);
            launcher.panelOffset = 1.0f;
            if(NotesCache.instance!=null) {
                CustomViewPager viewPager = Launcher.instance.viewPager;
                if (viewPager != null) {
                    viewPager.setPagingEnabled(false);
                }
            }
            if (launcher.slidingPanel != null) {
                launcher.slidingPanel.setTouchEnabled(false);
            }
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // slideOffset runs from 0 when collapsed to 1 when expanded, so all-apps is invisible at
        // the bottom and opaque at the top; halfway gives alpha 0.5.
        launcher.panelOffset = slideOffset;
        launcher.allAppsLayout.setAlpha(slideOffset);
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        onPanelStateChanged(newState);
    }
}
