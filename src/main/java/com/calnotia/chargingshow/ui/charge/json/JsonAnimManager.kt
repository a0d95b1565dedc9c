/*
 * Extension helpers that load Lottie animations and background images for a charging screen,
 * either from a folder on disk or from bundled default assets, and drive frame-range playback from
 * an AnimationJsonConfig. Each loader opens '<address>/<part>/<part>.json', installs an image
 * delegate for that part's images folder, and hands the parsed composition to the view under a
 * per-part cache key. The setUpMainAnimConfig overloads read the start, end, cycle and lock
 * segments and pass them to setUpMainAnim. That function chains an intro range, then a middle
 * range that loops or plays once, then an outro played through startEndAnimation, by swapping
 * animator listeners on each end event. clearCache and the recycled-bitmap check in
 * setUpImagesAsset both work on Lottie's global composition cache. Most steps catch and drop their
 * exceptions, so a failure leaves the view as it was.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.collection.LruCache
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.model.LottieCompositionCache
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.animation.AnimationJsonConfig
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView
import com.calnotia.chargingshow.widget.wallpaper.OffsetImageView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import kotlin.math.abs

// Calls the view's private clearComposition through reflection.
fun LottieAnimationView.clear() {
    // clearComposition is not public, so it is reached through reflection; any lookup or invoke
    // failure is caught and dropped, leaving the current composition in place.
    try {
        with(this::class.java.getDeclaredMethod("clearComposition")) {
            isAccessible = true
            invoke(this@clear)
        }
    } catch (e: Exception) {
        e.toString()
    }
}

// Recycles the bitmaps held by Lottie's composition cache, then clears the cache.
@SuppressLint("RestrictedApi")
fun clearCache() {
    try {
        // LottieCompositionCache keeps its LruCache in a private field, so it is read through
        // reflection on the singleton. If the field holds another type, the as? cast yields null
        // and nothing is recycled.
        with(LottieCompositionCache.getInstance()::class.java.getDeclaredField("cache")) {
            isAccessible = true
            val lruCache = get(LottieCompositionCache.getInstance())
            removeLottieImages(lruCache as? LruCache<String, LottieComposition>)
        }
    } catch (cacheError: Exception) {

    }
    // Runs after the bitmaps are recycled, because once the cache is emptied those compositions
    // can no longer be reached through it. It also runs when the reflective step failed.
    LottieCompositionFactory.clearCache(App.instance.applicationContext)
}

private fun removeLottieImages(cache: LruCache<String, LottieComposition>?) {
    try {
        // snapshot() returns a copy of the entries, so later cache changes do not affect this
        // loop. Every image bitmap of every cached composition is recycled; setUpImagesAsset
        // detects recycled bitmaps and decodes them again on the next fetch.
        cache?.snapshot()?.values?.forEach { composition ->
            composition.images?.values?.forEach {
                it.bitmap?.recycle()
            }
        }
    } catch (_: Exception) {

    }
}

// Forces the animator duration scale back to 1 when the system setting differs.
fun ValueAnimator.resetDurationScale(contentResolver: ContentResolver) {
    // Reads the system animator duration scale and treats a missing setting as 1.
    val scale = Settings.Global.getFloat(
        contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE,
        1f
    )

    if (scale != 1f) {
        try {
            // setDurationScale is a hidden static method of ValueAnimator, so it is looked up by
            // reflection and invoked with a null receiver. It changes the scale for every animator
            // in the process, not just this one. If the lookup fails, the system scale stays in
            // effect.
            javaClass.getMethod(
                "setDurationScale",
                Float::class.javaPrimitiveType
            ).invoke(null, 1f)
        } catch (e: Exception) {

        }
    }
}

/**
 * Does the same reset as the ValueAnimator extension, but needs no animator instance because it
 * looks the method up on ValueAnimator directly.
 */
fun resetDurationScale(contentResolver: ContentResolver) {
    if (Settings.Global.getFloat(
            contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        ) != 1f
    ) {
        try {
            ValueAnimator::class.java.getMethod(
                "setDurationScale",
                Float::class.javaPrimitiveType
            )
                .invoke(null, 1f)
        } catch (_: java.lang.Exception) {

        }
    }
}

/**
 * Re-encodes the bitmap as WEBP and lowers the quality until the size in whole kilobytes is at
 * most sizeLimit, then decodes the result. Example: a 300 KB first encode with a limit of 200
 * leads to encodes at 100 again, then 90, then 80, with the size checked before each step. Because
 * of integer division, 200.9 KB already counts as 200.
 */
private fun compressBitmap(bitmap: Bitmap, sizeLimit: Long): Bitmap? {
    var quality = 100
    val outputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.WEBP, quality, outputStream)
    while (outputStream.toByteArray().size / 1024 > sizeLimit) {
        outputStream.reset()
        bitmap.compress(Bitmap.CompressFormat.WEBP, quality, outputStream)
        quality -= 10
    }
    return BitmapFactory.decodeStream(ByteArrayInputStream(outputStream.toByteArray()), null, null)
}

/**
 * Tries '<path>/background/background.webp', then the .png; if neither exists, it paints the view
 * solid black instead. CENTER_CROP fills the view and crops the overflow while keeping the aspect
 * ratio.
 */
fun ImageView.setBackgroundImg(path: String) {
    scaleType = ImageView.ScaleType.CENTER_CROP
    val webpFile = File("$path/background/background.webp")
    if (webpFile.exists()) {
        setImageURI(Uri.fromFile(webpFile))
    } else {
        val pngFile = File("$path/background/background.png")
        if (pngFile.exists()) {
            setImageURI(Uri.fromFile(pngFile))
        } else {
            setBackgroundColor(Color.parseColor("#000000"))
        }
    }
}

/**
 * Uses the same lookup order as setBackgroundImg, but in the offsetImage folder and with a further
 * .jpg fallback. The file path is passed to OffsetImageView's own setImageBitmap.
 */
fun OffsetImageView.setOffsetBackgroundImg(path: String) {
    val webpFile = File("$path/offsetImage/offsetImage.webp")
    if (webpFile.exists()) {
        setImageBitmap(webpFile.absolutePath)
    } else {
        val pngFile = File("$path/offsetImage/offsetImage.png")
        if (pngFile.exists()) {
            setImageBitmap(pngFile.absolutePath)
        } else {
            val jpgFile = File("$path/offsetImage/offsetImage.jpg")
            if (jpgFile.exists()) {
                setImageBitmap(jpgFile.absolutePath)
            } else {
                setBackgroundColor(Color.parseColor("#000000"))
            }
        }
    }
}

/**
 * A null config or a blank background gives black. Text starting with '#' goes to
 * Color.parseColor. Other text is parsed as numbers and applied only when exactly four are found.
 * A parse failure, such as '#12' or '25.5.1', falls back to black, while a count other than four
 * leaves the current background untouched.
 */
fun View.setUpBackgroundColor(config: AnimationJsonConfig?) {
    try {
        if (config != null) {
            try {
                val backgroundText = config.background
                if (backgroundText.isNullOrBlank()) {
                    setBackgroundColor(Color.parseColor("#000000"))
                } else {
                    if (backgroundText[0] == '#') {
                        setBackgroundColor(Color.parseColor(backgroundText))
                    } else {
                        // Numeric components in r, g, b, a order
                        // Any run of characters other than digits and decimal points splits the
                        // text, so "rgba(255,128,0,1)" yields
                        // 255, 128, 0, 1. The fourth number is scaled by 255, so 1 means fully
                        // opaque.
                        val nonNumber = Regex("[^0-9.]+")
                        // Leading and trailing separators produce empty strings, which the
                        // isNotEmpty check drops; for example, 'rgba(' at the front yields an
                        // empty first element.
                        val parts = nonNumber.split(backgroundText, 0)
                        val list = ArrayList<Float>()
                        parts.forEach {
                            if (it.isNotEmpty()) {
                                list.add(it.toFloat())
                            }
                        }
                        if (list.isNotEmpty()) {
                            if (list.size == 4) {
                                "color --> $list"
                                // Example: 'rgba(255,128,0,0.5)' gives alpha 0.5*255 = 127 after
                                // truncation, red 255, green 128 and blue 0. Each component is
                                // truncated to Int.
                                setBackgroundColor(
                                    Color.argb(
                                        (list[3] * 255).toInt(),
                                        list[0].toInt(),
                                        list[1].toInt(),
                                        list[2].toInt()
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                setBackgroundColor(Color.parseColor("#000000"))
            }
        } else {
            setBackgroundColor(Color.parseColor("#000000"))
        }
    } catch (error: Throwable) {
        throw error
    }
}

fun LottieAnimationView.setUpImagesAsset(file: File) {
    setImageAssetDelegate(ImageAssetDelegate { asset ->
        if (asset.hasBitmap() && asset.bitmap?.isRecycled != true) return@ImageAssetDelegate null
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inScaled = true
            options.inDensity = 160
            options.inPurgeable = true
            // RGB_565 uses 2 bytes per pixel instead of 4 and stores no alpha, which halves image
            // memory; transparent pixels lose their transparency.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            bitmap = BitmapFactory.decodeFile(file.absolutePath + '/' + asset.fileName, options)
        } catch (e: OutOfMemoryError) {
            // On OutOfMemoryError this image is given up: a collection is requested and null is
            // returned, so the asset is left without a bitmap for this fetch.
            System.gc()
            System.runFinalization()
        }
        return@ImageAssetDelegate bitmap
    })
}

@SuppressLint("RestrictedApi")
fun LottieAnimationView.setUpLottieViewMain(
    address: String,
    isDefault: Boolean,
    loadSuccessListener: (() -> Unit)? = null
) {
    // Default mode plays the bundled animation on an endless loop over a mostly opaque black
    // backdrop. Playback starts as soon as the composition loads, and then loadSuccessListener is
    // called.
    if (isDefault) {
        setBackgroundColor(Color.parseColor("#E6000000"))
        repeatCount = LottieDrawable.INFINITE
        addLottieOnCompositionLoadedListener {
            playAnimation()
            loadSuccessListener?.invoke()
        }

        // An empty failure listener replaces Lottie's default one, which throws on a load error,
        // so load failures are ignored silently.
        setFailureListener {

        }
        // The images folder is set before setAnimation so that image names in the JSON resolve
        // under it.
        setImageAssetsFolder("defaultAnimation/animation/images")
        setAnimation("defaultAnimation/animation/animation.json")
    } else {

        // Non-default mode reads from the folder at address. A missing animation.json makes
        // FileInputStream throw, and the catch drops that exception, so the view stays empty.
        try {
            val imagesFile = File("$address/animation/images/")
            if (imagesFile.exists()) {
                // The image delegate is installed before the JSON load below, so it is in place
                // when the composition is set.
                setUpImagesAsset(imagesFile)
            }
            setFailureListener {

            }
            // Unlike the default branch, a successful load here only calls loadSuccessListener and
            // leaves playback to the caller.
            with(addLottieOnCompositionLoadedListener {
                loadSuccessListener?.invoke()
            }) {
                // Reuse the cached composition when one exists for this address
                val task: LottieTask<LottieComposition>? = if (LottieCompositionCache.getInstance()
                        .get(address) == null
                ) {
                    // address itself is the cache key here, while the part loaders below append a
                    // suffix such as 'num1'. Each part of one address therefore gets its own cache
                    // entry.
                    LottieCompositionFactory.fromJsonInputStream(
                        FileInputStream("$address/animation/animation.json"),
                        address
                    )
                } else {
                    // When a composition is already cached under address, the factory returns it
                    // by that key without reading the file.
                    LottieCompositionFactory.fromJsonString("", address)
                }
                // setComposition runs when the task finishes, which fires the loaded listener
                // added above; a null task is skipped.
                task?.addListener { setComposition(it) }
            }
        } catch (e: Exception) {

        }
    }
}

/**
 * Plays the intro range start..end once, then switches to a middle range on its end event. With
 * isForceEnd, the middle range plays once and then hands off to startEndAnimation for the outro;
 * otherwise it loops forever. Example with no cycleSegments, start 0, end 60, endStart 120 and
 * endEnd 150: forced mode plays 0-60, then 61-119, then 120-150, and calls endAnimationListener.
 * Unforced mode plays 0-60 and then loops 61-120. The caller must start the intro with
 * playAnimation.
 */
private fun setUpMainAnim(
    view: MyLottieAnimationView,
    start: Int,
    end: Int,
    endStart: Int?,
    endEnd: Int?,
    isForceEnd: Boolean,
    config: AnimationJsonConfig,
    startAnimationListener: (() -> Unit)?,
    endAnimationListener: (() -> Unit)?
) {
    // When end comes before start, the range is played backwards by flipping the speed sign, and
    // the frames are passed in min-to-max order.
    if (end <= start) {
        view.reverseAnimationSpeed()
        view.setMinAndMaxFrame(end, start)
    } else {
        view.setMinAndMaxFrame(start, end)
    }
    view.repeatCount = 0
    // Without num1Progressive, the start callback fires at once during setup; with it, the
    // callback waits until the middle range begins.
    if (!config.num1Progressive) startAnimationListener?.invoke()
    // Guard flag: the while loop below runs its body once and then clears the flag, so a repeated
    // end event does nothing.
    var onePlay = true
    // Clears listeners left by an earlier setup so that their end handlers cannot fire for this
    // sequence.
    view.removeAllAnimatorListeners()
    view.addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Removed first so that the listener added next is the only one on the view during the
            // middle range.
            view.removeAllAnimatorListeners()
            while (onePlay) {
                if (isForceEnd) {
                    view.repeatCount = 0
                    // Undoes the earlier speed reversal so that the middle range plays forwards.
                    if (end <= start) view.reverseAnimationSpeed()
                    var endPending = true
                    view.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            view.removeAllAnimatorListeners()
                            while (endPending) {
                                // The outro starts at endStart, else at the cycle end, else at
                                // end. It ends at endEnd, else at the composition's last frame,
                                // else at frame 1.
                                startEndAnimation(
                                    view,
                                    endStart ?: config.cycleSegments?.end ?: end,
                                    endEnd ?: view.composition?.endFrame?.toInt() ?: 1
                                ) {
                                    endAnimationListener?.invoke()
                                }
                                endPending = false
                            }
                        }
                    })
                    with(config.cycleSegments) {
                        if (this != null) {
                            view.setMinAndMaxFrame(this.start, this.end)
                        } else {
                            // Without cycle segments, the middle range runs from the frame after
                            // the intro to the frame before the outro, and at least one frame must
                            // lie between them. Example: end 60 with endStart 63 gives 61-62,
                            // while endStart 62 falls back to running from 61 to the composition's
                            // last frame.
                            if (endStart != null && endStart > end + 2) {
                                view.setMinAndMaxFrame(end + 1, endStart - 1)
                            } else {
                                view.setMinAndMaxFrame(
                                    end + 1,
                                    view.composition?.endFrame?.toInt() ?: end + 2
                                )
                            }
                        }
                    }
                    if (config.num1Progressive) startAnimationListener?.invoke()
                    view.playAnimation()
                } else {
                    // Unforced mode loops the middle range with RESTART and never reaches the
                    // outro, so endAnimationListener is not called.
                    view.repeatMode = ValueAnimator.RESTART
                    with(config.cycleSegments) {
                        if (this != null) {
                            view.setMinAndMaxFrame(this.start, this.end)
                        } else {
                            // Here the range ends at endStart itself, not one frame before it.
                            view.setMinAndMaxFrame(
                                end + 1,
                                endStart ?: view.composition?.endFrame?.toInt() ?: end + 2
                            )
                        }
                    }
                    view.repeatCount = LottieDrawable.INFINITE
                    if (config.num1Progressive) startAnimationListener?.invoke()
                    view.playAnimation()
                }
                onePlay = false
            }
        }
    })
}

/**
 * Takes the intro frames from startSegments and the outro frames from endSegments, with -1 meaning
 * there is no intro. With an intro it delegates to setUpMainAnim; without one it sets a cycle
 * range directly, plus an outro hand-off in forced mode. With no config it just loops. None of
 * these paths calls playAnimation.
 */
fun MyLottieAnimationView.setUpMainAnimConfig(
    config: AnimationJsonConfig?,
    isForceEnd: Boolean,
    startAnimationListener: (() -> Unit)?,
    endAnimationListener: (() -> Unit)?
) {
    if (config != null) {
        var start = -1
        var end = -1
        var endStart: Int? = null
        var endEnd: Int? = null
        with(config.startSegments) {
            if (this != null) {
                start = this.start
                end = this.end
            }
        }
        with(config.endSegments) {
            if (this != null) {
                endStart = this.start
                endEnd = this.end
            }
        }
        // Both intro frames must be present. A segment value of -1 in the config is treated the
        // same as a missing segment.
        if (start != -1 && end != -1) {
            setUpMainAnim(
                view = this,
                start = start,
                end = end,
                endStart = endStart,
                endEnd = endEnd,
                isForceEnd = isForceEnd,
                config = config,
                startAnimationListener = {
                    startAnimationListener?.invoke()
                }, endAnimationListener = endAnimationListener
            )
        } else {
            // Without an intro, forced mode plays the cycle segments once, or the frames up to
            // endStart when there are none, and the end listener then starts the outro.
            if (isForceEnd) {
                with(config.cycleSegments) {
                    if (this != null) {
                        this@setUpMainAnimConfig.setMinAndMaxFrame(this.start, this.end)
                    } else {
                        this@setUpMainAnimConfig.setMaxFrame(
                            endStart ?: composition?.endFrame?.toInt() ?: 1
                        )
                    }
                }
                var onePlay = true
                removeAllAnimatorListeners()
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        this@setUpMainAnimConfig.removeAllAnimatorListeners()
                        while (onePlay) {
                            startEndAnimation(
                                this@setUpMainAnimConfig,
                                endStart ?: config.cycleSegments?.end ?: end,
                                endEnd ?: this@setUpMainAnimConfig.composition?.endFrame?.toInt()
                                ?: 1
                            ) {
                                endAnimationListener?.invoke()
                            }
                            onePlay = false
                        }
                    }
                })
            } else {
                // Unforced mode without cycleSegments keeps whatever frame range the view already
                // has.
                with(config.cycleSegments) {
                    if (this != null) {
                        this@setUpMainAnimConfig.setMinAndMaxFrame(this.start, this.end)
                    }
                }
            }
            // Forced mode must not repeat, so that onAnimationEnd fires and the outro can begin;
            // unforced mode loops indefinitely.
            this@setUpMainAnimConfig.repeatCount =
                if (isForceEnd) 0 else LottieDrawable.INFINITE
            // The start callback fires right away here, whatever num1Progressive is set to.
            startAnimationListener?.invoke()
        }
    } else {
        this@setUpMainAnimConfig.repeatCount = LottieDrawable.INFINITE
        startAnimationListener?.invoke()
    }
}

/**
 * Follows the same flow as the overload above. When isFromLock is true, the lock start and end
 * segments are used instead, and each falls back to its normal segment when null.
 */
fun MyLottieAnimationView.setUpMainAnimConfig(
    config: AnimationJsonConfig?,
    isForceEnd: Boolean,
    isFromLock: Boolean,
    startAnimationListener: (() -> Unit)?,
    endAnimationListener: (() -> Unit)?,
) {
    if (config != null) {
        var start = -1
        var end = -1
        var endStart: Int? = null
        var endEnd: Int? = null
        with(config) {
            if (isFromLock) {
                with(lockStartSegments ?: startSegments) {
                    if (this != null) {
                        start = this.start
                        end = this.end
                    }
                }
            } else {
                with(startSegments) {
                    if (this != null) {
                        start = this.start
                        end = this.end
                    }
                }
            }
        }
        with(config) {
            if (isFromLock) {
                with(lockEndSegments ?: endSegments) {
                    if (this != null) {
                        endStart = this.start
                        endEnd = this.end
                    }
                }
            } else {
                with(endSegments) {
                    if (this != null) {
                        endStart = this.start
                        endEnd = this.end
                    }
                }
            }
        }
        if (start != -1 && end != -1) {
            setUpMainAnim(
                view = this,
                start = start,
                end = end,
                endStart = endStart,
                endEnd = endEnd,
                isForceEnd = isForceEnd,
                config = config,
                startAnimationListener = {
                    startAnimationListener?.invoke()
                }, endAnimationListener = endAnimationListener
            )
        } else {
            if (isForceEnd) {
                with(config.cycleSegments) {
                    if (this != null) {
                        this@setUpMainAnimConfig.setMinAndMaxFrame(this.start, this.end)
                    } else {
                        this@setUpMainAnimConfig.setMaxFrame(
                            endStart ?: composition?.endFrame?.toInt() ?: 1
                        )
                    }
                }
                var onePlay = true
                removeAllAnimatorListeners()
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        this@setUpMainAnimConfig.removeAllAnimatorListeners()
                        while (onePlay) {
                            startEndAnimation(
                                this@setUpMainAnimConfig,
                                endStart ?: config.cycleSegments?.end ?: end,
                                endEnd ?: this@setUpMainAnimConfig.composition?.endFrame?.toInt()
                                ?: 1
                            ) {
                                endAnimationListener?.invoke()
                            }
                            onePlay = false
                        }
                    }
                })
            } else {
                with(config.cycleSegments) {
                    if (this != null) {
                        this@setUpMainAnimConfig.setMinAndMaxFrame(this.start, this.end)
                    }
                }
            }
            this@setUpMainAnimConfig.repeatCount =
                if (isForceEnd) 0 else LottieDrawable.INFINITE
            startAnimationListener?.invoke()
        }
    } else {
        this@setUpMainAnimConfig.repeatCount = LottieDrawable.INFINITE
        startAnimationListener?.invoke()
    }
}

/**
 * Loads the num1 part: the bundled asset when isDefault, otherwise '<address>/num1/num1.json'
 * under the cache key address+'num1'. The composition is only set on the view, not played.
 */
fun LottieAnimationView.setupLottieViewNum1(address: String, isDefault: Boolean) {
    if (isDefault) {
        setAnimation("defaultAnimation/num1/num1.json")
        setFailureListener {

        }
    } else {

        try {
            val imagesFile = File("$address/num1/images/")
            if (imagesFile.exists()) {
                // The image delegate is installed on a separate thread. Unlike in the main loader,
                // it is therefore not ordered before the JSON load below.
                Thread {
                    setUpImagesAsset(imagesFile)
                }.start()
            }
            addLottieOnCompositionLoadedListener {

            }

            setFailureListener {

            }
            // A missing file throws FileNotFoundException here, and the catch drops it.
            LottieCompositionFactory.fromJsonInputStream(
                FileInputStream("$address/num1/num1.json"),
                "${address}num1"
            )
                ?.addListener { setComposition(it) }
        } catch (e: Exception) {

        }
    }
}

/**
 * Works like setupLottieViewNum1, but with the num2 folder, bundled asset and cache key.
 */
fun LottieAnimationView.setupLottieViewNum2(address: String, isDefault: Boolean) {
    if (isDefault) {
        setAnimation("defaultAnimation/num2/num2.json")
        setFailureListener {

        }
    } else {

        try {
            val imagesFile = File("$address/num2/images/")
            if (imagesFile.exists()) {
                Thread {
                    setUpImagesAsset(imagesFile)
                }.start()
            }
            addLottieOnCompositionLoadedListener {

            }

            setFailureListener {

            }
            LottieCompositionFactory.fromJsonInputStream(
                FileInputStream("$address/num2/num2.json"),
                "${address}num2"
            )
                ?.addListener { setComposition(it) }
        } catch (e: Exception) {

        }
    }
}

/**
 * Always loads '<address>/num3/num3.json' in the same way as the num1 and num2 loaders; there is
 * no bundled-asset branch.
 */
fun MyLottieAnimationView.setupLottieViewNum3(address: String, isDefault: Boolean) {

    try {
        val imagesFile = File("$address/num3/images/")
        if (imagesFile.exists()) {
            Thread {
                setUpImagesAsset(imagesFile)
            }.start()
        }
        addLottieOnCompositionLoadedListener {

        }

        setFailureListener {

        }
        LottieCompositionFactory.fromJsonInputStream(
            FileInputStream("$address/num3/num3.json"),
            "${address}num3"
        )
            ?.addListener { setComposition(it) }
    } catch (e: Exception) {

    }

}

/**
 * Loads the num4 part from address in the same way as setupLottieViewNum3, under the cache key
 * address+'num4'.
 */
fun MyLottieAnimationView.setupLottieViewNum4(address: String, isDefault: Boolean) {

    try {
        val imagesFile = File("$address/num4/images/")
        if (imagesFile.exists()) {
            Thread {
                setUpImagesAsset(imagesFile)
            }.start()
        }
        addLottieOnCompositionLoadedListener {

        }
        setFailureListener {

        }
        LottieCompositionFactory.fromJsonInputStream(
            FileInputStream("$address/num4/num4.json"),
            "${address}num4"
        )?.addListener { setComposition(it) }
    } catch (e: Exception) {

    }

}

/**
 * Loads the time part. timeLoadedListener runs whenever a composition is set on the view, because
 * the loaded listener is added without removing earlier ones.
 */
fun MyLottieAnimationView.setupLottieViewTime(
    address: String,
    isDefault: Boolean,
    timeLoadedListener: () -> Unit
) {

    try {
        val imagesFile = File("$address/time/images/")
        if (imagesFile.exists()) {
            Thread {
                setUpImagesAsset(imagesFile)
            }.start()
        }
        addLottieOnCompositionLoadedListener {
            timeLoadedListener.invoke()
        }
        setFailureListener {

        }
        LottieCompositionFactory.fromJsonInputStream(
            FileInputStream("$address/time/time.json"),
            "${address}time"
        )?.addListener { setComposition(it) }
    } catch (e: Exception) {

    }

}

/**
 * Loads the animation2 folder under the cache key address+'timebackground' and calls
 * timeStartListener once the composition is set.
 */
fun MyLottieAnimationView.setupLottieViewTimeBackground(
    address: String,
    isDefault: Boolean,
    timeStartListener: () -> Unit
) {

    try {
        val imagesFile = File("$address/animation2/images/")
        if (imagesFile.exists()) {
            Thread {
                setUpImagesAsset(imagesFile)
            }.start()
        }
        addLottieOnCompositionLoadedListener {
            timeStartListener.invoke()
        }
        setFailureListener {

        }
        LottieCompositionFactory.fromJsonInputStream(
            FileInputStream("$address/animation2/animation2.json"),
            "${address}timebackground"
        )?.addListener { setComposition(it) }
    } catch (e: Exception) {

    }

}

/**
 * Loads wallpaper.json from the same animation folder as the main loader, but under its own cache
 * key.
 */
fun MyLottieAnimationView.setupLottieViewWallpaper(
    address: String,
    isDefault: Boolean,
    loadSuccessListener: (() -> Unit)?
) {
    if (isDefault) {
        setAnimation("defaultAnimation/animation/wallpaper.json")
        setFailureListener {

        }
    } else {

        try {
            val imagesFile = File("$address/animation/images/")
            if (imagesFile.exists()) {
                setUpImagesAsset(imagesFile)
            }
            // Earlier loaded and animator listeners are removed first, so repeated calls on one
            // view fire loadSuccessListener only for this load.
            removeAllLottieOnCompositionLoadedListener()
            removeAllAnimatorListeners()
            addLottieOnCompositionLoadedListener {
                loadSuccessListener?.invoke()
            }
            setFailureListener {

            }

            LottieCompositionFactory.fromJsonInputStream(
                FileInputStream("$address/animation/wallpaper.json"),
                "${address}wallpaper"
            )?.addListener { setComposition(it) }
        } catch (e: Exception) {

        }
    }
}

// Plays the frames between start and end once, in reverse when end is before start.
fun startEndAnimation(view: MyLottieAnimationView, start: Int, end: Int, endListener: () -> Unit) {
    // Guard flag, so that endListener runs at most once even if the end event fires again.
    var onePlay = true
    // Replaces every listener on the view, so any pending handler from setUpMainAnim is dropped
    // before this one is added.
    view.removeAllAnimatorListeners()
    view.addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.removeAllAnimatorListeners()
            while (onePlay) {
                endListener.invoke()
                onePlay = false
            }
        }
    })
    // For a reversed range such as start 150 and end 120, frames 120-150 are set and the speed is
    // made negative, so playback runs from 150 down to 120. abs keeps the speed's size and only
    // sets its sign.
    if (end <= start) {
        view.setMinAndMaxFrame(end, start)
        view.repeatMode = ValueAnimator.REVERSE
        view.speed = -abs(view.speed)
    } else {
        view.setMinAndMaxFrame(start, end)
        view.repeatMode = ValueAnimator.RESTART
        view.speed = abs(view.speed)
    }
    // repeatCount 0 plays the range once, so onAnimationEnd fires and calls endListener.
    view.repeatCount = 0
    view.playAnimation()
}

/**
 * Drives the view's progress from an outside animator. Its values must be Floats, for example from
 * ValueAnimator.ofFloat, or the cast throws; Lottie progress runs from 0 to 1.
 */
fun MyLottieAnimationView.startNum1InitAnimation(
    animation: ValueAnimator?,
    onStartListener: (() -> Unit)? = null,
    onEndListener: (() -> Unit)? = null
) {
    // Resets the process-wide duration scale first, so that the system animation-speed setting
    // does not stretch or skip this animation.
    animation?.resetDurationScale(context.contentResolver)
    animation?.addUpdateListener {
        progress = it.animatedValue as Float
    }
    // Two listeners are added: this one reports the start and the next one reports the end, while
    // cancel and repeat do nothing.
    animation?.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            onStartListener?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    })
    animation?.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        // Android also calls onAnimationEnd after a cancel, so onEndListener runs when the
        // animator is cancelled too.
        override fun onAnimationEnd(animation: Animator) {
            onEndListener?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    })
    // With a null animation, every call here does nothing and the view is left unchanged.
    animation?.start()
}
