/*
 * Shows the device's images in a grid with checkboxes. Once exactly the number of images the
 * current collage layout needs is checked, it stores the chosen ids on the application object and
 * opens MasterActivity with the paths and ids. onCreate reads the layout-dependent count from
 * EditorState, queries MediaStore into two parallel lists and binds them to the inner adapter. The
 * adapter keeps a checked flag per grid position, and the button handler reads it back through
 * getSelectedPaths and getSelectedIds.
 */
package com.evnetix.selfi.camerabeauty.new_.editor.gallerychooser;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.evnetix.selfi.camerabeauty.R;
import com.evnetix.selfi.camerabeauty.new_.editor.MasterActivity;
import com.evnetix.selfi.camerabeauty.new_.editor.utils.EditorState;
import com.evnetix.selfi.camerabeauty.new_.editor.utils.InterstitialHelper;
import com.evnetix.selfi.camerabeauty.new_.editor.utils.UILApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class MultiPhotoSelectActivity extends BaseActivity {

	private DisplayImageOptions displayOptions;
	
	private PhotoAdapter adapter;               
	private ArrayList<String> imagePaths;
	private ArrayList<Long> imageIds;
	/**
	 * Number of images the layout needs. It stays 0 when editMode is not 1 or layoutIndex is
	 * outside 1 to 16.
	 */
	private int requiredCount;
    int position;
    InterstitialHelper helper;
    Intent masterIntent;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_photo_select);
		position=getIntent().getIntExtra("position", 0);

        // the number of images to pick depends on the chosen layout
        if(EditorState.editMode == 1){
            // For example, layoutIndex 5 falls in the 3 to 8 group, so requiredCount becomes 3 and
            // the toast asks for 3 images.
            if(EditorState.layoutIndex==1 || EditorState.layoutIndex==2)
            {
                requiredCount=2;
                Toast.makeText(this,"please select "+requiredCount+" images !",Toast.LENGTH_SHORT).show();
            }
            else if(EditorState.layoutIndex==3  || EditorState.layoutIndex==4
                    || EditorState.layoutIndex==5 || EditorState.layoutIndex==6
                    || EditorState.layoutIndex==7  || EditorState.layoutIndex==8)
            {
                requiredCount=3;
                Toast.makeText(this,"please select "+requiredCount+" images !",Toast.LENGTH_SHORT).show();
            }
            else if(EditorState.layoutIndex==9 || EditorState.layoutIndex==10
                    || EditorState.layoutIndex==11 || EditorState.layoutIndex==12
                    || EditorState.layoutIndex==13 || EditorState.layoutIndex==14)
            {
                requiredCount=4;
                Toast.makeText(this,"please select "+requiredCount+" images !",Toast.LENGTH_SHORT).show();
            }
            else if(EditorState.layoutIndex==15 || EditorState.layoutIndex==16) {
                requiredCount=5;
                Toast.makeText(this,"please select "+requiredCount+" images !",Toast.LENGTH_SHORT).show();
            }
        }


		
			String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
			// Rows are sorted newest first by date taken. A null cursor leaves both lists empty,
			// so the grid shows nothing.
			Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,projection, null, null, "datetaken DESC");
			imagePaths =new ArrayList<String>();
			imageIds =new ArrayList<Long>();

			if (cursor != null) {
			    // Paths and ids are appended together, so index i in both lists, and grid position
			    // i, refer to the same image.
			    for(int i=0; i<cursor.getCount(); i++){
			        cursor.moveToPosition(i);
			        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));

			        int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);			        
			        imagePaths.add(cursor.getString(dataColumnIndex));
			        imageIds.add(id);
			    }
			    cursor.close();
			}

		
		// resetViewBeforeLoading clears a recycled cell so it doesn't show its previous image
		// while loading. EXIF orientation is applied, and RGB_565 stores two bytes per pixel
		// instead of four.
		displayOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheInMemory(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		adapter = new PhotoAdapter(this, imagePaths,imageIds);
		GridView gridview = findViewById(R.id.gridViewPhotoSelect);
		gridview.setAdapter(adapter);
        helper=new InterstitialHelper(this);

	}

	@Override
	protected void onStop() {
		// Halts the shared loader's pending display tasks while the activity is not visible.
		imageLoader.stop();
		super.onStop();
	}

    @Override
    protected void onResume() {
        super.onResume();
        if(helper!=null){helper.onResume();}
    }

	/**
	 * Continues only when the checked count equals requiredCount. With requiredCount 3, two
	 * checked images give the "atleast" toast, four give the "only" toast, and three proceed. With
	 * requiredCount 0, any non-empty selection reaches the "only" branch.
	 */
	public void btnChoosePhotosClick(View v){
		final ArrayList<String> selectedImagePathsList = adapter.getSelectedPaths();
        final ArrayList<Long> selectedImageIdList = adapter.getSelectedIds();
        // Array form of the ids for the intent extra. Both lists come back in grid order, not in
        // the order the images were checked.
        final Long[] selectedImageIdArray = selectedImageIdList.toArray(new Long[selectedImageIdList.size()]);
		if (selectedImagePathsList.size() == 0) {
			Toast.makeText(this, "please select some image first", Toast.LENGTH_SHORT).show();
		}
		else if(selectedImagePathsList.size()< requiredCount){
            Toast.makeText(this,"please select atleast"+ requiredCount +" images!",Toast.LENGTH_SHORT).show();
        }
        else if(selectedImagePathsList.size()> requiredCount){
            Toast.makeText(this,"please select"+ requiredCount +" images only!",Toast.LENGTH_SHORT).show();
        }
        else{
            ((UILApplication)MultiPhotoSelectActivity.this.getApplication()).setSelectedImageIds(selectedImageIdList);
            // The ids are already stored on the application object at this point. MasterActivity
            // is started only for edit mode 1 with layouts 1 to 16; otherwise the user stays on
            // this screen.
            if(EditorState.editMode == 1){
                if(EditorState.layoutIndex==1  || EditorState.layoutIndex==2 || EditorState.layoutIndex==3
                        || EditorState.layoutIndex==4 || EditorState.layoutIndex==5 || EditorState.layoutIndex==6
                        || EditorState.layoutIndex==7 || EditorState.layoutIndex==8 ||
                        EditorState.layoutIndex==9 || EditorState.layoutIndex==10
                        || EditorState.layoutIndex==11 || EditorState.layoutIndex==12 || EditorState.layoutIndex==13
                        || EditorState.layoutIndex==14 || EditorState.layoutIndex==15 || EditorState.layoutIndex==16)
                {
                    masterIntent=new Intent(this,MasterActivity.class);
                    masterIntent.putExtra("selected Images", selectedImagePathsList);
                    masterIntent.putExtra("selected image id", selectedImageIdArray);
					startActivity(masterIntent);
                    // finish removes this picker from the back stack, so leaving MasterActivity
                    // does not return here. helper.onFinish runs after it.
                    finish();
                    helper.onFinish();
                }
            }
        }


	}

    @Override
    public void onBackPressed() {
        // Reports a cancelled result with an empty intent to the caller, then closes.
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }


    // adapter
	public final class PhotoAdapter extends BaseAdapter{

		Context context;
		LayoutInflater inflater;
		/**
		 * Checked flag keyed by grid position. Positions never toggled read as false.
		 */
		SparseBooleanArray checkedStates;
		ArrayList<String> paths=new ArrayList<String>();
        ArrayList<Long> ids;
		
		public PhotoAdapter(Context context, ArrayList<String> paths, ArrayList<Long> ids) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			checkedStates = new SparseBooleanArray();
			this.paths=paths;
            this.ids=ids;
		}
		/**
		 * Walks every position and collects the checked paths in grid order. getSelectedIds uses
		 * the same keys, so both results stay index-aligned.
		 */
		public final ArrayList<String> getSelectedPaths(){
			ArrayList<String> selected=new ArrayList<String>();
			for (int i = 0; i < paths.size(); i++) {
				if(checkedStates.get(i)){
					selected.add(paths.get(i));
				}
			}
			return selected;
		}
        public final ArrayList<Long> getSelectedIds(){
            ArrayList<Long> selected=new ArrayList<Long>();
            for (int i = 0; i < ids.size(); i++) {
                if(checkedStates.get(i)){
                    selected.add(ids.get(i));
                }
            }
            return selected;
        }

		@Override
		public final int getCount() {
			// Counts the activity's imagePaths, the same list passed in as paths, so grid
			// positions match the selection indexes.
			return imagePaths.size();
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused, so everything below rebinds the cell for the new
			// position.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_multiphotoselect_item, null);
			}
			CheckBox checkbox = convertView.findViewById(R.id.checkBoxPhotoSelect);
			final ImageView imageView = convertView.findViewById(R.id.imageViewPhotoSelect);
			
			// Loads from the local file path. When loading completes, the cell plays the cardswipe
			// animation.
			imageLoader.displayImage("file://"+imagePaths.get(position), imageView,displayOptions, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					Animation animation=AnimationUtils.loadAnimation(MultiPhotoSelectActivity.this, R.anim.cardswipe);
					imageView.setAnimation(animation);
					animation.start();
				}
				});
			
			// The tag is set before setChecked, so a callback from the still-attached shared
			// listener writes to this cell's new position, not the one it was recycled from.
			checkbox.setTag(position);
			checkbox.setChecked(checkedStates.get(position));
			checkbox.setOnCheckedChangeListener(checkListener);
			return convertView;
		}

		/**
		 * One listener is shared by every cell, and it finds the position through the checkbox
		 * tag.
		 */
		CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {  
			@Override
			public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				checkedStates.put((Integer) buttonView.getTag(), isChecked);
			}
		};
	}
	
	}
