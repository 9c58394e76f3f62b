/*
 * A privilege pairs its id with a description.
 */
package ambience
package module

object PrivilegeSupplier {
  final case class Privilege(id: String, description: String)
}
