/*
 * Parses a connection string as a URI into host and port text. A missing host becomes "Unknown", a
 * missing port becomes 27017, and an unparseable string gives "Unavailable" for both.
 */
package ambience.sysinfo

import java.net.URI
import scala.util.Try

object ExtractHostPort {
  final case class HostPort(host: String, port: String)
  def apply(connectionString: String): HostPort = Try( new URI(connectionString) ).toOption.map { uri =>
    val host = Option(uri.getHost).map(_.replace(".COMMA.", ",")).getOrElse("Unknown")
    val port = if(uri.getPort == -1) "27017" else String.valueOf(uri.getPort)
    HostPort(host, port)
  }.getOrElse(HostPort("Unavailable","Unavailable"))
}
