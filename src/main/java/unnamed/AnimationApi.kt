package unnamed

import com.calnotia.chargingshow.base.bean.ApiResult
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.bean.animation.AnimationCategoryBean
import com.calnotia.chargingshow.base.bean.animation.AnimationGlobalConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationSingleBean
import com.calnotia.chargingshow.base.bean.animation.AnimationUnLockBean
import com.calnotia.chargingshow.base.bean.banner.BannerAdBean
import com.calnotia.chargingshow.base.bean.store.PurchaseVerifySuccessBean
import com.calnotia.chargingshow.base.bean.store.StoreProductsBean
import com.calnotia.chargingshow.base.bean.store.StoreRewardVideoBean
import com.calnotia.chargingshow.base.bean.user.DailySignBean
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
 * Retrofit service. For these suspend functions a non-2xx reply is thrown as an HttpException
 * rather than returned inside ApiResult. Each header map is sent as request headers for that call
 * only.
 */
interface AnimationApi {
    /**
     * A POST with no body parameter, so Retrofit sends an empty body.
     */
    @POST("/cdx/store/ad/video")
    suspend fun getStoreRewardVideo(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<StoreRewardVideoBean>

    @FormUrlEncoded
    @POST("/pkw/wallpaper/popular")
    suspend fun getPopularWallpapers(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<WallpaperBean>

    @GET("/cdx/animation/v2/recommend")
    suspend fun getRecommendedAnimations(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    @FormUrlEncoded
    @POST("/pkw/wallpaper/panorama")
    suspend fun getPanoramaWallpapers(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<WallpaperPanoramaBean>

    @FormUrlEncoded
    @POST("/pkw/wallpaper/live")
    suspend fun getLiveWallpapers(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<VideoWallpaperBean>

    @FormUrlEncoded
    @POST("/cdx/animation/list")
    suspend fun getAnimationList(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    @FormUrlEncoded
    @POST("/cdx/animation/v2/mayLike")
    suspend fun getMayLikeAnimations(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    @GET("/cdx/animation/v2/newArrival")
    suspend fun getNewArrivalAnimations(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    /**
     * Same path, request and reply type as getMayLikeAnimations.
     */
    @FormUrlEncoded
    @POST("/cdx/animation/v2/mayLike")
    suspend fun getMayLikeAnimationsAlt(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationBean>

    @FormUrlEncoded
    @POST("/cdx/animation/info")
    suspend fun getAnimationInfo(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationSingleBean>

    @FormUrlEncoded
    @POST("/cdx/animation/unlock")
    suspend fun unlockAnimation(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationUnLockBean>

    /**
     * Takes no header map. It is the only call here besides downloadFile that sends no per-call
     * headers.
     */
    @GET("/cdx/animation/config")
    suspend fun getAnimationConfig(
    ): ApiResult<AnimationGlobalConfigBean>

    @POST("/cdx/vip/store/products")
    suspend fun getVipProducts(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<VipProductsBean>

    @POST("/cdx/category/items")
    suspend fun getAnimationCategories(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<AnimationCategoryBean>

    @FormUrlEncoded
    @POST("/cdx/ad/list")
    suspend fun getBannerAds(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<BannerAdBean>

    @FormUrlEncoded
    @POST("/auth/android/device")
    suspend fun loginByDevice(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<UserBean>

    @POST("/cdx/sign/state")
    suspend fun getSignState(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<SignStateBean>

    @FormUrlEncoded
    @POST("/cdx/invite/validation")
    suspend fun validateInvite(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<SignAfterBean>

    @POST("/cdx/store/product/item")
    suspend fun getStoreProducts(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<StoreProductsBean>

    @FormUrlEncoded
    @POST("/payment/transaction/verify")
    suspend fun verifyPurchase(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<PurchaseVerifySuccessBean>

    /**
     * Decodes into the same StoreRewardVideoBean as getStoreRewardVideo.
     */
    @FormUrlEncoded
    @POST("/cdx/store/adReward")
    suspend fun getAdReward(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<StoreRewardVideoBean>

    @POST("/cdx/cdx-big-turntable/reward")
    suspend fun getTurntableReward(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<TurntableReward>

    @POST("/cdx/cdx-big-turntable/items")
    suspend fun getTurntableItems(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<TurntableInfo>

    /**
     * Three methods post to this same path, and each decodes the reply into a different bean. The
     * reply must fit the bean of the method called, or decoding fails.
     */
    @FormUrlEncoded
    @POST("/pkw/wallpaper/my-like")
    suspend fun getLikedWallpapers(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<WallpaperBean>

    /**
     * The data type is Unit, so only the ApiResult envelope is of use to callers.
     */
    @FormUrlEncoded
    @POST("/pkw/wallpaper/like")
    suspend fun likeWallpaper(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<Unit>

    @FormUrlEncoded
    @POST("/pkw/wallpaper/unlike")
    suspend fun unlikeWallpaper(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<Unit>

    @FormUrlEncoded
    @POST("/pkw/wallpaper/download")
    suspend fun recordWallpaperDownload(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<Unit>

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody

    @POST("/cdx/sign/state/v2")
    suspend fun getDailySignState(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<DailySignBean>

    @POST("/cdx/sign")
    suspend fun sign(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<SignAfterBean>

    @POST("/cdx/sign/reward")
    suspend fun getSignReward(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<SignAfterBean>

    @FormUrlEncoded
    @POST("/pkw/wallpaper/my-like")
    suspend fun getLikedVideoWallpapers(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<VideoWallpaperBean>

    @FormUrlEncoded
    @POST("/pkw/wallpaper/my-like")
    suspend fun getLikedPanoramaWallpapers(
        @Field("param") param: String,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResult<WallpaperPanoramaBean>
}
