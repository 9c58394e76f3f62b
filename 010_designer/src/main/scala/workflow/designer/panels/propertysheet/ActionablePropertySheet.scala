/*
 * Adds an action method to PropertySheet that takes a ClientAction and returns nothing.
 */
package workflow.designer.panels.propertysheet

import com.alvator.ui.properties.PropertySheet
import workflow.designer.ClientAction
trait ActionablePropertySheet extends PropertySheet {
  def action(action: ClientAction): Unit
}
