package com.alvator.ui.properties

/**
 * A panel of an element's properties.
 */
trait PropertySheet
