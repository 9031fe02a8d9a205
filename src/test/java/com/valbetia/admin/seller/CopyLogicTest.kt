/*
 * Checks that CopyLogic.parse reads one number and amount per line, split by a space, '-' or '=',
 * skips blank lines and keeps the other lines as written in failedLines, totalling 500 + 1000 +
 * 250 + 50.5 = 1800.5.
 */
package com.valbetia.admin.seller

import com.valbetia.admin.parser.BetItem
import com.valbetia.admin.parser.CopyLogic
import org.junit.Assert.assertEquals
import org.junit.Test

class CopyLogicTest {
    @Test
    fun readsOneBetALineAndKeepsTheRestAsFailed() {
        val result = CopyLogic.parse("12 500\n 34-1000 \n\n56=250\n7 100\n12500\nhello\n78 = 50.5")
        assertEquals(
            listOf(BetItem("12", 500.0), BetItem("34", 1000.0), BetItem("56", 250.0), BetItem("78", 50.5)),
            result.successfulItems
        )
        assertEquals(listOf("7 100", "12500", "hello"), result.failedLines)
        assertEquals(1800.5, result.total, 0.0)
    }
}
