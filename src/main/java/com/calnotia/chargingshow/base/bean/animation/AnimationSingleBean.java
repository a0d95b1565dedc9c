/*
 * Holds one animated wallpaper's data as an AnimationInfoBean, which getAnimation returns as is.
 */
package com.calnotia.chargingshow.base.bean.animation;

/**
 * @功能描述： 动画壁纸数据
 */
public final class AnimationSingleBean {

    private AnimationInfoBean animation;

    public final AnimationInfoBean getAnimation() {
        return this.animation;
    }
}
