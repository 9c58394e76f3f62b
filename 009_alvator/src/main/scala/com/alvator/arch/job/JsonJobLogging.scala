package com.alvator.arch.job

import org.json4s._
import org.json4s.native.{JsonParser, Serialization, JsonMethods, Printer}

import com.alvator.repository.RMLFileObject
import com.alvator.repository.RMLFileUtil._

import com.alvator.arch._

object JsonJobLogging extends LoggingHelper2 { 
//
//  explicit hints needed so sub-classes can be serialized
//
  val jobStatusTypes : List[Class[_]] = List(
    classOf[JobReceived],
    classOf[JobAuthentication],
    classOf[JobStarted],
    classOf[JobDescription],
    classOf[JobReference],
    classOf[JobProgress],
    classOf[JobCancelled],
    classOf[JobTimeout],
    classOf[JobUnableToComplete],
    classOf[JobEnded],
    classOf[JobException]
  )

  val jobLogTypes : List[Class[_]] = List(
    classOf[JobDebug],
    classOf[JobInfo],
    classOf[JobWarn],
    classOf[JobError]
  )
  
  val jobResultTypes : List[Class[_]] = List(
    classOf[JobResult],
    classOf[JobResultUnzipped],
    classOf[JobPageCount],
    classOf[JobRecordCount],
    classOf[JobByteCount],
    classOf[JobMimeType]
  )
  
  val allJobEntryTypes : List[Class[_]] = jobStatusTypes ::: jobLogTypes ::: jobResultTypes
  implicit val formats: Formats = Serialization.formats(ShortTypeHints(allJobEntryTypes))

  def toJson(entry: JobEntry) : String = {
//
//  common entry types are written by hand, anything else goes through json4s
//
    entry match {
      case JobReceived(engine, timestamp) => 
        s"""{"jsonClass":"JobReceived",${ quote("engine", engine) },"timestamp":${ timestamp }}"""
      case JobStarted(timestamp) =>
        s"""{"jsonClass":"JobStarted","timestamp":${ timestamp }}"""
      case JobDescription(text, timestamp) =>
        s"""{"jsonClass":"JobDescription",${ quote("text", text) },"timestamp":${ timestamp }}"""
      case JobReference(text, timestamp) =>
        s"""{"jsonClass":"JobReference",${ quote("text", text) },"timestamp":${ timestamp }}"""
      case JobProgress(text, timestamp) =>
        s"""{"jsonClass":"JobProgress",${ quote("text", text) },"timestamp":${ timestamp }}"""
      case JobCancelled(timestamp) =>
        s"""{"jsonClass":"JobCancelled","timestamp":${ timestamp }}"""
      case JobTimeout(timestamp) =>
        s"""{"jsonClass":"JobTimeout","timestamp":${ timestamp }}"""
      case JobUnableToComplete(text, timestamp) =>
        s"""{"jsonClass":"JobUnableToComplete",${ quote("text", text) },"timestamp":${ timestamp }}"""
      case JobEnded(timestamp) =>
        s"""{"jsonClass":"JobEnded","timestamp":${ timestamp }}"""
      case JobResult(location, timestamp) =>
        s"""{"jsonClass":"JobResult",${ quote("location", location) },"timestamp":${ timestamp }}"""
      case JobResultUnzipped(location, timestamp) =>
        s"""{"jsonClass":"JobResultUnzipped",${ quote("location", location) },"timestamp":${ timestamp }}"""
      case JobMimeType(mt, timestamp) =>
        s"""{"jsonClass":"JobMimeType","mimeType":{${ quote("value", mt.value) }},"timestamp":${ timestamp }}"""
      case JobPageCount(pages, timestamp) =>
        s"""{"jsonClass":"JobPageCount","pages":${ pages },"timestamp":${ timestamp }}"""
      case JobRecordCount(records, timestamp) =>
        s"""{"jsonClass":"JobRecordCount","records":${ records },"timestamp":${ timestamp }}"""
      case JobByteCount(bytes, timestamp) =>
        s"""{"jsonClass":"JobByteCount","bytes":${ bytes },"timestamp":${ timestamp }}"""
      case JobDebug(category, text, timestamp) =>
        s"""{"jsonClass":"JobDebug",${ quote("category", category) },${ quote("text", text) },"timestamp":${ timestamp }}"""
      case JobInfo(category, text, timestamp) =>
        s"""{"jsonClass":"JobInfo",${ quote("category", category) },${ quote("text", text) },"timestamp":${ timestamp }}"""
      case JobWarn(category, text, timestamp) =>
        s"""{"jsonClass":"JobWarn",${ quote("category", category) },${ quote("text", text) },"timestamp":${ timestamp }}"""
      case _ =>
        val json = Extraction.decompose(entry) 
        val doc = JsonMethods.render(json) 
        Printer.compact(doc)
    }
  }
  
  final def quote(name: String, value: String) : String = {
    val buf = new StringBuilder
    buf.append('"')
    buf.append(name)
    buf.append('"')
    buf.append(':')
    buf.append('"')
    val len = value.length
    var i = 0
    while(i < len) {
      val c = value.charAt(i)
      val s = (c: @annotation.switch) match {
        case '"'  => "\\\""
        case '\\' => "\\\\"
        case '\b' => "\\b"
        case '\f' => "\\f"
        case '\n' => "\\n"
        case '\r' => "\\r"
        case '\t' => "\\t"
        case c if ((c >= '\u0000' && c <= '\u001f') ||
                  (c >= '\u0080' && c < '\u00a0') ||
                  (c >= '\u2000' && c < '\u2100')) => "\\u%04x" format c.toInt
        case c => c
      }
      buf.append(s)
      i += 1
    }
    buf.append('"')

    buf.toString
  }

  def toJson(entries: Seq[JobEntry]) : String = {
    val json = Extraction.decompose(entries) 
    val doc = JsonMethods.render(json) 
    Printer.compact(doc)
  }

  def fromFile(fo: RMLFileObject) : JobLog = JobLog(jobEntries(getString(fo)))

  def jobEntry(json: String) : JobEntry = JsonParser.parse(json).extract[JobEntry]
  
  def jobEntries(json: String) : List[JobEntry] = JsonParser.parse(json).extract[List[JobEntry]]

}
