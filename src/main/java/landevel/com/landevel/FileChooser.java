/*
 * Browses the device's folders in an AlertDialog whose ListView is backed by one ArrayAdapter.
 * show builds the dialog, and refresh refills the adapter and the dialog title each time the
 * current folder changes. Taps change the current folder, and the Select button passes it to the
 * caller's callback.
 */
package landevel.com.landevel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Folder picker dialog: lists the folders of the current folder (external storage when none is
 * given), enters one on a tap, goes up with "..", and hands the current folder on when selected.
 */
public class FileChooser {

    public enum DialogType {
        SELECT_DIRECTORY
    }

    public interface FileSelectionCallback {
        void onSelect(File file);
    }

    private Activity activity;
    private String title;
    /**
     * The folder currently listed; taps change it and the Select button reads it.
     */
    private File current;
    private ArrayAdapter<String> adapter;
    private AlertDialog dialog;

    public FileChooser(Activity activity, String title, DialogType type, File start) {
        this.activity = activity;
        this.title = title;
        this.current = start != null ? start : Environment.getExternalStorageDirectory();
    }

    /**
     * Must run before refresh, which uses the adapter and dialog created here. refresh is called
     * only after create(), so setTitle has a dialog to act on.
     */
    public void show(final FileSelectionCallback callback) {
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = adapter.getItem(position);
                // A null parent, which only happens at a filesystem root, leaves the current
                // folder unchanged.
                File next = name.equals("..") ? current.getParentFile() : new File(current, name);
                if (next != null) {
                    current = next;
                    refresh();
                }
            }
        });
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(list)
                .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onSelect(current);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
        refresh();
        dialog.show();
    }

    private void refresh() {
        adapter.clear();
        if (current.getParentFile() != null) {
            adapter.add("..");
        }
        // listFiles gives null for an unreadable folder or a non-folder, which leaves at most the
        // ".." row.
        File[] dirs = current.listFiles();
        if (dirs != null) {
            // Files sort by their path string, so on Unix-like filesystems uppercase names come
            // before lowercase ones.
            Arrays.sort(dirs);
            for (File dir : dirs) {
                if (dir.isDirectory()) {
                    adapter.add(dir.getName());
                }
            }
        }
        // The root folder's name is empty, so at the root the title ends in ": ".
        dialog.setTitle(title + ": " + current.getName());
    }
}
