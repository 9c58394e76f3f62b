/*
 * Turns a failed password-policy result code into a localized message, filling its placeholders
 * with the configured policy limits, and a successful result into an empty string.
 * parseAcceptLanguage chooses the language, explain loads the message from the user-settings
 * bundle and falls back to a generic text, and lookup supplies the placeholder values.
 */
package ambience
package usersettings

import com.alvator.arch.param.Template
import com.alvator.identity.HashedString
import com.alvator.webserver.I18N.*

import java.util.{Locale, ResourceBundle}
import scala.util.Try

object PolicyExplainer:
  def apply(language: Language)(result: Either[Int, HashedString]): String = {
    val locale =
      // An empty Language means the header gave no usable preference, so the JVM default locale is
      // used.
      if language == Language("") then Locale.getDefault
      else Locale.forLanguageTag(language.value)

    result match
      case Left(code) => explain(locale, code)
      case Right(_) => ""
  }

  def parseAcceptLanguage(acceptLanguage: Option[String]): Language =  {
    val Default = Preference(Language(""), 0f)
    val pref = acceptLanguage match
      case Some(s) =>
        // Sorting is ascending and stable, so the last entry has the highest quality, and among
        // equal qualities the later one wins: "fr;q=0.5, en" gives en (1.0) over fr (0.5), and
        // entries with unparsable quality are dropped.
        s.split(",").flatMap(buildPreference(_)).toVector.sortBy(_.quality)(Ordering.Float.TotalOrdering).lastOption.getOrElse(Default)
      case None => Default
    pref.language
  }

  def buildPreference(s: String): Option[Preference] =
    s.indexOf(";") match
      case -1 => Some(Preference(Language(s.trim()), 1.0f))
      case idx =>
        // "de;q=0.8" yields 0.8, and a parameter that isn't a float gives None, so the entry is
        // skipped.
        val optQuality = s.substring(idx+1).stripPrefix("q=").toFloatOption
        optQuality.map(Preference(Language(s.substring(0, idx).trim()), _))

  def explain(locale: Locale, code: Int): String =
    val msg = Try(bundle(locale).getString(s"PasswordPolicy.$code"))
      .getOrElse(s"Failed PasswordPolicy check: $code")
    Template(msg).substitute(lookup.lift)

  def bundle(locale: Locale): ResourceBundle = Try(ResourceBundle.getBundle("i18n/user-settings", locale))
    .getOrElse(EmptyResourceBundle)

  /**
   * Lazy, so the password policy config is read once, on the first explain call.
   */
  lazy val lookup: Map[String, String] = {
    val policy = IdentityConfig.passwordPolicy
    Map("minLength" -> s"${policy.minLength}", "maxLength" -> s"${policy.maxLength}",
      "mustNotHaveSymbolSet" -> policy.mustNotHaveSymbolSet, "mustHaveSymbolSet" -> policy.mustHaveSymbolSet)
  }
