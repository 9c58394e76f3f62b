package ambience.etl

import scala.collection.concurrent.TrieMap

/**
 * The step builders by step type, and the i18n bundles that name their steps.
 */
object StepBuilderRegistry {
  private val builders = TrieMap[String, Builder]()
  private val bundles = TrieMap[String, Unit]()

  def register(builder: Builder): Unit = builders.put(builder.stepType, builder)

  def addI18N(bundle: String): Unit = bundles.put(bundle, ())

  def get(stepType: String): Option[Builder] = builders.get(stepType)

  def i18nBundles: Set[String] = bundles.keySet.toSet
}
