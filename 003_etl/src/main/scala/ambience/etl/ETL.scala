package ambience.etl

/**
 * Builds the steps of one type in an ETL flow.
 */
trait Builder {
  def stepType: String
}

/**
 * A group of step builders that registers them together.
 */
trait ETLNodeCategory

final case class ETLStepType(stepType: String)

final case class ETLStepCategory(name: String, steps: List[ETLStepType])
