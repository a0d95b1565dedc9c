/*
 * Declares the Retrofit endpoints the app calls for charging animations, photo, video and panorama
 * wallpapers, charging wallpapers, widgets, sign-in and turntable rewards, invites, store
 * purchases and device login. Each endpoint is a suspend function that Retrofit turns into an HTTP
 * request. Most post a form with one field named param plus a caller-built header map, and the
 * converter decodes the reply into ApiResult of the matching bean. A few post only headers,
 * requestGlobalAnimationConfig is a bare GET, and executeDownload streams a raw body from any URL.
 * Paths begin with a slash, so Retrofit resolves them against the host root of the base URL and
 * drops any path part it has.
 */
package unnamed

import com.calnotia.chargingshow.base.bean.ApiResult
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.bean.animation.AnimationCategoryBean
import com.calnotia.chargingshow.base.bean.animation.AnimationGlobalConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationSingleBean
import com.calnotia.chargingshow.base.bean.animation.AnimationUnLockBean
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetListBean
import com.calnotia.chargingshow.base.bean.banner.BannerAdBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperCategoryBean
import com.calnotia.chargingshow.base.bean.invite.InviteInfoBean
import com.calnotia.chargingshow.base.bean.invite.InviteInputStatusBean
import com.calnotia.chargingshow.base.bean.store.PurchaseVerifySuccessBean
import com.calnotia.chargingshow.base.bean.store.StoreProductsBean
import com.calnotia.chargingshow.base.bean.store.StoreRewardVideoBean
import com.calnotia.chargingshow.base.bean.user.DailySignBean
import com.calnotia.chargingshow.base.bean.user.LoginBean
import com.calnotia.chargingshow.base.bean.user.SignAfterBean
import com.calnotia.chargingshow.base.bean.user.SignStateBean
import com.calnotia.chargingshow.base.bean.user.TurntableInfo
import com.calnotia.chargingshow.base.bean.user.TurntableReward
import com.calnotia.chargingshow.base.bean.user.UserBean
import com.calnotia.chargingshow.base.bean.vip.VipProductsBean
import com.calnotia.chargingshow.base.bean.wallpaper.VideoWallpaperBean
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperBean
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperPanoramaBean
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Every method is suspend, so it must be called from a coroutine. With a plain body return type,
 * Retrofit throws on a network failure or a non-2xx status instead of returning an ApiResult, so
 * callers need their own try/catch.
 */
interface AnimationApi {
    /**
     * Posts no form fields, so only the entries in headerMap tell the server who is asking.
     */
    @POST("/cdx/store/ad/video")
    suspend fun requestStoreAdVideo(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<StoreRewardVideoBean>

    @FormUrlEncoded
    @POST("/pkw/wallpaper/popular")
    suspend fun requestPopularWallpaper(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<WallpaperBean>

    /**
     * The v2 animation lists (recommend, mayLike, newArrival, vip, free, wallpaper, time) all take
     * the same single param field and decode into AnimationBean, so one list parser serves them
     * all.
     */
    @FormUrlEncoded
    @POST("/cdx/animation/v2/recommend")
    suspend fun requestRecommendAnim(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    /**
     * Decodes into WallpaperPanoramaBean, the same type requestWallpaperPanoramaCollectList
     * returns.
     */
    @FormUrlEncoded
    @POST("/pkw/wallpaper/panorama")
    suspend fun requestPanoramaWallpaper(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<WallpaperPanoramaBean>

    /**
     * The live path decodes into VideoWallpaperBean, matching requestWallpaperVideoCollectList.
     */
    @FormUrlEncoded
    @POST("/pkw/wallpaper/live")
    suspend fun requestVideoWallpaper(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<VideoWallpaperBean>

    /**
     * Not under v2, but it decodes into the same AnimationBean as the v2 lists.
     */
    @FormUrlEncoded
    @POST("/cdx/animation/list")
    suspend fun requestCategoryAnimations(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    @FormUrlEncoded
    @POST("/cdx/animation/v2/mayLike")
    suspend fun requestGuessLikeAnim(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    @FormUrlEncoded
    @POST("/cdx/animation/v2/newArrival")
    suspend fun requestNewAnim(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    /**
     * Same path, request and reply type as requestGuessLikeAnim.
     */
    @FormUrlEncoded
    @POST("/cdx/animation/v2/mayLike")
    suspend fun getMayLikeAnimationsAlt(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    /**
     * Decodes into AnimationSingleBean rather than the AnimationBean list type.
     */
    @FormUrlEncoded
    @POST("/cdx/animation/info")
    suspend fun requestFindAnimFromId(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationSingleBean>

    /**
     * AnimationUnLockBean is also the reply type of both super-wallpaper unlock calls further
     * down.
     */
    @FormUrlEncoded
    @POST("/cdx/animation/unlock")
    suspend fun requestUnLockAnimation(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationUnLockBean>

    /**
     * Takes no header map. It is the only call here besides executeDownload that sends no per-call
     * headers.
     */
    @GET("/cdx/animation/config")
    suspend fun requestGlobalAnimationConfig(
    ): ApiResult<AnimationGlobalConfigBean>

    /**
     * Header-only POST with no form fields.
     */
    @POST("/cdx/vip/store/products")
    suspend fun requestVipProductsList(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<VipProductsBean>

    @POST("/cdx/category/items")
    suspend fun requestWallpaperCategory(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationCategoryBean>

    @FormUrlEncoded
    @POST("/cdx/ad/list")
    suspend fun requestSettingPageBanner(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<BannerAdBean>

    /**
     * The device and login paths are separate calls with separate reply types: UserBean here,
     * LoginBean for requestLogin.
     */
    @FormUrlEncoded
    @POST("/auth/android/device")
    suspend fun requestAuthDevice(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<UserBean>

    /**
     * /cdx/sign/state and /cdx/sign/state/v2 (requestDailySignStatus) decode into different types,
     * SignStateBean and DailySignBean. Callers must read the type that matches the path they
     * called.
     */
    @POST("/cdx/sign/state")
    suspend fun requestSignState(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<SignStateBean>

    /**
     * Invite validation decodes into SignAfterBean, the same type returned by requestSign and
     * requestDailySign.
     */
    @FormUrlEncoded
    @POST("/cdx/invite/validation")
    suspend fun requestInviteValidation(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<SignAfterBean>

    /**
     * Header-only POST with no form fields.
     */
    @POST("/cdx/store/product/item")
    suspend fun requestStoreProductsItem(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<StoreProductsBean>

    /**
     * Sits under /payment rather than /cdx, but is resolved against the same base host.
     */
    @FormUrlEncoded
    @POST("/payment/transaction/verify")
    suspend fun requestPurchaseVerify(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<PurchaseVerifySuccessBean>

    /**
     * Decodes into the same StoreRewardVideoBean as requestStoreAdVideo.
     */
    @FormUrlEncoded
    @POST("/cdx/store/adReward")
    suspend fun requestRewardByVideo(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<StoreRewardVideoBean>

    /**
     * Posts param for the reward; the matching item list comes from requestTurntableInfo, which
     * sends headers only.
     */
    @FormUrlEncoded
    @POST("/cdx/cdx-big-turntable/reward")
    suspend fun requestTurntableReward(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<TurntableReward>

    @POST("/cdx/cdx-big-turntable/items")
    suspend fun requestTurntableInfo(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<TurntableInfo>

    /**
     * /pkw/wallpaper/my-like is shared by three methods, which decode the reply as WallpaperBean
     * here and as VideoWallpaperBean or WallpaperPanoramaBean in the two further down. The method
     * chosen only fixes how the reply is parsed, so what param asks for has to match it.
     */
    @FormUrlEncoded
    @POST("/pkw/wallpaper/my-like")
    suspend fun requestWallpaperHdCollectList(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<WallpaperBean>

    /**
     * ApiResult<Unit> means only the wrapper's own fields carry information. Like, unlike and
     * download all use this form.
     */
    @FormUrlEncoded
    @POST("/pkw/wallpaper/like")
    suspend fun requestWallpaperCollect(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<Unit>

    @FormUrlEncoded
    @POST("/pkw/wallpaper/unlike")
    suspend fun requestWallpaperCancelCollect(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<Unit>

    /**
     * Reports a download to the server; it does not fetch any file bytes, which executeDownload
     * does.
     */
    @FormUrlEncoded
    @POST("/pkw/wallpaper/download")
    suspend fun requestWallpaperDownLoad(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<Unit>

    @Streaming
    @GET
    suspend fun executeDownload(@Url url: String): ResponseBody

    /**
     * Header-only v2 sign state; see requestSignState for the older path and its different reply
     * type.
     */
    @POST("/cdx/sign/state/v2")
    suspend fun requestDailySignStatus(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<DailySignBean>

    /**
     * Posts headers only; both /cdx/sign and /cdx/sign/reward decode into SignAfterBean.
     */
    @POST("/cdx/sign")
    suspend fun requestSign(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<SignAfterBean>

    @POST("/cdx/sign/reward")
    suspend fun requestDailySign(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<SignAfterBean>

    /**
     * Same my-like path as requestWallpaperHdCollectList, decoded as VideoWallpaperBean.
     */
    @FormUrlEncoded
    @POST("/pkw/wallpaper/my-like")
    suspend fun requestWallpaperVideoCollectList(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<VideoWallpaperBean>

    /**
     * Same my-like path again, decoded as WallpaperPanoramaBean.
     */
    @FormUrlEncoded
    @POST("/pkw/wallpaper/my-like")
    suspend fun requestWallpaperPanoramaCollectList(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<WallpaperPanoramaBean>

    /**
     * Sends param to the referrer path and expects no payload beyond the ApiResult wrapper.
     */
    @FormUrlEncoded
    @POST("/auth/android/referrer")
    suspend fun requestInstallReferrer(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<Unit>

    @FormUrlEncoded
    @POST("/auth/android/login")
    suspend fun requestLogin(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<LoginBean>

    /**
     * Records a banner action and returns no payload; the banners themselves come from
     * requestSettingPageBanner.
     */
    @FormUrlEncoded
    @POST("/cdx/ad/action")
    suspend fun requestBannerAction(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<Unit>

    @FormUrlEncoded
    @POST("/cdx/animation/v2/vip")
    suspend fun requestVipAnim(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    @FormUrlEncoded
    @POST("/cdx/animation/v2/free")
    suspend fun requestFreeAnim(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    @FormUrlEncoded
    @POST("/cdx/animation/v2/wallpaper")
    suspend fun requestWallpaperAnim(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    @FormUrlEncoded
    @POST("/cdx/animation/v2/time")
    suspend fun requestTimeAnim(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    /**
     * The super-wallpaper lists (free, recommend, recent, vip, category/list) all decode into
     * ChargingWallpaperBean.
     */
    @FormUrlEncoded
    @POST("/cdx/super-wallpaper/free")
    suspend fun requestChargingWallpaperFreeList(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<ChargingWallpaperBean>

    @FormUrlEncoded
    @POST("/cdx/super-wallpaper/recommend")
    suspend fun requestChargingWallpaperCommendList(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<ChargingWallpaperBean>

    @FormUrlEncoded
    @POST("/cdx/super-wallpaper/recent")
    suspend fun requestChargingWallpaperRecentList(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<ChargingWallpaperBean>

    @FormUrlEncoded
    @POST("/cdx/super-wallpaper/vip")
    suspend fun requestChargingWallpaperVipList(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<ChargingWallpaperBean>

    @FormUrlEncoded
    @POST("/cdx/super-wallpaper/category/list")
    suspend fun requestCategoryWallpapers(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<ChargingWallpaperBean>

    /**
     * Header-only. It returns ChargingWallpaperCategoryBean, a different type from the
     * AnimationCategoryBean that requestWallpaperCategory gets from /cdx/category/items.
     */
    @POST("/cdx/super-wallpaper/category/items")
    suspend fun requestChargingWallpaperCategory(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<ChargingWallpaperCategoryBean>

    /**
     * The unlock and ad-unlock paths both decode into AnimationUnLockBean, the same type as
     * requestUnLockAnimation.
     */
    @FormUrlEncoded
    @POST("/cdx/super-wallpaper/unlock")
    suspend fun requestUnlockChargingWallpaper(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationUnLockBean>

    @FormUrlEncoded
    @POST("/cdx/super-wallpaper/ad-unlock")
    suspend fun requestChargingWallpaperAdUnlock(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationUnLockBean>

    /**
     * Records a setup and returns no payload beyond ApiResult.
     */
    @FormUrlEncoded
    @POST("/cdx/super-wallpaper/setup")
    suspend fun requestChargingWallpaperUserSetup(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<Unit>

    /**
     * Widget list with param; requestAppWidgetSetRecord posts to the sibling record path and
     * returns Unit.
     */
    @FormUrlEncoded
    @POST("/cdx/widget/list")
    suspend fun requestAppwidgetList(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AppWidgetListBean>

    @FormUrlEncoded
    @POST("/cdx/widget/record")
    suspend fun requestAppWidgetSetRecord(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<Unit>

    /**
     * Invite info and invite input status are both header-only POSTs with their own reply types.
     */
    @POST("/cdx/invite/info")
    suspend fun requestInviteInfo(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<InviteInfoBean>

    @POST("/cdx/invite/input/status")
    suspend fun requestInviteInputStatus(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<InviteInputStatusBean>
}
