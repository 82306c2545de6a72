/*
 * Builds one page as a black RelativeLayout that fills its parent and holds a padded vertical
 * column. The column has a single-line field prefilled from the stored label text, with a Save
 * text under it. Save writes the trimmed field text under the temp place key, then has the view
 * registry refresh its font views so those views can show the new place.
 */
package pages;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import core.ActionLauncher;
import core.AppState;

/** Page 1 of the weather settings: the place the weather page names. */
public class SecondaryPageBuilder {
    public final int kind;

    public SecondaryPageBuilder(int kind) {
        this.kind = kind;
    }

    public View build() {
        Launcher launcher = Launcher.instance;
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        page.setBackgroundColor(Color.BLACK);
        LinearLayout column = new LinearLayout(launcher);
        column.setOrientation(LinearLayout.VERTICAL);
        // Six spacing units on the left, top and right and none at the bottom: with spacing 4 that
        // is 24 px on three sides.
        column.setPadding(launcher.spacing * 6, launcher.spacing * 6, launcher.spacing * 6, 0);
        page.addView(column, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        EditText place = new EditText(launcher);
        place.setSingleLine(true);
        place.setHint(R.string.weather_place);
        place.setText(AppState.preferences.getLabelText());
        ActionLauncher.styleText(place, 18, launcher.getTextSizeFactor(), launcher.textColor, launcher.getTypeface(), 0);
        column.addView(place, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView save = new TextView(launcher);
        save.setText(R.string.save);
        ActionLauncher.styleText(save, 18, launcher.getTextSizeFactor(), launcher.getThemeColor(), launcher.getTypeface(), 0);
        save.setPadding(0, launcher.spacing * 3, 0, launcher.spacing * 3);
        save.setOnClickListener(v -> {
            // trim removes leading and trailing blanks, so "  Paris " is stored as "Paris" and an
            // all-blank entry is stored empty.
            AppState.preferences.putString(R.string.pref_key__temp_place, place.getText().toString().trim());
            // Comes after the write so the refreshed views read the new value.
            Launcher.viewRegistry.refreshFontViews();
        });
        column.addView(save, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return page;
    }
}
