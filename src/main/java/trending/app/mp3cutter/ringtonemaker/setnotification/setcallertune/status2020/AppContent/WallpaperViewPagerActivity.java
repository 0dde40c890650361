/*
 * Shows remote wallpapers one per page and lets the user save, share or apply the selected one.
 * loadWallpapers fetches a JSON list with Volley, keeps the jpg entries as file names and installs
 * a WallpaperPagerAdapter when the response arrives; until then the name list is empty. The page
 * listener keeps currentPosition in step with the pager. The download, share and set-wallpaper
 * actions each fetch the image for that position off the UI thread and post results back to it.
 * Downloads go to a fixed folder on external storage and are skipped when an image of the same
 * name over 1024 bytes is already there.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import decoder.LinkDecoder;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

public class WallpaperViewPagerActivity extends AppCompatActivity {
    /**
     * Page to open first, read from the intent's "position" extra with a default of 0; being
     * static, it is shared by every instance of this activity.
     */
    public static int startPosition;
    /**
     * File names of the listed wallpapers, kept sorted. Pager pages and every image fetch index
     * into this list, and each loadWallpapers call replaces it.
     */
    public static ArrayList<String> wallpaperNames;
    /**
     * Full URLs of the kept entries, in response order.
     */
    public static ArrayList<String> wallpaperUrls;
    /**
     * Paths of image files found in the download folder; each download click clears and refills
     * it.
     */
    public static ArrayList<String> downloadedPaths = new ArrayList<>();
    ViewPager viewPager;
    WallpaperPagerAdapter adapter;
    ImageView previousButton;
    ImageView nextButton;
    private Uri shareUri;
    private ImageView downloadButton;
    private ImageView setWallpaperButton;
    private ImageView shareButton;
    private ImageView backButton;
    private ProgressDialog progressDialog;
    /**
     * Name chosen by the last download click; saveWallpaper uses it as the file name, so it must
     * be set before WallpaperDownloadTask runs.
     */
    String selectedName;
    private String downloadedName;
    Context context;
    private String currentUrl;
    Dialog dialog;
    File capturedFile;
    RecyclerView recyclerView;
    /**
     * Permission request codes checked in onRequestPermissionsResult; they differ from the
     * activity request codes 1 (camera) and 2 (gallery) handled in onActivityResult.
     */
    private int cameraRequestCode = 23;
    private int galleryRequestCode = 15;
    /**
     * Index of the selected page, written on the UI thread and read by background fetches when
     * they start.
     */
    int currentPosition = 0;
    /**
     * Last fetched image, written by the download task and the share thread.
     */
    Bitmap wallpaperBitmap = null;
    boolean alreadyDownloaded = false;

    /**
     * Requests the wallpaper list once; the pager gets its adapter only inside the success
     * callback.
     */
    private void loadWallpapers() {
        // Replacing the lists with empty ones means every button handler sees size 0 and returns
        // until the response fills them.
        wallpaperNames = new ArrayList<>();
        wallpaperUrls = new ArrayList<>();
        String requestUrl = LinkDecoder.decode("BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CEAAADC9B6295D6305679510E73FA4ABF1D9A5E1A0346552B8489B2DC47464C42FA4A55DFF79FDCA78FE4D8374A998F4B9");

        StringRequest request = new StringRequest(Request.Method.GET, requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);

                            JSONArray jsonArray = obj.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element of the "data" array is cast to String, so it must
                                // be a URL string.
                                currentUrl = (String) jsonArray.get(i);

                                // For ".../walls/sea.jpg" the name is "sea.jpg" and the extension
                                // "jpg", so it is kept; "sea.JPG" or "sea.png" fails the
                                // case-sensitive test and is only logged.
                                String result = currentUrl.substring(currentUrl.lastIndexOf("/") + 1);
                                String imgExt = currentUrl.substring(currentUrl.lastIndexOf(".") + 1);

                                if (imgExt.equals("jpg")) {
                                    wallpaperNames.add(result);
                                    wallpaperUrls.add(currentUrl);
                                    // Re-sorting after every add leaves the name list in
                                    // alphabetical order once the loop ends.
                                    Collections.sort(wallpaperNames);
                                } else {
                                    Log.e("resultttttttt","onResponse: "+result);
                                }
                            }

                            // The adapter is built after all names are in and holds this same
                            // list.
                            adapter = new WallpaperPagerAdapter(WallpaperViewPagerActivity.this, wallpaperNames);
                            viewPager.setAdapter(adapter);
                            viewPager.setCurrentItem(startPosition);
                            currentPosition = startPosition;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(WallpaperViewPagerActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(WallpaperViewPagerActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String,String> params = new HashMap<String, String>();
                params.put("token", "YOUR_API_TOKEN");

                return params;
            }
        };
        // A new request queue is created for this single request.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Target page for the previous and next buttons. ViewPager.setCurrentItem clamps it: on page 0
     * an offset of -1 asks for -1, and the pager stays on page 0.
     */
    private int offsetPosition(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    /**
     * Writes the bitmap to <external storage>/Set Wall/.share.jpg, replacing the previous share
     * image, and asks the media scanner to index it. It returns that absolute path; a write
     * exception is only printed, and the same path is still returned.
     */
    @SuppressLint("WrongConstant")
    private String saveShareImage(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File storage = Environment.getExternalStorageDirectory();
        String incache_filename = ".share.jpg";
        File myDir = new File(storage.getAbsolutePath() + "/Set Wall");
        // The folder is created on first use; the result is not checked, so a failure surfaces as
        // an exception when the stream opens.
        myDir.mkdirs();
        File file = new File(myDir, incache_filename);
        file.renameTo(file);
        String filename = "file://" + storage.getAbsolutePath() + "/Set Wall/" + incache_filename;
        try (OutputStream outStream = new FileOutputStream(file)) {
            // The JPEG is written at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filename))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return storage.getAbsolutePath() + "/Set Wall/" + incache_filename;
    }

    /**
     * Writes the bitmap under selectedName in the "Set Caller Tune Wallpapers" folder, replacing
     * any file of that name. This is the folder onPageSelected and the download check look in.
     * Returns true once the write and scan request finish without an exception, false otherwise.
     */
    @SuppressLint("WrongConstant")
    private boolean saveWallpaper(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File storage = Environment.getExternalStorageDirectory();
        String incache_filename = selectedName;
        File myDir = new File(storage.getAbsolutePath() + "/Set Caller Tune Wallpapers");
        myDir.mkdirs();
        File file = new File(myDir, incache_filename);
        file.renameTo(file);
        // The scan broadcast names the saved file.
        String filename = file.getAbsolutePath();
        try (OutputStream outStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filename))));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Fetches the wallpaper at currentPosition from the backend; null when that fails. */
    private Bitmap fetchCurrentWallpaper() {
        // The connection does network I/O, so callers run this off the main thread. decodeStream
        // also returns null when the bytes are not a decodable image, and callers treat that like
        // a failed fetch.
        try {
            URL url = new URL(LinkDecoder.decode("BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CE43E8342BDF8B9B0F4DBE03DC528214C80D21D8128EDCCD665F0DDCFFF80CD84CDBE3E4BB1187008BE1C7E2D4BF357B0BF0B727AD712CCEC42A8CE74A660A905E") + wallpaperNames.get(currentPosition));
            return BitmapFactory.decodeStream(url.openConnection().getInputStream());
        } catch (IOException e) {
            System.out.println(e);
            return null;
        }
    }

    /**
     * Download flow for one wallpaper. onPreExecute shows a progress dialog on the UI thread,
     * doInBackground fetches and saves the image, and onPostExecute dismisses the dialog and
     * reports the outcome.
     */
    class WallpaperDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            wallpaperBitmap = fetchCurrentWallpaper();

            // The result is null unless the fetched image was saved.
            if (wallpaperBitmap == null || !saveWallpaper(wallpaperBitmap))
                return null;
            return selectedName;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result == null) {
                Toast.makeText(WallpaperViewPagerActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // Success switches the icon to the downloaded state, the same icon onPageSelected
            // shows for a saved file.
            downloadButton.setImageResource(R.drawable.ic_ic_downloaded);
            Toast.makeText(WallpaperViewPagerActivity.this, "Download successful", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made for each run and stored in the field that onPostExecute
            // dismisses.
            progressDialog = new ProgressDialog(WallpaperViewPagerActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }
    }

    private boolean hasStoragePermission() {
        // Callers that ignore the result get no effect from this call.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Confirms, then sets the image at currentPosition as the home screen wallpaper. The image is
     * fetched on a background thread started by the click handler.
     */
    private void showSetWallpaperDialog() {
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want Set this Wallpaper in Homescreen?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // The screen size is read here on the UI thread, and the worker thread below
                // captures it.
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallpaperViewPagerActivity.this);
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;
                // The image is fetched and set in the background; the toast shows on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            URL url = new URL(LinkDecoder.decode("BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CE43E8342BDF8B9B0F4DBE03DC528214C80D21D8128EDCCD665F0DDCFFF80CD84CDBE3E4BB1187008BE1C7E2D4BF357B0BF0B727AD712CCEC42A8CE74A660A905E") + wallpaperNames.get(currentPosition));
                            Bitmap wallpaper = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                            wallpaperManager.setBitmap(wallpaper);
                            // After the bitmap is set, the wallpaper is asked for half the screen
                            // size; on a 1080×2400 display that is 540×1200.
                            wallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(WallpaperViewPagerActivity.this, "Wallpaper set successful...", Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (IOException e) {
                            // An I/O failure is only printed, and no toast reaches the user.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Shares the file at path through an ACTION_SEND chooser, with a text line built from two
     * string resources.
     */
    public void shareImage(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the file is exposed as a content URI through the FileProvider with this
            // authority. getUriForFile throws IllegalArgumentException if that provider's
            // configured paths do not cover the file.
            shareUri = FileProvider.getUriForFile(this, "trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.provider", new File(path));
        } else {
            shareUri = Uri.fromFile(new File(path));
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.wall) + " Create By : https://play.google.com/store/apps/details?id=" + getResources().getString(R.string.wallpackage));
        intent.putExtra(Intent.EXTRA_STREAM, this.shareUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Share with"));
    }


    /**
     * Handles the camera (request code 1) and gallery (request code 2) activities that
     * onRequestPermissionsResult starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For the camera, the capture was told to write temp.jpg at the external storage root.
        // That file is looked up, decoded, deleted, and written again at JPEG quality 85 as
        // <current millis>.jpg under Phoenix/default.
        if (requestCode == 1) {
            File file = new File(Environment.getExternalStorageDirectory().toString());
            for (File candidate : file.listFiles()) {
                if (candidate.getName().equals("temp.jpg")) {
                    file = candidate;
                    break;
                }
            }
            try {
                Bitmap photo = BitmapFactory.decodeFile(file.getAbsolutePath(), new BitmapFactory.Options());
                this.recyclerView.setVisibility(View.VISIBLE);
                String folder = Environment.getExternalStorageDirectory() + File.separator + "Phoenix" + File.separator + "default";
                // The temporary capture is deleted once decoded, before the copy is written.
                file.delete();
                try {
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    this.capturedFile = new File(folder, timestamp + ".jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(this.capturedFile);
                    photo.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("EditImageActivity", "path is = " + this.capturedFile.getAbsolutePath());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (requestCode == 2) {
            // For the gallery, the picked image's file path is read from the "_data" column of the
            // first row and only logged.
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(intent.getData(), projection, null, null, null);
            cursor.moveToFirst();
            String picturePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
            Log.d("EditImageActivity", "Picture path is 2 = " + picturePath);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.context = getApplicationContext();

        setContentView(R.layout.activity_viewpager);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The request starts before viewPager and startPosition are assigned below. This works
        // because Volley delivers the response on the main thread, which cannot run it until
        // onCreate returns.
        loadWallpapers();

        previousButton = findViewById(R.id.ivprevious);
        nextButton = findViewById(R.id.ivnext);

        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        downloadButton = findViewById(R.id.btnDownload);
        setWallpaperButton = findViewById(R.id.btnSetWall);
        shareButton = findViewById(R.id.btnShare);

        // The response callback reads this value later, after onCreate has set it here.
        startPosition = getIntent().getIntExtra("position",0);

        viewPager = findViewById(R.id.pager);

        // No adapter is set yet, so the response callback repeats this call once pages exist.
        viewPager.setCurrentItem(startPosition);
        currentPosition = startPosition;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and the previous and next buttons both land here, which keeps
                // currentPosition in step with the visible page.
                currentPosition = position;
                viewPager.setCurrentItem(currentPosition);

                // Show the "downloaded" icon if this wallpaper is already saved locally
                File savedFile = new File(Environment.getExternalStorageDirectory().toString() + "/Set Caller Tune Wallpapers/" + wallpaperNames.get(currentPosition));
                // This test only checks that the file exists; the download check also requires
                // more than 1024 bytes.
                if (savedFile.exists()) {
                    downloadButton.setImageResource(R.drawable.ic_ic_downloaded);
                } else {
                    downloadButton.setImageResource(R.drawable.mydown);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(offsetPosition(-1), true);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(offsetPosition(1), true);
            }
        });

        hasStoragePermission();

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the list has loaded there is no wallpaper to download.
                if (currentPosition >= wallpaperNames.size())
                    return;
                // The static list is cleared first so paths from earlier scans do not pile up
                // before the rescan.
                downloadedPaths.clear();
                collectDownloadedImages(new File(Environment.getExternalStorageDirectory().toString() + "/Set Caller Tune Wallpapers/"));
                Log.d("DATA",String.valueOf(downloadedPaths.size()));
                selectedName = wallpaperNames.get(currentPosition);
                alreadyDownloaded = false;
                // Names are compared by the last path segment. A stored ".../Set Caller Tune
                // Wallpapers/sea.jpg" of 300 KB matches "sea.jpg". One of 500 bytes was never
                // added to the list, so the download runs and overwrites it.
                for (int n = 0; n < downloadedPaths.size(); n++) {
                    downloadedName = downloadedPaths.get(n).substring(downloadedPaths.get(n).lastIndexOf("/") + 1);
                    if (selectedName.equals(downloadedName)) {
                        alreadyDownloaded = true;
                        Log.e("TEST", "finalpathname" + selectedName);
                        Log.e("TEST", "nameresult" + downloadedName);
                    }
                }
                if (!alreadyDownloaded) {
                    // WallpaperDownloadTask fetches the bitmap in the background. It is given the
                    // bitmap's string form, which it ignores.
                    new WallpaperDownloadTask().execute(String.valueOf(wallpaperBitmap));
                } else {
                    downloadButton.setImageResource(R.drawable.ic_ic_downloaded);
                    Toast.makeText(context, "This wallpaper already download...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition >= wallpaperNames.size())
                    return;
                // The share image is fetched and saved in the background, then shared on the UI
                // thread; a failed fetch shares nothing.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        wallpaperBitmap = fetchCurrentWallpaper();
                        final String path = wallpaperBitmap == null ? null : saveShareImage(wallpaperBitmap);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (path == null)
                                    Toast.makeText(WallpaperViewPagerActivity.this, "Share failed", Toast.LENGTH_SHORT).show();
                                else
                                    shareImage(path);
                            }
                        });
                    }
                }).start();
            }
        });

        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the confirmation dialog is shown here; the fetch starts after the user says
                // YES.
                if (currentPosition < wallpaperNames.size())
                    showSetWallpaperDialog();
            }
        });
    }

    /**
     * Adds to downloadedPaths each qualifying file in the folder, walking the listing from last
     * entry to first. listFiles returns null when the folder is missing, not a directory or
     * unreadable, and then only a message is printed.
     */
    private void collectDownloadedImages(File file) {

            File[] listFile = file.listFiles();
            if (listFile != null) {
                for (int i = listFile.length - 1; i >= 0; i--) {
                    String sFileName = listFile[i].toString();
                    File image = new File(sFileName);
                    Log.d(image.length() + "", image.length() + "");
                    // Files of 1024 bytes or less are left out, so a partial save counts as not
                    // downloaded; nothing is deleted here.
                    if (image.length() <= 1024) {
                        Log.e("Invalid Image", "Delete Image");
                    } else {
                        // The test is a substring match on the whole path, so "sea.jpg" and
                        // "sea.jpeg" match and so would "sea.jpg.tmp". ".jpeg" is listed
                        // separately because it does not contain ".jpg".
                        if (image.toString().contains(".jpg") || image.toString().contains(".png") || image.toString().contains(".jpeg")) {
                            downloadedPaths.add(sFileName);
                        }
                    }
                    System.out.println(sFileName);
                }
            } else {
                System.out.println("Empty Folder");
            }
    }

    /**
     * Continues a camera or gallery action once its permission is granted. Code 23 launches a
     * capture into temp.jpg with activity request code 1, code 15 launches a gallery pick with
     * code 2, and each dismisses dialog. Any other code returns without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.cameraRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
                startActivityForResult(intent, 1);
                this.dialog.dismiss();
                return;
            }
        } else if (requestCode != this.galleryRequestCode) {
            return;
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
            this.dialog.dismiss();
            return;
        }
        // Reached only for codes 23 or 15 when the grant array is empty or its first entry is
        // denied; code 23 with an empty array, for instance, skips the launch and shows this
        // toast.
        Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
    }
}
