/*
 * Renders one home-screen widget into an offscreen ARGB bitmap: up to three Lottie animations
 * (battery, storage, brightness) loaded from JSON files under a base path, plus time, month, day
 * and weekday text, all described by an AppWidgetConfig. The builder methods return this for
 * chaining. with must run before setConfig, because the battery and brightness views are only
 * built while a context is reachable, and setId should too, since the Lottie cache keys take the
 * id at creation. setConfig also registers listeners on shared battery, brightness and time
 * managers, and each listener asks SetAppWidgetHelper to refresh this widget id. update pushes
 * current readings into the animation progress and redraws, getBitmap hands out a size-capped
 * bitmap, and destroy detaches the listeners and frees the bitmap.
 */
package com.calnotia.chargingshow.ui.appwidget.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.TextPaint

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.gl.baselibrary.utils.DeviceUtils.dp2px
import com.gl.baselibrary.utils.DeviceUtils.dp2pxF
import com.gl.baselibrary.utils.DeviceUtils.sp2pxF
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetConfig
import com.calnotia.chargingshow.ui.appwidget.helper.AppWidgetDataHelper
import com.calnotia.chargingshow.ui.appwidget.helper.SetAppWidgetHelper
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateBatteryManager
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateBatteryManager.OnBatteryUpdateListener
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateWithBrightnessHelper
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateWithBrightnessHelper.OnBrightnessListener
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateWithTimeManager
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateWithTimeManager.OnTimeUpdateListener
import com.calnotia.chargingshow.utils.BatteryInfoUtils
import com.calnotia.chargingshow.utils.BrightnessUtil
import com.calnotia.chargingshow.utils.SDCardUtils
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView

import java.io.FileInputStream
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt
import kotlin.math.sqrt

class AppWidgetGroup {

    companion object {
        /**
         * Byte budget checked by getBitmap; read once when the companion is initialized and shared
         * by every instance.
         */
        val maxsize = AppWidgetDataHelper.getBitmapMaxSize()
    }

    private var mPath: String? = null
    private var canvas: Canvas? = null
    private var mId: Int? = null
    private var context: WeakReference<Context>? = null
    private var bitmap: Bitmap? = null
    private var mConfig: AppWidgetConfig? = null
    private var timeText: TextPaint? = null
    private var monthText: TextPaint? = null
    private var dayText: TextPaint? = null
    private var weekText: TextPaint? = null
    /**
     * Soft references let the collector reclaim an animation view under memory pressure; update
     * and drawBitmap rebuild a cleared view from mConfig and mPath through the reset methods.
     */
    private var batteryView: SoftReference<MyLottieAnimationView>? = null
    private var storageView: SoftReference<MyLottieAnimationView>? = null
    private var brightnessView: SoftReference<MyLottieAnimationView>? = null

    private var timeListener: OnTimeUpdateListener? = null
    private var batteryListener: OnBatteryUpdateListener? = null
    private var brightnessListener: OnBrightnessListener? = null
    /**
     * Invoked at the end of every drawBitmap with the bitmap as receiver, which is null after
     * destroy.
     */
    private var mDrawListener: (Bitmap?.() -> Unit)? = null

    /**
     * The listeners read this when their callback fires, so an id set after setConfig is still
     * used for refreshes, though not in the Lottie cache keys.
     */
    val id get() = mId

    fun setId(id: Int): AppWidgetGroup {
        mId = id
        return this
    }

    fun with(context: Context): AppWidgetGroup {
        this.context = WeakReference(context)
        return this
    }

    fun setConfig(config: AppWidgetConfig, path: String): AppWidgetGroup {
        mConfig = config
        mPath = path

        // Each call replaces the bitmap and canvas; the config width and height pass through dp2px
        // to give pixel sizes.
        bitmap = Bitmap.createBitmap(
            dp2px(config.width),
            dp2px(config.height),
            Bitmap.Config.ARGB_8888
        ).apply {
            canvas = Canvas(this)
        }

        val batteryPath = config.batteryPath
        // Without a reachable context the battery view is skipped here, but the receiver and
        // listener are still registered, and a later update or drawBitmap retries the view through
        // resetBatteryView.
        if (!batteryPath.isNullOrEmpty()) {
            context?.get()?.let {
                createBatteryView(
                    BatteryInfoUtils.getBatteryLevel(it),
                    dp2px(config.width), dp2px(config.height),
                    "$path/${config.batteryPath}"
                )
            }
            // A battery change triggers a full widget refresh only when an id has been set and the
            // context is still alive.
            batteryListener = object : OnBatteryUpdateListener {
                override fun OnBatteryUpdate(countLevel: Int) {
                    id?.apply {
                        context?.get()?.let { liveContext ->
                            SetAppWidgetHelper.updateAppWidget(
                                liveContext,
                                this,
                                this@AppWidgetGroup
                            )
                        }
                    }
                }
            }
            UpdateBatteryManager.instance.run {
                initBatteryChangeReceiver()
                setListener(batteryListener)
            }
        }

        val storagePath = config.storagePath
        if (!storagePath.isNullOrEmpty()) {
            // Unlike the battery and brightness views, the storage view is built even when no
            // context is reachable.
            createStorageView(
                AppWidgetDataHelper.getSdUsableSpace(), dp2px(config.width), dp2px(config.height),
                "$path/${config.storagePath}"
            )
        }

        val brightnessPath = config.brightnessPath
        if (!brightnessPath.isNullOrEmpty()) {
            brightnessListener = object : OnBrightnessListener {
                override fun onUpdate() {
                    id?.apply {
                        context?.get()?.let { liveContext ->
                            SetAppWidgetHelper.updateAppWidget(
                                liveContext,
                                this,
                                this@AppWidgetGroup
                            )
                        }
                    }
                }
            }
            UpdateWithBrightnessHelper.instance.registerContentObserver()
            UpdateWithBrightnessHelper.instance.setListener(brightnessListener)
            context?.get()?.let {
                createBrightnessView(
                    BrightnessUtil.getScreenBrightness(it),
                    dp2px(config.width), dp2px(config.height),
                    "$path/${config.brightnessPath}"
                )
            }
        }

        // apply on a null time entry skips the block, so the time receiver is only registered when
        // the config shows a clock.
        config.time?.apply {
            initTimeText(textSize, textColor)
            timeListener = object : OnTimeUpdateListener {
                override fun onTimeUpdate() {
                    id?.apply {
                        context?.get()?.let { liveContext ->
                            SetAppWidgetHelper.updateAppWidget(
                                liveContext,
                                this,
                                this@AppWidgetGroup
                            )
                        }
                    }
                }
            }
            UpdateWithTimeManager.instance.run {
                initTimeChangeReceiver()
                setListener(timeListener)
            }
        }

        // Month, day and week have no listener of their own; they are redrawn whenever another
        // source triggers a refresh.
        config.month?.apply {
            initMonthText(textSize, textColor)
        }

        config.day?.apply {
            initDayText(textSize, textColor)
        }

        config.week?.apply {
            initWeekText(textSize, textColor)
        }


        return this
    }

    /**
     * Brings each animation to current readings before redrawing; a view cleared by the collector
     * is rebuilt instead, and takes its progress from the reading passed at creation.
     */
    fun update() {
        if (batteryView?.get() != null) {
            // A battery level in percent maps to progress, e.g. 73 gives 0.73; with no context the
            // progress drops to 0.
            batteryView?.get()?.progress =
                context?.get()?.let { BatteryInfoUtils.getBatteryLevel(it) / 100f } ?: 0f
        } else {
            resetBatteryView()
        }

        if (brightnessView?.get() != null) {
            // The brightness reading is used directly as progress, with no scaling.
            brightnessView?.get()?.progress =
                context?.get()?.let { BrightnessUtil.getScreenBrightness(it) } ?: 0f
        } else {
            resetBrightnessView()
        }

        if (storageView?.get() != null) {
            // Progress shows used space: usable 37.6 rounds to 38, giving 1 - 0.38 = 0.62.
            storageView?.get()?.progress = 1 - SDCardUtils.getSdUsableSpace().roundToInt() / 100f
        } else {
            resetStorageView()
        }

        drawBitmap()
    }

    /**
     * Draws the first frame; until this or update runs, the new ARGB_8888 bitmap stays fully
     * transparent.
     */
    fun init(): AppWidgetGroup {

        drawBitmap()

        return this
    }

    fun getBitmap(): Bitmap? {
        // Before setConfig or after destroy both sizes are 0, so size stays 0 and the null bitmap
        // is returned.
        val width = bitmap?.width ?: 0
        val height = bitmap?.height ?: 0
        // Estimated bytes: 4 per ARGB_8888 pixel with a 1.5 margin, e.g. 1000 x 500 gives
        // 3,000,000.
        val size: Double = width * height * 4 * 1.5
        // Scale the bitmap down when its estimated size exceeds the allowed maximum
        if (size > maxsize) {
            // Targets 95% of the limit, and dividing each side by sqrt(rate) shrinks the area by
            // rate. If maxsize were 2,000,000, rate = 3,000,000 / 1,900,000 ≈ 1.58, and 1000 x 500
            // becomes about 796 x 398.
            val rate: Double = size / (maxsize * 0.95)
            // Returns a new scaled bitmap on each call and keeps the full-size one for further
            // drawing.
            return bitmap?.zoomImage(width / sqrt(rate), height / sqrt(rate))
        }
        return bitmap
    }

    fun setDrawBitmapListener(listener: (Bitmap?.() -> Unit)? = null): AppWidgetGroup {
        mDrawListener = listener
        return this
    }

    /**
     * Listeners are detached from the shared managers before the bitmap is recycled. Afterwards
     * drawBitmap has no canvas, the reset methods return early because mConfig is null, and the
     * draw listener is still called, with a null receiver.
     */
    fun destroy() {
        if (batteryListener != null) {
            UpdateBatteryManager.instance.removeListener(batteryListener)
            batteryListener = null
        }
        if (timeListener != null) {
            UpdateWithTimeManager.instance.removeListener(timeListener)
            timeListener = null
        }
        if (brightnessListener != null) {
            UpdateWithBrightnessHelper.instance.removeListener(brightnessListener)
            brightnessListener = null
        }

        bitmap?.apply {
            // Skips recycle when the bitmap was already recycled elsewhere, e.g. by a holder of
            // getBitmap's result when no scaling happened and the same instance was returned.
            if (!this.isRecycled) {
                recycle()
            }
        }
        bitmap = null
        canvas = null

        batteryView?.apply {
            get()?.cancelAnimation()
            clear()
            batteryView = null
        }
        storageView?.apply {
            get()?.cancelAnimation()
            clear()
            storageView = null
        }
        brightnessView?.apply {
            get()?.cancelAnimation()
            clear()
            brightnessView = null
        }
        context?.clear()
        context = null

        timeText = null
        monthText = null
        dayText = null
        weekText = null
        mConfig = null
    }


    private fun drawBitmap() {
        // CLEAR mode resets every pixel to transparent, so text and animation frames from the
        // previous draw don't show through.
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // One timestamp serves all four text fields, so they agree even if the minute turns during
        // the draw.
        val value = System.currentTimeMillis()

        // Layers are painted in the order battery, storage, brightness, then text, so text sits on
        // top of the animations.
        if (null != batteryView?.get()) {
            drawBatteryBitmap(batteryView?.get()!!)
        } else {
            // A cleared view is rebuilt and drawn in the same pass; if it can't be rebuilt (no
            // path in the config or no context), that layer is left out.
            resetBatteryView()
            if (null != batteryView?.get())
                drawBatteryBitmap(batteryView?.get()!!)
        }

        if (null != storageView?.get()) {
            drawStorageBitmap(storageView?.get()!!)
        } else {
            resetStorageView()
            if (null != storageView?.get())
                drawStorageBitmap(storageView?.get()!!)
        }

        if (null != brightnessView?.get()) {
            drawBrightnessBitmap(brightnessView?.get()!!)
        } else {
            resetBrightnessView()
            if (null != brightnessView?.get())
                drawBrightnessBitmap(brightnessView?.get()!!)
        }

        // A null paint with a config entry is recreated first; apply returns the entry itself, so
        // the non-null test means initTimeText has just set timeText.
        if (null != timeText) {
            drawTimeBitmap(value, timeText!!)
        } else if (null != mConfig?.time?.apply { initTimeText(textSize, textColor) }) {
            drawTimeBitmap(value, timeText!!)
        }

        if (null != monthText) {
            drawMonthBitmap(value, monthText!!)
        } else if (null != mConfig?.month?.apply { initMonthText(textSize, textColor) }) {
            drawMonthBitmap(value, monthText!!)
        }

        if (null != dayText) {
            drawDayBitmap(value, dayText!!)
        } else if (null != mConfig?.day?.apply { initDayText(textSize, textColor) }) {
            drawDayBitmap(value, dayText!!)
        }

        if (null != weekText) {
            drawWeekBitmap(value, weekText!!)
        } else if (null != mConfig?.week?.apply { initWeekText(textSize, textColor) }) {
            drawWeekBitmap(value, weekText!!)
        }

        // Runs after every layer has been painted.
        mDrawListener?.invoke(bitmap)
    }


    /**
     * The view was laid out at bitmap size when it was created, so drawing it onto the canvas
     * renders its current frame over the whole bitmap.
     */
    private fun drawBatteryBitmap(batteryView: MyLottieAnimationView) {
        canvas?.apply {
            batteryView.draw(this)
        }
    }

    private fun drawStorageBitmap(storageView: MyLottieAnimationView) {
        canvas?.apply {
            storageView.draw(this)
        }
    }

    private fun drawBrightnessBitmap(brightnessView: MyLottieAnimationView) {
        canvas?.apply {
            brightnessView.draw(this)
        }
    }

    /**
     * The baseline y is yAxis plus -(ascent + descent): with ascent -30 and descent 8 the baseline
     * sits 22 px below yAxis, so yAxis marks roughly the top of the glyphs. Both axes are dp
     * values that default to 0.
     */
    private fun drawTimeBitmap(value: Long, textPaint: TextPaint) {
        canvas?.apply {
            drawText(
                getCurrentTime(value),
                dp2pxF(mConfig?.time?.xAxis ?: 0f),
                (-(textPaint.descent() + textPaint.ascent())).plus(
                    dp2pxF(mConfig?.time?.yAxis ?: 0f)
                ),
                textPaint
            )
        }
    }

    /**
     * Same placement as drawTimeBitmap, using the month entry's axes.
     */
    private fun drawMonthBitmap(value: Long, textPaint: TextPaint) {
        canvas?.apply {
            drawText(
                getCurrentMonth(value),
                dp2pxF(mConfig?.month?.xAxis ?: 0f),
                (-(textPaint.descent() + textPaint.ascent())).plus(
                    dp2pxF(mConfig?.month?.yAxis ?: 0f)
                ),
                textPaint
            )
        }
    }

    /**
     * Same placement as drawTimeBitmap, using the day entry's axes.
     */
    private fun drawDayBitmap(value: Long, textPaint: TextPaint) {
        canvas?.apply {
            drawText(
                getCurrentDay(value),
                dp2pxF(mConfig?.day?.xAxis ?: 0f),
                (-(textPaint.descent() + textPaint.ascent())).plus(
                    dp2pxF(mConfig?.day?.yAxis ?: 0f)
                ),
                textPaint
            )
        }
    }

    /**
     * Same placement as drawTimeBitmap, using the week entry's axes.
     */
    private fun drawWeekBitmap(value: Long, textPaint: TextPaint) {
        canvas?.apply {
            drawText(
                getCurrentWeek(value),
                dp2pxF(mConfig?.week?.xAxis ?: 0f),
                (-(textPaint.descent() + textPaint.ascent())).plus(
                    dp2pxF(mConfig?.week?.yAxis ?: 0f)
                ),
                textPaint
            )
        }
    }

    private fun getCurrentTime(value: Long): String {
        // 24-hour clock with leading zeros, e.g. 9:05 pm gives 21:05.
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(value))
    }

    private fun getCurrentMonth(value: Long): String {
        // Full month name in the device locale, e.g. March in English.
        return SimpleDateFormat("MMMM", Locale.getDefault()).format(Date(value))
    }

    private fun getCurrentDay(value: Long): String {
        // Day of the month without padding, e.g. 7 rather than 07.
        return SimpleDateFormat("d", Locale.getDefault()).format(Date(value))
    }

    private fun getCurrentWeek(value: Long): String {
        // Full weekday name in the device locale, e.g. Tuesday in English.
        return SimpleDateFormat("EEEE", Locale.getDefault()).format(Date(value))
    }

    /**
     * Loads the bundled font from assets on each call. The size is sp converted to px, and a null
     * or empty colour falls back to white. A non-empty colour that Color.parseColor can't read
     * throws IllegalArgumentException.
     */
    private fun initTimeText(textSize: Float, color: String?): AppWidgetGroup {
        timeText = TextPaint().apply {
            typeface =
                Typeface.createFromAsset(context?.get()?.assets, "jost_regular.ttf")
            isAntiAlias = true
            setTextSize(sp2pxF(textSize))
            setColor(Color.parseColor(if (!color.isNullOrEmpty()) color else "#FFFFFF"))
        }

        return this
    }

    private fun initMonthText(textSize: Float, color: String?): AppWidgetGroup {
        monthText = TextPaint().apply {
            typeface =
                Typeface.createFromAsset(context?.get()?.assets, "jost_regular.ttf")
            isAntiAlias = true
            setTextSize(sp2pxF(textSize))
            setColor(Color.parseColor(if (!color.isNullOrEmpty()) color else "#FFFFFF"))
        }

        return this
    }

    private fun initDayText(textSize: Float, color: String?): AppWidgetGroup {
        dayText = TextPaint().apply {
            typeface =
                Typeface.createFromAsset(context?.get()?.assets, "jost_regular.ttf")
            isAntiAlias = true
            setTextSize(sp2pxF(textSize))
            setColor(Color.parseColor(if (!color.isNullOrEmpty()) color else "#FFFFFF"))
        }

        return this
    }

    private fun initWeekText(textSize: Float, color: String?): AppWidgetGroup {
        weekText = TextPaint().apply {
            typeface =
                Typeface.createFromAsset(context?.get()?.assets, "jost_regular.ttf")
            isAntiAlias = true
            setTextSize(sp2pxF(textSize))
            setColor(Color.parseColor(if (!color.isNullOrEmpty()) color else "#FFFFFF"))
        }

        return this
    }

    private fun createBatteryView(
        currentLevel: Int,
        width: Int,
        height: Int,
        path: String
    ): AppWidgetGroup {
        // Reads the weak reference once; the local shadows the field and is null if the context
        // was collected.
        val context = if (context !== null) context!!.get() else null
        batteryView = SoftReference(MyLottieAnimationView(context))
        batteryView?.get()?.run {
            setIgnoreDisabledSystemAnimations(true)
            enableMergePathsForKitKatAndAbove(true)
            setRenderMode(RenderMode.HARDWARE)

            // Throws FileNotFoundException when the JSON file is absent; the composition is parsed
            // synchronously on the calling thread.
            val stream = FileInputStream(path)
            // The cache key combines kind, widget id and file path, so different JSON files
            // don't share a cached composition.
            val cacheKey = "battery$mId:$path"

            // value is null when parsing fails, and the view is then left without a composition.
            LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey).value?.apply {
                setComposition(this)
            }
            // Gives the view the bitmap's pixel bounds by hand, since it has no parent to lay it
            // out.
            layout(0, 0, width, height)
            addLottieOnCompositionLoadedListener {
                // Level 73 gives progress 0.73, the same mapping update uses.
                progress = (currentLevel / 100f)
            }
        }
        return this
    }

    private fun createStorageView(
        currentLevel: Float,
        width: Int,
        height: Int,
        path: String
    ): AppWidgetGroup {
        val context = if (context !== null) context!!.get() else null

        storageView = SoftReference(MyLottieAnimationView(context))
        storageView?.get()?.run {
            setIgnoreDisabledSystemAnimations(true)
            enableMergePathsForKitKatAndAbove(true)
            setRenderMode(RenderMode.HARDWARE)

            val stream = FileInputStream(path)
            val cacheKey = "storage$mId:$path"

            LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey).value?.apply {
                setComposition(this)
            }
            layout(0, 0, width, height)
            addLottieOnCompositionLoadedListener {
                // Converts the usable percentage to a used fraction, as update does, e.g. 37.6
                // gives 0.62.
                progress = 1 - currentLevel.roundToInt() / 100f
            }
        }
        return this
    }

    private fun createBrightnessView(
        currentLevel: Float,
        width: Int,
        height: Int,
        path: String
    ): AppWidgetGroup {
        val context = if (context !== null) context!!.get() else null

        brightnessView = SoftReference(MyLottieAnimationView(context))

        brightnessView?.get()?.run {
            setIgnoreDisabledSystemAnimations(true)
            enableMergePathsForKitKatAndAbove(true)
            setRenderMode(RenderMode.HARDWARE)

            val stream = FileInputStream(path)
            val cacheKey = "brightness$mId:$path"

            LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey).value?.apply {
                setComposition(this)
            }

            layout(0, 0, width, height)
            addLottieOnCompositionLoadedListener {
                // The brightness reading goes in unscaled, as in update.
                progress = currentLevel
            }
        }
        return this
    }

    private fun resetBatteryView() {
        // Nothing to rebuild when the config has no battery file; this also returns early after
        // destroy, because mConfig is null.
        if (mConfig?.batteryPath.isNullOrEmpty()) return

        // The battery reading needs a live context; without one the view stays absent until a
        // later call retries.
        val context = if (context != null) context!!.get() else null
        context?.apply {
            createBatteryView(
                BatteryInfoUtils.getBatteryLevel(this),
                dp2px(mConfig?.width ?: 0f),
                dp2px(mConfig?.height ?: 0f),
                "$mPath/${mConfig?.batteryPath}"
            )
        }
    }

    private fun resetStorageView() {
        if (mConfig?.storagePath.isNullOrEmpty()) return

        // Rebuilds from the stored base path and config without any context check.
        createStorageView(
            AppWidgetDataHelper.getSdUsableSpace(),
            dp2px(mConfig?.width ?: 0f),
            dp2px(mConfig?.height ?: 0f),
            "$mPath/${mConfig?.storagePath}"
        )
    }

    private fun resetBrightnessView() {
        // Returns early when the config has no brightness file, or after destroy.
        if (mConfig?.brightnessPath.isNullOrEmpty()) return

        val context = if (context != null) context!!.get() else null
        context?.apply {
            createBrightnessView(
                BrightnessUtil.getScreenBrightness(this),
                dp2px(mConfig?.width ?: 0f),
                dp2px(mConfig?.height ?: 0f),
                "$mPath/${mConfig?.brightnessPath}"
            )
        }
    }

    /**
     * Scales by independent x and y factors into a new bitmap with filtering and leaves the
     * receiver untouched; e.g. 1000 x 500 to 796 x 398 uses a factor of 0.796 on both axes.
     */
    private fun Bitmap.zoomImage(newWidth: Double, newHeight: Double): Bitmap {
        // 获取这个图片的宽和高
        val width: Int = this.width
        val height: Int = this.height
        // 创建操作图片用的matrix对象
        val matrix = Matrix()
        // 计算宽高缩放率
        val scaleWidth: Float = newWidth.toFloat() / width
        val scaleHeight: Float = newHeight.toFloat() / height
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }
}
