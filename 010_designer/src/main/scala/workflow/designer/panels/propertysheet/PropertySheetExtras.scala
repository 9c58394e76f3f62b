/*
 * Passes a change event to onChangeNamed, naming the changed property by label.
 */
package workflow.designer.panels.propertysheet

import org.querki.jquery._

trait PropertySheetExtras {
  def onChangeNamed: Option[String] => Unit

  protected def changed(ev: JQueryEventObject): Unit = {
    val t = $(ev.target)
    // Climbs two levels from the target element to its row, then reads the text of that row's
    // .property-label.
    val name = t.parent().parent().find(".property-label").text
    onChangeNamed(Some(name))
  }
}
