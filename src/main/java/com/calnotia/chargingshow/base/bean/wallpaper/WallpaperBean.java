package com.calnotia.chargingshow.base.bean.wallpaper;

/**
 * @功能描述： 静态壁纸数据
 *
 */
public final class WallpaperBean extends BaseWallpaperBean<WallpaperInfo> {
}
