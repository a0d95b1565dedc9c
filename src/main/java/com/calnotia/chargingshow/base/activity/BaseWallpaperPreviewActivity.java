package com.calnotia.chargingshow.base.activity;

import com.gl.baselibrary.base.activity.BaseActivity;

/**
 * @功能描述：壁纸预览的基础activity
 */
public abstract class BaseWallpaperPreviewActivity extends BaseActivity {
}
