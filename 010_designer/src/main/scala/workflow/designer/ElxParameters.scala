/*
 * Scala.js facade exposing a JavaScript object's username, groups array and avatar as typed reads.
 */
package workflow.designer

import scala.scalajs.js

@js.native
trait ElxParameters extends js.Object {
  def username: String = js.native
  def groups: js.Array[String] = js.native
  def avatar: String = js.native
}
