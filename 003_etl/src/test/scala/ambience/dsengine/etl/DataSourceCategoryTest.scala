/*
 * Checks that registering the data-source category adds its builders, its i18n bundle and its list
 * of steps in order.
 */
package ambience
package dsengine.etl

import ambience.etl.{ETLStepCategory, ETLStepType, StepBuilderRegistry}
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class DataSourceCategoryTest {

  @Test def registersEveryBuilderByItsStepType(): Unit = {
    DataSourceCategory.register()
    assertEquals(Some(InterceptDataStore), StepBuilderRegistry.get("InterceptDataStore"))
    // An unregistered step type gives None rather than a throw.
    assertEquals(None, StepBuilderRegistry.get("Unknown"))
    assertTrue(StepBuilderRegistry.i18nBundles.contains("datasource-etl"))
    // The steps appear in the same order as the builders.
    assertEquals(ETLStepCategory("Category.datasource", List(ETLStepType("GenerateDataSource"), ETLStepType("InterceptDataStore"))),
      DataSourceCategory.definition)
  }
}
