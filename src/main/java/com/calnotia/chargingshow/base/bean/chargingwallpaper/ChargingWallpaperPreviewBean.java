/*
 * A list of ChargingWallpaperPreviewInfo items built on ArrayList. Each lookup or removal method
 * that takes Object first checks the argument's type, then forwards to a typed overload that calls
 * ArrayList's own version.
 */
package com.calnotia.chargingshow.base.bean.chargingwallpaper;

import java.util.ArrayList;

/**
 * @功能描述： 电池亮屏预览数据
 */
public final class ChargingWallpaperPreviewBean extends ArrayList<ChargingWallpaperPreviewInfo> {
    public boolean contains(ChargingWallpaperPreviewInfo chargingWallpaperPreviewInfo) {
        return super.contains(chargingWallpaperPreviewInfo);
    }

    @Override
    public final boolean contains(Object o) {
        // Anything that is not a ChargingWallpaperPreviewInfo, null included, is reported absent
        // without a search, so contains(null) is false even if a null was added.
        if (!(o instanceof ChargingWallpaperPreviewInfo)) {
            return false;
        }
        return contains((ChargingWallpaperPreviewInfo) o);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(ChargingWallpaperPreviewInfo chargingWallpaperPreviewInfo) {
        return super.indexOf(chargingWallpaperPreviewInfo);
    }

    @Override
    public final int indexOf(Object o) {
        // The same type check as contains applies here, so a foreign object or null yields -1.
        if (!(o instanceof ChargingWallpaperPreviewInfo)) {
            return -1;
        }
        return indexOf((ChargingWallpaperPreviewInfo) o);
    }

    public int lastIndexOf(ChargingWallpaperPreviewInfo chargingWallpaperPreviewInfo) {
        return super.lastIndexOf(chargingWallpaperPreviewInfo);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof ChargingWallpaperPreviewInfo)) {
            return -1;
        }
        return lastIndexOf((ChargingWallpaperPreviewInfo) o);
    }

    public final ChargingWallpaperPreviewInfo removeItemAt(int index) {
        return removeAt(index);
    }

    public boolean remove(ChargingWallpaperPreviewInfo chargingWallpaperPreviewInfo) {
        return super.remove(chargingWallpaperPreviewInfo);
    }

    @Override
    public final boolean remove(Object o) {
        // An argument of another type leaves the list unchanged and returns false; otherwise the
        // first equal element is removed.
        if (!(o instanceof ChargingWallpaperPreviewInfo)) {
            return false;
        }
        return remove((ChargingWallpaperPreviewInfo) o);
    }

    /**
     * Removes by position and shifts later items left; an index outside 0..size-1 throws
     * ArrayList's IndexOutOfBoundsException.
     */
    public ChargingWallpaperPreviewInfo removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
