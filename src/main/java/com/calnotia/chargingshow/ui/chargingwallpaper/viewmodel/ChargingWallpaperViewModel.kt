/*
 * Loads the lists for the charging wallpaper screen through one shared ChargingWallpaperRepository
 * and gives each kind of result its own LiveData field. Each load method only starts a request and
 * passes in the LiveData the repository should fill, so the UI reads results by observing these
 * fields rather than from the calls. loadType holds the latest refresh or load-more choice so it
 * can be read when results arrive.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperCategoryBean
import com.calnotia.chargingshow.base.bean.animation.AnimationUnLockBean
import com.calnotia.chargingshow.ui.chargingwallpaper.repository.ChargingWallpaperRepository

class ChargingWallpaperViewModel : BaseViewModel() {

    //加载类型：0 刷新，1 加载更多
    var loadType: Int = 0

    val repository by lazy { ChargingWallpaperRepository(viewModelScope, getLiveData()) }

    //推荐
    val recommendWallpapers by lazy { MutableLiveData<ChargingWallpaperBean>() }

    //热门分类
    val hotWallpapers by lazy { MutableLiveData<ChargingWallpaperBean>() }

    //最新分类
    val latestWallpapers by lazy { MutableLiveData<ChargingWallpaperBean>() }

    //精选分类
    val featuredWallpapers by lazy { MutableLiveData<ChargingWallpaperBean>() }

    //动画列表
    val animations by lazy { MutableLiveData<AnimationBean>() }

    //获取主分类
    val categories by lazy { MutableLiveData<ChargingWallpaperCategoryBean>() }

    //解锁
    val unlockStatus by lazy { UnPeekLiveData<AnimationUnLockBean>() }
    val unlockEvent by lazy { UnPeekLiveData<AnimationUnLockBean>() }

    val selectedWallpapers by lazy { MutableLiveData<ChargingWallpaperBean>() }

    /**
     * The argument order here is pageNum then categoryId, the reverse of the more-list view
     * model's loadWallpapers; results are delivered to selectedWallpapers.
     */
    fun loadWallpapers(pageNum: Int, categoryId: Int, loadType: Int) {
        repository.getCategoryAnimList(pageNum, categoryId, selectedWallpapers)
        // Stored as soon as the request is issued, before results arrive; loadType is never sent to
        // the repository.
        this.loadType = loadType
    }

    /**
     * isRetry is passed unchanged to the repository, and the fetched categories are delivered to
     * categories.
     */
    fun loadCategories(isRetry: Boolean = false) {
        repository.getGuessLikeCategory(categories, isRetry)
    }

    /**
     * The type code both picks the target LiveData and is sent as the list type: loadByType(2)
     * requests type 2 into hotWallpapers. A type of 6 fetches animations instead, and any other
     * value, such as 5, starts no request.
     */
    fun loadByType(type: Int) {
        when (type) {
            //推荐
            1 -> repository.requestChargingWallpaperList(type, recommendWallpapers)
            //热门
            2 -> repository.requestChargingWallpaperList(type, hotWallpapers)
            //精选
            3 -> repository.requestChargingWallpaperList(type, featuredWallpapers)
            //最新
            4 -> repository.requestChargingWallpaperList(type, latestWallpapers)
            //6是动画
            6 -> repository.requestChargingAnim(animations)
        }
    }

}
