/*
 * Holds a calendar date as plain day, month and year integers, ordered year first, and the
 * companion converts it to and from "yyyy-mm-dd" text, checks it against real month lengths
 * through java.time, and moves it by a month or a year inside a Range. Month steps return None
 * once they would leave the range's months, while year steps clamp to the range's ends.
 * determineDayRange then works out which days of the shown month fall inside the range.
 */
package ambience
package arch

import java.time.LocalDate
import scala.annotation.tailrec
import scala.util.Try

final case class DMY(
  day:   Int,
  month: Int,
  year:  Int
) extends Ordered[DMY] {

  /**
   * Year decides first, then month, then day, so 2024-01-31 sorts before 2024-02-01 even though
   * its day is larger.
   */
  def compare(that: DMY): Int = {
    if (this.year  > that.year ) 1 else
    if (this.year  < that.year ) -1 else
    if (this.month > that.month) 1 else
    if (this.month < that.month) -1 else
    if (this.day   > that.day  ) 1 else
    if (this.day   < that.day  ) -1 else
      0
  }

  /**
   * Dates outside the range snap to the nearer end; the range itself is not checked for min <=
   * max.
   */
  def constrainTo(range: DMY.Range): DMY = {
    if      (this <  range.min) range.min
    else if (this >  range.max) range.max
    else                        this
  }

  def min(other: DMY): DMY = if (this >= other) other else this
  def max(other: DMY): DMY = if (this <= other) other else this

  // Moves to sensible value, e.g. month = 14 becomes month = 2, year += 1
  @tailrec final def normalise(): DMY = {
    // Only the month is brought into 1..12 and the day is left as is, so DMY(31, 14, 2023) becomes
    // DMY(31, 2, 2024), which isValid rejects; month -13 takes two steps, to -1 in the previous
    // year and then to 11 in the year before that.
    if      (month <  1 ) DMY(day, 12 + month    , year - 1).normalise()
    else if (month > 12 ) DMY(day, month - 12    , year + 1).normalise()
    else                  this
  }

}

object DMY {

  final case class Range(
    min: DMY,
    max: DMY
  )

  val DefaultRange: Range = Range(
    min = DMY(day = 1,  month = 1,  year = 2000),
    max = DMY(day = 31, month = 12, year = 2099)
  )

  /**
   * The character classes only fix the shape, so "1999-19-39" still matches and is left for
   * isValid to reject.
   */
  val YYYYMMDD = """([1-2][0-9][0-9][0-9])-([0-1][0-9])-([0-3][0-9])""".r

  def now(): DMY = {
    val date = LocalDate.now
    DMY(
      day   = date.getDayOfMonth,
      month = date.getMonth.getValue,
      year  = date.getYear
    )
  }

  def fromString(s: String): Option[DMY] = {
    val optRet = s match {
      case YYYYMMDD(y, m, d) =>
        for {
            year <- Try(y.toInt                 ).toOption
           month <- Try(m.stripPrefix("0").toInt).toOption
             day <- Try(d.stripPrefix("0").toInt).toOption
        } yield DMY(day, month, year)
      case other =>
        None
    }
    // The pattern allows dates such as 2023-02-30, so each parsed date still has to pass the real
    // month-length check.
    optRet.flatMap(dmy =>
      if (isValid(dmy)) Some(dmy)
      else              None
    )
  }

  def toString(dmy: DMY): String = {
    dmy.year + "-" + Arch.pad2(dmy.month) + "-" + Arch.pad2(dmy.day)
  }

  def isValid(dmy: DMY): Boolean = {
      // && stops at the first false, so daysInMonth only runs once the month is known to be 1..12;
      // LocalDate.of would throw on any other month.
      dmy.year  >= 1500                               &&
      dmy.year  <= 2500                               &&
      dmy.month >= 1                                  &&
      dmy.month <= 12                                 &&
      dmy.day   >= 1                                  &&
      dmy.day   <= daysInMonth(month = dmy.month, year = dmy.year)
  }

  def validRange(range: DMY.Range): Boolean = {
    isValid(range.min) && isValid(range.max) && (range.min <= range.max)
  }

  def daysInMonth(month: Int, year: Int): Int = {
    // lengthOfMonth counts leap years, so month 2 of 2000 gives 29 and of 2023 gives 28.
    LocalDate.of(year, month, 1).lengthOfMonth
  }

  // 1=Mon, 7=Sun
  def dayOfWeek(dmy: DMY): Int = {
    LocalDate.of(dmy.year, dmy.month, dmy.day).getDayOfWeek.getValue
  }

  def decrementMonth(dmy: DMY, range: DMY.Range): Option[DMY] = {
    val newValue = dmy.copy(month = dmy.month - 1).normalise()
    // Comparing with the first of min's month lets the step land anywhere in that month; the day
    // is kept, so with min 2000-01-15, 2000-02-10 steps to 2000-01-10.
    if (newValue >= range.min.copy(day = 1)) Some(newValue)
    else                                     None
  }

  def incrementMonth(dmy: DMY, range: DMY.Range): Option[DMY] = {
    val newValue = dmy.copy(month = dmy.month + 1).normalise()
    // Day 31 as the bound lets any day in max's month through.
    if (newValue <= range.max.copy(day = 31)) Some(newValue)
    else                                      None
  }

  def decrementYear(dmy: DMY, range: DMY.Range): DMY = {
    val newValue = dmy.copy(year = dmy.year - 1)
    if (newValue >= range.min) newValue
    else                       range.min
  }

  def incrementYear(dmy: DMY, range: DMY.Range): DMY = {
    val newValue = dmy.copy(year = dmy.year + 1)
    if (newValue <= range.max) newValue
    else                       range.max
  }

  def dateInRange(dmy: DMY, range: DMY.Range): Boolean = {
    (dmy >= range.min) && (dmy <= range.max)
  }

  // The range of whole days to display for current month
  def determineDayRange(range: DMY.Range, dmy: DMY): (Int, Int) = {
    val minMonth   = range.min.copy(day = 1)
    val maxMonth   = range.max.copy(day = 1)
    val shownMonth = dmy      .copy(day = 1)

    // With range 2000-01-15 to 2000-03-10, January shows (15, 31), February (1, 29) and March (1,
    // 10).
    if      (minMonth == maxMonth  ) (range.min.day, range.max.day)
    else if (minMonth == shownMonth) (range.min.day, DMY.daysInMonth(month = dmy.month, year = dmy.year))
    else if (maxMonth == shownMonth) (1            , range.max.day)
    else                             (1            , DMY.daysInMonth(month = dmy.month, year = dmy.year))
  }

}
