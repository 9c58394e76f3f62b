/*
 * Stops a set of daemons under the label "Stop-all", mapping each id to a StopAction.
 */
package ambience.etl.daemon.action.all

import ambience.etl.daemon.Model.DaemonId
import com.alvator.arch.LoggingHelper2
import ambience.etl.daemon.action.{DaemonMonitorActionHandler, StopAction}

class StopAllAction(ids: Set[DaemonId], autoployOff: Boolean)
  extends DaemonMonitorAllActionHandler(ids)("Stop-all") with LoggingHelper2 {
  /**
   * Every per-id StopAction gets the same autoployOff flag.
   */
  override def buildMonitorActionHandler(id: DaemonId): DaemonMonitorActionHandler =
    new StopAction(id, autoployOff)
}
