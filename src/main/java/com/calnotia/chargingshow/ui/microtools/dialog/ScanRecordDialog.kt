/*
 * A bottom sheet that lists saved scan-code records and shows one of them in a detail pane, where
 * its content can be shared, copied or opened as a link. It can also switch to a select mode,
 * where rows are marked and then deleted together. onResume loads every record through DbManager
 * into the adapter. A row click either toggles that row's selection or swaps the list container
 * for the detail include, depending on the adapter's selectMode. selectedRecords is shared by the
 * row click handler, confirmDelete and exitSelectMode. Deletion always goes through a confirmation
 * dialog that is created once and reused.
 */
package com.calnotia.chargingshow.ui.microtools.dialog

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.microtools.ScanCodeRecordBean
import com.calnotia.chargingshow.databinding.DialogScanRecordBinding
import com.calnotia.chargingshow.ext.copyToClipboard
import com.calnotia.chargingshow.ext.openUrl
import com.calnotia.chargingshow.ext.shareText
import com.calnotia.chargingshow.ui.microtools.adapter.ScanCodeRecordListAdapter
import com.calnotia.chargingshow.db.DbManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding

/**
 * The sheet's height comes from getSheetHeight, its layout from the ViewBinding root, and
 * listeners are wired in initViews and initData.
 */
class ScanRecordDialog : BaseBottomSheetDialogFragment() {

    // 使用 ViewBinding 委托初始化
    private val binding: DialogScanRecordBinding by FragmentViewBinding(DialogScanRecordBinding::class.java, this)

    // 记录列表适配器
    private val adapter: ScanCodeRecordListAdapter by lazy {
        // Starts empty; rows arrive only when onResume's query callback calls setList.
        ScanCodeRecordListAdapter(mutableListOf())
    }

    // 存储选中的扫描记录
    private val selectedRecords: MutableList<ScanCodeRecordBean> by lazy {
        // Holds records marked in select mode; it is the input to the batch delete and is emptied
        // by exitSelectMode.
        mutableListOf<ScanCodeRecordBean>()
    }

    /**
     * Built on the first delete request and then reused; its confirm action is replaced every time
     * confirmDelete runs.
     */
    private var confirmDialog: CommonTipsDialog?= null

    companion object {
        fun create(): ScanRecordDialog {
            return ScanRecordDialog()
        }
    }

    override fun getSheetHeight(): Int {
        // Screen height minus the dp_632 dimension in pixels; for example, a 2400 px screen with
        // that dimension at 1580 px gives an 820 px sheet.
        return DeviceUtils.getScreenHeight() - resources.getDimensionPixelSize(R.dimen.dp_632)
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun onViewReady() {
    }

    override fun initViews() {
        // 设置 RecyclerView
        setupRecyclerView()
    }

    override fun initData() {
        binding.run {
            // 以下点击事件均忽略 1 秒内的重复点击（Checkable 视图除外）
            // 编辑按钮点击事件，进入批量选择模式
            textView3.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A click counts only when more than 1000 ms have passed since the last accepted
                // click on the same view: with the last at 5000 ms, a click at 5800 is ignored and
                // one at 6100 runs.
                if (currentTimeMillis - textView3.lastClickTime > 1000L || textView3 is Checkable) {
                    textView3.lastClickTime = currentTimeMillis
                    enterSelectMode()
                }
            }
            // 取消按钮点击事件，退出批量选择模式
            textView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - textView.lastClickTime > 1000L || textView is Checkable) {
                    textView.lastClickTime = currentTimeMillis
                    exitSelectMode()
                }
            }

            // 关闭按钮点击事件
            imageView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - imageView.lastClickTime > 1000L || imageView is Checkable) {
                    imageView.lastClickTime = currentTimeMillis
                    dismiss()
                }
            }

            // 删除多条按钮点击事件
            textView2.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - textView2.lastClickTime > 1000L || textView2 is Checkable) {
                    textView2.lastClickTime = currentTimeMillis
                    // The false/null arguments select the batch path, which only shows a toast
                    // when nothing is marked.
                    confirmDelete(false, null)
                }
            }

            // 详情页返回按钮
            val backBtn = includeBinding.backBtn
            backBtn.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - backBtn.lastClickTime > 1000L || backBtn is Checkable) {
                    backBtn.lastClickTime = currentTimeMillis
                    // Returns to the list without reloading it; the list already reflects any
                    // delete done from the detail pane.
                    showRecordList()
                }
            }
        }
    }

    // 显示指定条目的详情
    private fun showRecordDetail(scanRecordBean: ScanCodeRecordBean) {
        binding.run {
            // The list container and the detail include share the sheet, so exactly one is shown
            // at a time.
            constraintLayout.gone()
            includeBinding.root.visible()

            // 设置条码内容
            includeBinding.contentTv.text = scanRecordBean.content

            // Type 0 hides the open-link button and type 1 shows it; any other value leaves the
            // icon, title and button as the previously shown detail left them.
            when(scanRecordBean.type){
                0 -> {
                    includeBinding.iconIv.setImageResource(R.drawable.scn_ic_qrcode)
                    includeBinding.titleTv.text = getString(R.string.qr_code)
                    includeBinding.mRecordDetailOpenWebTv.gone()
                }
                1 -> {
                    includeBinding.iconIv.setImageResource(R.drawable.scn_ic_url)
                    includeBinding.titleTv.text = getString(R.string.url)
                    includeBinding.mRecordDetailOpenWebTv.text = getString(R.string.label_open_link)
                    includeBinding.mRecordDetailOpenWebTv.visible()
                }
            }

            // 删除按钮点击事件
            val deleteTv = includeBinding.deleteTv
            // These listeners are re-attached every time a detail is opened, so each one captures
            // the record currently on screen.
            deleteTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - deleteTv.lastClickTime > 1000L || deleteTv is Checkable) {
                    deleteTv.lastClickTime = currentTimeMillis
                    confirmDelete(true, scanRecordBean)
                }
            }

            // 分享按钮点击事件
            val shareTv = includeBinding.shareTv
            shareTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - shareTv.lastClickTime > 1000L || shareTv is Checkable) {
                    shareTv.lastClickTime = currentTimeMillis
                    // A record with null content makes share, open and copy do nothing.
                    scanRecordBean.content?.let {
                        requireContext().shareText(requireContext(), it, "")
                    }
                }
            }

            // 打开网页按钮点击事件
            val openWebTv = includeBinding.mRecordDetailOpenWebTv
            openWebTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - openWebTv.lastClickTime > 1000L || openWebTv is Checkable) {
                    openWebTv.lastClickTime = currentTimeMillis
                    scanRecordBean.content?.let {
                        requireContext().openUrl(it)
                    }
                }
            }

            // 复制按钮点击事件
            val copyTv = includeBinding.copyTv
            copyTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - copyTv.lastClickTime > 1000L || copyTv is Checkable) {
                    copyTv.lastClickTime = currentTimeMillis
                    scanRecordBean.content?.let {
                        requireContext().copyToClipboard(it)
                    }
                }
            }
        }
    }

    // 显示记录列表
    private fun showRecordList() {
        binding.run {
            constraintLayout.visible()
            includeBinding.root.gone()
        }
    }

    // 设置 RecyclerView 配置列表
    private fun setupRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified reference is needed because inside run, adapter resolves to the
            // RecyclerView's own property.
            adapter = this@ScanRecordDialog.adapter

            // 设置条目点击事件监听器
            this@ScanRecordDialog.adapter.setOnItemClickListener { adapter, _, position ->
                if (this@ScanRecordDialog.adapter.selectMode) {
                    // The lambda's adapter parameter is used to look up the on-screen row view,
                    // whose selected flag stands for the marked state.
                    val selectIv = adapter.getViewByPosition(position, R.id.selectedImageView) as ImageView
                    selectIv.isSelected = !selectIv.isSelected
                    // Selecting adds the record unless it is already present; the else branch
                    // removes it, which covers unselecting.
                    if (selectIv.isSelected && !selectedRecords.contains(this@ScanRecordDialog.adapter.data[position])) {
                        selectedRecords.add(this@ScanRecordDialog.adapter.data[position])
                    } else {
                        selectedRecords.remove(this@ScanRecordDialog.adapter.data[position])
                    }
                } else {
                    showRecordDetail(this@ScanRecordDialog.adapter.data[position])
                }
            }
        }
    }

    // 进入多选模式
    private fun enterSelectMode() {
        binding.run {
            imageView.gone()
            textView2.visible()
            textView.visible()
            textView3.gone()
        }
        // selectMode is set before the notify call so that rebinding every row with payload 100
        // sees the new mode.
        adapter.selectMode = true
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 100)
    }

    // 退出多选模式并刷新列表
    private fun exitSelectMode() {
        binding.run {
            imageView.visible()
            textView2.gone()
            textView.gone()
            textView3.visible()
            // Clearing here means the next select mode starts with nothing marked and a later
            // batch delete cannot reuse old picks.
            selectedRecords.clear()
        }
        adapter.selectMode = false
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 200)
    }

    private fun confirmDelete(isFromDetail: Boolean, scanRecordBean: ScanCodeRecordBean?) {
        // The detail path always asks for confirmation; the batch path needs at least one marked
        // record.
        if (isFromDetail || selectedRecords.isNotEmpty()) {
            if(confirmDialog == null) {
                confirmDialog = CommonTipsDialog(
                    requireContext(),
                    getString(R.string.poster_delete_record_tips),
                    "",
                    getString(R.string.common_confirm),
                    getString(R.string.common_cancel)
                )
            }
            confirmDialog?.run {
                show()
                // Setting the action on each call replaces the old one, so it acts on this call's
                // isFromDetail and scanRecordBean.
                setConfirmAction {
                    if (isFromDetail) {
                        if (scanRecordBean != null) {
                            scanRecordBean.delete()
                            // The index is read before removal so notifyItemRemoved gets the row's
                            // old position.
                            val position = adapter.data.indexOf(scanRecordBean)
                            adapter.data.remove(scanRecordBean)
                            adapter.notifyItemRemoved(position)
                            showRecordList()
                        }
                    } else {
                        // Records are deleted and removed from the adapter before exitSelectMode
                        // clears selectedRecords, because clearing first would leave nothing to
                        // delete.
                        selectedRecords.forEach { it.delete() }
                        adapter.data.removeAll(selectedRecords)
                        adapter.notifyDataSetChanged()
                        exitSelectMode()
                    }
                }
            }
        } else {
            getString(R.string.poster_please_select_which_to_delete).toast()
        }
    }

    override fun onResume() {
        super.onResume()

        // The list is requeried on every resume; the cache size is set to the list size so every
        // row view can stay cached, and setList receives a mutable copy.
        DbManager.findAllScanCodeRecord { list ->
            binding.recyclerView.setItemViewCacheSize(list.size)
            adapter.setList(list.toMutableList())
        }
    }

    override fun onPause() {
        // Leaving select mode on pause restores the normal header and empties selectedRecords
        // before onResume reloads the list.
        if (adapter.selectMode) {
            exitSelectMode()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // The dialog is dismissed and its reference dropped so it is not kept past this fragment.
        if (confirmDialog != null) {
            confirmDialog?.dismiss()
            confirmDialog = null
        }
        super.onDestroy()
    }
}
