/*
 * Sends an unlock request for an animation through RepositoryBase.request. It then posts the
 * returned couponNum, or null when the result has no data, to the caller's LiveData with
 * postValue.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

//动画解锁接口
class BottomSettingRepository(
    coroutineScope: CoroutineScopeHolder,
    errorLiveData: MutableLiveData<AdError?>
) : RepositoryBase(coroutineScope, errorLiveData) {

    fun unLockAnimation(animationId: String, index: Int, couponData: MutableLiveData<Int?>) {
        request({
            ApiClient.apiService.postUnlock(UrlConstants.getUnlockUrl(animationId, index), RequestHeadersMap.getHeaders())
                .apiResult().data
        }, onResponse = {
            couponData.postValue(it?.couponNum)
        })
    }
}
