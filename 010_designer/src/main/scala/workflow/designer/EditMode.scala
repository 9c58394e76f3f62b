/*
 * Defines a single-instance Mode value that holds no state of its own.
 */
package workflow.designer

case object EditMode extends Mode
