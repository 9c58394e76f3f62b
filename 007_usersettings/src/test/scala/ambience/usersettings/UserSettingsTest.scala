/*
 * Checks password validation against a policy overridden in the registered Config, and the
 * explanations of its codes. It also covers the choice of language from Accept-Language,
 * time-based one-time codes and base32 secrets.
 */
package ambience
package usersettings

import ambience.usersettings.IdentityModel.ErrorCodes.*
import ambience.usersettings.PasswordValidator.UserInfo
import ambience.usersettings.twofa.{TOTP, TOTPSecret}
import com.alvator.arch.Elixir
import com.alvator.identity.{HashedString, UserManagement}
import com.alvator.webserver.I18N.Language
import com.typesafe.config.{Config, ConfigFactory}
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class UserSettingsTest {
  // Sets a maximum length of 12, the required symbols #!, the forbidden %, a regex and a history
  // of one; other keys, such as the minimum of 8, come from the loaded defaults.
  Elixir.register[Config](ConfigFactory.parseString(
    """ambience.identity.password-policy { max-length = 12, must-have-symbol-set = "#!",
      |  must-not-have-symbol-set = "%", disallowed-regex = ".*1234.*", different-password-count = 1 }""".stripMargin)
    .withFallback(ConfigFactory.load()))

  @Test def aGoodPasswordIsHashed(): Unit = {
    // The spaces around the password are trimmed before hashing, since the hash validates the bare
    // password.
    val hash = PasswordValidator.check(None, "ann", " Good#pass9 ").toOption.get
    assertTrue(UserManagement.validate("ann", "Good#pass9", hash.value))
  }

  @Test def eachFailingRuleGivesItsCode(): Unit = {
    // Each password breaks just one rule: for example, Go#d9 has 5 characters against a minimum of
    // 8, and Good#pass9xyz has 13 against a maximum of 12.
    val codes = Map("   " -> PasswordBlank, "Go#d9" -> PasswordPolicyMinLength, "Good#pass9xyz" -> PasswordPolicyMaxLength,
      "Good%pass9" -> PasswordPolicyDisallowedSymbol, "Good#passx" -> PasswordPolicyNoDigit,
      "good#pass9" -> PasswordPolicyNoUpperCase, "GOOD#PASS9" -> PasswordPolicyNoLowerCase,
      "Goodpass9x" -> PasswordPolicyNoSymbol, "Good#1234x" -> PasswordPolicyFailsRegEx)
    codes.foreach((password, code) => assertEquals(Left(code), PasswordValidator.check(None, "ann", password), password))
    assertEquals(Left(PasswordPolicySameAsName), PasswordValidator.check(Some(UserInfo("Ann#name9", Nil)), "Ann#name9", "Ann#name9"))
  }

  @Test def onlyTheRecentPasswordsAreRefused(): Unit = {
    val history = List("Last#pass9", "Old#pass99").map(p => HashedString(UserManagement.encrypt("ann", p)))
    val user = Some(UserInfo("ann", history))
    // With a history count of 1, only the latest hash is checked, so the older password passes.
    assertEquals(Left(PasswordPolicyAlreadyUsed), PasswordValidator.check(user, "ann", "Last#pass9"))
    assertTrue(PasswordValidator.check(user, "ann", "Old#pass99").isRight)
  }

  @Test def explainsACodeWithThePolicysValues(): Unit = {
    // en has the implied quality of 1, so it beats de at 0.8 and fr at 0.5.
    val explain = PolicyExplainer(PolicyExplainer.parseAcceptLanguage(Some("fr;q=0.5, en, de;q=0.8")))
    assertEquals("The password must have at least 8 characters.", explain(Left(PasswordPolicyMinLength)))
    assertEquals("The password must have one of these symbols: #!", explain(Left(PasswordPolicyNoSymbol)))
    assertEquals("Failed PasswordPolicy check: 99", explain(Left(99)))
    assertEquals("", explain(Right(HashedString("h"))))
  }

  @Test def picksTheHighestQuality(): Unit = {
    // it;q=x is not chosen, and de at 0.8 beats fr at 0.5.
    assertEquals(Language("de"), PolicyExplainer.parseAcceptLanguage(Some("fr;q=0.5, de;q=0.8, it;q=x")))
    assertEquals(Language(""), PolicyExplainer.parseAcceptLanguage(None))
  }

  @Test def timeBasedCodesFollowRfc6238(): Unit = {
    val secret = TOTPSecret.fromHex("3132333435363738393031323334353637383930")
    // Each key is a count of seconds since the epoch; dividing it by 30 gives the time step, and
    // every code has 8 digits.
    val vectors = Map(59L -> "94287082", 1111111109L -> "07081804", 1234567890L -> "89005924", 20000000000L -> "65353130")
    vectors.foreach((seconds, code) => assertEquals(code, TOTP.run(secret, seconds / 30, 8, "HmacSHA1")))
    val now = System.currentTimeMillis() / 30000
    // A code from the previous step gives a drift of -1, and a malformed code gives -4.
    assertEquals(-1, TOTP.drift(secret, TOTP.run(secret, now - 1, 6, "HmacSha1")))
    assertEquals(-4, TOTP.drift(secret, "000000x"))
  }

  @Test def base32RoundTrips(): Unit = {
    assertEquals("JBFHX9CSUMMI2IFV", TOTPSecret("JBFHX9CSUMMI2IFV").toBase32)
    val secret = TOTPSecret(Array[Byte](-1, 1, 2))
    assertArrayEquals(Array[Byte](-1, 1, 2), TOTPSecret(secret.toBase32).toByteArray)
  }
}
