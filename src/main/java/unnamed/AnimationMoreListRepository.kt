/*
 * Fetches an animation list through RepositoryBase.launchRequest and posts the returned data to
 * the caller's LiveData. Only useOpenCode 4 sends a request, whose URL is built from configCode;
 * any other code makes the request block return null.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import com.calnotia.chargingshow.base.bean.animation.AnimationBean

class AnimationMoreListRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<RequestError>
) : RepositoryBase(coroutineScope, errorLiveData) {

    fun getAnimationList(
        useOpenCode: Int,
        configCode: Int,
        animationListData: MutableLiveData<AnimationBean>
    ) {
        launchRequest(
            {
                when (useOpenCode) {
                    4 -> {
                        val url = AnimationUrls.openDataUseNumUrl(configCode)
                        ApiClient.apiService.requestAnimationList(url, RequestHeaders.commonHeaders()).apiResult().data
                    }
                    else -> null
                }
            },
            { animationListData.postValue(it) }
        )
    }
}
