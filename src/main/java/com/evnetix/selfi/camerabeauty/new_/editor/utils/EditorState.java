package com.evnetix.selfi.camerabeauty.new_.editor.utils;

/**
 * Set by the collage screen before it opens the picker.
 */
public class EditorState {

	/** 1 in collage mode. */
	public static int editMode;

	/** The chosen collage layout. */
	public static int layoutIndex;
}
