/*
 * Shows one wallpaper full screen. It reads the "position" string extra as a file name, appends it
 * to a decoded base URL, and loads that image into the view with Glide. If the extra is missing,
 * getStringExtra returns null and the concatenation appends "null".
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import decoder.LinkDecoder;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

public class WallpaperViewActivity extends AppCompatActivity {

    public String wallpaperName;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_view);
        imageView = (ImageView) findViewById(R.id.imgView);

        Intent in=getIntent();
        wallpaperName=in.getStringExtra("position");

        Log.d("POS", String.valueOf(wallpaperName));
        Glide.with(this)
                .load(LinkDecoder.decode("BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CE43E8342BDF8B9B0F4DBE03DC528214C80D21D8128EDCCD665F0DDCFFF80CD84CDBE3E4BB1187008BE1C7E2D4BF357B0BF0B727AD712CCEC42A8CE74A660A905E")+wallpaperName)
                .into(imageView);


    }
}
