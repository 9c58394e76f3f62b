package ambience
package module

import java.io.File

/**
 * The project's settings that a caller registers in Elixir.
 */
final case class ProjectConfig(WebRootDir: File)
