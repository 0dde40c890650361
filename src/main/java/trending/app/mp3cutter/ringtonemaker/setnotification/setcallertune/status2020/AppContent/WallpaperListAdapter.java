/*
 * Shows a grid of image files given by path. Each bind loads the file through Glide into the
 * cell's image view and sets a tap that starts WallpaperViewActivity. Only the file name, not the
 * full path, travels in the "position" extra, so the folder is not passed along.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

/**
 * Grid of downloaded wallpapers; a tap shows that wallpaper in WallpaperViewActivity, which
 * takes the file name as its "position" extra.
 */
public class WallpaperListAdapter extends RecyclerView.Adapter<WallpaperListAdapter.WallpaperHolder> {
    private final Context context;
    private final ArrayList<String> paths;

    public WallpaperListAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    static class WallpaperHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        WallpaperHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_wallpaper);
        }
    }

    @Override
    public WallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperHolder(LayoutInflater.from(context).inflate(R.layout.wallpaper_creation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WallpaperHolder holder, int position) {
        // Final so the click listener can carry it; each bind replaces the listener a recycled
        // holder had.
        final File file = new File(paths.get(position));
        Glide.with(context).load(file).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WallpaperViewActivity.class);
                // Example: a path ending in walls/a.jpg sends just "a.jpg".
                intent.putExtra("position", file.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the path list, so every path gets exactly one cell.
        return paths.size();
    }
}
