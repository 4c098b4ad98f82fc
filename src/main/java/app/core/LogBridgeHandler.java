/*
 * Bridges java.util.logging to another logging layer. install attaches this handler to the root
 * JUL logger, and publish forwards each record to the logger that LoggerFactory returns for the
 * record's logger name. The message is first localized through the record's resource bundle and
 * then filled with its parameters by MessageFormat.
 */
package app.core;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class LogBridgeHandler extends Handler {
public static final String LOGGER_CLASS_NAME = Logger.class.getName();
/**
 * These cached JUL level thresholds are compared in ascending order by publish.
 */
public static final int FINEST_VALUE = Level.FINEST.intValue();public static final int FINE_VALUE = Level.FINE.intValue();public static final int INFO_VALUE = Level.INFO.intValue();public static final int WARNING_VALUE = Level.WARNING.intValue();
public static void install(){
final java.util.logging.Logger rootLogger = LogManager.getLogManager().getLogger("");
rootLogger.addHandler(new LogBridgeHandler());
}@Override public final void flush(){}@Override public final void close(){}@Override public final void publish(LogRecord record){if(record == null){return;}
// Records with no logger name go to a fixed fallback name.
String loggerName = record.getLoggerName();if(loggerName == null){loggerName = "unknown.jul.logger";}
// A null message becomes an empty string, so formatMessage returns text instead of null.
final Logger2 logger = LoggerFactory.getLogger(loggerName);if(record.getMessage() == null){record.setMessage("");}
// Levels map by upper bound. CONFIG (700) is above FINE (500) and at most INFO (800), so it
// becomes 20. Anything above WARNING (900) becomes 40.
if(logger instanceof LocationAwareLogger){final LocationAwareLogger sink = (LocationAwareLogger)logger;final int levelValue = record.getLevel().intValue();int level;if(levelValue <= FINEST_VALUE){level = 0;}else if(levelValue <= FINE_VALUE){level = 10;}else if(levelValue <= INFO_VALUE){level = 20;}else if(levelValue <= WARNING_VALUE){level = 30;}else{level = 40;}
// Without a LocationAwareLogger, records at FINE or lower are dropped and INFO, WARNING and above go to info,
// warn and error.
final String message = formatMessage(record);sink.log(null, LOGGER_CLASS_NAME, level, message, null, record.getThrown());}else{final String message = formatMessage(record);final int levelValue = record.getLevel().intValue();if(levelValue <= FINEST_VALUE || levelValue <= FINE_VALUE){
// trace and debug records are not forwarded
record.getThrown();}else{final Throwable thrown = record.getThrown();if(levelValue <= INFO_VALUE){logger.info(message, thrown);}else if(levelValue <= WARNING_VALUE){logger.warn(message, thrown);}else{logger.error(message, thrown);}}}}
/**
 * Returns null only when the record has no message.
 */
public static String formatMessage(LogRecord record){String format = record.getMessage();if(format == null){return null;}
// If the key is missing from the bundle, the raw message stays as the format.
final ResourceBundle bundle = record.getResourceBundle();if(bundle != null){try{format = bundle.getString(format);}catch(MissingResourceException ex){
}}
// Text without parameters is returned as it is, so braces in plain messages are not interpreted.
final Object[] parameters = record.getParameters();if((parameters == null) || (parameters.length == 0)){return format;}
// A malformed pattern leaves the text unformatted.
try{format = MessageFormat.format(format, parameters);}catch(IllegalArgumentException ex){}
return format;}}
