/*
 * Shares one logger, keyed to LoggerHolder, as a static constant.
 */
package app.core;

public abstract class LoggerHolder {
	public static final Logger3 LOG = LoggerFactory.getLogger(LoggerHolder.class);
}
