package calculator

import android.content.Context
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ui.microtools.helper.format

/**
 * Keeps the formula typed on the keypad and evaluates it: + − × ÷ and ^ between numbers, % after
 * a number (divides it by 100) and √ before one. The result of the formula so far is shown after
 * every key; calculate() makes it the new formula.
 */
class Calculator(private val view: CalculatorView, private val context: Context) {

    private val formula = StringBuilder()

    fun inputDigit(viewId: Int) {
        val digit = when (viewId) {
            R.id.mBtn0 -> '0'
            R.id.mBtn1 -> '1'
            R.id.mBtn2 -> '2'
            R.id.mBtn3 -> '3'
            R.id.mBtn4 -> '4'
            R.id.mBtn5 -> '5'
            R.id.mBtn6 -> '6'
            R.id.mBtn7 -> '7'
            R.id.mBtn8 -> '8'
            R.id.mBtn9 -> '9'
            R.id.mBtnDecimal -> '.'
            else -> return
        }
        if (digit == '.') {
            // One decimal point per number; a leading point becomes "0.".
            val number = formula.takeLastWhile { it.isDigit() || it == '.' }
            if (number.contains('.')) return
            if (number.isEmpty()) formula.append('0')
        }
        formula.append(digit)
        update()
    }

    fun applyOperator(operator: String) {
        val symbol = when (operator) {
            "plus" -> PLUS
            "minus" -> MINUS
            "multiply" -> MULTIPLY
            "divide" -> DIVIDE
            "percent" -> PERCENT
            "power" -> POWER
            "root" -> ROOT
            else -> return
        }
        val last = formula.lastOrNull()
        when (symbol) {
            ROOT -> formula.append(ROOT)
            PERCENT -> if (last != null && (last.isDigit() || last == PERCENT)) formula.append(PERCENT)
            else -> {
                if (last == null) {
                    // Only a minus sign can start a formula.
                    if (symbol == MINUS) formula.append(MINUS)
                } else if (last in BINARY) {
                    // A second operator replaces the first, unless the formula is only a sign.
                    if (formula.length > 1) formula.setCharAt(formula.length - 1, symbol)
                } else if (last != ROOT && last != '.') {
                    formula.append(symbol)
                }
            }
        }
        update()
    }

    fun calculate() {
        val value = evaluate(formula.toString()) ?: return
        formula.clear()
        // The formula writes minus as −, so a negative result keeps being usable.
        formula.append(value.format().replace('-', MINUS))
        view.showFormula(formula.toString(), context)
        view.showResult("", context)
    }

    /** Removes the last key typed. */
    fun clear() {
        if (formula.isNotEmpty()) formula.setLength(formula.length - 1)
        update()
    }

    fun clearAll() {
        formula.clear()
        update()
    }

    private fun update() {
        view.showFormula(formula.toString(), context)
        view.showResult(evaluate(formula.toString())?.format() ?: "", context)
    }

    /** The value of the formula, or null while it is empty or incomplete, or has no value (÷0, √ of a negative). */
    private fun evaluate(text: String): Double? {
        if (text.isEmpty()) return null
        val parser = Parser(text)
        return try {
            val value = parser.expression()
            if (parser.pos == text.length && value.isFinite()) value else null
        } catch (e: IllegalStateException) {
            null
        }
    }

    /** expression := term ((+|−) term)*, term := power ((×|÷) power)*, power := unary (^ power)? */
    private class Parser(private val text: String) {
        var pos = 0

        private fun peek(): Char? = text.getOrNull(pos)

        fun expression(): Double {
            var value = term()
            while (peek() == PLUS || peek() == MINUS) {
                value = if (text[pos++] == PLUS) value + term() else value - term()
            }
            return value
        }

        private fun term(): Double {
            var value = power()
            while (peek() == MULTIPLY || peek() == DIVIDE) {
                value = if (text[pos++] == MULTIPLY) value * power() else value / power()
            }
            return value
        }

        private fun power(): Double {
            val base = unary()
            if (peek() == POWER) {
                pos++
                return Math.pow(base, power())
            }
            return base
        }

        private fun unary(): Double {
            return when (peek()) {
                MINUS -> { pos++; -unary() }
                ROOT -> { pos++; Math.sqrt(unary()) }
                else -> number()
            }
        }

        private fun number(): Double {
            val start = pos
            while (peek()?.let { it.isDigit() || it == '.' } == true) pos++
            check(pos > start) { "number expected" }
            var value = text.substring(start, pos).toDouble()
            while (peek() == PERCENT) {
                pos++
                value /= 100
            }
            // A root right after a number multiplies it: 2√9 is 6.
            if (peek() == ROOT) value *= unary()
            return value
        }
    }

    private companion object {
        const val PLUS = '+'
        const val MINUS = '−'
        const val MULTIPLY = '×'
        const val DIVIDE = '÷'
        const val PERCENT = '%'
        const val POWER = '^'
        const val ROOT = '√'
        val BINARY = charArrayOf(PLUS, MINUS, MULTIPLY, DIVIDE, POWER)
    }
}
