/*
 * Builds the password policy from the ambience.identity.password-policy section of the Config
 * registered in Elixir, with one setting for each field.
 */
package ambience
package usersettings

import com.alvator.arch.Elixir
import com.typesafe.config.Config

import scala.util.matching.Regex

object IdentityConfig {

  /**
   * The two symbol sets are strings of characters; the tests show that a differentPasswordCount of
   * 1 refuses only the latest earlier password.
   */
  final case class PasswordPolicy(
    minLength: Int,
    maxLength: Int,
    mustHaveDigit: Boolean,
    mustHaveUpperCase: Boolean,
    mustHaveLowerCase: Boolean,
    mustHaveSymbolSet: String,
    mustNotHaveSymbolSet: String,
    disallowedRegex: Option[Regex],
    notSameAsLogon: Boolean,
    differentPasswordCount: Int
  )

  /**
   * Read from the registered Config on every call; an empty disallowed-regex disallows nothing.
   */
  def passwordPolicy: PasswordPolicy = {
    // getConfig and each typed getter throw a ConfigException when the section or a key is missing
    // or has the wrong type.
    val c = Elixir.get[Config].getConfig("ambience.identity.password-policy")
    PasswordPolicy(
      minLength              = c.getInt("min-length"),
      maxLength              = c.getInt("max-length"),
      mustHaveDigit          = c.getBoolean("must-have-digit"),
      mustHaveUpperCase      = c.getBoolean("must-have-upper-case"),
      mustHaveLowerCase      = c.getBoolean("must-have-lower-case"),
      mustHaveSymbolSet      = c.getString("must-have-symbol-set"),
      mustNotHaveSymbolSet   = c.getString("must-not-have-symbol-set"),
      disallowedRegex        = Option(c.getString("disallowed-regex")).filter(_.nonEmpty).map(_.r),
      notSameAsLogon         = c.getBoolean("not-same-as-logon"),
      differentPasswordCount = c.getInt("different-password-count")
    )
  }
}
