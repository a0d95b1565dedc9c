/*
 * Wraps LitePal access for two tables: custom animation entries, which are read and saved in bulk,
 * and scan-code history. Scan records stay unique by content, because saveScanCodeRecord deletes
 * the first row with the same content before saving, so a repeated scan replaces the old entry.
 * findAllScanCodeRecord queries asynchronously and reports to the caller's callback.
 */
package com.calnotia.chargingshow.db

import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.microtools.ScanCodeRecordBean
import org.litepal.LitePal
import org.litepal.crud.callback.FindMultiCallback
import org.litepal.extension.saveAll

object DbManager {

    fun getCustomAnimList(): List<AnimationInfoBean> {
        return LitePal.findAll(AnimationInfoBean::class.java)
    }

    fun saveCustomAnimList(animList: List<AnimationInfoBean>) {
        animList.saveAll()
    }

    fun saveScanCodeRecord(bean: ScanCodeRecordBean) {
        val existing =
            LitePal.where("content=?", bean.content).findFirst(ScanCodeRecordBean::class.java)
        if (existing != null) {
            existing.delete()
            bean.save()
        } else {
            bean.save()
        }
    }

    fun findAllScanCodeRecord(listener: FindMultiCallback<ScanCodeRecordBean>) {
        LitePal.findAllAsync(ScanCodeRecordBean::class.java).listen(listener)
    }
}
