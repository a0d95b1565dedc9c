package calculator

import android.content.Context

/**
 * Receives the calculator's output: the formula being typed and its current result.
 */
interface CalculatorView {
    fun showFormula(formula: String, context: Context)
    fun showResult(result: String, context: Context)
}
