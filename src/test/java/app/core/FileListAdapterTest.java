package app.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pokejia.client.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** The file browser's rows: sizes in KB, MB and GB, and the ".." row without a date. */
@RunWith(RobolectricTestRunner.class)
public class FileListAdapterTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private View row(List<File> files, int position) {
        FileListAdapter adapter = new FileListAdapter(RuntimeEnvironment.getApplication(),
                R.layout.li_row_textview, R.id.text1, files);
        adapter.files = files;
        FileListAdapter.dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    private File sized(String name, long length) throws Exception {
        File file = folder.newFile(name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        return file;
    }

    @Test
    public void filesShowTheirSizeInTheLargestUnit() throws Exception {
        List<File> files = new ArrayList<>();
        files.add(sized("small.gba", 1536));
        files.add(sized("rom.gba", 5_000_000));
        files.add(sized("tiny.sav", 1000));
        assertEquals("1 KB", ((TextView) row(files, 0).findViewById(R.id.txt_size)).getText().toString());
        assertEquals("4.8 MB", ((TextView) row(files, 1).findViewById(R.id.txt_size)).getText().toString());
        assertEquals("0 KB", ((TextView) row(files, 2).findViewById(R.id.txt_size)).getText().toString());
        assertEquals("rom.gba", ((TextView) row(files, 1).findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void theParentRowHasNoDateAndFoldersNoSize() throws Exception {
        List<File> files = new ArrayList<>();
        files.add(new File(".."));
        files.add(folder.newFolder("roms"));
        View parent = row(files, 0);
        assertEquals(View.GONE, parent.findViewById(R.id.txt_date).getVisibility());
        View dir = row(files, 1);
        assertEquals(View.VISIBLE, dir.findViewById(R.id.txt_date).getVisibility());
        assertEquals("", ((TextView) dir.findViewById(R.id.txt_size)).getText().toString());
    }
}
