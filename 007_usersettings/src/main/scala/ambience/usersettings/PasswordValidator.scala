/*
 * Validates a candidate password against the configured policy and, if it passes, returns it
 * hashed with the username, or else the error code of the first failed rule. The input is trimmed,
 * then checked for length, character classes, disallowed patterns and reuse, in that order. The
 * policy is reread on each call. No state is shared between calls.
 */
package ambience
package usersettings

import com.alvator.identity.{HashedString, UserManagement}
import IdentityModel.ErrorCodes._
import IdentityConfig.{PasswordPolicy, passwordPolicy}

/** Performs password policy enforcement.
 */
object PasswordValidator {
  /** The user's name and the list of the previous passwords.
   *  @param name the username
   *  @param previousPasswords the list of previous passwords
   */
  final case class UserInfo(name: String, previousPasswords: List[HashedString])

  /** Performs password policy enforcement.
   *  @param optUser an option value containing the username and the list of previous passwords
   *  @param name the username
   *  @param s the password string
   */
  def check(optUser: Option[UserInfo], name: String, s: String): Either[Int, HashedString] = {
    val policy   = passwordPolicy
    // Trimmed before every check and before hashing, so leading or trailing whitespace never
    // counts toward length or reuse.
    val password = s.trim

    // Each step short-circuits on its first Left, so the order of steps decides which error code
    // is reported and hashing runs only after all checks pass.
    for {
      _ <- checkLength(policy, password)
      _ <- hasNecessarySpecialCharacters(policy, password)
      _ <- checkRegEx(policy, password)
      _ <- alreadyUsed(policy, optUser, password)
      h <- Right(HashedString(UserManagement.encrypt(name, password)))
    } yield h
  }

  private def checkLength(policy: PasswordPolicy, password: String): Either[Int, Unit] = {
    password.length match {
      // An empty password reports PasswordBlank even when minLength is zero.
      case 0                                                     => Left(PasswordBlank)
      case n if n < policy.minLength                             => Left(PasswordPolicyMinLength)
      // A maxLength of zero or less disables the upper bound; with maxLength 16, a 17-character
      // password fails.
      case n if policy.maxLength > 0 && n > policy.maxLength     => Left(PasswordPolicyMaxLength)
      case _                                                     => Right(())
    }
  }

  private def alreadyUsed(policy: PasswordPolicy, optUser: Option[UserInfo], password: String): Either[Int, Unit] = {
    // With no user info, the name and history rules are skipped and the check passes.
    optUser.map { user =>
      if (policy.notSameAsLogon && user.name == password) Left(PasswordPolicySameAsName)
      else {
        // Only the first differentPasswordCount entries of the history are compared; a count of
        // zero compares none.
        val previousPasswords = user.previousPasswords.take(policy.differentPasswordCount)

        if (previousPasswords.exists(h => UserManagement.validate(user.name, password, h.value)))
          Left(PasswordPolicyAlreadyUsed)
        else Right(())
      }
    }.getOrElse(Right(()))
  }

  private def hasNecessarySpecialCharacters(policy: PasswordPolicy, password: String): Either[Int, Unit] = {
    var hasDigit = false
    var hasLower = false
    var hasUpper = false
    var hasSymbol = false
    var hasNotSymbol = false

    val symbols    = policy.mustHaveSymbolSet
    val notSymbols = policy.mustNotHaveSymbolSet

    for (ch <- password) {
      hasDigit     |= Character.isDigit(ch)
      hasLower     |= Character.isLowerCase(ch)
      hasUpper     |= Character.isUpperCase(ch)
      hasSymbol    |= symbols.indexOf(ch) >= 0
      hasNotSymbol |= notSymbols.indexOf(ch) >= 0
    }

    // A disallowed character outranks every missing-class error, which are reported as digit, then
    // upper case, then lower case.
    if (hasNotSymbol)                        Left(PasswordPolicyDisallowedSymbol)
    else if (!hasDigit && policy.mustHaveDigit)            Left(PasswordPolicyNoDigit)
    else if (!hasUpper && policy.mustHaveUpperCase)        Left(PasswordPolicyNoUpperCase)
    else if (!hasLower && policy.mustHaveLowerCase)        Left(PasswordPolicyNoLowerCase)
    else if (symbols.nonEmpty && !hasSymbol) Left(PasswordPolicyNoSymbol)
    else                                     Right(())
  }

  private def checkRegEx(policy: PasswordPolicy, password: String): Either[Int, Unit] = {
    // The password fails if any configured disallowed pattern matches it.
    if (policy.disallowedRegex.exists(re => re.matches(password)))
      Left(PasswordPolicyFailsRegEx)
    else Right(())
  }
}
