package com.alvator.arch.cmd

/**
 * A command that may merge with the one before it, so both undo as one.
 */
trait CoalesceCommand
