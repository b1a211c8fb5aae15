/*
 * Picks a JPEG quality for a size budget and writes a Bitmap to a .jpg file; the quality from the
 * first helper is meant to be passed to the second.
 */
package com.pelnorex.xiaoyao.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * @ClassName: ImageUtil
 * @Description: 图片压缩、保存
 */
public class ImageUtil {

	/**
	 * 选一个 JPEG 质量，使压缩后的图片不超过 maxKB（KB）左右
	 */
	public static int getQualityByCompressingImage(Bitmap bitmap, int maxKB) {
		int quality = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Steps quality down by 10 from 100 until the output fits or quality reaches 10, so the
		// result can still exceed maxKB; integer division means 1023 bytes counts as 0 KB.
		while (baos.toByteArray().length / 1024 > maxKB && quality > 10) {
			quality -= 10;
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		return quality;
	}

	/**
	 * 保存Bitmap对象为.jpg图片
	 */
	public static File getFileFromBitmap(String path, String imageName, Bitmap bitmap,
			int quality) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		File imageFile = null;
		try {
			imageFile = new File(path + imageName + ".jpg");
			FileOutputStream os = new FileOutputStream(imageFile);
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
				os.flush();
				os.close();
			}
		} catch (Exception e) {
			imageFile = null;
			e.printStackTrace();
		}
		return imageFile;
	}
}
