/*
 * A paged list of video wallpapers, that is, a BaseWallpaperBean of WallpaperVideoInfo.
 */
package com.calnotia.chargingshow.base.bean.wallpaper;

import java.util.List;

/**
 * @功能描述： 视频壁纸数据
 *
 */
public final class VideoWallpaperBean extends BaseWallpaperBean<WallpaperVideoInfo> {
    /**
     * The factory lambda builds this class from the last-page flag, the next page number and the
     * item list; the raw List cast lets the untyped list through.
     */
    public static final BaseWallpaperBean.Creator CREATOR = new BaseWallpaperBean.Creator(
            (isLast, nextPage, wallpapers) -> new VideoWallpaperBean(isLast, nextPage, (List) wallpapers));

    public VideoWallpaperBean() {
    }

    VideoWallpaperBean(boolean isLast, int nextPage, List<WallpaperVideoInfo> wallpapers) {
        super(isLast, nextPage, wallpapers);
    }
}
