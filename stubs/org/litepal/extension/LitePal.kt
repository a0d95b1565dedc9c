// Stand-in for LitePal (org.litepal.guolindev:core), which Maven Central does not serve.
package org.litepal.extension

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

/** Saves every model in one transaction; true when all of them were saved. */
fun <T : LitePalSupport> Collection<T>.saveAll(): Boolean = LitePal.storeAll(this)
