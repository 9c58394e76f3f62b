/*
 * Applies a restart to a set of daemons: the parent receives the ids and the label "Restart-all",
 * while each id maps to a fresh RestartAction.
 */
package ambience.etl.daemon.action.all

import ambience.etl.daemon.Model.DaemonId
import com.alvator.arch.LoggingHelper2
import ambience.etl.daemon.action.{DaemonMonitorActionHandler, RestartAction}

class RestartAllAction(ids: Set[DaemonId])
  extends DaemonMonitorAllActionHandler(ids)("Restart-all") with LoggingHelper2 {
  override def buildMonitorActionHandler(id: DaemonId): DaemonMonitorActionHandler =
    new RestartAction(id)
}
