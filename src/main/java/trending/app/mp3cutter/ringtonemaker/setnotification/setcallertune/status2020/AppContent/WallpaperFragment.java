/*
 * Scans one folder on external storage for image files and shows them in a two-column grid, with a
 * placeholder view when none are found. onCreateView clears the shared static path list, fills it
 * through scanImages, then hands that same list to the adapter, so the adapter shows whatever
 * scanImages collected.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

/**
 * Lists image files from the external "Set Caller Tune Wallpapers" folder in a two-column grid.
 * imagePaths is static, so all instances share it.
 */
public class WallpaperFragment extends Fragment {

    public static ArrayList<String> imagePaths = new ArrayList<>();
    LinearLayout noImageLayout;
    WallpaperListAdapter adapter;
    RecyclerView recyclerView;

    /**
     * Adds to imagePaths each file directly in f that is larger than 1024 bytes and ends in .jpg,
     * .png or .jpeg. Subfolders are not entered, and a missing or unreadable folder gives a null
     * listing, so nothing is added. Files are visited from the end of the listing back to its
     * start.
     */
    private void scanImages(File f) {
        File[] files = f.listFiles();
        String filePath;

        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                filePath = files[i].toString();
                File f2 = new File(filePath);
                Log.d(f2.length()+"", f2.length()+"");

                // files of 1 KB or less are treated as broken images
                if (f2.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    // The file name's own extension, in any case: "x.JPG" is accepted, "x.jpg.bak" is not.
                    String name = f2.getName().toLowerCase();
                    if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg")) {
                        imagePaths.add(filePath);
                    }
                }

                // Printed for every entry, including the ones that were skipped.
                System.out.println(filePath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wallpaper_craetion, container, false);
        // The list is static and shared, so without clearing it each recreation of the view would
        // append the same paths again.
        imagePaths.clear();
        String targetPath = Environment.getExternalStorageDirectory().toString() + "/Set Caller Tune Wallpapers/";
        scanImages(new File(targetPath));
        noImageLayout = (LinearLayout) view.findViewById(R.id.noimage);
        recyclerView = view.findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        adapter = new WallpaperListAdapter(getActivity(), imagePaths);
        recyclerView.setAdapter(adapter);
        noImageLayout.setVisibility(imagePaths.size() == 0 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
