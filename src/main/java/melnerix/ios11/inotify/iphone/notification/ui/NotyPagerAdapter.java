/*
 * Supplies a two-page ViewPager: page 0 is a Yuth_AllFunctionNotyLayout and page 1 is a
 * Yuth_MusicNotyLayout. Each page is built when the pager asks for it and released when the pager
 * drops it. The page view itself serves as the page key, which isViewFromObject matches by
 * identity.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import melnerix.ios11.inotify.iphone.notification.layouts.Yuth_AllFunctionNotyLayout;
import melnerix.ios11.inotify.iphone.notification.layouts.Yuth_MusicNotyLayout;

public class NotyPagerAdapter extends PagerAdapter {
   private Context context;
    public NotyPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegating keeps the default, which reports pages as unchanged, so notifyDataSetChanged
        // does not recreate existing pages.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount fixes the positions at 0 and 1, so the else branch only ever builds the music
        // page.
        if(position==0){
            RelativeLayout layout = new Yuth_AllFunctionNotyLayout(context);
            ((ViewPager) container).addView(layout, 0);
            return  layout;
        }else{
            RelativeLayout layout1 = new Yuth_MusicNotyLayout(context);
            ((ViewPager) container).addView(layout1, 1);
            return  layout1;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is taken off the pager before its release method runs, and the position decides
        // which layout type the object is cast to.
        container.removeView((View) object);
        if(position==0){
            ((Yuth_AllFunctionNotyLayout)object).release();
        }else if(position==1){
            ((Yuth_MusicNotyLayout)object).release();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
