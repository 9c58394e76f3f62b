/*
 * Combines com.alvator.arch.cmd.CoalesceCommand with FocusedCommand under a single trait in the
 * designer's commands package.
 */
package workflow.designer.commands

trait CoalesceCommand extends com.alvator.arch.cmd.CoalesceCommand with FocusedCommand
