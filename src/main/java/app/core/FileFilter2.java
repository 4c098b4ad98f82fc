package app.core;

import java.io.File;

/**
 * Single-method filter for File paths; implementations decide acceptance.
 */
public interface FileFilter2 {
	/**
	 * Tests whether the given file is accepted.
	 * 
	 * @param pathname the file to be tested
	 * @return <code>true</code> if and only if <code>pathname</code> is accepted
	 */
	boolean accept(File pathname);

}
