/*
 * Sends Timber logs into Logback so they are written to a rolling file under the app's files
 * directory. The constructor resets the global Logback context, builds an appender, a
 * time-and-size rolling policy and a pattern encoder, then attaches the appender to the root
 * logger. Each log call maps the Android priority to an SLF4J level, and an attached throwable is
 * written as a separate error line.
 */
package com.mj.callapp

import android.content.Context
import android.util.Log
import app.phone.describeException
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.Logger as LogbackLogger
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy
import ch.qos.logback.core.util.FileSize
import ch.qos.logback.core.util.StatusPrinter
import java.nio.charset.Charset
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import timber.log.Timber

/**
 * Updates the 'mj_app-latest.txt' file (the latest log file), quietly roll-overs the
 * 'mj_app-latest.txt' file in certain circumstances including reaching a modest size (1MB)
 * or a changing date, and runs the cleaner for oldest archived log files.
 */
class FileLoggingTree(ctx: Context) : Timber.Tree() {

    private val logger: Logger =
        LoggerFactory.getLogger(FileLoggingTree::class.java)

    private val logDirectory = ctx.filesDir.toString() + "/logs"

    init {
        // The cast requires Logback to be the SLF4J binding; any other binding throws here.
        val context = LoggerFactory.getILoggerFactory() as LoggerContext
        context.reset()

        val rollingFileAppender = RollingFileAppender<ILoggingEvent>()
        rollingFileAppender.context = context
        rollingFileAppender.isAppend = true
        rollingFileAppender.file = "$logDirectory/mj_app-latest.txt"

        val sizeBasedTriggeringPolicy = SizeAndTimeBasedFNATP<ILoggingEvent>()
        sizeBasedTriggeringPolicy.context = context
        // Within a day the active file rolls when it passes 1MB; the %i index numbers that day's
        // parts, starting at 0.
        sizeBasedTriggeringPolicy.setMaxFileSize(FileSize.valueOf("1MB"))

        val rollingPolicy = TimeBasedRollingPolicy<ILoggingEvent>()
        rollingPolicy.context = context
        rollingPolicy.fileNamePattern = "$logDirectory/mj_app.%d{yyyy-MM-dd}.%i.txt"
        // Archives are kept for five periods, days here because of the %d pattern; older ones are
        // removed on rollover.
        rollingPolicy.maxHistory = 5
        rollingPolicy.timeBasedFileNamingAndTriggeringPolicy = sizeBasedTriggeringPolicy
        // The policy reads the active file name from its parent appender and is started before the
        // appender, which receives it below.
        rollingPolicy.setParent(rollingFileAppender)
        rollingPolicy.start()


        val encode = PatternLayoutEncoder()
        encode.context = context
        encode.charset = Charset.forName("UTF-8")
        encode.pattern = "%date %level [%thread] %msg%n"
        encode.start()

        rollingFileAppender.rollingPolicy = rollingPolicy
        rollingFileAppender.encoder = encode
        rollingFileAppender.start()

        val rootLogger = LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME) as LogbackLogger
        // Verbose is mapped to debug, so DEBUG lets through every level this tree writes.
        rootLogger.level = Level.DEBUG
        rootLogger.addAppender(rollingFileAppender)

        StatusPrinter.printInCaseOfErrorsOrWarnings(context)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val fullMessage = "$tag: $message"

        // Priorities outside these five, such as Log.ASSERT, write no message line; only an
        // attached throwable is logged.
        when (priority) {

            Log.VERBOSE -> logger.debug(fullMessage)

            Log.DEBUG -> logger.debug(fullMessage)

            Log.INFO -> logger.info(fullMessage)

            Log.WARN -> logger.warn(fullMessage)

            Log.ERROR -> logger.error(fullMessage)
        }

        // The throwable is logged at error level whatever the message's priority was.
        t?.let {
            val describedException = describeException(it)

            logger.error(describedException)
        }
    }
}
