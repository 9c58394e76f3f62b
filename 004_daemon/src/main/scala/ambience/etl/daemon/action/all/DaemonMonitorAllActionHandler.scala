package ambience.etl.daemon.action.all

import ambience.etl.daemon.Model.DaemonId
import ambience.etl.daemon.action.DaemonMonitorActionHandler

/**
 * Runs the handler built for each id. A failure doesn't stop the others; the failures come back
 * together, under the action's name.
 */
abstract class DaemonMonitorAllActionHandler(ids: Set[DaemonId])(name: String) extends DaemonMonitorActionHandler {

  def buildMonitorActionHandler(id: DaemonId): DaemonMonitorActionHandler

  def run(): Either[String, Unit] = {
    val failures = ids.toList.flatMap(id => buildMonitorActionHandler(id).run().left.toOption)
    if (failures.isEmpty) Right(()) else Left(name + ": " + failures.mkString("; "))
  }
}
