/*
 * A small test runner for the designer without a test framework: each check runs a block and
 * either counts a pass or prints the failure's message, and main prints the totals at the end. The
 * checks cover zoom steps, built controls, line drawing, property-change events and the page's
 * global elx object.
 */
package workflow.designer

import com.alvator.jquery.Div
import org.querki.jquery._
import workflow.designer.panels.propertysheet.PropertySheetExtras
import workflow.model._

import scala.scalajs.js

/**
 * The designer's checks, run under node by stubs/ (see README); a failure sets the exit code.
 */
object DesignerChecks {
  private var passed = 0
  private var failed = 0

  /**
   * Any Throwable, including expect's AssertionError, counts as a failure, and the later checks
   * still run.
   */
  private def check(name: String)(body: => Unit): Unit =
    try { body; passed += 1 }
    catch { case e: Throwable => failed += 1; println(s"FAILED $name: ${e.getMessage}") }

  private def expect(expected: Any, actual: Any): Unit =
    if (expected != actual) throw new AssertionError(s"expected $expected, was $actual")

  /**
   * Records the name handed to onChangeNamed and lets a check call changed with a real event
   * through fire.
   */
  class Sheet extends PropertySheetExtras {
    var named: Option[String] = None
    def onChangeNamed: Option[String] => Unit = name => named = name
    def fire(ev: JQueryEventObject): Unit = changed(ev)
  }

  def main(args: Array[String]): Unit = {
    check("zoom steps stop at both ends") {
      // Plus from Zoom150 and minus from Zoom25 stay where they are, while the other ends move one
      // step.
      expect(List(Zoom50, Zoom150), List(Zoom25, Zoom150).map(ZoomHelper.plus))
      expect(List(Zoom25, Zoom125), List(Zoom25, Zoom150).map(ZoomHelper.minus))
      // 15 × 1.25 is 18.75, and the expected 18 means the fraction is dropped.
      expect(18, ZoomHelper.calcPx(Zoom125, 15))
    }
    check("buildField and buildSelect add a labelled control") {
      val parent = Div()
      val input = panels.Util.buildField(parent, "Name", "ann")
      expect("ann", input.underlying.`val`())
      expect("text", input.underlying.attr("type"))
      expect("Name", input.parent().find("div").text)
      expect(parent.underlying.get(0), input.parent().parent().underlying.get(0))
      val select = panels.Util.buildSelect(parent, "Kind", Map("a" -> "Alpha", "b" -> "Beta"))
      expect("b", select.underlying.find("option").last().attr("value"))
      expect("AlphaBeta", select.find("option").text)
    }
    check("buildIcon has its classes and tooltip") {
      val icon = panels.Util.buildIcon("fa-star", "Star")
      expect("elx-icon fad fa-star", icon.underlying.attr("class"))
      expect("Star", icon.underlying.attr("title"))
    }
    check("drawLine spans the two points") {
      val line = Div()
      // From (0,0) to (6,8) the length is 10; a 10px-wide div at left -2 has its centre at x 3,
      // the midpoint, and top 4 puts it at y 4, with the rotation taken from atan2(-8, -6).
      render.Util.drawLine(0, 0, 6, 8, line)
      val style = line.underlying.get(0).style
      expect(List("10px", "-2px", "4px"), List(style.width, style.left, style.top))
      expect(s"rotate(${math.atan2(-8, -6) * 180 / math.Pi}deg)", style.transform)
    }
    check("a change reports the control's property label") {
      val row = $("""<div><span class="property-label">Width</span><div><input></div></div>""")
      val sheet = new Sheet
      val input = row.find("input").underlying
      input.on("change", (ev: JQueryEventObject) => sheet.fire(ev))
      input.trigger("change")
      expect(Some("Width"), sheet.named)
    }
    check("Global.elx reads the page's elx object") {
      js.Dynamic.global.globalThis.elx = js.Dynamic.literal(parameters = js.Dynamic.literal(username = "ann", groups = js.Array("admin")))
      expect("ann", Global.elx.parameters.username)
      expect(List("admin"), Global.elx.parameters.groups.toList)
    }
    println(s"$passed passed, $failed failed")
    // Setting process.exitCode instead of exiting lets node finish writing output before it ends
    // with status 1.
    if (failed > 0) js.Dynamic.global.process.exitCode = 1
  }
}
