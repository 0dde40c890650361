/*
 * Shows a grid of wallpaper thumbnails listed by a remote JSON feed, with ad banners and
 * interstitials around it. onCreate puts up a Facebook interstitial behind a blocking dialog and
 * fills two adaptive banners. It then calls loadLatestData, which checks connectivity and fetches
 * the list with Volley. Names ending in jpg go into the static wallpaperNames list, which is
 * sorted and handed to WallpaperAdapter; the adapter loads each thumbnail with Glide from a
 * decoded base URL plus the name. Swipe-to-refresh and the retry image run the load again, and
 * tapping a cell opens WallpaperViewPagerActivity and shows the AdMob interstitial that each
 * onResume reloads.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import decoder.LinkDecoder;

import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class WallpaperActivity extends AppCompatActivity {

    GridView gridView;
    ImageView backButton;
    LinearLayout mainLayout;
    private ImageView retryImage;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Static field reassigned for every array element in onResponse, so after a load it holds the
     * last URL in the feed.
     */
    public static String currentUrl;
    AVLoadingIndicatorView loadingIndicator;
    private InterstitialAd facebookInterstitial;
    private PercentRelativeLayout rootLayout;
    private WallpaperAdapter adapter;
    private ProgressDialog progressDialog;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Static list created in onCreate, then cleared and refilled by each load; the adapter holds
     * this same reference, so grid positions are indexes into it.
     */
    public static ArrayList<String> wallpaperNames;

    /**
     * Adds a new AdView to the given container; onCreate calls it once for each of the two banner
     * slots.
     */
    private void loadAdaptiveBanner(final FrameLayout adView) {

        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        adView.addView(mAdView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixel width to dp, truncating: 1080 px at density 3.0 gives 360 dp, the width
        // the anchored adaptive size is computed for.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);
    }

    /**
     * Runs asynchronously: this call only sets up the views and queues the request, and the grid
     * is filled later in onResponse or the retry view shown on error.
     */
    private void loadLatestData() {
        if (isNetworkAvailable()) {
            retryImage.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setRefreshing(true);
            // Clearing here also empties the data behind any adapter already set, since it wraps
            // this same list.
            if (wallpaperNames != null) {
                wallpaperNames.clear();
            }

            // Endpoint that returns a JSON object whose "data" array lists the wallpaper URLs.
            String listUrl = LinkDecoder.decode("BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CEAAADC9B6295D6305679510E73FA4ABF1D9A5E1A0346552B8489B2DC47464C42FA4A55DFF79FDCA78FE4D8374A998F4B9");
            Log.e("ppppppppp", "GetLatestData: " + listUrl);
            StringRequest request = new StringRequest(Request.Method.GET, listUrl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                String result = null;
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("lllllink", "onResponse: " + (String) jsonArray.get(i));
                                    currentUrl = (String) jsonArray.get(i);
                                    Log.e("ppppp", "onResponse: " + currentUrl);
                                    result = currentUrl.substring(currentUrl.lastIndexOf("/") + 1);
                                    Log.e("result", "onResponse: " + result);
                                    // The extension test is exact and case-sensitive, so "a.JPG"
                                    // or "a.jpeg" take the else branch and are only logged.
                                    String ext = currentUrl.substring(currentUrl.lastIndexOf(".") + 1);
                                    if (ext.equals("jpg")) {
                                        wallpaperNames.add(result);
                                        // The list ends up in lexicographic order rather than feed
                                        // order: feed "b.jpg", "a.jpg" gives ["a.jpg", "b.jpg"].
                                        Collections.sort(wallpaperNames);
                                    } else {
                                        Log.e("resultttttttt", "onResponse: " + result);
                                    }
                                }
                                // A fresh adapter over the shared list is set after every
                                // successful parse, which makes the grid redraw with the new
                                // contents.
                                adapter = new WallpaperAdapter(wallpaperNames, WallpaperActivity.this);
                                gridView.setAdapter(adapter);
                                // The spinner is switched off here once the whole array has parsed,
                                // or by showRetry when the load fails.
                                swipeRefresh.setRefreshing(false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Any JSON error, such as a missing "data" key, stops the parse
                                // and falls back to the retry view.
                                showRetry();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showRetry();
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", "YOUR_API_TOKEN");
                    return params;
                }
            };
            // A new request queue is created for each load.
            Volley.newRequestQueue(this).add(request);
        } else {
            // Offline: the spinner stops and the screen swaps the grid for the no-internet
            // background and the retry image.
            swipeRefresh.setRefreshing(false);
            rootLayout.setBackground(getResources().getDrawable(R.drawable.nointernet));
            retryImage.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, so the layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_wallpaper);

        // Relaxes the main-thread policy so disk or network work on this thread is not reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        loadFacebookInterstitial();

        FrameLayout adContainerAdBanner = (FrameLayout) findViewById(R.id.adview_container_adbanner);
        loadAdaptiveBanner(adContainerAdBanner);

        FrameLayout adContainerAdBanner2 = (FrameLayout) findViewById(R.id.adview_container_adbanner2);
        loadAdaptiveBanner(adContainerAdBanner2);

        // Creates a folder named after the app under external storage; mkdirs just returns false
        // when it already exists.
        File folder = new File(Environment.getExternalStorageDirectory()
                + File.separator + getResources().getString(R.string.app_name));
        // The list must exist before loadLatestData runs, because onResponse adds to it without a
        // null check.
        wallpaperNames = new ArrayList<>();
        folder.mkdirs();

        rootLayout = (PercentRelativeLayout) findViewById(R.id.ppMain);
        retryImage = (ImageView) findViewById(R.id.iv_retry);

        gridView = (GridView) findViewById(R.id.mywall_list);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mainLayout = (LinearLayout) findViewById(R.id.llMainOne);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Exceptions thrown while starting a refresh are caught and ignored.
                try {
                    loadLatestData();
                } catch (Exception e) {
                }
            }
        });

        try {
            loadLatestData();
        } catch (Exception e) {
        }

        retryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks connectivity first, so an offline tap gives only a toast and leaves the
                // retry view in place.
                if (isNetworkAvailable()) {
                    loadLatestData();
                } else {
                    Toast.makeText(WallpaperActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {

                // The grid index matches the index into the sorted wallpaperNames, because the
                // adapter is built on that list.
                Intent i = new Intent(WallpaperActivity.this, WallpaperViewPagerActivity.class);
                i.putExtra("position", pos);
                startActivity(i);
                // Shown after starting the pager; nothing extra happens unless an interstitial has
                // finished loading.
                showAdMobInterstitial();
            }

        });

    }

    /**
     * Shows a non-cancelable dialog while the ad loads. The dialog closes when the ad loads (and
     * the ad is shown), on error, or after 5000 ms. The timeout also nulls the ad, so one that
     * loads at 7 s is never shown, while one that loads at 3 s is.
     */
    private void loadFacebookInterstitial() {
        progressDialog = new ProgressDialog(this,
                R.style.FbAdDialogStyle);
        progressDialog.setMessage("Loading Ads..");
        progressDialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Only true if neither onAdLoaded nor onError has dismissed the dialog yet.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    facebookInterstitial = null;
                }
            }
        }, 5000);

        // Instantiate an InterstitialAd object.
        progressDialog.setCancelable(false);
        facebookInterstitial = new InterstitialAd(this, this.getString(R.string.fb_interstitial));

        // Set listeners for the Interstitial Ad
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Nulling after dismissal means onDestroy will not destroy this ad a second time.
                facebookInterstitial = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                facebookInterstitial = null;
                progressDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (facebookInterstitial != null) {
                    if (facebookInterstitial.isAdLoaded()) {
                        progressDialog.dismiss();
                        facebookInterstitial.show();
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        facebookInterstitial.loadAd();
    }

    /**
     * Dismisses any dialog still on screen before the window goes away, and releases the Facebook
     * ad.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a fresh AdMob interstitial on every resume, including each return from the pager,
        // so the next grid tap has a new ad to show.
        loadAdMobInterstitial(WallpaperActivity.this);
    }

    /**
     * thisAd captures this instance, so its callbacks clear the field only while it still points
     * at the same ad.
     */
    public void loadAdMobInterstitial(Context context) {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        final com.google.android.gms.ads.InterstitialAd thisAd = adMobInterstitial;
        adMobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Nulling here makes showAdMobInterstitial skip it until onResume builds another;
                // a newer ad from a later onResume is kept.
                if (adMobInterstitial == thisAd)
                    adMobInterstitial = null;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (adMobInterstitial == thisAd)
                    adMobInterstitial = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

    }

    /** A failed load stops the spinner, says so and offers the retry image. */
    private void showRetry() {
        swipeRefresh.setRefreshing(false);
        retryImage.setVisibility(View.VISIBLE);
        Toast.makeText(WallpaperActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts a connecting network as available, so a load can still fail and end in showRetry.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }

    /**
     * Shows the ad only when one exists and has finished loading; otherwise it returns quietly.
     */
    public void showAdMobInterstitial() {
        if (adMobInterstitial != null) {
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            }
        }
    }

    /**
     * Wraps the list by reference, so getCount and getItem follow whatever the list holds at the
     * moment.
     */
    public class WallpaperAdapter extends BaseAdapter {

        private Context context;
        private List<String> names;

        public WallpaperAdapter(List<String> names, Context context) {
            this.names = names;
            this.context = context;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.wallpaper_list_item, null, true);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgwall);
            // Each cell hides its own indicator once its image is done
            final AVLoadingIndicatorView itemIndicator = (AVLoadingIndicatorView) itemView.findViewById(R.id.avi);
            // This field is overwritten on every getView, so it refers only to the most recently
            // built cell; the listeners below use the local itemIndicator instead.
            loadingIndicator = itemIndicator;

            Log.e("pooo", "getView: " + LinkDecoder.decode("BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CE43E8342BDF8B9B0F4DBE03DC528214C80D21D8128EDCCD665F0DDCFFF80CD84CDBE3E4BB1187008BE1C7E2D4BF357B0BF0B727AD712CCEC42A8CE74A660A905E") + names.get(position));

            // The thumbnail URL is a decoded base plus the file name; a light gray placeholder
            // shows until it arrives.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(LinkDecoder.decode("BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CE43E8342BDF8B9B0F4DBE03DC528214C80D21D8128EDCCD665F0DDCFFF80CD84CDBE3E4BB1187008BE1C7E2D4BF357B0BF0B727AD712CCEC42A8CE74A660A905E") + names.get(position))
                    .apply(new RequestOptions().placeholder(R.color.lightgray));
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    itemIndicator.setVisibility(View.GONE);
                    // Returning false lets Glide go on with its normal handling after the
                    // indicator is hidden.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    itemIndicator.setVisibility(View.GONE);
                    return false;
                }
            });
            requestBuilder.into(imageView);
            return itemView;
        }
    }
}
