/*
 * A user carries only a name, so equal names make equal users.
 */
package ambience
package module

object UserDB {
  final case class User(name: String)
}
