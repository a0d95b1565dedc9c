/*
 * Renders rows of the widget list. Each row's `itemType` selects one of seven layouts, and up to
 * three entries from the row's `list` are bound into the `AppWidgetListItemView` slots of that
 * layout. Most types use `bind`. Type 6 instead uses `setup(it, true)` and toggles a play icon per
 * entry.
 */
package com.calnotia.chargingshow.ui.appwidget.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetSubList
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetListItemView

/**
 * Binds each row type of the widget list to its layout.
 */
class AppWidgetListAdapter(data: MutableList<AppWidgetSubList>) :
    BaseMultiItemQuickAdapter<AppWidgetSubList, BaseViewHolder>(data) {

    init {
        // These integers are the `itemType` values that `convert` switches on. Each layout must
        // contain the slot ids read for its type.
        addItemType(0, R.layout.item_appwidget_three_small_list)
        addItemType(1, R.layout.item_appwidget_big_left_list)
        addItemType(2, R.layout.item_appwidget_big_right_list)
        addItemType(3, R.layout.item_appwidget_middle_left_list)
        addItemType(4, R.layout.item_appwidget_middle_right_list)
        addItemType(5, R.layout.item_appwidget_both_middle_list)
        addItemType(6, R.layout.item_appwidget_both_big_list)
    }

    override fun convert(holder: BaseViewHolder, item: AppWidgetSubList) {
        // Paired types, 1/2 and 3/4, fill the same slot ids and differ only in the layout
        // registered above.
        when (item.itemType) {
            0 -> {
                // `getOrNull` skips slots beyond the list's length instead of throwing. For
                // example, a type-0 row with two entries leaves its third slot unbound.
                item.list.getOrNull(0)?.let {
                    holder.getView<AppWidgetListItemView>(R.id.item_top_middle).bind(it)
                }
                item.list.getOrNull(1)?.let {
                    holder.getView<AppWidgetListItemView>(R.id.item_top_right).bind(it)
                }
                item.list.getOrNull(2)?.let {
                    // The third entry goes to the view with this literal id, which must exist in
                    // the type-0 layout.
                    holder.getView<AppWidgetListItemView>(2131362276).bind(it)
                }
            }
            1, 2 -> {
                item.list.getOrNull(0)?.let {
                    holder.getView<AppWidgetListItemView>(R.id.item_top_left).bind(it)
                }
                item.list.getOrNull(1)?.let {
                    holder.getView<AppWidgetListItemView>(R.id.item_top_middle).bind(it)
                }
            }
            3, 4 -> {
                item.list.getOrNull(0)?.let {
                    holder.getView<AppWidgetListItemView>(R.id.item_top_left).bind(it)
                }
                item.list.getOrNull(1)?.let {
                    holder.getView<AppWidgetListItemView>(R.id.item_top_middle).bind(it)
                }
                item.list.getOrNull(2)?.let {
                    holder.getView<AppWidgetListItemView>(R.id.item_top_right).bind(it)
                }
            }
            // Type 5 fills only its left slot; any further entries are ignored.
            5 -> {
                item.list.getOrNull(0)?.let {
                    holder.getView<AppWidgetListItemView>(R.id.item_top_left).bind(it)
                }
            }
            6 -> {
                item.list.getOrNull(0)?.let {
                    // The play icon shows only for entries whose `type` is 2.
                    holder.setVisible(R.id.item_top_left_play_iv, it.type == 2)
                    holder.getView<AppWidgetListItemView>(R.id.item_top_middle).setup(it, true)
                }
                item.list.getOrNull(1)?.let {
                    holder.setVisible(R.id.item_top_right_play_iv, it.type == 2)
                    holder.getView<AppWidgetListItemView>(R.id.item_top_right).setup(it, true)
                }
            }
            else -> { }
        }
    }

}
