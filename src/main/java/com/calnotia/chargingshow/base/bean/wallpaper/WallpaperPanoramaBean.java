package com.calnotia.chargingshow.base.bean.wallpaper;

/**
 * @功能描述： 全景壁纸数据
 *
 */
public final class WallpaperPanoramaBean extends BaseWallpaperBean<WallpaperPanoramaInfo> {
}
