/*
 * Binds a list of AppInfo entries into grid cells. onCreateViewHolder inflates s_item_applist, and
 * AppHolder finds its three views once. onBindViewHolder then sets the name, loads the icon
 * address through Glide and picks a background from the parallel resource list by position. The
 * constructor keeps the caller's lists themselves, so changes to them show on the next bind. A tap
 * fires an ACTION_VIEW intent on the entry's link, and a toast appears when no activity can handle
 * it.
 */
package adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import models.AppInfo;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

/**
 * Grid cells of promoted apps: icon, name and a background picked by position. A tap opens the
 * app's link.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {
    private final Context context;
    private final ArrayList<AppInfo> apps;
    private final ArrayList<Integer> backgrounds;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps, ArrayList<Integer> backgrounds) {
        this.context = context;
        this.apps = apps;
        this.backgrounds = backgrounds;
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final LinearLayout background;
        final ImageView icon;
        final TextView name;

        AppHolder(View view) {
            super(view);
            background = view.findViewById(R.id.ll_app_bg);
            icon = view.findViewById(R.id.iv_app_icon);
            name = view.findViewById(R.id.tv_app_name);
        }
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.s_item_applist, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        // Final so the click listener below can read it; each bind sets a fresh listener for this
        // position, replacing the one a recycled holder carried.
        final AppInfo app = apps.get(position);
        holder.name.setText(app.appName);
        Glide.with(context).load(app.appIcon).into(holder.icon);
        // The background list may be shorter than the app list: it is then reused from the start.
        if (!backgrounds.isEmpty()) {
            // Example: with 4 backgrounds, position 6 takes index 6 % 4 = 2. The empty check
            // around this line keeps the modulo from dividing by zero and leaves the layout's own
            // background in place.
            holder.background.setBackgroundResource(backgrounds.get(position % backgrounds.size()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uri.parse accepts any string, so whether an app can open the link is only
                    // known here, when startActivity throws ActivityNotFoundException and the
                    // toast below reports it.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.appLink)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only the app list sets the count, so the background list may be any length, including
        // empty.
        return apps.size();
    }
}
