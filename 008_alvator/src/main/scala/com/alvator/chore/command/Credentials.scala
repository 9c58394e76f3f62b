/*
 * Credentials holds nothing, and CommandImplementation names a command by its id.
 */
package com.alvator.chore.command

class Credentials

final case class CommandImplementation(id: String)
