package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.ThemeAdapter$1;

/**
 * Adapter of the themes grid: each cell shows a theme's preview, the current theme carries the
 * check mark, a click selects a theme (ThemeAdapter$1) and a long press may delete it
 * (ThemeLongClickListener).
 */
public class ThemeHostHolder extends RecyclerView.Adapter<ThemeHostHolder.ThemeHolder> {

    /** The screen that hosts the grid (Theme_Activity). */
    public interface HostActivityRef {
    }

    public Context context;
    public HostActivityRef activity;
    /**
     * Kept in the store's order, so a position here is the saved current_theme index.
     */
    public RealmResultsBase<KeyboardTheme> themes;
    /** Index of the theme in use, the saved "current_theme". */
    public int currentTheme;

    public ThemeHostHolder(Context context, HostActivityRef activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Zero until themes is set, so the grid can be attached before the store is read.
        return themes != null ? themes.size() : 0;
    }

    @NonNull
    @Override
    public ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell itself; a cell that already
        // has a parent cannot be added again.
        return new ThemeHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeHolder holder, int position) {
        // A theme's preview is an image in the assets.
        Glide.with(context).load("file:///android_asset/" + themes.get(position).getPreview()).into(holder.preview);
        // INVISIBLE rather than GONE keeps the check's space, so checked and unchecked cells lay
        // out alike.
        holder.check.setVisibility(position == currentTheme ? View.VISIBLE : View.INVISIBLE);
        // Set on every bind, because a recycled cell still holds the listeners of the position it
        // showed before.
        holder.itemView.setOnClickListener(new ThemeAdapter$1(this, position));
        holder.itemView.setOnLongClickListener(new ThemeLongClickListener(this, position));
    }

    public static class ThemeHolder extends RecyclerView.ViewHolder {
        public ImageView preview;
        public ImageView check;

        public ThemeHolder(View itemView) {
            super(itemView);
            preview = (ImageView) itemView.findViewById(R.id.imv_theme_preview);
            check = (ImageView) itemView.findViewById(R.id.imv_theme_check);
        }
    }
}
