/*
 * A paged list of static wallpapers, a BaseWallpaperBean of WallpaperInfo, created either empty or
 * through CREATOR's factory.
 */
package com.calnotia.chargingshow.base.bean.wallpaper;

import java.util.List;

/**
 * @功能描述： 静态壁纸数据
 *
 */
public final class WallpaperBean extends BaseWallpaperBean<WallpaperInfo> {
    /**
     * The lambda passes the last-page flag, next page and list to the package-private constructor.
     */
    public static final BaseWallpaperBean.Creator CREATOR = new BaseWallpaperBean.Creator(
            (isLast, nextPage, wallpapers) -> new WallpaperBean(isLast, nextPage, (List) wallpapers));

    public WallpaperBean() {
    }

    WallpaperBean(boolean isLast, int nextPage, List<WallpaperInfo> wallpapers) {
        super(isLast, nextPage, wallpapers);
    }
}
