/*
 * Runs server calls through request from RepositoryBase, each passing a block that fetches and
 * unwraps the response data, a success handler and, for some calls, a failure handler. Results go
 * to preference and user stores, to caller-supplied LiveData through postValue, or to dialogs
 * shown on the activity that ActivityManager reports as current. A device-auth failure can open a
 * retry dialog that calls authDevice again.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.user.DailySignBean
import com.calnotia.chargingshow.base.bean.user.TurntableInfo
import com.calnotia.chargingshow.base.bean.user.TurntableReward
import com.calnotia.chargingshow.ui.animation.activity.AnimationPreviewActivity
import com.calnotia.chargingshow.ui.setting.dialog.CommonDialog
import com.calnotia.chargingshow.ui.update.UpdateDialog
import kotlinx.coroutines.CoroutineScope

class MainRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<AdError>
) : RepositoryBase(coroutineScope, errorLiveData) {

    fun authDevice(authType: Int) {
        request({
            ApiClient.api.animationApi()
                .authDevice(AnimationUrls.authUrl(authType), RequestHeaders.headers())
                .apiResult().data
        }, { bean ->
            if (bean != null) {
                // The threshold keeps its previous value when the response carries no data.
                AppPreferences.openAnimationNumThreshold = bean.adClickDuration
            }

            // saveUser is called even when bean is null, so whatever UserInfoStore does with null
            // applies on every empty response.
            UserInfoStore.saveUser(bean?.user)
            bean?.let {
                UserInfoStore.setReviewMode(it.reviewMode)
            }
            if (bean != null && bean.hasUpdate) {
                // The force flag and update URL are passed straight to the dialog, which is shown
                // on the current activity under the tag dialog.
                UpdateDialog(bean.force, bean.updateUrl).show((ActivityManager.INSTANCE.currentActivity as FragmentActivity).supportFragmentManager, "dialog")
            }

        }, {
            // The error dialog appears only while no country is stored, so a failure after a
            // country is known shows nothing.
            if (UserSessionHelper.country.isNullOrEmpty()) {
                val netWorkError = NetworkErrorDialog(ActivityManager.INSTANCE.currentActivity as Context,
                    App.instance.getString(R.string.network_error),
                    App.instance.getString(R.string.network_error_auth_device),
                    App.instance.getString(R.string.network_error_retry),
                    App.instance.getString(R.string.dialog_error_quit)
                )
                // the comparison is fixed at build time, so this always retries with 2
                netWorkError.setRetryListener { authDevice(if ("cn" == "cn") (2) else (1)) }
                netWorkError.show()
            }
        })
    }

    fun checkAnimationUpdate(animationId: String, address: String) {
        request({
            ApiClient.api.animationApi()
                .checkAnimationUpdate(AnimationUrls.animationUrl(animationId, 2), RequestHeaders.headers())
                .apiResult().data
        }, { bean ->
            val newAnimationAddress = bean?.animation?.address
            // If animation is null, the new address is null and differs from any real address, but
            // the let below then skips the dialog; a matching address, say both "a", also shows
            // nothing.
            if (newAnimationAddress != address && bean != null) {
                bean.animation?.let { animation ->
                    ActivityManager.INSTANCE.currentActivity?.let { activity ->
                        val updateDialog = CommonDialog(activity.getString(R.string.update_anim_title),
                            activity.getString(R.string.update_anim_content),
                            activity.getString(R.string.update_anim_action),
                            activity.getString(R.string.update_anim_cancel),
                            ContextCompat.getDrawable(activity, R.drawable.image_dialog_update)
                        )

                        updateDialog.setActionListener{
                            AnimationPreviewActivity.start(activity, animation, false, true)
                        }
                        // Showing needs a FragmentManager, so the current activity is cast to
                        // FragmentActivity.
                        updateDialog.show((activity as FragmentActivity).supportFragmentManager, "update")
                    }
                }
            }
        })
    }

    /**
     * Copies the caller's reload and show flags onto the result before posting; a null result is
     * still posted, so observers receive null.
     */
    fun getDailySign(dailySignData : MutableLiveData<DailySignBean>, reload: Boolean, show: Boolean) {
        request({
            ApiClient.api.animationApi().dailySign(RequestHeaders.headers()).apiResult().data
        }, { bean ->
            bean?.reload = reload
            bean?.show = show
            dailySignData.postValue(bean)
        })
    }

    fun getGlobalAnimationConfig() {

        request({
            ApiClient.api.animationApi().globalAnimationConfig().apiResult().data
        }, { bean ->
            bean?.config?.let {
                // A missing config leaves the stored globalConfig unchanged.
                AppPreferences.globalConfig = it.decimalDuration
            }
        })
    }

    /**
     * Successful results go to turntableInfo, and failures post 0 to luckyError.
     */
    fun getTurntableInfo(turntableInfo : MutableLiveData<TurntableInfo>, luckyError: MutableLiveData<Int>) {

        request({
            ApiClient.api.animationApi().turntableInfo(RequestHeaders.headers()).apiResult().data
        }, { bean ->
            turntableInfo.postValue(bean)
        }, {
            // Code 0 marks the info call, and getTurntableReward posts 1, so one shared luckyError
            // observer can tell which call failed.
            luckyError.postValue(0)
        })
    }

    /**
     * Although the parameter is named turntableInfo, it holds TurntableReward results; failures
     * post 1.
     */
    fun getTurntableReward(turntableInfo : MutableLiveData<TurntableReward>, luckyError: MutableLiveData<Int>) {

        request({
            ApiClient.api.animationApi().turntableReward(RequestHeaders.headers()).apiResult().data
        }, { bean ->
            turntableInfo.postValue(bean)
        }, {
            luckyError.postValue(1)
        })
    }

}
