/*
 * Fetches charging-wallpaper data (recommended animations, wallpaper lists by category or page,
 * category lists and unlock results) and hands each response to the caller by posting it into a
 * LiveData the caller passes in. Most methods call the inherited launch with two blocks. The first
 * block builds the request parameters. The second block passes them as it to the matching
 * RetrofitClient.API endpoint, and onSuccess posts the result. The repository holds no state of
 * its own and gives the coroutine scope and error LiveData to BaseRepository.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperCategoryBean
import com.calnotia.chargingshow.base.bean.animation.AnimationUnLockBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class ChargingWallpaperRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {

    /**
     * postValue lets the result be delivered from a non-main thread, which plain setValue does not
     * allow.
     */
    fun requestChargingAnim(listData: MutableLiveData<AnimationBean>) {
        launch(
            {
                requestAnimListParam(1, 9)
            },
            {
                RetrofitClient.API.requestRecommendAnim(this, it)
            }, onSuccess = {
                listData.postValue(it)
            })
    }

    /**
     * Used for the first load of a category. The result is stamped with chargingWallpaperCate
     * before posting, so an observer sharing one LiveData can tell which category a response
     * belongs to.
     */
    fun requestChargingWallpaperList(
        chargingWallpaperCate: Int,
        listData: MutableLiveData<ChargingWallpaperBean>,
    ) {
        launch({
            // Category 1 builds its parameters with 8 as the second argument, and every other
            // category uses 6. Both use 1 as the first argument.
            if (chargingWallpaperCate == 1) {
                requestChargingWallpaperListParam(1, 8)
            } else {
                requestChargingWallpaperListParam(1, 6)
            }
        }, {
            // Codes 1 to 4 select the free, commend, recent and vip endpoints.
            when (chargingWallpaperCate) {
                1 -> {
                    RetrofitClient.API.requestChargingWallpaperFreeList(this, it)
                }

                2 -> {
                    RetrofitClient.API.requestChargingWallpaperCommendList(this, it)
                }

                3 -> {
                    RetrofitClient.API.requestChargingWallpaperRecentList(this, it)
                }

                4 -> {
                    RetrofitClient.API.requestChargingWallpaperVipList(this, it)
                }

                else -> {
                    // An unknown category code makes no API call. The onSuccess handler guards
                    // with ?. so a null result does not throw.
                    null
                }
            }
        }, onSuccess = {
            it?.chargingWallpaperCate = chargingWallpaperCate
            listData.postValue(it)
        })
    }

    /**
     * The paged overload takes its parameters from requestParamByPage(pageNum) whatever the
     * category. The endpoint mapping and category stamping match the overload above.
     */
    fun requestChargingWallpaperList(
        chargingWallpaperCate: Int, pageNum: Int,
        listData: MutableLiveData<ChargingWallpaperBean>
    ) {
        launch({
            requestParamByPage(pageNum)
        }, {
            when (chargingWallpaperCate) {
                1 -> {
                    RetrofitClient.API.requestChargingWallpaperFreeList(this, it)
                }

                2 -> {
                    RetrofitClient.API.requestChargingWallpaperCommendList(this, it)
                }

                3 -> {
                    RetrofitClient.API.requestChargingWallpaperRecentList(this, it)
                }

                4 -> {
                    RetrofitClient.API.requestChargingWallpaperVipList(this, it)
                }

                else -> {
                    null
                }
            }
        }, onSuccess = {
            it?.chargingWallpaperCate = chargingWallpaperCate
            listData.postValue(it)
        })
    }

    /**
     * Both unlock methods build the same parameters from the wallpaper id and differ only in
     * endpoint. Results go to an UnPeekLiveData rather than a plain MutableLiveData.
     */
    fun requestUnlockChargingWallpaper(
        chargingWallpaperId: String,
        unlockData: UnPeekLiveData<AnimationUnLockBean>
    ) {
        launch({ requestUnlockChargingWallpaperParam(chargingWallpaperId) }, {
            RetrofitClient.API.requestUnlockChargingWallpaper(this, it)
        }, onSuccess = {
            unlockData.postValue(it)
        })
    }

    fun requestAdUnlockChargingWallpaper(
        chargingWallpaperId: String,
        unlockData: UnPeekLiveData<AnimationUnLockBean>
    ) {
        launch({
            requestUnlockChargingWallpaperParam(chargingWallpaperId)
        }, {
            RetrofitClient.API.requestChargingWallpaperAdUnlock(this, it)
        }, onSuccess = {
            unlockData.postValue(it)
        })
    }

    /**
     * Filters by categoryId at the given page, and the posted bean carries no category stamp.
     */
    fun getCategoryAnimList(
        pageNum: Int,
        categoryId: Int,
        listData: MutableLiveData<ChargingWallpaperBean>
    ) {
        launch({
            requestCWWithCategory(pageNum, categoryId)
        }, {
            RetrofitClient.API.requestCategoryWallpapers(this, it)
        }, onSuccess = {
            listData.postValue(it)
        })
    }

    /**
     * isRefresh defaults to false and is copied onto the posted bean, so observers can tell a
     * refresh from a first load.
     */
    fun getGuessLikeCategory(
        animCategoryData: MutableLiveData<ChargingWallpaperCategoryBean>,
        isRefresh: Boolean = false
    ) {
        // Uses the default request params; only the param map is sent
        launch(request = {
            RetrofitClient.API.requestChargingWallpaperCategory(it)
        }, onSuccess = {
            it?.isRefresh = isRefresh
            animCategoryData.postValue(it)
        })
    }
}
