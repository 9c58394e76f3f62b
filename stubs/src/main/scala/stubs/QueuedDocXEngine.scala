// Stand-in for the DocX report engine: rendering is not rebuilt here. It keeps each queued request,
// so that a caller can see what was queued, and answers Right.
package stubs

import java.util.concurrent.ConcurrentLinkedQueue

import ambience.api.DocXEngine
import ambience.api.ReportEngine.Request
import ambience.arch.{RUnit, TELMU}
import ambience.module.UserDB.User
import monix.eval.Task

class QueuedDocXEngine extends DocXEngine {
  val queued: ConcurrentLinkedQueue[Request] = new ConcurrentLinkedQueue()

  def queueReport(user: User, request: Request): TELMU = Task {
    queued.add(request)
    RUnit
  }
}
