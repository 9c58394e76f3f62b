/*
 * Defines another single-instance Mode value, besides EditMode, that holds no state.
 */
package workflow.designer

case object ExplainMode extends Mode
