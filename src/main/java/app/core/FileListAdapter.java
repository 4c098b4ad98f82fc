/*
 * Binds File objects to list rows, each showing a name with a folder or file icon, a scaled size
 * for files and a last-modified date. Each row's view comes from ArrayAdapter's getView, but its
 * File is read from the separate files list at the same position. So files and the static
 * dateFormat must be set before any row is drawn.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pokejia.client.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class FileListAdapter extends ArrayAdapter {
    public List files;
    public Drawable fileIcon;
    public Drawable dirIcon;
    public static SimpleDateFormat dateFormat;

    public FileListAdapter(Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = (ViewGroup) super.getView(position, convertView, parent);
        TextView nameView = (TextView) view.findViewById(R.id.text1);
        TextView sizeView = (TextView) view.findViewById(R.id.txt_size);
        TextView dateView = (TextView) view.findViewById(R.id.txt_date);
        // Reset to visible on every call because a recycled row may have had its date hidden for a
        // '..' entry.
        dateView.setVisibility(View.VISIBLE);
        File file = (File) files.get(position);
        nameView.setText(file.getName());
        if (file.isDirectory()) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(dirIcon, null, null, null);
            sizeView.setText("");
            // The parent entry named '..' is the only directory whose date is hidden.
            if (!((File) files.get(position)).getName().trim().equals("..")) {
                dateView.setText(dateFormat.format(new Date(file.lastModified())));
            } else {
                dateView.setVisibility(View.GONE);
            }
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(fileIcon, null, null, null);
            long length = file.length();
            // Files of 1024 bytes or less are shown as 0 KB
            float size = 0;
            String unit = " KB";
            DecimalFormat format = new DecimalFormat("###.#");
            // Example: 5,000,000 bytes divides to 4882 KB with the fraction dropped. That exceeds
            // 1024, so 4882 / 1024 gives about 4.77 and the label reads '4.8 MB'.
            if (length > 1024) {
                size = (long) (length / 1024);
                if (size > 1024) {
                    size = (float) (size / 1024);
                    if (size > 1024) {
                        size = (float) (size / 1024);
                        unit = " GB";
                    } else {
                        unit = " MB";
                    }
                }
            }
            sizeView.setText(String.valueOf(format.format(size) + unit));
            dateView.setText(dateFormat.format(new Date(file.lastModified())));
        }
        return view;
    }
}
