/*
 * A paged image viewer that shows a list of picture resources and opens at a given index. The
 * constructor stores the list and start index, then calls onCreate. onCreate makes one PhotoView
 * per resource ahead of time, and hands them to a ViewPager through PhotoViewAdapter, which loads
 * each image when its page is instantiated. A page change updates the shared position field, and
 * that field drives both the "n/total" indicator and the save button. Tapping any image closes the
 * popup.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.PicBrowseResource;
import com.android.ralrorex.sevenle.tool.ImageLoader;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.HackyViewPager;
import com.lxj.xpopup.widget.PhotoViewContainer;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PicBrowsePopup extends BasePopupWindow implements View.OnClickListener {
    protected HackyViewPager pager;
    protected TextView tv_pager_indicator;
    protected TextView tv_save;
    protected PhotoViewContainer photoViewContainer;
    protected ImageView iv_loading;

    protected int position;
    protected List<PicBrowseResource> urls = new ArrayList<>();

    /**
     * Holds one PhotoView for each entry in urls, at the same index, so getCount and
     * instantiateItem depend on the two lists keeping the same size and order.
     */
    private List<View> mImageViews = new ArrayList<>();

    protected XPopupImageLoader imageLoader;

    public PicBrowsePopup(@NonNull Context context, List<PicBrowseResource> urls, int position) {
        super(context);

        this.urls = urls;
        this.position = position;

        // Runs only after urls and position are assigned, because it builds one view per URL and
        // moves the pager to the stored position.
        onCreate();
    }

    @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.popup_pic_browse);
        }

    protected void onCreate() {
        imageLoader = new ImageLoader();

        tv_pager_indicator = findViewById(R.id.tv_pager_indicator);
        tv_save = findViewById(R.id.tv_save);
        photoViewContainer = findViewById(R.id.photoViewContainer);
        pager = findViewById(R.id.pager);
        iv_loading = findViewById(R.id.iv_loading);

        for (int i = 0; i < urls.size(); i++) {
            PhotoView item = new PhotoView(getContext());
            mImageViews.add(item);
        }

        pager.setAdapter(new PhotoViewAdapter());
        pager.setCurrentItem(position);
        // Keeps one page on each side of the current one attached, so a neighbouring image is
        // already loaded when the user swipes to it.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Saves the new page index in the outer field so that the indicator and the save
                // button both use the page on screen.
                PicBrowsePopup.this.position = position;
                showPagerIndicator();
            }
        });

        showPagerIndicator();
        tv_save.setOnClickListener(this);
    }

    private void showPagerIndicator() {
        // With a single image the indicator text is never set. With five images, position 2 shows
        // "3/5", because the index starts at zero.
        if (urls.size() > 1) {
            int position = this.position;
            tv_pager_indicator.setText((position + 1) + "/" + urls.size());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            try {
                // Saves the image of the page currently on screen, using the same loader as the
                // pager. Any exception is logged and shown to the user as a "保存失败" toast.
                XPopupUtils.saveBmpToAlbum(getContext(), imageLoader, urls.get(position).getUrl());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onShowing() {
    }

    public class PhotoViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so a direct identity check
            // is enough.
            return o == view;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(mImageViews.get(position));
            // The image is loaded again each time the pager instantiates this page, for example
            // after the page has been swiped out of the offscreen limit and back.
            imageLoader.loadImage(position, urls.get(position), (ImageView) mImageViews.get(position));

            mImageViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return mImageViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; the PhotoView stays in mImageViews and is added back on its
            // next instantiation.
            container.removeView((View) object);
        }
    }
}
