package com.calnotia.chargingshow.base.bean.store;

/**
 * @功能描述： 购买状态
 *
 */
public final class PurchaseStatus {

    /** 'Dismiss'
     * 关闭
     */
    public static final int Dismiss = -1;

    /** 'Empty'
     * 默认状态
     */
    public static final int Default = 0;

    /** 'In transaction'
     * 交易中
     */
    public static final int InTransaction = 1;

    /** 'Timeout error'
     * 交易超时
     */
    public static final int TimeOut = 2;

    /** 'server error'
     * 服务器错误
     */
    public static final int ServerError = 3;

    /** 'consume error'
     * 消耗失败
     */
    public static final int ConsumeError = 4;

    /** 'success'
     * 购买成功
     */
    public static final int Success = 5;

    /**
     * All values are static ints, so this instance carries no state.
     */
    public static final PurchaseStatus INSTANCE = new PurchaseStatus();

    /**
     * The private constructor leaves INSTANCE as the only object. Dismiss is -1 and sits below
     * Default, which is 0.
     */
    private PurchaseStatus() {
    }
}
