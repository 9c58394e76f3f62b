package ambience.etl.daemon.action

import ambience.etl.daemon.DaemonMonitor
import ambience.etl.daemon.DaemonMonitor.Status.{Killed, Running, Stopped}
import ambience.etl.daemon.Model.DaemonId

/**
 * One action on the daemon monitor. An unknown daemon gives a Left, not a throw.
 */
trait DaemonMonitorActionHandler {
  def run(): Either[String, Unit]
}

class KillAction(id: DaemonId) extends DaemonMonitorActionHandler {
  def run(): Either[String, Unit] = DaemonMonitor.update(id)(_.copy(status = Killed))
}

class RestartAction(id: DaemonId) extends DaemonMonitorActionHandler {
  def run(): Either[String, Unit] = DaemonMonitor.update(id)(_.copy(status = Running))
}

/**
 * Stopping turns autoploy off only when asked; otherwise it keeps its setting.
 */
class StopAction(id: DaemonId, autoployOff: Boolean) extends DaemonMonitorActionHandler {
  def run(): Either[String, Unit] =
    DaemonMonitor.update(id)(state => state.copy(status = Stopped, autoploy = state.autoploy && !autoployOff))
}
