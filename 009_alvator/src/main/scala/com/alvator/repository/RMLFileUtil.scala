package com.alvator.repository

import java.io.File

import com.alvator.arch.enrichFile

/**
 * A file in the repository.
 */
final case class RMLFileObject(file: File)

object RMLFileUtil {
  def getString(fo: RMLFileObject): String = enrichFile(fo.file).text
}
