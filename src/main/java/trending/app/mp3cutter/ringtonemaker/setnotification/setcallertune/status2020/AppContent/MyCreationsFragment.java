/*
 * Lists the plain files in the NameRingtone folder at the root of external storage and hands them
 * to CreationListAdapter in a vertical list. The folder is read once, when the view is created, so
 * files added later appear only after the view is built again.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

/**
 * The "Ringtone" tab of the downloads screen: the name ringtones that CreateRingTone saved in
 * NameRingtone on external storage.
 */
public class MyCreationsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_creations, container, false);
        ArrayList<File> ringtones = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, leaving the list empty;
        // subfolders are skipped, and the order is whatever listFiles gives.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/NameRingtone").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    ringtones.add(file);
                }
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_creations);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new CreationListAdapter(getActivity(), ringtones));
        return view;
    }
}
