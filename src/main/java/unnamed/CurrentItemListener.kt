package unnamed

interface CurrentItemListener {

    /**
     * 获取当前页面
     */
    fun onGetCurrentItem(): Int

    /**
     * 当前页面切换到其它页面
     * @param currentItem 当前页
     * @param newItem 要设置的新页面
     */
    fun onSetCurrentItem(currentItem: Int, newItem: Int)

    /**
     * Named companion with no members, reachable as CurrentItemListener.InitHolder.
     */
    companion object InitHolder
}
