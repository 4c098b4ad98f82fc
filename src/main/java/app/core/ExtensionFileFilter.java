/*
 * Decides file acceptance by checking, in order, the hidden state, the directory-only mode and a
 * case-insensitive list of extensions given without the dot.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter files by their extensions.
 */
public final class ExtensionFileFilter implements FileFilter {
        public boolean directoriesOnly;
        
        public boolean showHidden; 
        public String[] extensions;
        
        @Override
        public final boolean accept(File file) {
            // Hidden files are rejected before any other check unless showHidden is set.
            if(!showHidden && file.isHidden()) {
                return false;
            } else if(directoriesOnly && !file.isDirectory()) {
                return false;
            } else {
                String[] extensions = this.extensions;
                boolean isEmpty = extensions == null;
                boolean matchFound = false;
                // A null list accepts every file that passed the checks above, and directories are
                // always accepted from here on; an empty, non-null list rejects all plain files.
                if(isEmpty) {
                    return true;
                } else if(file.isDirectory()) {
                    return true;
                } else {
                    // Takes the text after the last dot: "archive.tar.gz" yields "gz", ".bashrc"
                    // yields "bashrc", and a name with no dot yields "", which only an empty list
                    // entry matches.
                    int lastDot = file.getName().lastIndexOf(".");
                    String finalExt = lastDot >= 0 ? file.getName().substring(lastDot) : "";
                    String finalExtCopy = finalExt.length() != 0 ? finalExt.substring(1) : finalExt;
                    for(String tempExt : extensions) {
                        if(finalExtCopy.equalsIgnoreCase(tempExt)) {
                            matchFound = true;
                            break;
                        }
                    }

                    return matchFound;
                }
            }
        }
   }
