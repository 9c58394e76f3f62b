package ambience.etl.serverui

import ambience.etl.Builder

/**
 * A builder whose step is edited in a panel of the server's UI.
 */
trait PanelBuilder extends Builder
