/*
 * Wraps another JobContext, so the job, the scopes, ${name} substitution, the properties and the
 * logging all come from the parent unless a subclass replaces them.
 */
package com.alvator.v2.jobengine.job

import com.alvator.chore.JobContext
import com.alvator.chore.model.Job
import org.mozilla.javascript.ScriptableObject

/**
 * Hands every call on to the parent; subclasses override what they change.
 */
class DelegateJobContext(parent: JobContext) extends JobContext {
  override def getJob: Job = parent.getJob
  override def getScope: List[ScriptableObject] = parent.getScope
  override def substitute(s: String): String = parent.substitute(s)
  override def getProperty(s: String): String = parent.getProperty(s)
  override def debug(component: String, msg: String): Unit = parent.debug(component, msg)
  override def info(component: String, msg: String): Unit = parent.info(component, msg)
  override def warn(component: String, msg: String): Unit = parent.warn(component, msg)
  override def error(component: String, msg: String): Unit = parent.error(component, msg)
  /**
   * Disposing also goes to the parent, so disposing a wrapper disposes the parent it wraps.
   */
  override def dispose(): Unit = parent.dispose()
}
