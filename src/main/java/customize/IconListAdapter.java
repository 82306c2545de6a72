/*
 * Backs a RecyclerView of icon styles: onCreateViewHolder makes an empty horizontal row, and
 * onBindViewHolder fills it with a sample icon drawn in that position's style next to the style's
 * name. A tap on a row hands the style to the dialog in IconStyleDialog.shown. configs and labels
 * are matched by index and must have the same length.
 */
package customize;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.innovatorylauncher.Launcher;

import java.util.List;

import core.ActionLauncher;
import items.ItemViewFactory;
import icons.IconConfig;

/** The icon styles, each as an icon in that style with its name; a tap makes it the style in force. */
public class IconListAdapter extends RecyclerView.Adapter<IconListAdapter.Holder> {
    private final List configs;
    private final List labels;
    /**
     * Stored but not read by the shown code.
     */
    public final int kind;

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    public IconListAdapter(List configs, List labels, int kind) {
        this.configs = configs;
        this.labels = labels;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Launcher launcher = Launcher.instance;
        LinearLayout row = (LinearLayout) holder.itemView;
        // Recycled rows still hold the previous position's icon and name, so they are cleared
        // before the new ones are added.
        row.removeAllViews();
        IconConfig config = (IconConfig) configs.get(position);
        int size = launcher.getIconSize();
        // Every row samples the first listed app, so all styles are compared on the same glyph;
        // with no apps the key is empty.
        String sample = launcher.appList.isEmpty() ? "" : launcher.appList.get(0).packageName;
        row.addView(ItemViewFactory.createView(sample, launcher, config), new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(launcher);
        name.setText((String) labels.get(position));
        name.setPadding(launcher.spacing * 3, launcher.spacing * 2, 0, launcher.spacing * 2);
        ActionLauncher.styleText(name, 16, launcher.getTextSizeFactor(), launcher.textColor, launcher.getTypeface(), 0);
        row.addView(name);
        // Goes through the static rather than a held dialog, so it needs IconStyleDialog's
        // constructor to have run; the row picks on whichever dialog was built last.
        row.setOnClickListener(v -> IconStyleDialog.shown.select(config));
    }
}
