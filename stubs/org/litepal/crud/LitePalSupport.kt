// Stand-in for LitePal (org.litepal.guolindev:core), which Maven Central does not serve.
package org.litepal.crud

import org.litepal.LitePal

/**
 * A model stored as one row of the table named after its class, one column per field (see
 * LitePal). baseObjId is the row id: 0 until the first save.
 */
abstract class LitePalSupport {
    @Transient
    internal var baseObjId: Long = 0

    /** Inserts the row, or updates it once saved before. */
    fun save(): Boolean = LitePal.store(this)

    /** Deletes the saved row; returns the number of rows deleted. */
    fun delete(): Int = LitePal.remove(this)
}
