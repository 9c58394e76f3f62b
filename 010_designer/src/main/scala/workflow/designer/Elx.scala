/*
 * Scala.js facade for a JavaScript object whose parameters field is typed as ElxParameters.
 */
package workflow.designer

import scala.scalajs.js

@js.native
trait Elx extends js.Object {
  def parameters: ElxParameters = js.native
}
