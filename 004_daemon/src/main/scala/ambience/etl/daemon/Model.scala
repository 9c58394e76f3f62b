/*
 * Wraps a daemon's id, and DaemonMonitor keys its map of states by it.
 */
package ambience.etl.daemon

object Model {
  final case class DaemonId(value: String)
}
