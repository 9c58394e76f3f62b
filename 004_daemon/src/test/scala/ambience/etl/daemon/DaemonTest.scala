/*
 * Checks the registration of the daemon category and the actions on all daemons, against the
 * shared in-memory DaemonMonitor.
 */
package ambience.etl.daemon

import ambience.etl.{ETLStepType, StepBuilderRegistry}
import ambience.etl.daemon.DaemonMonitor.DaemonState
import ambience.etl.daemon.DaemonMonitor.Status.*
import ambience.etl.daemon.Model.DaemonId
import ambience.etl.daemon.action.all.{KillAllAction, RestartAllAction, StopAllAction}
import ambience.etl.daemon.etl.{ETLDaemonCategory, ETLDaemonRunners}
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class DaemonTest {
  private val ids = Set(DaemonId("a"), DaemonId("b"))
  // DaemonMonitor is global, but start overwrites a daemon's state, so each test instance begins
  // with both daemons Running with autoploy on.
  ids.foreach(DaemonMonitor.start)

  /**
   * Equal states collapse in a Set, so a result of one element means both daemons share that
   * state.
   */
  private def states = ids.map(DaemonMonitor.state)

  @Test def registersEveryBuilderByItsStepType(): Unit = {
    ETLDaemonCategory.register()
    assertEquals(Some(ETLDaemonRunners), StepBuilderRegistry.get("ETLDaemonRunners"))
    assertTrue(StepBuilderRegistry.i18nBundles.contains("etldaemon-etl"))
    assertEquals("Category.etldaemon", ETLDaemonCategory.definition.name)
    // The category's steps follow the order of its all list.
    assertEquals(ETLDaemonCategory.all.map(b => ETLStepType(b.stepType)), ETLDaemonCategory.definition.steps)
  }

  @Test def actsOnEveryDaemonNamed(): Unit = {
    assertEquals(Right(()), new KillAllAction(ids).run())
    assertEquals(Set(Some(DaemonState(Killed, true))), states)
    assertEquals(Right(()), new RestartAllAction(ids).run())
    assertEquals(Set(Some(DaemonState(Running, true))), states)
    // Stopping with false leaves autoploy on; the next stop, with true, turns it off.
    assertEquals(Right(()), new StopAllAction(ids, false).run())
    assertEquals(Set(Some(DaemonState(Stopped, true))), states)
    assertEquals(Right(()), new StopAllAction(ids, true).run())
    assertEquals(Set(Some(DaemonState(Stopped, false))), states)
  }

  @Test def anUnknownDaemonIsReportedAndTheOthersStillAct(): Unit = {
    // The unknown id fails on its own: its message comes back under Kill-all, and a and b are
    // still killed.
    assertEquals(Left("Kill-all: Unknown daemon: x"), new KillAllAction(ids + DaemonId("x")).run())
    assertEquals(Set(Some(DaemonState(Killed, true))), states)
  }
}
