package com.alvator.ui

import com.alvator.jquery.Div
import org.querki.jquery.JQuery

/**
 * An icon: a div with the icon's classes and its tooltip as the title.
 */
class ElxIcon(cls: String, tip: String) {
  val div: JQuery = Div().addClass(cls).attr("title", tip)
}
