/*
 * Reads a global-scope JavaScript variable named elx as an Elx facade through JSGlobalScope.
 */
package workflow.designer

import scala.scalajs.js
import scala.scalajs.js.annotation.JSGlobalScope

@js.native
@JSGlobalScope
object Global extends js.Object {
  def elx: Elx = js.native
}
