/*
 * Fetches animation data from ApiClient's animation API and delivers it to MutableLiveData objects
 * that the caller passes in. Each method hands the inherited request helper a block that makes the
 * call and unwraps apiResult().data, plus an onSuccess that posts the result with postValue, so
 * observers receive it on the main thread. List results get their animCate set to a category
 * number before posting, which lets one LiveData carry lists of different kinds.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.bean.animation.AnimationCategoryBean
import com.calnotia.chargingshow.base.bean.banner.BannerAdBean

class AnimationRepository(
    coroutineScope: CoroutineScopeHolder,
    errorLiveData: MutableLiveData<AdError>
) : RepositoryBase(coroutineScope, errorLiveData) {
    /**
     * Only this loader supplies onFailure, sending banner errors to bannerAdFail; the other
     * loaders here pass no failure callback.
     */
    fun loadBannerAd(
        bannerData: MutableLiveData<BannerAdBean?>,
        bannerAdFail: MutableLiveData<AdError?>
    ) {
        request(
            block = {
                ApiClient.instance.animationApi().getBannerAd(
                    AnimationUrls.decodeUrl("Y29tLnFsc21vYmlsZS5jaGFyZ2luZ3Nob3dfYW5pbWF0aW9u"),
                    RequestHeaders.headers()
                ).apiResult().data
            },
            onSuccess = { bannerData.postValue(it) },
            onFailure = { bannerAdFail.postValue(it) }
        )
    }

    fun loadGuessLikeCategory(animCategoryData: MutableLiveData<AnimationCategoryBean?>) {
        request(
            block = {
                ApiClient.instance.animationApi().getGuessLikeCategory(
                    RequestHeaders.headers()
                ).apiResult().data
            },
            onSuccess = { animCategoryData.postValue(it) }
        )
    }

    /**
     * Loads the page chosen by id through AnimationUrls.animListUrl and always tags it animCate 5,
     * whatever id is asked for.
     */
    fun loadMoreGuessLikeAnim(
        id: Int,
        animListData: MutableLiveData<AnimationBean?>
    ) {
        request(
            block = {
                ApiClient.instance.animationApi().getAnimPage(
                    AnimationUrls.animListUrl(id),
                    RequestHeaders.headers()
                ).apiResult().data
            },
            onSuccess = {
                it?.animCate = 5
                animListData.postValue(it)
            }
        )
    }

    fun refreshAnimList(
        type: Int,
        animListData: MutableLiveData<AnimationBean?>
    ) {
        // Only types 2 and 3 reach the network. Any other type, such as 4, makes the block return
        // null, and the ?. then skips the tagging.
        request(
            block = {
                when (type) {
                    2 -> ApiClient.instance.animationApi().getLatestAnim(
                        RequestHeaders.headers()
                    ).apiResult().data

                    3 -> ApiClient.instance.animationApi().getRecommendAnim(
                        RequestHeaders.headers()
                    ).apiResult().data

                    else -> null
                }
            },
            onSuccess = {
                it?.animCate = type
                animListData.postValue(it)
            }
        )
    }

    fun requestAnimList(
        type: Int,
        animListData: MutableLiveData<AnimationBean?>
    ) {
        // Types 2 and 3 match refreshAnimList. Type 4 and every other value load page 1 from
        // different endpoints, so type 7 fetches getAnimPage page 1 and is tagged animCate 7.
        request(
            block = {
                when (type) {
                    2 -> ApiClient.instance.animationApi().getLatestAnim(
                        RequestHeaders.headers()
                    ).apiResult().data

                    3 -> ApiClient.instance.animationApi().getRecommendAnim(
                        RequestHeaders.headers()
                    ).apiResult().data

                    4 -> ApiClient.instance.animationApi().getHotAnimPage(
                        AnimationUrls.animListUrl(1),
                        RequestHeaders.headers()
                    ).apiResult().data

                    else -> ApiClient.instance.animationApi().getAnimPage(
                        AnimationUrls.animListUrl(1),
                        RequestHeaders.headers()
                    ).apiResult().data
                }
            },
            onSuccess = {
                it?.animCate = type
                animListData.postValue(it)
            }
        )
    }
}
