/*
 * Puts a ScrollView holding a vertical list into the given host and fills the list with build. The
 * scroll view's dispatchTouchEvent passes touches to an ActionTask only when the gesture began
 * with the list at its top, so a downward swipe from mid-list scrolls instead of firing a gesture.
 * build can be called again to redraw the rows after the app list or the icon style changes.
 */
package drawer;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import core.AppInfo;
import com.lw.innovatorylauncher.Launcher;

import app.launcher.pager.ActionTask;
import core.ActionLauncher;
import items.ItemViewFactory;
import icons.IconConfig;

/**
 * The all-apps drawer: every launchable app with its icon and name; a tap opens the app. A swipe
 * down that starts with the list at its top closes the drawer (gesture 4).
 */
public class AppDrawer {
    public final LinearLayout list;

    public AppDrawer(RelativeLayout host) {
        Launcher launcher = Launcher.instance;
        ActionTask gestures = new ActionTask(launcher, launcher, 0);
        ScrollView scroll = new ScrollView(launcher) {
            // Sampled once per gesture, at its first event, and held until the next one.
            private boolean atTop;

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // canScrollVertically(-1) is false only when no content lies above, that is,
                    // at the top.
                    atTop = !canScrollVertically(-1);
                }
                if (atTop) {
                    // Every event of such a gesture goes to the handler, including any that scroll
                    // the list after the gesture has started.
                    gestures.onTouch(this, event);
                }
                // Always passed on as well, so the list still scrolls and its rows still get
                // clicks while gestures are watched.
                return super.dispatchTouchEvent(event);
            }
        };
        scroll.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        host.addView(scroll);
        // The rows are built only after the list is attached to the host.
        build();
    }

    /** Lists the apps anew, with their icons in the style in force. */
    public void build() {
        Launcher launcher = Launcher.instance;
        // Clears the old rows first so that a rebuild never duplicates them.
        list.removeAllViews();
        int iconSize = launcher.getIconSize();
        // The style is read once, so every row in a build uses the same style.
        IconConfig style = ActionLauncher.getIconConfig();
        for (AppInfo app : launcher.appList) {
            LinearLayout row = new LinearLayout(launcher);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(launcher.spacing * 3, launcher.spacing, launcher.spacing * 3, launcher.spacing);
            View icon = ItemViewFactory.createView(app.packageName, launcher, style);
            row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView name = new TextView(launcher);
            name.setText(ActionLauncher.getAppLabel(app.packageName));
            name.setPadding(launcher.spacing * 3, 0, 0, 0);
            ActionLauncher.styleText(name, 16, launcher.getTextSizeFactor(), launcher.textColor, launcher.getTypeface(), 0);
            row.addView(name);
            row.setBackgroundColor(Color.TRANSPARENT);
            // Each lambda captures its own app from the loop, so each row opens the app shown in
            // it.
            row.setOnClickListener(v -> ActionLauncher.launchApp(app, v));
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
