package com.alvator.arch.job

import com.alvator.arch._

/**
 * Writes each entry to standard output as one line of JSON, stamped with the current time.
 */
object JobLogging {
  def logDebug(component: String, msg: String): Unit = write(JobDebug(component, msg, System.currentTimeMillis))
  def logInfo(component: String, msg: String): Unit = write(JobInfo(component, msg, System.currentTimeMillis))
  def logWarn(component: String, msg: String): Unit = write(JobWarn(component, msg, System.currentTimeMillis))
  def logError(component: String, msg: String): Unit = write(JobError(component, msg, System.currentTimeMillis))

  private def write(entry: JobEntry): Unit = println(JsonJobLogging.toJson(entry))
}
