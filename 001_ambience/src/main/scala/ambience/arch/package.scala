/*
 * A shared alias for a task that ends in a log message or in success.
 */
package ambience.arch

import com.alvator.arch.LogMessage
import monix.eval.Task

type TELMU = Task[Either[LogMessage, Unit]]

val RUnit: Either[LogMessage, Unit] = Right(())
