/*
 * Bottom sheet that shows previews of widgets already placed and lets the user pick one to receive
 * a given `AppWidgetInfo`. For each id passed in, it loads the widget's stored `config.json` and
 * builds an `AppWidgetGroup` preview from it. The previews appear in a two-column grid. Tapping a
 * preview saves the info as that widget's current one, requests a widget refresh, posts
 * `appWidgetSetRecord` and shows a toast. It then clears the three update managers and dismisses.
 * Arguments must be set through `newInstance`, since both lazy fields read its keys.
 */
package com.calnotia.chargingshow.ui.appwidget.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetConfig
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetInfo
import com.calnotia.chargingshow.databinding.DialogSelectAddedAppwidgetBinding
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.sendWidgetUpdate
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateBatteryManager
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateWithBrightnessHelper
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateWithTimeManager
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetGroup
import com.calnotia.chargingshow.widget.wallpaper.ShareViewModelProvider
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.DeviceUtils
import com.gl.baselibrary.utils.GsonUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import java.io.File

class SelectAddedAppWidgetDialog : BaseBottomSheetDialogFragment() {

    private val binding: DialogSelectAddedAppwidgetBinding by FragmentViewBinding(
        DialogSelectAddedAppwidgetBinding::class.java,
        this
    )

    /**
     * Collects the built previews that are handed to the adapter.
     */
    private val items: MutableList<AppWidgetGroup> by lazy { ArrayList() }
    private val adapter: SelectAdapter by lazy { SelectAdapter(ArrayList()) }
    /**
     * Null when no arguments or no parcelable were supplied.
     */
    private val widgetInfo: AppWidgetInfo? by lazy {
        arguments?.getParcelable("PARAM_INFO")
    }
    private val appWidgetIds: ArrayList<Int>? by lazy {
        arguments?.getIntegerArrayList("PARAM_IDS")
    }

    override fun createContentView(): View = binding.root

    override fun onViewReady() {
        // Per id, the chain is: current info, then that info's storage path, then `config.json`.
        // Example: with ids [5, 9] where 9 has no config file, only widget 5 gets a preview.
        appWidgetIds?.forEach { appWidgetId ->
            val config: AppWidgetConfig?
            val appWidgetInfo: AppWidgetInfo? = SpDataManager.getCurrentAppWidget(appWidgetId)
            val configPath: String? = appWidgetInfo?.let { info ->
                SpDataManager.getAppWidgetPath(info.id.toString())
            }
            val configFile = File("$configPath/config.json")
            config = if (configFile.exists()) {
                // A read failure falls back to an empty string instead of throwing.
                val json = runCatching { configFile.readText() }.getOrDefault("")
                GsonUtils.fromJson(json, AppWidgetConfig::class.java)
            } else null
            // Ids without a parsed config are dropped. Because of that, grid positions need not
            // match indices in `appWidgetIds`, so the click reads the id from the preview itself.
            config?.let {
                val preview = AppWidgetGroup()
                    .with(requireContext())
                    .setId(appWidgetId)
                    .setConfig(it, configPath ?: "")
                    .init()
                items.add(preview)
            }
        }
        adapter.setList(items)
    }

    override fun initData() = Unit

    override fun initViews() {
        setupRecyclerView()
    }

    override fun getSheetHeight(): Int {
        // Example: a 1080 px wide screen at density 3 gives 1080 − 150 = 930 px.
        return (DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(50f)).toInt()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            // Prevents stacking another spacing decoration when views are set up again on the same
            // list.
            if (itemDecorationCount <= 0) {
                addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        resources.getDimensionPixelSize(R.dimen.dp_24),
                        true
                    )
                )
            }
            adapter = this@SelectAddedAppWidgetDialog.adapter
        }
        // If the preview has no id, nothing is saved or broadcast, but the managers are still
        // cleared and the sheet still dismisses.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].id?.let { appWidgetId ->
                widgetInfo?.let {
                    // Skipped when no info was passed. The update, the record signal and the toast
                    // still follow.
                    SpDataManager.setCurrentAppWidget(
                        appWidgetId,
                        it
                    )
                }
                requireContext().sendWidgetUpdate()
                ShareViewModelProvider().appWidgetSetRecord.postValue(Unit)
                getString(R.string.app_widget_change_success).toast()
            }
            UpdateBatteryManager.instance.clearBattery()
            UpdateWithBrightnessHelper.instance.clearBrightness()
            UpdateWithTimeManager.instance.clearWithTime()
            dismiss()
        }
    }

    class SelectAdapter(
        data: MutableList<AppWidgetGroup>
    ) : BaseQuickAdapter<AppWidgetGroup, BaseViewHolder>(
        R.layout.item_preview_selected, data
    ) {

        override fun convert(holder: BaseViewHolder, item: AppWidgetGroup) {
            // Each cell shows only the bitmap rendered by its `AppWidgetGroup`.
            holder.setImageBitmap(R.id.preview_iv, item.getBitmap())
        }

    }

    companion object {
        /**
         * The bundle keys written here are the ones the lazy fields read back.
         */
        fun newInstance(
            appwidgetIds: ArrayList<Int>,
            info: AppWidgetInfo?
        ): SelectAddedAppWidgetDialog {
            val args = Bundle().apply {
                putIntegerArrayList("PARAM_IDS", appwidgetIds)
                putParcelable("PARAM_INFO", info)
            }
            return SelectAddedAppWidgetDialog().apply {
                arguments = args
            }
        }
    }

}
