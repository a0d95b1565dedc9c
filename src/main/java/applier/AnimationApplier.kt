package applier

import android.content.Context
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.checkAnimExists
import com.calnotia.chargingshow.ext.download

/**
 * Sets an animation as the current charging animation.
 */
object AnimationApplier {

    /**
     * Stores the animation as current (read by the charge screens when charging starts), fetches
     * its package if it is a downloaded Lottie one not on disk yet (images, videos and the built-in
     * default have none), and tells the app-wide observers.
     */
    fun applyAnimation(context: Context, info: AnimationInfoBean) {
        SpDataManager.currentAnim = info
        if (info.animType == 0 && info.address != "defaultAnimation_address" && !info.checkAnimExists()) {
            info.download()
        }
        SharedHelper.instance.animationShowEvent.postValue(info)
    }
}
