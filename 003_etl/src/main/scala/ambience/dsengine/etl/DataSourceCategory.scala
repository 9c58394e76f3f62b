/*
 * Groups two step builders into a datasource ETL category and registers them, with their i18n
 * bundle, in the shared registry.
 */
package ambience
package dsengine.etl

import ambience.etl.serverui.PanelBuilder
import etl._
import com.alvator.arch.LoggingHelper2

object DataSourceCategory extends ETLNodeCategory:
  lazy val all: List[PanelBuilder & LoggingHelper2] =
    List(GenerateDataSource, InterceptDataStore)

  /**
   * Step types follow the order of all.
   */
  lazy val definition = ETLStepCategory(
    "Category.datasource",
    all.map(p => ETLStepType(p.stepType))
  )

  def register(): Unit = {
    all.foreach(StepBuilderRegistry.register)
    StepBuilderRegistry.addI18N("datasource-etl")
  }
