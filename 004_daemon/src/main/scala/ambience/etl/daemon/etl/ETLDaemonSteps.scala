/*
 * Five builders for daemon steps, each carrying only the stepType string that the step registry
 * stores and finds it by.
 */
package ambience.etl.daemon.etl

import ambience.etl.Builder

object ETLDaemonSignature extends Builder {
  val stepType = "ETLDaemonSignature"
}

object ETLDaemonStop extends Builder {
  val stepType = "ETLDaemonStop"
}

object ETLDaemonStart extends Builder {
  val stepType = "ETLDaemonStart"
}

object ETLDaemonRestart extends Builder {
  val stepType = "ETLDaemonRestart"
}

object ETLDaemonRunners extends Builder {
  val stepType = "ETLDaemonRunners"
}
