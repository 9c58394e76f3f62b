/*
 * Checks the date helpers: parsing and formatting ISO day strings, stepping months and years
 * inside a range, the day bounds of a range's edge months, and offsets from today.
 */
package ambience
package arch

import java.time.LocalDate

import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class DatesTest {

  @Test def parsesFormatsAndStepsDates(): Unit = {
    assertEquals(Some(DMY(29, 2, 2024)), DMY.fromString("2024-02-29"))
    assertEquals("2024-03-05", DMY.toString(DMY(5, 3, 2024)))
    val range = DMY.Range(DMY(10, 1, 2024), DMY(10, 1, 2025))
    // December 2024 steps to January 2025, which is still before the range's end.
    assertEquals(Some(DMY(15, 1, 2025)), DMY.incrementMonth(DMY(15, 12, 2024), range))
    // 15 Feb 2025 would pass the range's end of 10 Jan 2025, so the result is None.
    assertEquals(None, DMY.incrementMonth(DMY(15, 1, 2025), range))
    assertEquals(Some(DMY(1, 1, 2024)), DMY.decrementMonth(DMY(1, 2, 2024), range))
    // A year back from June 2024 lands before the range's start, so the result is the start
    // itself.
    assertEquals(range.min, DMY.decrementYear(DMY(1, 6, 2024), range))
    assertEquals((10, 31), DMY.determineDayRange(range, DMY(20, 1, 2024)))
    assertEquals((1, 10), DMY.determineDayRange(range, DMY(3, 1, 2025)))
  }

  @Test def rejectsDatesThatDoNotExist(): Unit = {
    assertEquals(None, DMY.fromString("2023-02-29"))
    assertEquals(None, DMY.fromString("2024-19-39"))
    assertEquals(None, DMY.fromString("24-01-01"))
    assertFalse(DMY.validRange(DMY.Range(DMY(2, 1, 2024), DMY(1, 1, 2024))))
  }

  @Test def offsetsRelativeToToday(): Unit = {
    val weekAgo = LocalDate.now.minusDays(7)
    assertEquals(DMY(weekAgo.getDayOfMonth, weekAgo.getMonthValue, weekAgo.getYear), RelativeDMY.offset("-7d"))
    assertEquals(DMY.now(), RelativeDMY.offset("7d"))
    // 31 Jan plus one month gives February's last day, which is the 29th in 2024.
    assertEquals(DMY(29, 2, 2024), RelativeDMY.adjustDMY(DMY(31, 1, 2024), d = 0, m = 1, y = 0))
  }
}
