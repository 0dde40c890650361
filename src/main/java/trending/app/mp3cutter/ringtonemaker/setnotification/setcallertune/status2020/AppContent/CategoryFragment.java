/*
 * Builds a tappable list of audio titles from the media store. onCreate queries the external audio
 * table with the row filter from selection(), sorted by title, and fills two parallel lists,
 * titles and content URIs, in cursor order. selection() and screenTitle() are the hooks a subclass
 * overrides to list other audio through the same flow. Picking a row writes the tune's title and
 * URI to the shared preferences before opening SelectedSim, so later screens read the choice from
 * there rather than from the intent.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import helpers.AppPrefs;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

/**
 * Lists the phone's ringtones from the media store. A tap remembers the tune ("tune_title",
 * "tune_uri") and opens the SIM choice.
 */
public class CategoryFragment extends AppCompatActivity {
    /**
     * Index-aligned with uris: entry i of each comes from the same cursor row, and the click
     * handler relies on that to pair a title with its URI.
     */
    final ArrayList<String> titles = new ArrayList<>();
    final ArrayList<String> uris = new ArrayList<>();

    /** The media store rows this screen lists. */
    protected String selection() {
        // Media store flag columns hold a nonzero value when set, so only rows marked as ringtones
        // pass.
        return MediaStore.Audio.Media.IS_RINGTONE + " != 0";
    }

    protected String screenTitle() {
        return "Ringtone";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tune_list);
        ((TextView) findViewById(R.id.toolbar_title)).setText(screenTitle());
        // Columns are requested in the order _ID, TITLE, which is why the loop reads index 0 as
        // the id and index 1 as the title.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE}, selection(), null,
                MediaStore.Audio.Media.TITLE);
        // query can return null; both lists then stay empty and the list view shows tv_empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(1));
                // Example: a row with _ID 42 yields the external audio content URI with /42
                // appended.
                uris.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString());
            }
            cursor.close();
        }
        ListView tuneList = findViewById(R.id.lv_tunes);
        tuneList.setEmptyView(findViewById(R.id.tv_empty));
        tuneList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        tuneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both preferences are written before startActivity, so the next screens see this
                // pick and not an older one.
                AppPrefs.setPref(CategoryFragment.this, "tune_title", titles.get(position));
                AppPrefs.setPref(CategoryFragment.this, "tune_uri", uris.get(position));
                startActivity(new Intent(CategoryFragment.this, SelectedSim.class));
            }
        });
    }
}
