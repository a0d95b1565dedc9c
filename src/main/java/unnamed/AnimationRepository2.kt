/*
 * Loads every stored AnimationInfoBean row through LitePal and saves a given list of them in one
 * saveAll call.
 */
package unnamed

import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import org.litepal.LitePal
import org.litepal.extension.saveAll

object AnimationRepository2 {
    fun getAllAnimations(): List<AnimationInfoBean> {
        return LitePal.findAll(AnimationInfoBean::class.java)
    }
    fun saveAnimations(animList: List<AnimationInfoBean>) {
        animList.saveAll()
    }
}
