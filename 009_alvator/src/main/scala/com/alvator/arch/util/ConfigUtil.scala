package com.alvator.arch.util

import com.typesafe.config.Config

import scala.jdk.CollectionConverters._

object ConfigUtil {

  /**
   * The values directly under path, as text by key; keys are not split at dots.
   */
  def getStringMap(config: Config, path: String): Map[String, String] =
    config.getObject(path).unwrapped.asScala.map((key, value) => key -> value.toString).toMap
}
