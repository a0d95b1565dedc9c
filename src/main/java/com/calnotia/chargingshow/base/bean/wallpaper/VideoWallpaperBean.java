package com.calnotia.chargingshow.base.bean.wallpaper;

/**
 * @功能描述： 视频壁纸数据
 *
 */
public final class VideoWallpaperBean extends BaseWallpaperBean<WallpaperVideoInfo> {
}
