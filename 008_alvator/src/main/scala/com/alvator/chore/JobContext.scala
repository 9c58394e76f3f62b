package com.alvator.chore

import com.alvator.chore.model.Job
import org.mozilla.javascript.ScriptableObject

/**
 * What a running job sees: its parameters as properties, ${name} substitution, the scopes its
 * scripts run in, and its log.
 */
trait JobContext {
  def getJob: Job
  def getScope: List[ScriptableObject]
  def substitute(s: String): String
  def getProperty(s: String): String
  def debug(component: String, msg: String): Unit
  def info(component: String, msg: String): Unit
  def warn(component: String, msg: String): Unit
  def error(component: String, msg: String): Unit
  def dispose(): Unit
}
