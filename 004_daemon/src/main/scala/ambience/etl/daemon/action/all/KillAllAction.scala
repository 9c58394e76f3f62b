/*
 * Applies a kill to a set of daemons: the parent receives the ids and the label "Kill-all", and
 * each id maps to a KillAction.
 */
package ambience.etl.daemon.action.all

import ambience.etl.daemon.Model.DaemonId
import com.alvator.arch.LoggingHelper2
import ambience.etl.daemon.action.{DaemonMonitorActionHandler, KillAction}

class KillAllAction(ids: Set[DaemonId])
  extends DaemonMonitorAllActionHandler(ids)("Kill-all") with LoggingHelper2 {
  override def buildMonitorActionHandler(id: DaemonId): DaemonMonitorActionHandler =
    new KillAction(id)
}
