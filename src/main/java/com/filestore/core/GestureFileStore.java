package com.filestore.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The gesture files, kept in the app's private folder "gestures"; names are used as given.
 */
public final class GestureFileStore {

	private GestureFileStore() {
	}

	public static File getFile(String name, Context context) {
		return new File(context.getDir("gestures", Context.MODE_PRIVATE), name);
	}

	/**
	 * The file's text (UTF-8), or null when there is no such file.
	 */
	public static String readString(String name, Context context) throws IOException {
		File file = getFile(name, context);
		if (!file.exists())
			return null;
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	public static void writeString(String value, String name, Context context) throws IOException {
		Files.write(getFile(name, context).toPath(), value.getBytes(StandardCharsets.UTF_8));
	}

	public static void delete(String name, Context context) {
		getFile(name, context).delete();
	}
}
