package com.alvator.webserver

import java.util.{Collections, ResourceBundle}

object I18N {
  final case class Language(value: String)

  final case class Preference(language: Language, quality: Float)

  /**
   * A bundle with no keys, so every getString on it throws MissingResourceException.
   */
  object EmptyResourceBundle extends ResourceBundle {
    override def handleGetObject(key: String): AnyRef = null
    override def getKeys: java.util.Enumeration[String] = Collections.emptyEnumeration()
  }
}
