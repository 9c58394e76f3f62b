/*
 * Binds a user for the span of withUser's block; get returns that user there, None outside.
 */
package ambience
package module

import ambience.module.UserDB._

object CurrentUser {

  import scala.util.DynamicVariable

  private val _identity: DynamicVariable[Option[User]] = new DynamicVariable(None)

  def withUser[T](user: User)(fn: => T): T = _identity.withValue(Option(user)) (fn)

  def get(): Option[User] = _identity.value

}
