package com.mintegral.msdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mintegral.msdk.base.common.c.b;
import com.mintegral.msdk.base.common.c.c;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;
import com.mintegral.msdk.base.utils.j;
import com.mintegral.msdk.c.a_2;
import com.mintegral.msdk.c.b_2;
import com.mintegral.msdk.out.Campaign;

/**
 * Mintegral AD Choice
 *
 */

public class MTGAdChoice extends MTGImageView {
    /**
     * Tag passed to the logger when the icon bitmap fails to load.
     */
    private static String TAG = "MTGAdChoice";
    private Context context;
    private String iconUrl = "";//图标链接
    private String c = "";
    private String clickUrl = "";//点击时打开的链接

    public MTGAdChoice(Context context) {
        super(context);
        this.context = context;
        b();
    }

    public MTGAdChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        b();
    }

    public MTGAdChoice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        b();
    }

    /**
     * Shared by all three constructors: keeps the icon's aspect ratio and makes the view clickable
     * so performClick runs.
     */
    private void b() {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setClickable(true);
    }

    public static String a() {
        return TAG;
    }

    /**
     * Always reports the click as handled, even when there is no link to open.
     */
    @Override
    public boolean performClick() {
        if (!TextUtils.isEmpty(clickUrl)) {
            j.b(context, clickUrl, null);
        }
        return true;
    }

    /**
     * set Campaign entity
     */
    public void setCampaign(Campaign campaignin) {
        // Anything not a CampaignEx is ignored, and iconUrl and clickUrl keep their earlier values.
        if (campaignin instanceof CampaignEx) {
            CampaignEx campaign = ((CampaignEx) campaignin);
            boolean getPropertyFromInMainSuccess = false;
            boolean getPropertyFromInUnionSuccess = false;
            // the campaign's own ad choice comes first
            if (campaign != null && campaign.getAdchoice() != null
                    && !TextUtils.isEmpty(iconUrl = campaign.getAdchoice().e())
                    && !TextUtils.isEmpty(clickUrl = campaign.getAdchoice().d())
                    && !TextUtils.isEmpty(campaign.getAdchoice().f())) {
                getPropertyFromInMainSuccess = true;
            }
            // otherwise fall back to the setting
            if (!getPropertyFromInMainSuccess) {
                // Reached when any campaign field was empty. The conditions assign iconUrl and clickUrl as
                // they go, so they may still hold campaign values until the setting's checks
                // overwrite them.
                a_2 setting = b_2.a().b(com.mintegral.msdk.base.controller.a.c().h());
                if (setting != null
                        && !TextUtils.isEmpty(iconUrl = setting.X())
                        && !TextUtils.isEmpty(clickUrl = setting.Z())
                        && !TextUtils.isEmpty(setting.Y())) {
                    getPropertyFromInUnionSuccess = true;
                }
            }

            // Runs whether or not either source passed, with whatever iconUrl holds at this point.
            setImageUrl(iconUrl);

            if (getPropertyFromInUnionSuccess || getPropertyFromInMainSuccess) {
                if (context != null) {
                    // The bitmap is fetched only when one source passed all its checks and a
                    // context exists.
                    b.a(context).a(iconUrl, new c() {

                        @Override
                        public final void onFailedLoad(String uri, String failReason) {
                            // A failure is only logged, and the view keeps whatever setImageUrl
                            // gave it.
                            g.d(MTGAdChoice.a(), "AD choice load failed:" + uri);
                        }

                        @Override
                        public final void onSuccessLoad(Bitmap bitmap, String uri) {
                            setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }
    }
}
