package com.filestore.core;

import android.content.Context;

import java.io.File;

/**
 * The old place of the app's private files: the root of its files folder. Files found there are
 * moved to {@link GestureFileStore}'s place by their readers.
 */
public final class FileLocator {

	private FileLocator() {
	}

	public static File locate(String name, Context context) {
		return new File(context.getFilesDir(), name);
	}
}
