package workflow.designer.commands

/**
 * A command that acts on the focused element.
 */
trait FocusedCommand
