package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

/**
 * Base of one event in a crash report's session (LogEvent2 is its value class); apart from the
 * crash-reporting sessions' SessionEvent.
 */
public abstract class CrashEvent {
}
