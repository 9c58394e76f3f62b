package com.alvator.data2

import com.alvator.arch.param.Template

object ArgumentMap {

  trait ICallback {
    def getValue(name: String, `type`: String): String
  }

  /**
   * Replaces each ${name} by the callback's value; a null value leaves the placeholder as written.
   */
  def substitute(s: String, callback: ICallback): String =
    Template(s).substitute(name => Option(callback.getValue(name, null)))
}
