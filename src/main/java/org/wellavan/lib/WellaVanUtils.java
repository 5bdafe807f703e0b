/*
 * Copies the whole asset tree into a folder named after the package on external storage, recursing
 * through directories and streaming each file in 1 KB chunks.
 */
package org.wellavan.lib;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WellaVanUtils {

	/**
	 * 把assets解压到SD卡上包名目录里，供引擎读取
	 */
	public static void unpackOnSdCard(Context context) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
		unpack(context.getAssets(), "", dir);
	}

	private static void unpack(AssetManager assets, String path, File target) throws IOException {
		String[] names = assets.list(path);
		// An empty listing is taken to be a file, so only a non-empty result is treated as a
		// directory to recurse into.
		if (names.length > 0) {
			for (String name : names) {
				// The root path is empty, so top-level names are used bare, for example
				// paycode.dat rather than /paycode.dat.
				unpack(assets, path.length() == 0 ? name : path + "/" + name, new File(target, name));
			}
			return;
		}
		// Creates any missing parent folders before the file is opened for writing.
		target.getParentFile().mkdirs();
		InputStream in = assets.open(path);
		OutputStream out = new FileOutputStream(target);
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) > 0) {
			out.write(buffer, 0, len);
		}
		out.close();
		in.close();
	}
}
