/*
 * A hub of named event channels that screens holding the same SharedViewModel use to signal one
 * another: one side posts to a channel and every observer of that channel reacts. Most channels
 * are UnPeekLiveData held inside Lazy wrappers, so each is created only when its public getter is
 * first read. Some getters are aliases that return the same object as another getter. The last
 * group of getters forwards to the application-scoped ShareViewModel. Besides the channels, the
 * class keeps a few plain collections that callers read and change directly.
 */
package com.calnotia.chargingshow.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.base.bean.download.DownloadProgressBean
import com.calnotia.chargingshow.base.bean.event.UnlockAnimEvent
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean
import com.calnotia.chargingshow.base.bean.user.DrawDotInfo

/**
 * The class has no logic beyond lazy creation. Which screens share one instance depends on the
 * ViewModelStoreOwner used to obtain it.
 */
class SharedViewModel : ViewModel() {

    /**
     * Each `= lazy { }` field holds a Lazy wrapper, not the LiveData itself. The channel is built
     * on the first read of its getter's `.value` and cached after that, so a channel that no
     * screen reads is never allocated.
     */
    private val pageIndexData = lazy { UnPeekLiveData<Int>() }
    private val refreshData = lazy { UnPeekLiveData<Unit>() }
    // allows null values to be posted
    private val animationShowData = lazy { UnPeekLiveData.Builder<AnimationInfoBean>().setAllowNullValue(true).create() }
    private val animationHideData = lazy { UnPeekLiveData<AnimationInfoBean>() }
    private val animationSelectData = lazy { UnPeekLiveData<AnimationInfoBean>() }

    /**
     * Unlike the fields around it, these `by lazy` delegates resolve straight to the LiveData and
     * have no public getter in this class, so only code inside the class can reach them.
     */
    private val unlockAnimData by lazy { UnPeekLiveData<UnlockAnimEvent>() }
    private val multiBeanData = lazy { UnPeekLiveData<BaseMultiBean>() }
    private val finishData = lazy { UnPeekLiveData<Unit>() }
    private val refreshListData = lazy { UnPeekLiveData<Unit>() }
    private val openData = lazy { UnPeekLiveData<Unit>() }
    private val closeData = lazy { UnPeekLiveData<Unit>() }
    private val dismissData = lazy { UnPeekLiveData<Unit>() }
    private val updateListData = lazy { UnPeekLiveData<Unit>() }
    private val enableData = lazy { UnPeekLiveData<Unit>() }
    private val switchData by lazy { UnPeekLiveData<Boolean>() }
    /**
     * drawDotData, permissionData and loginResultData are plain MutableLiveData. As with standard
     * LiveData, an observer that attaches later is handed the last value posted.
     */
    private val drawDotData = lazy { MutableLiveData<DrawDotInfo>() }
    private val clearData = lazy { UnPeekLiveData<Unit>() }
    private val progressIndexData = lazy { UnPeekLiveData<Int>() }
    private val reloadData = lazy { UnPeekLiveData<Unit>() }
    private val permissionData = lazy { MutableLiveData<Unit>() }
    private val selectAnimationData = lazy { UnPeekLiveData<AnimationInfoBean>() }
    private val animationPreviewData by lazy { UnPeekLiveData<AnimationInfoBean>() }
    private val stringData = lazy { UnPeekLiveData<String>() }
    private val searchTextData = lazy { UnPeekLiveData<String>() }
    private val titleData = lazy { UnPeekLiveData<String>() }
    private val downloadProgressData = lazy { UnPeekLiveData<DownloadProgressBean>() }
    private val keywordData = lazy { UnPeekLiveData<String>() }
    private val hideData = lazy { UnPeekLiveData<Unit>() }
    private val showData = lazy { UnPeekLiveData<Unit>() }
    private val intCounterData = lazy { UnPeekLiveData<Int>()  }
    private val backData = lazy { UnPeekLiveData<Unit>() }
    private val chargingWallpaperData = lazy { UnPeekLiveData<ChargingWallpaperInfoBean>() }
    private val retryData = lazy { UnPeekLiveData<Unit>() }

    private val clickData = lazy { UnPeekLiveData<Unit>() }
    private val navigateEventData = lazy { UnPeekLiveData<Unit>() }
    private val pairData = lazy { UnPeekLiveData<Pair<String, Int>>() }
    private val loginResultData = lazy { MutableLiveData<Pair<Boolean, String>>() }
    /**
     * These two are ArrayLists, not observables. Every caller gets the same list, so a change made
     * by one screen is seen by the others, but no observer is notified of it.
     */
    private val selectedTagsData = lazy { arrayListOf<String>() }
    private val tagListData = lazy { arrayListOf<String>() }

    // 轮播图广告数据LiveData
    private val carouselAdData = lazy { UnPeekLiveData<List<CarouselAd>>() }

    /**
     * Each getter returns the same instance on every read. A value posted to stringEvent from one
     * screen reaches the stringEvent observers on every other screen that holds this ViewModel.
     */
    val stringEvent get() = stringData.value
    val titleEvent get() = titleData.value
    val finishEvent get() = finishData.value
    val backEvent get() = backData.value
    val retryEvent get() = retryData.value
    val searchTextEvent get() = searchTextData.value
    val chargingWallpaperEvent get() = chargingWallpaperData.value
    val openEvent get() = openData.value
    val closeEvent get() = closeData.value
    val dismissEvent get() = dismissData.value
    val updateEvent get() = updateListData.value
    val enableEvent get() = enableData.value
    val progressIndex get() = progressIndexData.value
    val pageIndex get() = pageIndexData.value
    val permissionEvent get() = permissionData.value
    val selectAnimationEvent get() = selectAnimationData.value
    val downloadProgressEvent get() = downloadProgressData.value
    val reloadEvent get() = reloadData.value
    val intCounter get() = intCounterData.value

    val refreshEvent get() = refreshData.value
    val animationShowEvent get() = animationShowData.value
    val animationHideEvent get() = animationHideData.value
    val animationSelectEvent get() = animationSelectData.value
    val multiBeanEvent get() = multiBeanData.value
    val refreshListEvent get() = refreshListData.value
    val drawDotEvent get() = drawDotData.value
    val clearEvent get() = clearData.value
    val hideEvent get() = hideData.value
    val showEvent get() = showData.value

    val clickEvent get() = clickData.value
    val navigateEvent get() = navigateEventData.value

    val pairEvent get() = pairData.value

    val loginResultEvent get() = loginResultData.value

    val selectedTags get() = selectedTagsData.value
    val tagList get() = tagListData.value


    // 轮播图广告数据访问器
    val carouselAdList get() = carouselAdData.value
    /**
     * h5GameAdsList is another name for carouselAdList, so both names return one LiveData. A post
     * made under either name reaches the observers registered under both.
     */
    val h5GameAdsList get() = carouselAdList

    /**
     * In the same way, glBannerAction, refreshList and downLoadProgress return the very objects
     * behind pairEvent, refreshListEvent and downloadProgressEvent.
     */
    val glBannerAction get() = pairEvent
    val refreshList get() = refreshListEvent
    val downLoadProgress get() = downloadProgressEvent

    // 应用更新提示: 是否强制更新, 更新地址
    val updateData by lazy { UnPeekLiveData<Pair<Boolean, String>>() }
    // 资源下载成功 / 失败 / 暂停, 值为资源id
    val downLoadSuccess by lazy { UnPeekLiveData<String>() }
    val downLoadFail by lazy { UnPeekLiveData<String>() }
    val pauseDownload by lazy { UnPeekLiveData<String>() }
    /**
     * These are Unit-typed signals: observers react only to the fact that a post happened, because
     * the value carries nothing.
     */
    val updateNoAdStatus by lazy { UnPeekLiveData<Unit>() }
    val refreshVipStatus by lazy { UnPeekLiveData<Unit>() }
    // 带广告打开的会员弹窗已关闭
    val adCloseEvent by lazy { UnPeekLiveData<Unit>() }
    // 本次运行中已免广告打开过的动画 / 充电壁纸id
    val freeAdAnimOpenRecord by lazy { mutableSetOf<String>() }
    /**
     * Both sets live only as long as this ViewModel. Adding an id a second time has no effect, so
     * a contains check tells whether that item was already opened without an ad.
     */
    val freeAdCWOpenRecord by lazy { mutableSetOf<String>() }

    /**
     * Channels held by the app-scoped ShareViewModel, so posts through either hub reach the same
     * observers.
     */
    private val share get() = ViewModelProvider(App.instance)[ShareViewModel::class.java]
    /**
     * Each read creates a new ViewModelProvider over App.instance and gets back the single
     * ShareViewModel from the application's store, which creates it on first use. App.instance
     * must therefore be initialised before any of these getters is read.
     */
    val updateCouponCount get() = share.updateCouponCount
    val removeAllAd get() = share.removeAllAd
    val reloadAllAd get() = share.reloadAllAd
    val updateUserInfo get() = share.updateUserInfo
    val resetAuthDevice get() = share.resetAuthDevice
    val reloadList get() = share.reloadList
    val switchPageEvent get() = share.switchPageEvent
    val updateLuckyDrawDot get() = share.updateLuckyDrawDot
    val showLuckyDraw get() = share.showLuckyDraw
    val showVipDialog get() = share.showVipDialog
}
