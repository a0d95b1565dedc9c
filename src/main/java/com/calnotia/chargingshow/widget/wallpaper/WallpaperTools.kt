/*
 * A preview toolbar that likes, downloads or applies the single wallpaper item given to setData,
 * handling WallpaperInfo, WallpaperPanoramaInfo and WallpaperVideoInfo the same way. Each button
 * passes a one-second click guard, then likes go to the view model's collectWallpaper while
 * downloads and applies run through applyWallpaper into setWallpaperFromViewModel, which shows the
 * progress dialog and keeps the returned Job. Results come back on two LiveData observed from init
 * against the hosting FragmentActivity, so the view's context must be one. Dismissing the dialog
 * or ON_DESTROY cancels the stored Job.
 */
package com.calnotia.chargingshow.widget.wallpaper

import android.Manifest
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.calnotia.chargingshow.R
import ando.file.core.FileUri
import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.ad.helper.AdSdkHelper
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperPanoramaInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperVideoInfo
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.LayoutWallpaperToolsBinding
import com.calnotia.chargingshow.ext.getActivity
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.inVisible
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.showCollectAnim
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.utils.FileUtils
import com.gl.baselibrary.ext.toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.calnotia.chargingshow.ui.wallpaper.dialog.DownloadProgressDialog
import com.calnotia.chargingshow.ui.wallpaper.viewmodel.WallpaperPreviewViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.calnotia.chargingshow.http.download.DownloadStatus
import viewbinding.BindingProperty
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

/**
 * 壁纸预览工具栏
 */
class WallpaperTools @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(mContext, attrs, defStyleAttr), LifecycleObserver {

    // 懒加载依赖
    private val binding: LayoutWallpaperToolsBinding by BindingProperty(
        LayoutWallpaperToolsBinding::class.java,
        LayoutInflater.from(context)
    )
    /**
     * Built directly rather than through a ViewModelProvider, so one instance lives exactly as
     * long as this view.
     */
    private val mViewModel by lazy { WallpaperPreviewViewModel() }
    /**
     * One lazily built dialog is reused for every download and apply, which is why showProgress
     * resets its title and progress.
     */
    private val mProgressDialog by lazy { DownloadProgressDialog(mContext) }

    // 状态
    internal var wallpaperData: BaseMultiBean? = null

    internal var setupWallpaperListener: ((String) -> Unit)? = null
    private var downloadSuccessListener: (() -> Unit)? = null
    /**
     * Holds the latest download or apply Job so that dialog dismissal and destroy can cancel it.
     */
    private lateinit var downloadJob: Job

    init {
        bindClickListeners()
        observeViewModel()

        // 当对话框关闭时，取消下载任务
        mProgressDialog.setOnDismissListener {
            // The isInitialized check is needed because reading a lateinit property before any
            // download started would throw UninitializedPropertyAccessException.
            if (::downloadJob.isInitialized) {
                downloadJob.cancel(CancellationException())
            }
        }
    }

    /** 任务生命周期 */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // With the item cleared, every when over wallpaperData falls through, so later clicks do
        // nothing.
        if (wallpaperData != null) {
            wallpaperData = null
        }
        if (::downloadJob.isInitialized) {
            downloadJob.cancel(CancellationException())
        }
    }

    fun requestStoragePermission() {
        // Below Android 10 the write permission is requested at runtime first; from Android 10 on
        // the download starts without any request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            XXPermissions.with(context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // A partial grant is treated like a refusal and only shows the error
                        // toast.
                        if (allGranted) {
                            applyWallpaper(true)
                        } else {
                            context.getString(R.string.wallpaper_permission_error).toast()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, neverAsk: Boolean) {
                        super.onDenied(permissions, neverAsk)
                        // After a permanent refusal the permission settings page is opened; a
                        // plain refusal ends with nothing more.
                        if (neverAsk) {
                            // 永久拒绝时跳转到权限设置页
                            XXPermissions.startPermissionActivity(context)
                        }
                    }
                })
        } else {
            applyWallpaper(true)
        }
    }

    /**
     * The result does not come back here; it arrives on previewLiveData and is handled in
     * observeViewModel.
     */
    fun likeWallpaper(like: Boolean, wallpaperId: String, wallpaperType: Int) {
        mViewModel.collectWallpaper(like, wallpaperId, wallpaperType)
    }

    /**
     * Sends the opposite of the item's current like flag; the flag itself changes only when
     * previewLiveData reports back, and items with a null id or of another type are ignored.
     */
    fun toggleLike() {
        when (val wallpaper = wallpaperData) {
            is WallpaperInfo ->
                wallpaper.wallpaperId?.let {
                    likeWallpaper(
                        !wallpaper.like,
                        it,
                        wallpaper.wallpaperType
                    )
                }
            is WallpaperPanoramaInfo ->
                wallpaper.wallpaperId?.let {
                    likeWallpaper(
                        !wallpaper.like,
                        it,
                        wallpaper.wallpaperType
                    )
                }
            is WallpaperVideoInfo ->
                wallpaper.wallpaperId?.let {
                    likeWallpaper(
                        !wallpaper.like,
                        it,
                        wallpaper.wallpaperType
                    )
                }
        }
    }

    fun setData(wallpaperInfo: BaseMultiBean) {
        wallpaperData = wallpaperInfo

        // Ads are added only when canShowAd is true and the context resolves to an activity;
        // inside run, lifecycle is that activity's lifecycle.
        if (UserDataManager.canShowAd)
            context.getActivity()?.run {
                binding.mSmallBannerContainer.root.inVisible()
                binding.mBannerView.visible()
                binding.mBannerView.addView(
                    BannerView(
                        context,
                        lifecycle,
                        "wallpaperTools",
                        bannerSize = 1001,
                    ).also { bannerView ->
                        bannerView.setAllFailCallback {
                            // When every banner source fails, the native ad is tried and the views
                            // are swapped only if fillOneNative reports that it filled the
                            // container.
                            if (AdSdkHelper.fillOneNative(binding.mSmallBannerContainer.root, true)) {
                                binding.mSmallBannerContainer.root.visible()
                                binding.mBannerView.removeAllViews()
                                binding.mBannerView.inVisible()
                            }
                        }
                    }
                )
            }

        // Syncs the like icon with the new item's like flag.
        updateLikeState()
    }

    fun setDownloadSuccess(listener: () -> Unit) {
        downloadSuccessListener = listener
    }

    fun setSetupWallpaper(listener: (String) -> Unit) {
        setupWallpaperListener = listener
    }

    fun setWallpaperFromViewModel(
        isDownload: Boolean,
        path: String,
        wallpaperId: String,
        wallpaperType: Int,
        isVideo: Boolean = false,
    ) {
        // Downloads pass wallpaperId as the file name, while applies pass a cache directory chosen
        // by isVideo, video items going to videoCachePath and the rest to imageCachePath.
        val tip = if (isDownload) R.string.wallpaper_resource_download else R.string.wallpaper_setting_wallpaper
        showProgress(context.getString(tip))
        // Assigning the Job here is what lets the dismiss listener from init cancel this transfer.
        downloadJob = if (isDownload) {
            mViewModel.downloadWallpaper(
                context, path, fileName = wallpaperId, wallpaperId = wallpaperId, type = wallpaperType
            )
        } else {
            mViewModel.downloadWallpaper(
                context,
                path,
                when {
                    // 是否为动态壁纸
                    isVideo -> FileUtils.videoCachePath
                    else -> FileUtils.imageCachePath
                },
                wallpaperId = wallpaperId, type = wallpaperType
            )
        }
    }

    fun showProgress(title: String) {
        mProgressDialog.setTitle(title)
        // Resetting to 0 keeps a reused dialog from opening at the previous job's percentage.
        mProgressDialog.setProgress(0)
        mProgressDialog.show()
    }

    /**
     * Null hd, videoPath or wallpaperId values are passed as empty strings, so the call always
     * reaches the view model; video items use videoPath instead of hd.
     */
    fun applyWallpaper(isDownload: Boolean) {
        when (val wallpaper = wallpaperData) {
            is WallpaperInfo ->
                setWallpaperFromViewModel(
                    isDownload,
                    wallpaper.hd ?: "",
                    wallpaper.wallpaperId ?: "",
                    wallpaper.wallpaperType
                )
            is WallpaperPanoramaInfo ->
                setWallpaperFromViewModel(
                    isDownload,
                    wallpaper.hd ?: "",
                    wallpaper.wallpaperId ?: "",
                    wallpaper.wallpaperType
                )
            is WallpaperVideoInfo ->
                setWallpaperFromViewModel(
                    isDownload,
                    wallpaper.videoPath ?: "",
                    wallpaper.wallpaperId ?: "",
                    wallpaper.wallpaperType,
                    isVideo = true
                )
        }
    }

    fun dismissProgress() {
        mProgressDialog.dismiss()
    }

    /**
     * Each button ignores a click that comes within 1000 ms of its previous accepted click, unless
     * the view is Checkable; the last time is kept per view through the lastClickTime extension.
     */
    fun bindClickListeners() {
        binding.apply {
            // 收藏（1 秒内防止重复点击）
            mCollectFl.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // For example, a click at 5000 ms after one accepted at 4500 ms gives 500, which
                // is not above 1000, so it is dropped.
                if (currentTimeMillis - mCollectFl.lastClickTime > 1000L || mCollectFl is Checkable) {
                    mCollectFl.lastClickTime = currentTimeMillis
                    mCollectSubFl.showCollectAnim()
                    toggleLike()
                }
            }
            // 下载
            mDownLoadIv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mDownLoadIv.lastClickTime > 1000L || mDownLoadIv is Checkable) {
                    mDownLoadIv.lastClickTime = currentTimeMillis
                    // 已有完整存储权限时直接下载
                    if (XXPermissions.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        // If full storage access is already granted, the permission flow is
                        // skipped.
                        applyWallpaper(true)
                    } else {
                        requestStoragePermission()
                    }
                }
            }
            // 应用
            mSetUpIv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mSetUpIv.lastClickTime > 1000L || mSetUpIv is Checkable) {
                    mSetUpIv.lastClickTime = currentTimeMillis
                    // The path is null when no supported item is set, and an empty string when the
                    // item has no id or nothing was saved under it.
                    val path = when (val wallpaper = wallpaperData) {
                        is WallpaperInfo         -> wallpaper.wallpaperId?.let { SpDataManager.getWallpaperPath(it) } ?: ""
                        is WallpaperPanoramaInfo -> wallpaper.wallpaperId?.let { SpDataManager.getWallpaperPath(it) } ?: ""
                        is WallpaperVideoInfo    -> wallpaper.wallpaperId?.let { SpDataManager.getWallpaperPath(it) } ?: ""
                        else                     -> null
                    }
                    when {
                        // A missing path, or a saved file that no longer exists, starts a new
                        // fetch through applyWallpaper(false); only an existing file goes straight
                        // to the listener.
                        path.isNullOrEmpty() -> applyWallpaper(false)
                        File(path).exists()  -> setupWallpaperListener?.invoke(path)
                        else                 -> applyWallpaper(false)
                    }
                }
            }
        }
    }

    fun updateLikeState() {
        when (val wallpaper = wallpaperData) {
            is WallpaperInfo         -> binding.mCollectIv.isSelected = wallpaper.like
            is WallpaperPanoramaInfo -> binding.mCollectIv.isSelected = wallpaper.like
            is WallpaperVideoInfo    -> binding.mCollectIv.isSelected = wallpaper.like
        }
    }

    /**
     * Both observers are bound to the activity's lifecycle, not to the view's, and the cast fails
     * with ClassCastException during construction if the context is not a FragmentActivity.
     */
    fun observeViewModel() {
        // 点赞结果
        mViewModel.previewLiveData.observe(context as FragmentActivity) {
            // Hides mCollectSubFl, which the click revealed through showCollectAnim.
            binding.mCollectSubFl.gone()
            binding.mCollectIv.isSelected = it
            setWallpaperCollect(it)

            // 收藏状态改变时，发送刷新命令
            SharedHelper.instance.multiBeanEvent.postValue(wallpaperData)
        }

        // 下载状态
        mViewModel.downloadLiveData.observe(context as FragmentActivity) {
            when (it) {
                is DownloadStatus.DownloadProcess -> {
                    // Progress arrives as a fraction and is scaled to a percentage, e.g. 0.456
                    // times 100 is 45.6, which rounds to 46.
                    setDialogProgress(it.process.times(100).roundToInt())
                }
                is DownloadStatus.DownloadError -> {
                    dismissProgress()
                    context.getString(R.string.wallpaper_download_error).toast()
                }
                is DownloadStatus.DownloadSuccess -> {
                    (context as FragmentActivity).lifecycleScope.launch {
                        // Runs in the activity's lifecycleScope, so the delay and the steps after
                        // it are dropped if the activity is destroyed first; dismissing also fires
                        // the init listener, which cancels downloadJob.
                        delay(1500L)
                        dismissProgress()
                        // FileUri reads a file Uri's path through the content resolver, which answers
                        // only content Uris, so a file saved by path gives its own path.
                        val filePath = if (it.uri.scheme == "file") it.uri.path else FileUri.getPathByUri(it.uri)
                        // When isPathEmpty is false, the file is recorded and applied; otherwise
                        // it is handled as a saved download and the album is refreshed.
                        if (!mViewModel.isPathEmpty) {
                            setWallpaperCachePath(filePath)
                            setUpWallpaper(filePath)
                        } else {
                            downloadSuccessListener?.invoke()
                            FileUtils.refreshAlbum(context, filePath, wallpaperData)
                        }
                    }
                }
            }
        }
    }

    private fun setDialogProgress(progressInt: Int) {
        mProgressDialog.setProgress(progressInt)
    }

    /**
     * A null path, for example when the Uri could not be resolved, skips the listener without
     * notice.
     */
    private fun setUpWallpaper(fileName: String?) {
        if (fileName != null)
            setupWallpaperListener?.invoke(fileName)
    }

    /**
     * Stores the file under the item's wallpaperId so the apply button can reuse it through
     * SpDataManager.getWallpaperPath instead of fetching again.
     */
    private fun setWallpaperCachePath(fileName: String?) {
        when (val wallpaper = wallpaperData) {
            is WallpaperInfo         -> saveWallpaperPath(wallpaper.wallpaperId, fileName)
            is WallpaperPanoramaInfo -> saveWallpaperPath(wallpaper.wallpaperId, fileName)
            is WallpaperVideoInfo    -> saveWallpaperPath(wallpaper.wallpaperId, fileName)
        }
    }

    /**
     * Updates the shared item in place, so the next toggleLike sends the opposite value and the
     * posted refresh event carries the new state.
     */
    private fun setWallpaperCollect(isCollect: Boolean) {
        when (val wallpaper = wallpaperData) {
            is WallpaperInfo         -> wallpaper.like = isCollect
            is WallpaperPanoramaInfo -> wallpaper.like = isCollect
            is WallpaperVideoInfo    -> wallpaper.like = isCollect
        }
    }

    fun saveWallpaperPath(wallpaperId: String?, path: String?) {
        // Nothing is stored when either the id or the path is null.
        if (wallpaperId == null || path == null) return
        SpDataManager.putWallpaperPath(wallpaperId, path)
    }
}
