/*
 * Builds labelled form rows and icons for panels with jQuery. Each row is a wrapper div with a
 * bottom margin and no wrapping, holding an inline label div followed by a control. Callers get
 * back the control, not the wrapper, so they can read or bind it directly.
 */
package workflow.designer.panels

import com.alvator.jquery._
import com.alvator.ui.ElxIcon
import org.querki.jquery.JQuery

object Util {

  /**
   * textWidth sets the label's pixel width, and the label is left-aligned, whereas buildSelect
   * right-aligns its label.
   */
  def buildField(parent: JQuery, label: String, value: String, textWidth: Int = 25): JQuery = {
    val div = Div().appendTo(parent).css("margin-bottom", "10px").css("white-space", "nowrap")
    Div().appendTo(div).css("display", "inline-block").width(textWidth).text(label)
      .css("margin-right", "12px").css("text-align", "left")

    Input("text").value(value).appendTo(div).css("display", "inline-block")
  }

  /**
   * The width parameter applies only to the label, and values is passed straight to Select.
   */
  def buildSelect(parent: JQuery, label: String, values: Map[String, String], width: Int = 80): JQuery = {
    val div = Div().appendTo(parent).css("margin-bottom", "10px").css("white-space", "nowrap")
    Div().appendTo(div).css("display", "inline-block").width(width).text(label).css("margin-right", "12px")
      .css("text-align", "right")

    Select(values).appendTo(div)
  }

  /**
   * Puts "elx-icon fad" before the given class and returns the div of the ElxIcon.
   */
  def buildIcon(iconClass: String, tooltip: String): JQuery = {
    new ElxIcon(s"elx-icon fad $iconClass", tooltip).div
  }
}
