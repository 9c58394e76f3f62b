package ambience.etl.daemon

import ambience.etl.daemon.Model.DaemonId

/**
 * The daemons' states, kept in memory: each is running, stopped or killed, with autoploy on or off.
 */
object DaemonMonitor {
  enum Status {
    case Running, Stopped, Killed
  }

  final case class DaemonState(status: Status, autoploy: Boolean)

  private var states = Map.empty[DaemonId, DaemonState]

  /**
   * A started daemon runs with autoploy on.
   */
  def start(id: DaemonId): Unit = synchronized { states += id -> DaemonState(Status.Running, autoploy = true) }

  def state(id: DaemonId): Option[DaemonState] = synchronized { states.get(id) }

  /**
   * Changes a known daemon's state; an unknown id is a Left.
   */
  def update(id: DaemonId)(change: DaemonState => DaemonState): Either[String, Unit] = synchronized {
    states.get(id) match {
      case Some(state) => Right(states += id -> change(state))
      case None => Left("Unknown daemon: " + id.value)
    }
  }
}
