/*
 * Lists the user's custom charging animations in a three-column grid read from DbManager, and
 * makes sure a default entry exists and is stored first. Tapping the entry with a null address and
 * id opens ChooseAnimDialog, and tapping any other entry opens AnimationPreviewActivity. A long
 * press on any entry except the default asks for confirmation, deletes the record and posts it on
 * the shared view model. Later updates arrive through ShareViewModel.updateCustomAnimList, which
 * postInit observes to redraw the grid.
 */
package com.calnotia.chargingshow.ui.animation.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.databinding.ActivityAnimationMoreListBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ui.animation.adapter.AnimGridItemAdapter
import com.calnotia.chargingshow.ui.animation.dialog.ChooseAnimDialog
import com.calnotia.chargingshow.ui.setting.dialog.CommonDialog
import androidx.lifecycle.ViewModelProvider
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.viewmodel.ShareViewModel
import com.calnotia.chargingshow.db.DbManager
import com.calnotia.chargingshow.ext.setDragOverScroll
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class AnimationCustomActivity : BaseActivity() {

    private val binding: ActivityAnimationMoreListBinding by ActivityViewBinding(ActivityAnimationMoreListBinding::class.java, this)
    /**
     * A single adapter instance is used both by the RecyclerView and by the click handlers, which
     * look up items by position in its data list.
     */
    private val adapter by lazy {
        AnimGridItemAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The recycler must have its adapter before loadAnimations fills adapter.data and calls
        // notifyDataSetChanged.
        initView()
        initRecycler()
        initData()
        initBackClick()
    }

    // The app-wide hub that carries the custom animation list events.
    private val shareViewModel get() = ViewModelProvider(App.instance)[ShareViewModel::class.java]

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    override fun postInit() {
        // This only redraws the current adapter.data; it does not read DbManager again.
        shareViewModel.updateCustomAnimList.observe(this) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun initRecycler() {
        binding.listView.apply {
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            adapter = this@AnimationCustomActivity.adapter
            this@AnimationCustomActivity.adapter.run {
                // Click and long-click positions index this.adapter.data, so that list must stay
                // in step with what the grid shows.
                setOnItemClickListener { adapter, view, position ->
                    onItemClick(adapter, view, position)
                }
                setOnItemLongClickListener { adapter, view, position ->
                    onItemLongClick(adapter, view, position)
                }
            }
        }
    }

    private fun initView() {
        binding.refreshLayout.run {
            setDragOverScroll()
        }
        // The empty-state label reuses the same string as the default animation's name.
        binding.emptyText.text = getString(R.string.common_default)
    }

    private fun initData() {
        loadAnimations()
    }

    private fun initBackClick() {
        binding.backImage.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun loadAnimations() {
        // Locking on the DbManager object keeps this read, repair and save sequence from
        // interleaving with other code that locks on the same object.
        synchronized(DbManager) {
            val tempList = DbManager.getCustomAnimList().toMutableList()
            // With nothing stored yet, the list is seeded with the default entry (contentType 3)
            // and saved straight away.
            if (tempList.isEmpty()) {
                tempList.addAll(
                    arrayListOf(
                        AnimationInfoBean(
                            address = "defaultAnimation_address",
                            animationId = "defaultAnimation_1",
                            animationName = getString(R.string.common_default),
                            contentType = 3
                        )
                    )
                )
                DbManager.saveCustomAnimList(tempList)
            } else {
                //确保默认动画存在且类型正确
                var animEntity = tempList.find {
                    // An entry counts as the default only when both its id and its address match.
                    it.animationId == "defaultAnimation_1" && it.address == "defaultAnimation_address"
                }
                if (animEntity != null) {
                    // A stored default with another contentType, for example 1, is set to 3 and
                    // saved. The list is then saved again.
                    if (animEntity.contentType != 3) {
                        val index = tempList.indexOf(animEntity)
                        animEntity.contentType = 3
                        animEntity.save()
                        tempList[index] = animEntity
                        DbManager.saveCustomAnimList(tempList)
                    }
                } else {
                    animEntity = AnimationInfoBean(
                        address = "defaultAnimation_address",
                        animationId = "defaultAnimation_1",
                        animationName = getString(R.string.common_default),
                        contentType = 3
                    )
                    // A missing default is put at index 0, so it shows as the first cell ahead of
                    // the stored entries.
                    tempList.add(0, animEntity)
                    DbManager.saveCustomAnimList(tempList)
                }
            }
            // Items are appended, not replaced; this runs once per screen from initData.
            adapter.data.addAll(tempList)
            adapter.notifyDataSetChanged()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val animInfo = this.adapter.data[position] as AnimationInfoBean
        //添加动画的item点击
        if (animInfo.address == null && animInfo.animationId == null) {
            val dialog = ChooseAnimDialog.newInstance()
            dialog.show(supportFragmentManager, "chooseAnimDialog")
        } else {
            AnimationPreviewActivity.start(this, animInfo, true)
        }
    }

    /**
     * Returns true in every case, including a long press on the default entry, where nothing else
     * happens.
     */
    private fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val animInfo = this.adapter.data[position] as AnimationInfoBean
        //默认动画不允许删除
        if (animInfo.address != "defaultAnimation_address") {
            val title = getString(R.string.delete_animation_title)
            val subtitle = getString(R.string.delete_animation_sub_title)
            val confirm = getString(R.string.common_confirm)
            val cancel = getString(R.string.common_cancel)
            val icon = R.drawable.ic_dialog_delete_item_first
            val dialog = CommonDialog.newInstance(title, subtitle, confirm, cancel, icon)
            dialog.setActionListener {
                dialog.dismiss()
                // The item is read again at the same position when the user confirms, rather than
                // reusing the animInfo captured at long-press time.
                val bean = (this.adapter.data[position] as AnimationInfoBean)
                bean.delete()
                // After the stored record is deleted, the bean is posted so observers of
                // deleteCustomAnim can react to the removal.
                shareViewModel.deleteCustomAnim.postValue(bean)
                this.adapter.notifyItemRemoved(position)
                this.adapter.data.removeAt(position)
            }
            dialog.show(supportFragmentManager, "dialog")
        }
        return true
    }
}
