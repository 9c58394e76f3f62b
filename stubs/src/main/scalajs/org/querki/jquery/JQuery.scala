// Stand-in for the jquery-facade library, which is not served here: the members the designer calls,
// each handed on to the real jquery npm package that the host page loads as the global jQuery.
package org.querki.jquery

import scala.scalajs.js

def $(selector: js.Any): JQuery = new JQuery(js.Dynamic.global.jQuery(selector))

@js.native
trait JQueryEventObject extends js.Object {
  def target: js.Object = js.native
}

class JQuery(val underlying: js.Dynamic) {
  private def call(method: String, args: js.Any*): JQuery = new JQuery(underlying.applyDynamic(method)(args*))

  def appendTo(target: JQuery): JQuery = call("appendTo", target.underlying)
  def css(propertyName: String, value: js.Any): JQuery = call("css", propertyName, value)
  def width(value: Double): JQuery = call("width", value)
  def text: String = underlying.text().asInstanceOf[String]
  def text(value: String): JQuery = call("text", value)
  def value(value: String): JQuery = call("val", value)
  def attr(name: String, value: String): JQuery = call("attr", name, value)
  def addClass(classNames: String): JQuery = call("addClass", classNames)
  def parent(): JQuery = call("parent")
  def find(selector: String): JQuery = call("find", selector)
}
