// Stand-in for zhpan BannerViewPager (io.github.zhpanvip:bannerviewpager), which Maven Central does not serve.
package com.zhpan.bannerview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one banner page. */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Sets the text of the page's TextView with this id; no such view, nothing happens. */
    public void setText(int viewId, String text) {
        View view = itemView.findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
