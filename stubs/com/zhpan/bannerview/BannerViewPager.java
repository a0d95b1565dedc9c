// Stand-in for zhpan BannerViewPager (io.github.zhpanvip:bannerviewpager), which Maven Central does not serve.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

/**
 * A ViewPager2 of banner pages with an optional dot indicator kept on the current page. Pages come
 * from the adapter once create(data) is called. No auto-play; with looping on (the default),
 * setCurrentItem past either end wraps round.
 */
public class BannerViewPager<T> extends FrameLayout {

    /** Hears a click on a page. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private IndicatorView indicatorView;
    private OnPageClickListener pageClickListener;
    private boolean canLoop = true;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) {
                    indicatorView.setCurrentPosition(position);
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** The pager drops its pages when the lifecycle ends. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                viewPager.setAdapter(null);
            }
        });
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    /**
     * Does nothing unless setIndicatorView came first, and the same holds for the gap and colour
     * setters below. The library instead keeps these values in its options and applies them to the
     * indicator when create runs, whatever the order of calls.
     */
    public BannerViewPager<T> setIndicatorSliderWidth(int sliderWidth) {
        if (indicatorView != null) indicatorView.setSliderWidth(sliderWidth);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int sliderGap) {
        if (indicatorView != null) indicatorView.setSliderGap(sliderGap);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        if (indicatorView != null) indicatorView.setSliderColor(normalColor, checkedColor);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    /** Shows the pages of data through the adapter set before. */
    public void create(List<T> data) {
        if (adapter == null) throw new IllegalStateException("setAdapter before create");
        adapter.pageClickListener = pageClickListener;
        adapter.data.clear();
        adapter.data.addAll(data);
        viewPager.setAdapter(adapter);
        if (indicatorView != null) {
            indicatorView.setPageSize(data.size());
            indicatorView.setCurrentPosition(viewPager.getCurrentItem());
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Only this call wraps round; swiping the pages still stops at either end. With looping
        // on, the library also lets the user swipe past the last page back to the first.
        if (canLoop && count > 0) item = Math.floorMod(item, count);
        viewPager.setCurrentItem(item, smoothScroll);
    }
}
