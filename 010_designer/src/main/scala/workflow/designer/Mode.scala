/*
 * Declares the empty trait that EditMode and ExplainMode extend as case objects.
 */
package workflow.designer

trait Mode
