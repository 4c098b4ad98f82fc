/*
 * Joins FileFilter and FilenameFilter, so one object can serve either file-listing callback.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

public interface FileAcceptFilter extends FileFilter, FilenameFilter {
  @Override
  boolean accept(File paramFile);
  
  @Override
  boolean accept(File paramFile, String paramString);
}
