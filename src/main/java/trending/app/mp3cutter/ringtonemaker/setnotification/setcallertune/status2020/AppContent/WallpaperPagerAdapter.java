/*
 * Supplies a ViewPager with one page per file name in the given list. Each page is inflated from
 * the item layout, and Glide loads its image from the string LinkDecoder.decode returns with the
 * name appended. The page view itself is the key object. The list reference is kept as passed, so
 * its size at each getCount call sets the page count.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import decoder.LinkDecoder;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

public class WallpaperPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> wallpaperList;
    LayoutInflater inflater;

    public WallpaperPagerAdapter(Context context,ArrayList<String> wallpaperList){
        this.context = context;
        this.wallpaperList = wallpaperList;
    }

    @Override
    public int getCount() {
        return wallpaperList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when both are the same view, because instantiateItem returns
        // the view it added.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.viewpager_item,viewGroup,false);

        ImageView imageView = view.findViewById(R.id.iv_frames);

        Glide.with(context)
                .load(LinkDecoder.decode("BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CE43E8342BDF8B9B0F4DBE03DC528214C80D21D8128EDCCD665F0DDCFFF80CD84CDBE3E4BB1187008BE1C7E2D4BF357B0BF0B727AD712CCEC42A8CE74A660A905E")+wallpaperList.get(position))
                .into(imageView);

        // ViewPager expects instantiateItem to attach the page itself, and destroyItem later
        // removes it by the same reference.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }
}
