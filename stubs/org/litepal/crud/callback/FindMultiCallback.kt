// Stand-in for LitePal (org.litepal.guolindev:core), which Maven Central does not serve.
package org.litepal.crud.callback

/** Receives the rows of an asynchronous find, on the main thread. */
fun interface FindMultiCallback<T> {
    fun onFinish(list: List<T>)
}
