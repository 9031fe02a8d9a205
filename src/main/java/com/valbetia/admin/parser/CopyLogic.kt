/*
 * Parses pasted bet lines into BetItems. parse walks the text line by line, trims each line and
 * skips blank ones. Every other line goes either into the parsed items or, as raw text, into the
 * failed lines. ParseResult.total adds up the parsed amounts each time it is read.
 */
package com.valbetia.admin.parser

import kotlinx.serialization.Serializable

@Serializable
data class BetItem(val number: String, val amount: Double)

class ParseResult(val successfulItems: List<BetItem>, val failedLines: List<String>) {
    val total: Double
        get() = successfulItems.sumOf { it.amount }
}

object CopyLogic {
    // One bet a line: a two-digit number, then the amount after a space, '-' or '='.
    // "12 500", "12-500", "12=500" -> 12 / 500
    private val LINE = Regex("""(\d{2})(?:\s+|\s*[-=]\s*)(\d+(?:\.\d+)?)""")

    fun parse(text: String): ParseResult {
        val items = mutableListOf<BetItem>()
        val failed = mutableListOf<String>()
        for (raw in text.lines()) {
            val line = raw.trim()
            if (line.isEmpty()) continue
            // matchEntire requires the whole line to fit, so "123 500" and "12 500 x" fail, while
            // "12 - 500.5" passes with amount 500.5.
            val m = LINE.matchEntire(line)
            if (m == null) {
                failed.add(line)
                continue
            }
            items.add(BetItem(m.groupValues[1], m.groupValues[2].toDouble()))
        }
        return ParseResult(items, failed)
    }
}
