package ambience.sysinfo

/**
 * One server's system information, as IssueLogic compares it with the baseline's.
 */
final case class JsonResponse(
  _id: String,
  version: String,
  release: String,
  timeZone: String,
  elxFingerprint: String,
  fingerprint: String,
  javaSettings: JavaSettings,
  modules: List[String],
  jars: List[JarInfo],
  extJars: List[JarInfo]
)

final case class JarInfo(name: String, checksum: String)

/**
 * Java system properties as name and value pairs; a later pair with the same name wins.
 */
final case class JavaSettings(properties: List[(String, String)]) {
  def asMap: Map[String, String] = properties.toMap
}
