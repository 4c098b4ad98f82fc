/*
 * Runs a file picker in an AlertDialog's ListView. onItemClick reacts to a tapped entry by
 * changing currentDir or handing a chosen file off, and then calls refreshList. refreshList
 * rebuilds the shared entries list from currentDir and installs a fresh adapter, so click
 * positions index the list built by the last refresh. A missing dirValidator or selectionHandler
 * is replaced on first use by a static default.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pokejia.client.R;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public final class FileBrowserDialog implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
   public Context context;
   public AlertDialog dialog;
   public ListView listView;
   public File currentDir;
   public ArrayList entries;
   public LunarCalendar selectionHandler;
   public int layoutResId;
   public boolean selectFilesOnly;
   public FileFilter fileFilter;
   public FileFilter2 dirValidator;
   public FileDeleteListener sortOrder;
   public AcceptAllFileFilter callback;
   public static final FileFilterByMode ORDER_NONE = new FileFilterByMode(1);
   public static final IslamicCalendar ALWAYS_VALID = new IslamicCalendar(16);
   public static final LunarCalendar DEFAULT_HANDLER = new LunarCalendar(15, null);

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Positions outside entries are ignored, and no refresh happens for them.
      if (position >= 0 && position < this.entries.size()) {
         File selected = (File)this.entries.get(position);
         // The ".." entry is a placeholder File, so the target is currentDir's parent; if
         // dirValidator rejects it, the directory stays the same and the list is just rebuilt.
         if (selected.getName().equals("..")) {
            selected = this.currentDir.getParentFile();
            if (this.dirValidator == null) {
               this.dirValidator = ALWAYS_VALID;
            }

            if (this.dirValidator.accept(selected)) {
               this.currentDir = selected;
            }
         } else if (!selected.isDirectory()) {
            // Picking a file queues a task carrying that file through post and closes
            // the dialog without refreshing. With selectFilesOnly set, or no callback, the list is
            // just refreshed.
            if (!this.selectFilesOnly && this.callback != null) {
               selected.getAbsolutePath();
               GameActivity activity = ServiceRegistry2.soundPool;
               DispatchTask12 source = (DispatchTask12)this.callback.filterSource.target;
               // The posted DispatchTask carries the chosen file and the FileLoader held by the
               // callback's target; returning after dismiss skips the refresh.
               activity.post(
                  new DispatchTask((FileLoader)source.extra, 15, selected)
               );
               this.dialog.dismiss();
               return;
            }
         } else {
            if (this.selectionHandler == null) {
               this.selectionHandler = DEFAULT_HANDLER;
            }

            this.selectionHandler.getClass();
            this.currentDir = selected;
         }

         this.refreshList();
      }
   }

   public final FileListAdapter refreshList() {
      ArrayList entries = this.entries;
      entries.clear();
      // listFiles gives null when currentDir cannot be listed, which leaves only the ".." entry,
      // if currentDir has a parent.
      File[] files = this.currentDir.listFiles(this.fileFilter);
      if (this.currentDir.getParent() != null) {
         entries.add(new File(".."));
      }

      if (files != null) {
         // Visible directories first, then visible files, each sorted.
         LinkedList directories = new LinkedList();
         // Names starting with a dot are hidden; directories are added before files, and each
         // group is sorted on its own.
         for (File file : files) {
            if (file.isDirectory() && !file.getName().startsWith(".")) {
               directories.add(file);
            }
         }

         Collections.sort(directories, new ItemComparator(7, this));
         entries.addAll(directories);
         LinkedList plainFiles = new LinkedList();
         for (File file : files) {
            if (!file.isDirectory() && !file.getName().startsWith(".")) {
               plainFiles.add(file);
            }
         }

         Collections.sort(plainFiles, new ItemComparator(7, this));
         entries.addAll(plainFiles);
      }

      int layout = this.layoutResId;
      // A layoutResId of -1 falls back to li_row_textview.
      if (layout == -1) {
         layout = R.layout.li_row_textview;
      }

      FileListAdapter adapter = new FileListAdapter(this.context, layout, R.id.text1, entries);
      adapter.dirIcon = null;
      adapter.fileIcon = null;
      // dateFormat is static, so each refresh replaces it for every adapter.
      FileListAdapter.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      adapter.files = entries;
      adapter.dirIcon = adapter.getContext().getDrawable(R.drawable.ic_folder);
      adapter.fileIcon = adapter.getContext().getDrawable(R.drawable.ic_file);
      ListView listView = this.listView;
      // Without a ListView the adapter is still built and returned.
      if (listView != null) {
         listView.setAdapter(adapter);
      }

      return adapter;
   }
}
