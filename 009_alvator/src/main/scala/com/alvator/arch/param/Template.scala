package com.alvator.arch.param

import scala.util.matching.Regex

final case class Template(text: String) {

  /**
   * Replaces each ${name} by lookup(name); a name that lookup doesn't know stays as written.
   */
  def substitute(lookup: String => Option[String]): String =
    Template.Placeholder.replaceAllIn(text, m => Regex.quoteReplacement(lookup(m.group(1)).getOrElse(m.matched)))
}

object Template {
  private val Placeholder = """\$\{([^}]*)\}""".r
}
