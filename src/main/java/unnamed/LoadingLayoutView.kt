/*
 * Supplies the loading layout, with its view binding created by a delegate and its loading
 * container painted with the white color resource.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.calnotia.chargingshow.databinding.BaseLoadingLayoutBinding

class LoadingLayoutView(private val ctx: Context) : BaseLayoutView(ctx) {

    val binding by ViewBindingDelegate(BaseLoadingLayoutBinding::class.java)

    override fun applyLoadingBackground() {
        // The color is resolved through the constructor context.
        binding.mLlBaseLoading.setBackgroundColor(ContextCompat.getColor(ctx,R.color.colorWhite))
    }

}
