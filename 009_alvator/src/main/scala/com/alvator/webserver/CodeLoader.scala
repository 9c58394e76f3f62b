package com.alvator.webserver

import java.io.File

import com.alvator.arch.enrichFile

object CodeLoader {
  trait Options {
    def WebScript: String
    def WebRootDir: File
  }
}

class DefaultCodeLoader(options: CodeLoader.Options) {

  /**
   * The generated client script, WebRootDir/WebScript, read again on every call.
   */
  def script: String = enrichFile(new File(options.WebRootDir, options.WebScript)).text
}
