package com.alvator.jquery

import org.querki.jquery._

object Div {
  def apply(): JQuery = $("<div>")
}

object Input {
  def apply(`type`: String): JQuery = $("<input>").attr("type", `type`)
}

/**
 * One option an entry: the key is the option's value, the value its text.
 */
object Select {
  def apply(values: Map[String, String]): JQuery = {
    val select = $("<select>")
    values.foreach((value, text) => $("<option>").attr("value", value).text(text).appendTo(select))
    select
  }
}
