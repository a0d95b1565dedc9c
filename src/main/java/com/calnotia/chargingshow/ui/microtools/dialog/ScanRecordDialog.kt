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
import density.DensityHelper
import dialogs.ConfirmDialog
import dimens.DimenHelper
import store.AnimationListStore
import toast.ToastUtils
import viewbinding.ViewBindingDelegate
import viewext.gone
import viewext.lastClickTime
import viewext.visible

class ScanRecordDialog : BaseBottomSheetDialogFragment() {

    // 使用 ViewBinding 委托初始化
    private val binding: DialogScanRecordBinding by ViewBindingDelegate(DialogScanRecordBinding::class.java, this)

    // 记录列表适配器
    private val adapter: ScanCodeRecordListAdapter by lazy {
        ScanCodeRecordListAdapter(mutableListOf())
    }

    // 存储选中的扫描记录
    private val selectedRecords: MutableList<ScanCodeRecordBean> by lazy {
        mutableListOf<ScanCodeRecordBean>()
    }

    private var confirmDialog: ConfirmDialog?= null

    companion object {
        fun create(): ScanRecordDialog {
            return ScanRecordDialog()
        }
    }

    override fun getSheetHeight(): Int {
        // The sheet is the screen height minus the dp_632 dimension. For example, with a 2400 px
        // screen and a 1600 px dimension, the sheet is 800 px.
        return DensityHelper.getScreenHeight() - DimenHelper.getDimen(R.dimen.dp_632)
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
            mEditTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Example: clicks at 0 ms and 800 ms run once; a third at 1200 ms runs again,
                // since lastClickTime moves only on accepted clicks.
                if (currentTimeMillis - mEditTv.lastClickTime > 1000L || mEditTv is Checkable) {
                    mEditTv.lastClickTime = currentTimeMillis
                    enterSelectMode()
                }
            }
            // 取消按钮点击事件，退出批量选择模式
            mCancelTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mCancelTv.lastClickTime > 1000L || mCancelTv is Checkable) {
                    mCancelTv.lastClickTime = currentTimeMillis
                    exitSelectMode()
                }
            }

            // 关闭按钮点击事件
            mCloseIv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mCloseIv.lastClickTime > 1000L || mCloseIv is Checkable) {
                    mCloseIv.lastClickTime = currentTimeMillis
                    dismiss()
                }
            }

            // 删除多条按钮点击事件
            mDeleteTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mDeleteTv.lastClickTime > 1000L || mDeleteTv is Checkable) {
                    mDeleteTv.lastClickTime = currentTimeMillis
                    confirmDelete(false, null)
                }
            }

            // 详情页返回按钮
            val backBtn = mRecordDetailCl.backBtn
            backBtn.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - backBtn.lastClickTime > 1000L || backBtn is Checkable) {
                    backBtn.lastClickTime = currentTimeMillis
                    showRecordList()
                }
            }
        }
    }

    // 显示指定条目的详情
    private fun showRecordDetail(scanRecordBean: ScanCodeRecordBean) {
        binding.run {
            // The list and the detail panel are shown one at a time.
            mRecordCl.gone()
            mRecordDetailCl.root.visible()

            // 设置条码内容
            mRecordDetailCl.contentTv.text = scanRecordBean.content

            // Only types 0 and 1 are handled. Any other value leaves the icon, title and open-link
            // button as they were last set.
            when(scanRecordBean.type){
                0 -> {
                    mRecordDetailCl.iconIv.setImageResource(R.drawable.scn_ic_qrcode)
                    mRecordDetailCl.titleTv.text = getString(R.string.qr_code)
                    mRecordDetailCl.mRecordDetailOpenWebTv.gone()
                }
                1 -> {
                    mRecordDetailCl.iconIv.setImageResource(R.drawable.scn_ic_url)
                    mRecordDetailCl.titleTv.text = getString(R.string.url)
                    mRecordDetailCl.mRecordDetailOpenWebTv.text = getString(R.string.label_open_link)
                    mRecordDetailCl.mRecordDetailOpenWebTv.visible()
                }
            }

            // 删除按钮点击事件
            val deleteTv = mRecordDetailCl.deleteTv
            // Detail listeners are reassigned each time a record is shown, so they capture the
            // current record rather than an earlier one.
            deleteTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - deleteTv.lastClickTime > 1000L || deleteTv is Checkable) {
                    deleteTv.lastClickTime = currentTimeMillis
                    confirmDelete(true, scanRecordBean)
                }
            }

            // 分享按钮点击事件
            val shareTv = mRecordDetailCl.shareTv
            shareTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - shareTv.lastClickTime > 1000L || shareTv is Checkable) {
                    shareTv.lastClickTime = currentTimeMillis
                    // Share, open and copy do nothing when the record has no content.
                    scanRecordBean.content?.let {
                        shareText(requireContext(), requireContext(), it, "")
                    }
                }
            }

            // 打开网页按钮点击事件
            val openWebTv = mRecordDetailCl.mRecordDetailOpenWebTv
            openWebTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - openWebTv.lastClickTime > 1000L || openWebTv is Checkable) {
                    openWebTv.lastClickTime = currentTimeMillis
                    scanRecordBean.content?.let {
                        openUrl(requireContext(), it)
                    }
                }
            }

            // 复制按钮点击事件
            val copyTv = mRecordDetailCl.copyTv
            copyTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - copyTv.lastClickTime > 1000L || copyTv is Checkable) {
                    copyTv.lastClickTime = currentTimeMillis
                    scanRecordBean.content?.let {
                        copyToClipboard(requireContext(), it)
                    }
                }
            }
        }
    }

    // 显示记录列表
    private fun showRecordList() {
        binding.run {
            mRecordCl.visible()
            mRecordDetailCl.root.gone()
        }
    }

    // 设置 RecyclerView 配置列表
    private fun setupRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ScanRecordDialog.adapter

            // 设置条目点击事件监听器
            this@ScanRecordDialog.adapter.setOnItemClickListener { adapter, _, position ->
                if (this@ScanRecordDialog.adapter.selectMode) {
                    val selectIv = adapter.getViewByPosition(position, R.id.select_iv) as ImageView
                    selectIv.isSelected = !selectIv.isSelected
                    // Tapping flips the row's selected state. A newly selected record is added
                    // only if absent, and any other tap removes it, so selectedRecords never holds
                    // duplicates.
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
            mCloseIv.gone()
            mDeleteTv.visible()
            mCancelTv.visible()
            mEditTv.gone()
        }
        adapter.selectMode = true
        // Every row is notified with a payload so the adapter can rebind them to show the
        // selection controls. Exit uses a different payload.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 100)
    }

    // 退出多选模式并刷新列表
    private fun exitSelectMode() {
        binding.run {
            mCloseIv.visible()
            mDeleteTv.gone()
            mCancelTv.gone()
            mEditTv.visible()
            // Leaving select mode always discards the current selection.
            selectedRecords.clear()
        }
        adapter.selectMode = false
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 200)
    }

    private fun confirmDelete(isFromDetail: Boolean, scanRecordBean: ScanCodeRecordBean?) {
        // The detail path always asks for confirmation. The batch path needs at least one selected
        // record, otherwise only a toast is shown.
        if (isFromDetail || selectedRecords.isNotEmpty()) {
            // One ConfirmDialog is built lazily and reused. Every call installs a fresh confirm
            // listener, so it always acts on this call's arguments.
            if(confirmDialog == null) {
                confirmDialog = ConfirmDialog(
                    requireContext(),
                    getString(R.string.poster_delete_record_tips),
                    "",
                    getString(R.string.common_confirm),
                    getString(R.string.common_cancel)
                )
            }
            confirmDialog?.run {
                show()
                setOnConfirmListener {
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
                        // Each record is deleted from storage first, then dropped from the
                        // in-memory list.
                        selectedRecords.forEach { it.delete() }
                        // Items must leave the adapter before exitSelectMode clears
                        // selectedRecords. In the reverse order removeAll would receive an empty
                        // list and nothing would disappear.
                        adapter.data.removeAll(selectedRecords)
                        adapter.notifyDataSetChanged()
                        exitSelectMode()
                    }
                }
            }
        } else {
            ToastUtils.show(getString(R.string.poster_please_select_which_to_delete))
        }
    }

    override fun onResume() {
        super.onResume()

        // Records are reread on every resume, so deletions made elsewhere show up. The view cache
        // is sized to the full list so that many off-screen rows are kept rather than recycled.
        AnimationListStore.readAllScannedCodeRecord { list ->
            binding.recyclerView.setItemViewCacheSize(list.size)
            adapter.e0(list.toMutableList())
        }
    }

    override fun onPause() {
        // Select mode is left on pause, so the list returns in normal mode with nothing selected.
        if (adapter.selectMode) {
            exitSelectMode()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // The dialog reference is dropped so it is not kept past this fragment.
        if (confirmDialog != null) {
            confirmDialog = null
        }
        super.onDestroy()
    }
}
