// Lets the user select a time relative to now, e.g. "7 days ago" or "2 years hence"

package ambience
package arch

import java.time.LocalDate

object RelativeDMY {

  /**
   * Captures the sign, a decimal count and a unit letter, as in "-7d" or "+2y".
   */
  val OffsetRegEx = """([+\-])([0-9]+)([dmy])""".r

  /**
   * Any text that does not match the whole pattern, or whose count overflows Int so that
   * toIntOption is None, leaves today's date unchanged.
   */
  def offset(value: String): DMY = {
    var position = DMY.now()
    value match {
      case OffsetRegEx(sign, v, units) =>
        // The pattern admits only "+" or "-" and one of d, m or y, so exactly one adjustment runs.
        v.toIntOption.foreach{ count =>
          if (sign == "+") {
            if (units == "d") position = adjustDMY(position, d = count, m =     0, y =     0)
            if (units == "m") position = adjustDMY(position, d =     0, m = count, y =     0)
            if (units == "y") position = adjustDMY(position, d =     0, m =     0, y = count)
          }
          if (sign == "-") {
            if (units == "d") position = adjustDMY(position, d = -count, m =      0, y =      0)
            if (units == "m") position = adjustDMY(position, d =  0    , m = -count, y =      0)
            if (units == "y") position = adjustDMY(position, d =  0    , m =      0, y = -count)
          }
        }
      case other =>
    }
    position
  }

  def adjustDMY(dmy: DMY, d: Int, m: Int, y: Int): DMY = {
    val date = LocalDate.of(dmy.year, dmy.month, dmy.day)
    // LocalDate clamps the day to the end of the month, so 2024-01-31 plus one month gives
    // 2024-02-29.
    val adjusted = date
      .plusDays  (d.toLong)
      .plusMonths(m.toLong)
      .plusYears (y.toLong)
    DMY(day = adjusted.getDayOfMonth, month = adjusted.getMonth.getValue, year = adjusted.getYear)
  }

}
