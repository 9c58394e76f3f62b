/*
 * Declares an empty marker trait with no members that any type may extend.
 */
package workflow.designer

trait ClientAction
