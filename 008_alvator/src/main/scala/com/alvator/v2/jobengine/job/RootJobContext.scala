/*
 * Exposes a job's enabled parameters as named string properties. String lookups, substitution and
 * a Rhino JavaScript scope all resolve names through getParameter. Script writes to a known
 * parameter overwrite that parameter's value, so later getProperty calls see them. Names with no
 * matching parameter fall back to ordinary ScriptableObject slots. Logging calls pass straight to
 * JobLogging.
 */
package com.alvator.v2.jobengine.job

import java.math.BigDecimal

import com.alvator.chore.JobContext
import com.alvator.chore.model.{Job, Parameter}
import com.alvator.arch.job.JobLogging
import com.alvator.data2.ArgumentMap
import org.mozilla.javascript.{Scriptable, Context, ScriptableObject}

import scala.jdk.CollectionConverters._

class RootJobContext(val m_Job: Job) extends JobContext with ArgumentMap.ICallback {

  override def getJob: Job = m_Job

  /**
   * Each call builds a new JobScope that holds no parameter values itself and reads the job's
   * parameters live.
   */
  def getScope: List[ScriptableObject] = List(new JobScope)

  override def substitute(s: String): String = ArgumentMap.substitute(s, this)

  override def getProperty(s: String): String = {
    val p = getParameter(s)
    if (p != null) p.getValue else null
  }

  override def getValue(name: String, `type`: String): String = getProperty(name)

  override def debug(component: String, msg: String): Unit =
    JobLogging.logDebug(component, msg)

  override def info(component: String, msg: String): Unit =
    JobLogging.logInfo(component, msg)

  override def warn(component: String, msg: String): Unit =
    JobLogging.logWarn(component, msg)

  override def error(component: String, msg: String): Unit =
    JobLogging.logError(component, msg)

  override def dispose(): Unit = {

  }

  /**
   * Scans all parameters on each call. With duplicate keys the first enabled match wins, and a
   * null name or no match gives null.
   */
  protected def getParameter(name: String): Parameter = {
    if (name == null) {
      return null
    }
    m_Job.getParameterIterator.asScala
      .find(p => p.isEnabled && (name == p.getKey))
      .orNull
  }

  private class JobScope() extends ScriptableObject() {

    override def getClassName: String = "JobScope"

    override def has(name: String, start: Scriptable): Boolean = {
      if (getParameter(name) != null) {
        true
      }
      else {
        super.has(name, start)
      }
    }

    /**
     * Character values become Strings, and BigDecimal values are wrapped by the current Rhino
     * context's WrapFactory so scripts get a wrapped Java object. Other values pass through
     * unchanged.
     */
    override def get(name: String, start: Scriptable): Any = {
      val p = getParameter(name)
      val ret = if (p != null) p.getValue else super.get(name, start)
      ret match {
        case c: Character => c.toString
        case d: BigDecimal => {
          val cxt = Context.getCurrentContext
          cxt.getWrapFactory.wrap(cxt, this, d, null)
        }
        case o => o
      }
    }

    override def put(name: String, start: Scriptable, value: Any): Unit = {
      val p = getParameter(name)
      if (p != null) {
        // Stores the value's string form, so a null script value is stored as "null".
        p.setValue(String.valueOf(value))
      }
      else {
        super.put(name, start, value)
      }
    }
  }
}
