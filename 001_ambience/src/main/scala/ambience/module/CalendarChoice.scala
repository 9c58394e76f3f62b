/*
 * Picks a calendar name for each language from the calendar entries under
 * ambience.web.presentation, read lazily on first use.
 */
package ambience
package module

import com.alvator.arch.Elixir
import com.alvator.arch.util.ConfigUtil
import com.alvator.webserver.I18N.Language
import com.typesafe.config.Config

object CalendarChoice {

  lazy val calendarMap: Map[String, String] =
    ConfigUtil.getStringMap(Elixir.get[Config].getConfig("ambience.web.presentation"), "calendar")

  val Default: String = "gregorian"
  
  /**
   * Languages without an entry get gregorian.
   */
  def getCalendar(lang: Language): String = calendarMap.getOrElse(lang.value, Default)

}
