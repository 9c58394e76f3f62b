/*
 * Logs a warning under "elx.CommandRunner" naming the command's id instead of executing the
 * command.
 */
package com.alvator.chore.command

import com.alvator.arch._
import com.alvator.arch.job.JobLogging
import com.alvator.chore.JobContext

object CommandRunner {

  val MsPerDay: Long = 24 * 60 * 60 * 1000

  def run(creds: Credentials, cxt: JobContext, command: CommandImplementation): Unit = {
    JobLogging.logWarn("elx.CommandRunner", "Cannot run command: " + command.id)
  }
}
