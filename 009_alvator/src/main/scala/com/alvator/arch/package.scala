package com.alvator.arch

import java.io.File
import java.nio.charset.StandardCharsets.UTF_8
import java.nio.file.Files

/**
 * Marks a class that logs; it brings no members of its own.
 */
trait LoggingHelper2

final case class MimeType(value: String)

/**
 * A document's path in the repository.
 */
final case class Path(value: String)

sealed trait LogMessage {
  def value: String
}

object LogMessage {
  final case class Error(value: String) extends LogMessage
}

implicit class enrichFile(file: File) {
  def text: String = Files.readString(file.toPath, UTF_8)
}
