/*
 * Robolectric tests for MultiPhotoSelectActivity, driven through a content provider registered
 * under the media store authority that lists three temporary JPEGs. Before each test, EditorState
 * is set to collage mode with layout 1, for which the tests expect exactly two photos. Each test
 * opens the activity, then works its grid adapter, checkboxes and choose button, and reads toasts,
 * started intents and the result code.
 */
package com.evnetix.selfi.camerabeauty.new_.editor.gallerychooser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.evnetix.selfi.camerabeauty.R;
import com.evnetix.selfi.camerabeauty.new_.editor.MasterActivity;
import com.evnetix.selfi.camerabeauty.new_.editor.utils.EditorState;
import com.evnetix.selfi.camerabeauty.new_.editor.utils.UILApplication;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoSelectActivityTest {

	/** The device's media store: one row a photo, newest first. */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * Static so the provider instance Robolectric creates and the test see one list; it
		 * outlives each test, hence the clear before each one.
		 */
		static final ArrayList<String> paths = new ArrayList<String>();

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

		/**
		 * Selection, arguments and sort order are ignored, so rows always come in list order, with
		 * ids 100, 101, 102.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Built on the requested projection; named values for columns the caller didn't
			// request are dropped by MatrixCursor.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < paths.size(); i++) {
				cursor.newRow().add(MediaStore.Images.Media.DATA, paths.get(i)).add(MediaStore.Images.Media._ID, 100L + i);
			}
			return cursor;
		}
	}

	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private MultiPhotoSelectActivity activity;
	private GridView grid;

	@Before
	public void threePhotosInTheMediaStore() throws Exception {
		MediaStoreStandIn.paths.clear();
		// Each photo is 20 pixels high and differs only in width, so a decoded bitmap's width
		// tells which file it came from.
		for (int width : new int[] {30, 40, 50}) {
			File photo = folder.newFile(width + ".jpg");
			ImageIO.write(new BufferedImage(width, 20, BufferedImage.TYPE_INT_RGB), "jpg", photo);
			MediaStoreStandIn.paths.add(photo.getPath());
		}
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		EditorState.editMode = 1;
		EditorState.layoutIndex = 1;
	}

	private void open() {
		// setup() runs create, start and resume, so the grid is filled and the opening toast
		// shown.
		activity = Robolectric.buildActivity(MultiPhotoSelectActivity.class).setup().get();
		grid = activity.findViewById(R.id.gridViewPhotoSelect);
	}

	/**
	 * Calls the adapter directly; passing a previous cell imitates the GridView reusing a view for
	 * another position.
	 */
	private View cell(int position, View recycled) {
		return grid.getAdapter().getView(position, recycled, grid);
	}

	private static CheckBox checkbox(View cell) {
		return cell.findViewById(R.id.checkBoxPhotoSelect);
	}

	/**
	 * Builds a fresh cell each time, so a tick only sticks if the adapter keeps the state per
	 * position rather than in the view.
	 */
	private CheckBox tick(int position) {
		return checkbox(cell(position, null));
	}

	@Test
	public void listsThePhotosAsThumbnailsAndTellsTheLayoutsCount() throws Exception {
		// Layout 9 is expected to ask for four images instead of two.
		EditorState.layoutIndex = 9;
		open();
		assertTrue(RuntimeEnvironment.getApplication() instanceof UILApplication);
		assertEquals("please select 4 images !", ShadowToast.getTextOfLatestToast());
		assertEquals(3, grid.getAdapter().getCount());

		ImageView thumbnail = grid.getChildAt(1).findViewById(R.id.imageViewPhotoSelect);
		// Thumbnails decode off the main thread; this polls for up to about 2 seconds, idling the
		// main looper so posted display work runs.
		for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Width 40 shows the second cell holds the second photo.
		assertEquals(40, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void aRecycledCellShowsTheTickOfItsNewPosition() {
		open();
		View cell = cell(0, null);
		checkbox(cell).setChecked(true);
		// Reusing the ticked cell for position 1 must clear the box, and moving it back to 0 must
		// restore it.
		assertFalse(checkbox(cell(1, cell)).isChecked());
		assertTrue(checkbox(cell(0, cell)).isChecked());
	}

	@Test
	public void chooseRefusesAWrongCountAndHandsTheExactOneToTheEditor() {
		open();
		// The choose button is taken as the second child of the grid's parent, so this depends on
		// the layout's view order.
		View button = ((ViewGroup) grid.getParent()).getChildAt(1);
		button.performClick();
		assertEquals("please select some image first", ShadowToast.getTextOfLatestToast());
		tick(0).setChecked(true);
		button.performClick();
		assertEquals("please select atleast2 images!", ShadowToast.getTextOfLatestToast());
		tick(1).setChecked(true);
		tick(2).setChecked(true);
		button.performClick();
		assertEquals("please select2 images only!", ShadowToast.getTextOfLatestToast());
		// None of the wrong counts (0, 1, 3) may start the editor.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// This leaves positions 0 and 2, so the editor gets paths 0 and 2 and ids 100 and 102, in
		// position order.
		tick(1).setChecked(false);
		button.performClick();

		Intent master = shadowOf(activity).getNextStartedActivity();
		assertEquals(MasterActivity.class.getName(), master.getComponent().getClassName());
		assertEquals(Arrays.asList(MediaStoreStandIn.paths.get(0), MediaStoreStandIn.paths.get(2)),
				master.getSerializableExtra("selected Images"));
		assertArrayEquals(new Long[] {100L, 102L}, (Long[]) master.getSerializableExtra("selected image id"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backCancels() {
		open();
		// Back must set RESULT_CANCELED and finish.
		activity.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
