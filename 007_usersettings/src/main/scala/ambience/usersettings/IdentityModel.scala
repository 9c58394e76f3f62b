/*
 * Number codes that a password check returns as its Left, one for each rule that failed.
 */
package ambience
package usersettings

object IdentityModel {

  /**
   * Why a password was refused; i18n/user-settings.properties explains each as PasswordPolicy.<code>.
   */
  object ErrorCodes {
    /**
     * The codes are plain Ints, so an unlisted one such as 99 still compiles, and the explainer
     * gives it a general message.
     */
    val PasswordBlank                  = 1
    val PasswordPolicyMinLength        = 2
    val PasswordPolicyMaxLength        = 3
    val PasswordPolicySameAsName       = 4
    val PasswordPolicyAlreadyUsed      = 5
    val PasswordPolicyDisallowedSymbol = 6
    val PasswordPolicyNoDigit          = 7
    val PasswordPolicyNoUpperCase      = 8
    val PasswordPolicyNoLowerCase      = 9
    val PasswordPolicyNoSymbol         = 10
    val PasswordPolicyFailsRegEx       = 11
  }
}
