/*
 * A paged list of panorama wallpapers, a BaseWallpaperBean of WallpaperPanoramaInfo, created empty
 * or through CREATOR.
 */
package com.calnotia.chargingshow.base.bean.wallpaper;

import java.util.List;

/**
 * @功能描述： 全景壁纸数据
 *
 */
public final class WallpaperPanoramaBean extends BaseWallpaperBean<WallpaperPanoramaInfo> {
    /**
     * The factory maps the last-page flag, next page number and the raw list onto the
     * package-private constructor.
     */
    public static final BaseWallpaperBean.Creator CREATOR = new BaseWallpaperBean.Creator(
            (isLast, nextPage, wallpapers) -> new WallpaperPanoramaBean(isLast, nextPage, (List) wallpapers));

    public WallpaperPanoramaBean() {
    }

    WallpaperPanoramaBean(boolean isLast, int nextPage, List<WallpaperPanoramaInfo> wallpapers) {
        super(isLast, nextPage, wallpapers);
    }
}
