/*
 * Groups the five daemon ETL step builders: definition lists their step types under one category
 * key, and register() adds each builder to StepBuilderRegistry plus the "etldaemon-etl"
 * translations.
 */
package ambience.etl.daemon.etl

import ambience.etl._

object ETLDaemonCategory extends ETLNodeCategory {

  lazy val all: List[Builder] = {
    List(
      ETLDaemonSignature,
      ETLDaemonStop,
      ETLDaemonStart,
      ETLDaemonRestart,
      ETLDaemonRunners)
  }

  lazy val definition: ETLStepCategory = ETLStepCategory("Category.etldaemon", all.map(b => ETLStepType(b.stepType)))

  def register(): Unit = {
    all.foreach(StepBuilderRegistry.register)
    StepBuilderRegistry.addI18N("etldaemon-etl")
  }

}
