/*
 * Runs a calculator screen: button presses go to a Calculator engine, and the engine sends text
 * back through the CalculatorView callbacks showFormula and showResult. initView creates the
 * engine before binding listeners, so calculator exists before any click handler can touch it.
 * Most clicks also give a virtual-key haptic pulse while hapticEnabled is true. Long-pressing the
 * formula or result copies that text to the clipboard.
 */
package com.calnotia.chargingshow.ui.microtools.activity

import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Button
import calculator.Calculator
import calculator.CalculatorView
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityCalculatorBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ext.copyToClipboard
import com.calnotia.chargingshow.ext.getValue
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class CalculatorActivity : BaseActivity(), CalculatorView {

    private val binding by ActivityViewBinding(ActivityCalculatorBinding::class.java, this)

    private lateinit var calculator: Calculator

    internal var hapticEnabled: Boolean = true

    /**
     * Built again on every access. The decimal button is included, so it also goes through
     * inputDigit.
     */
    private val digitButtons: Array<Button>
        get() =
            binding.run {
                arrayOf(
                    mBtnDecimal, mBtn0, mBtn1, mBtn2, mBtn3, mBtn4, mBtn5, mBtn6, mBtn7, mBtn8, mBtn9
                )
            }

    override fun initView(savedInstanceState: Bundle?) {
        initCalculator()
        bindListeners()
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    private fun bindListeners() {
        binding.apply {
            mBtnPlus.setOnClickListener {
                calculator.applyOperator("plus")
                it.performHapticFeedback()
            }

            mBtnMinus.setOnClickListener {
                calculator.applyOperator("minus")
                it.performHapticFeedback()
            }

            mBtnMultiply.setOnClickListener {
                calculator.applyOperator("multiply")
                it.performHapticFeedback()
            }

            mBtnDivide.setOnClickListener {
                calculator.applyOperator("divide")
                it.performHapticFeedback()
            }

            mBtnPercent.setOnClickListener {
                calculator.applyOperator("percent")
                it.performHapticFeedback()
            }

            mBtnPower.setOnClickListener {
                calculator.applyOperator("power")
                it.performHapticFeedback()
            }

            mBtnRoot.setOnClickListener {
                calculator.applyOperator("root")
                it.performHapticFeedback()
            }

            mBtnClear.setOnClickListener {
                calculator.clear()
                it.performHapticFeedback()
            }

            // Returning true consumes the long press, so a long hold runs only clearAll and not
            // the single-step clear as well.
            mBtnClear.setOnLongClickListener {
                calculator.clearAll()
                true
            }

            mBtnEqual.setOnClickListener {
                calculator.calculate()
                it.performHapticFeedback()
            }

            mFormula.setOnLongClickListener { copyText(false) }
            mResult.setOnLongClickListener { copyText(true) }

            for (button in digitButtons) {
                button.setOnClickListener { v ->
                    calculator.inputDigit(v.id)
                    v.performHapticFeedback()
                }
            }

            mTitleLayout.mIvBack.setOnClickListener { finish() }
        }
    }

    private fun initCalculator() {
        calculator = Calculator(this, this)
    }

    /**
     * Takes no parameters, so it does not clash with View's own performHapticFeedback(int), which
     * it calls only while hapticEnabled is true.
     */
    private fun View.performHapticFeedback() {
        if (hapticEnabled) {
            performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY
            )
        }
    }

    /**
     * The Boolean becomes the long-click result. Empty text returns false, which leaves the press
     * unconsumed and copies nothing. For example, an empty result field copies nothing, while "12"
     * is copied and returns true.
     */
    private fun copyText(isResult: Boolean): Boolean {
        var text = binding.mFormula.getValue()

        if (isResult) {
            text = binding.mResult.getValue()
        }

        if (text.isEmpty()) {
            return false
        }
        copyToClipboard(text)
        return true
    }

    /**
     * The context parameter is unused here. The formula is written straight into mFormula.
     */
    override fun showFormula(formula: String, context: Context) {
        binding.mFormula.text = formula
    }

    override fun showResult(result: String, context: Context) {
        binding.mResult.text = result
    }
}
