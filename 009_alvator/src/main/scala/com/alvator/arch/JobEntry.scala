/*
 * Defines the closed set of kinds a job's log can hold, each a case class with its own data and a
 * timestamp, and JobLog as an ordered list of them. Because the trait is sealed, a match over
 * JobEntry is checked for exhaustiveness, so adding a kind flags every match that must handle it.
 */
package com.alvator.arch

/**
 * One entry of a job's log. Timestamps are milliseconds since the epoch.
 */
sealed trait JobEntry

final case class JobReceived(engine: String, timestamp: Long) extends JobEntry
final case class JobAuthentication(user: String, timestamp: Long) extends JobEntry
final case class JobStarted(timestamp: Long) extends JobEntry
final case class JobDescription(text: String, timestamp: Long) extends JobEntry
final case class JobReference(text: String, timestamp: Long) extends JobEntry
final case class JobProgress(text: String, timestamp: Long) extends JobEntry
final case class JobCancelled(timestamp: Long) extends JobEntry
final case class JobTimeout(timestamp: Long) extends JobEntry
final case class JobUnableToComplete(text: String, timestamp: Long) extends JobEntry
final case class JobEnded(timestamp: Long) extends JobEntry
final case class JobException(text: String, timestamp: Long) extends JobEntry

/**
 * These are the four levels JobLogging writes, with the logging component stored as category.
 */
final case class JobDebug(category: String, text: String, timestamp: Long) extends JobEntry
final case class JobInfo(category: String, text: String, timestamp: Long) extends JobEntry
final case class JobWarn(category: String, text: String, timestamp: Long) extends JobEntry
final case class JobError(category: String, text: String, timestamp: Long) extends JobEntry

/**
 * These entries record a job's output: where it was written, how many pages, records or bytes it
 * has, and its MimeType.
 */
final case class JobResult(location: String, timestamp: Long) extends JobEntry
final case class JobResultUnzipped(location: String, timestamp: Long) extends JobEntry
final case class JobPageCount(pages: Int, timestamp: Long) extends JobEntry
final case class JobRecordCount(records: Long, timestamp: Long) extends JobEntry
final case class JobByteCount(bytes: Long, timestamp: Long) extends JobEntry
final case class JobMimeType(mimeType: MimeType, timestamp: Long) extends JobEntry

final case class JobLog(entries: List[JobEntry])
