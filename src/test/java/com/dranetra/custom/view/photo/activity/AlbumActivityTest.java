package com.dranetra.custom.view.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.dranetra.custom.view.photo.util.ImageItem;
import com.mivefen.dranetra.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /** The phone's pictures: two in DCIM, one in Download. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"/sdcard/DCIM/a.jpg", "DCIM"});
            cursor.addRow(new Object[] {"/sdcard/Download/b.jpg", "Download"});
            cursor.addRow(new Object[] {"/sdcard/DCIM/c.jpg", "DCIM"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Media.class, "media");
        BitmapSampler.selectedDataList.clear();
        BitmapSampler.maxSelection = 1;
    }

    private AlbumActivity open() {
        Intent intent = new Intent().putExtra("position", "PhotoSearchActivity");
        return Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
    }

    private static void toggle(GridView grid, int position) {
        grid.getChildAt(position).findViewById(R.id.toggle_button).performClick();
    }

    private static List<String> paths(List<ImageItem> items) {
        List<String> paths = new ArrayList<String>();
        for (ImageItem item : items) {
            paths.add(item.getImagePath());
        }
        return paths;
    }

    /** The picture ticked is left in the chosen list for the caller; a tick past the maximum is refused. */
    @Test
    public void albumReturnsTheChosenPictures() {
        AlbumActivity album = open();
        GridView grid = (GridView) album.findViewById(R.id.album_grid);
        toggle(grid, 1);
        toggle(grid, 2);
        assertEquals("完成(1/1)", ((TextView) album.findViewById(R.id.album_ok)).getText().toString());
        album.findViewById(R.id.album_ok).performClick();

        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(List.of("/sdcard/Download/b.jpg"), paths(BitmapSampler.selectedDataList));
    }

    /** Choosing a folder shows only its pictures; leaving with back keeps the choice made before. */
    @Test
    public void folderChoiceAndBackKeepEarlierChoice() {
        AlbumActivity album = open();
        album.findViewById(R.id.album_folder).performClick();
        ListView folders = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.image_file_list);
        folders.getAdapter().getView(2, null, folders).performClick();
        assertEquals(List.of("/sdcard/Download/b.jpg"), paths(BitmapSampler.dataList));
        assertEquals("Download", ((TextView) album.findViewById(R.id.album_folder)).getText().toString());

        toggle((GridView) album.findViewById(R.id.album_grid), 0);
        album.findViewById(R.id.album_back).performClick();
        assertTrue(album.isFinishing());
        assertEquals(List.of(), BitmapSampler.selectedDataList);
    }

    /** Reopened, the album shows the picture chosen before as ticked, and unticking it drops it. */
    @Test
    public void reopenedAlbumUnticksTheEarlierChoice() {
        toggle((GridView) open().findViewById(R.id.album_grid), 1);
        AlbumActivity album = open();
        GridView grid = (GridView) album.findViewById(R.id.album_grid);
        assertTrue(((ToggleButton) grid.getChildAt(1).findViewById(R.id.toggle_button)).isChecked());
        toggle(grid, 1);
        assertEquals(List.of(), BitmapSampler.selectedDataList);
        assertEquals("完成(0/1)", ((TextView) album.findViewById(R.id.album_ok)).getText().toString());
    }
}
