package drawer;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.k_2;
import com.lw.innovatorylauncher.Launcher;

import core.ActionLauncher;
import items.ItemViewFactory;
import u5.IconConfig;

/** The all-apps drawer: every launchable app with its icon and name; a tap opens the app. */
public class AppDrawer {
    public final LinearLayout list;

    public AppDrawer(RelativeLayout host) {
        Launcher launcher = Launcher.instance;
        ScrollView scroll = new ScrollView(launcher);
        scroll.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new ScrollView.LayoutParams(-1, -2));
        host.addView(scroll);
        build();
    }

    /** Lists the apps anew, with their icons in the style in force. */
    public void build() {
        Launcher launcher = Launcher.instance;
        list.removeAllViews();
        int iconSize = launcher.getIconSize();
        IconConfig style = ActionLauncher.getIconConfig();
        for (k_2 app : launcher.appList) {
            LinearLayout row = new LinearLayout(launcher);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(launcher.spacing * 3, launcher.spacing, launcher.spacing * 3, launcher.spacing);
            View icon = ItemViewFactory.createView(app.g, launcher, style);
            row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView name = new TextView(launcher);
            name.setText(ActionLauncher.getAppLabel(app.g));
            name.setPadding(launcher.spacing * 3, 0, 0, 0);
            ActionLauncher.styleText(name, 16, launcher.getTextSizeFactor(), launcher.textColor, launcher.getTypeface(), 0);
            row.addView(name);
            row.setBackgroundColor(Color.TRANSPARENT);
            row.setOnClickListener(v -> ActionLauncher.launchApp(app, v));
            list.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
    }
}
