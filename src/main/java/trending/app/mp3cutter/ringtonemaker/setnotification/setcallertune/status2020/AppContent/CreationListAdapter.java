/*
 * Plays saved ringtone files from a RecyclerView, one at a time. Each row binds its file path, and
 * its button calls togglePlay. togglePlay either pauses or resumes the player that already holds
 * that path, or releases it and builds a new MediaPlayer for the tapped file. The player and its
 * path are static, so every instance of the adapter shares them and they outlive it. After each
 * toggle, and when playback completes, the whole list is re-bound so each row redraws its play or
 * pause icon from the player's current state.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

/**
 * Rows of saved ringtones; each row's button plays or pauses its file through the one shared
 * mediaPlayer, which DownloadHomeActivity pauses on a tab change.
 */
public class CreationListAdapter extends RecyclerView.Adapter<CreationListAdapter.CreationHolder> {
    /**
     * Null until the first play; replaced by a new player, after the old one is released, whenever
     * a different file is tapped.
     */
    public static MediaPlayer mediaPlayer;
    /** The file that mediaPlayer holds. */
    private static String playerPath;
    private final Context context;
    private final ArrayList<File> files;

    public CreationListAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    static class CreationHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView play;

        CreationHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_creation_name);
            play = view.findViewById(R.id.iv_creation_play);
        }
    }

    @Override
    public CreationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreationHolder(LayoutInflater.from(context).inflate(R.layout.creation_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CreationHolder holder, int position) {
        final String path = files.get(position).getAbsolutePath();
        holder.name.setText(files.get(position).getName());
        // Only the row whose path equals playerPath while the player runs shows pause; every other
        // row, and this one once paused or finished, shows play.
        boolean playing = path.equals(playerPath) && mediaPlayer != null && mediaPlayer.isPlaying();
        holder.play.setImageResource(playing ? R.drawable.ic_pause_circle_filled_black_24dp : R.drawable.play_selector);
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay(path);
                // All rows are re-bound because the row that was playing before must switch its
                // icon back to play, not just the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    private void togglePlay(String path) {
        // Same file: toggle in place, keeping the playback position instead of preparing the file
        // again.
        if (path.equals(playerPath) && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
            return;
        }
        // Releasing before replacing frees the old player's native resources; without it each
        // switch would leave another player alive.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // Set as soon as the new player exists, so binds during and after preparing match rows
        // against this file.
        playerPath = path;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // isPlaying is false once playback ends, so this re-bind turns the finished row's
                // pause icon back to play.
                notifyDataSetChanged();
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            // prepare is synchronous and runs on the thread that handled the tap; a file that
            // cannot be read surfaces as IOException and only shows a toast.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Toast.makeText(context, "Cannot play this ringtone", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
