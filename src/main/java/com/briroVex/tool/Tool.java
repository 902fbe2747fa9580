package com.briroVex.tool;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Tool {
	/**
	 * Returns the whole asset as UTF-8 text, or "" when there is no such asset.
	 */
	public static String readAssetsData(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Deletes the files in the folder; a missing folder is left as it is.
	 */
	public static void deleteFiles(String folder) {
		File[] files = new File(folder).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * The size of the files in the folder in kB, 0 for an empty or missing folder.
	 */
	public static long getDirSize(String folder) {
		long size = 0;
		File[] files = new File(folder).listFiles();
		if (files != null) {
			for (File file : files) {
				size += file.length();
			}
		}
		return size / 1024;
	}
}
