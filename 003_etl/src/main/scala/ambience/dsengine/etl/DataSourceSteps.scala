/*
 * Two step builders edited in panels, which the registry stores and finds by their stepType
 * strings.
 */
package ambience
package dsengine.etl

import ambience.etl.serverui.PanelBuilder
import com.alvator.arch.LoggingHelper2

object GenerateDataSource extends PanelBuilder with LoggingHelper2 {
  val stepType = "GenerateDataSource"
}

object InterceptDataStore extends PanelBuilder with LoggingHelper2 {
  val stepType = "InterceptDataStore"
}
