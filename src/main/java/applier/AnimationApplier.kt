package applier

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.viewmodel.ShareViewModel
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.checkAnimExists
import com.calnotia.chargingshow.ext.download

/**
 * Sets an animation as the current charging animation.
 */
object AnimationApplier {

    /**
     * Stores the animation as current (read by the charge screens when charging starts), fetches
     * its package if it is not on disk yet, and tells the app-wide observers.
     */
    fun applyAnimation(context: Context, info: AnimationInfoBean) {
        SpDataManager.currentAnim = info
        if (!info.checkAnimExists()) {
            info.download()
        }
        ViewModelProvider(App.instance)[ShareViewModel::class.java].updateCurrentAnim.postValue(info)
    }
}
