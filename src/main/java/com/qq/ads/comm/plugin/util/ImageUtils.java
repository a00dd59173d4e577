/*
 * Decodes bitmaps and GIF movies from files, resources or bytes, sized for a target ImageView.
 * decodeScaledFile first reads only the image bounds. It then asks computeImageSize for a target
 * size taken from the view's size, its layout params or the screen, and derives a subsampling
 * factor with calculateInSampleSize. Finally it decodes and, when ImageSize is marked scaled,
 * resizes exactly to the target. decodeMovie accepts only files whose header passes isGifFile and
 * rejects movies with zero width or height.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class ImageUtils 
{

	/**
	 * Returns 1 when the image fits; otherwise it returns the larger of the rounded width and
	 * height ratios. For 1000x500 into 300x300, the ratios 3.33 and 1.67 round to 3 and 2, giving
	 * 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) 
	{
		int i = options.outWidth;
	    int j = options.outHeight;
	    int k = 1;
	    if ((j > reqHeight) || (i > reqWidth)) 
	    {
	      float f1 = 1.0F * i / reqWidth;
	      float f2 = 1.0F * j / reqHeight;
	      k = Math.max(Math.round(f1), Math.round(f2));
	    }
	    return k;
	}

	public static Bitmap decodeResource(Context context, int resId)
	{
		// Non-positive ids are skipped and give null, as does a decode exception.
		if (resId > 0)
		{
			try 
			{
				Bitmap bitmap = BitmapFactory.decodeResource( context.getResources(), resId);
				return bitmap;
			} 
			catch (Exception e) 
			{
				LogUtil.error(e.getMessage(), e);
			} 
		}
		return null;
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height)
	{
		// A null bitmap or a zero target size returns the input unchanged, and an equal size also
		// returns the same object. Otherwise a new filtered bitmap is created and the input is
		// left as is; for 200x100 to 100x50, both scale factors are 0.5.
		if ((bitmap == null) || (width == 0) || (height == 0))
			return bitmap;
		int i = bitmap.getWidth();
		int j = bitmap.getHeight();
		Bitmap result = bitmap;
		if ((i != width) || (height != j)) 
		{
			Matrix matrix = new Matrix();
			matrix.postScale((float) width / i, (float) height / j);
			result = Bitmap.createBitmap(bitmap, 0, 0, i, j, matrix, true);
		}
		return result;
	}

	public static Bitmap decodeFile(File file, ImageView imageView)
	{
		return decodeScaledFile(file.getAbsolutePath(), imageView);
	}

	public static Bitmap decodeScaledFile(String path, ImageView imageView) 
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight without allocating pixels; the same
		// options object, including RGB_565, is reused for the real decode.
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		BitmapFactory.decodeFile(path, options);
		ImageSize imageSize = computeImageSize(imageView, options.outWidth, options.outHeight);
		// For an unreadable file the bounds are negative, so computeImageSize skips its aspect
		// logic. The second decode then gives null, and scaleBitmap passes that null through.
		options.inSampleSize = calculateInSampleSize( options, ImageSize.widthOf(imageSize), ImageSize.heightOf(imageSize));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// Subsampling only reaches an integer factor, so an exact resize follows when
		// computeImageSize found the view needs a smaller side than the image.
		if (ImageSize.isScaled(imageSize))
			bitmap = scaleBitmap(bitmap, ImageSize.widthOf(imageSize), ImageSize.heightOf(imageSize));
		return bitmap;
	}

	public static Bitmap decodeByteArray(byte[] bytes) {
		// Null or empty input returns null without calling the decoder.
		if ((bytes != null) && (bytes.length > 0))
			try {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			} catch (Exception e) {
				LogUtil.error(e.getMessage(), e);
			}
		return null;
	}

	public static Movie decodeMovie(File file) {
		long startTime = System.currentTimeMillis();
		Movie movie = null;
		if (!isGifFile(file))
			return movie;
		FileInputStream fileInputStream = null ;
		ByteArrayOutputStream outputStream = null;
		try 
		{
			fileInputStream = new FileInputStream(file);
			outputStream = new ByteArrayOutputStream(1024);
			// The whole file is read into memory in 1 KB chunks so it can be handed to
			// Movie.decodeByteArray as one array.
			byte[] buffer = new byte[1024];
		    while (true)
		    {
		    	int i = fileInputStream.read(buffer);
		    	if (i <= 0)
		    		break;
		    	outputStream.write(buffer, 0, i);
		    }
		    outputStream.flush();
		    byte[] movieBytes = outputStream.toByteArray();
		    movie = Movie.decodeByteArray(movieBytes, 0, movieBytes.length);
		}
	    catch (Throwable throwable)
	    {
	    	// Throwable is caught, so even an out-of-memory error is logged and leaves movie null.
	    	LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 25) + throwable.getMessage(), throwable);
	    }
	    finally 
	    {
	    	if (fileInputStream != null) 
	    	{
	    		try 
	    		{
	    			fileInputStream.close();
	    		} 
	    		catch (Exception e) 
	    		{
	    			LogUtil.error(e.getMessage(), e);
	    		} 
	    	}
	    	if (outputStream != null) 
	    	{
	    		try 
	    		{
	    			outputStream.close();
	    		} 
	    		catch (Exception e) 
	    		{
	    			LogUtil.error(e.getMessage(), e);
	    		} 
	    	} 
	    }
		if (movie != null)
		{
			long endTime = System.currentTimeMillis();
			float f = (float)file.length() / 1024.0F;
			int j = movie.width();
			int k = movie.height();
			Object[] args = new Object[6];
			args[0] = Float.valueOf(f);
			args[1] = Integer.valueOf(j);
			args[2] = Integer.valueOf(k);
			args[3] = Integer.valueOf(movie.duration());
			args[4] = Long.valueOf(endTime - startTime);
			args[5] = file.getAbsoluteFile();
			LogUtil.debug(String.format( Base64DecryptUtils.decrypt(new byte[]{}, 192), args), new Object[0]);
			// A movie reporting zero width or height is discarded and null is returned.
			if ((j == 0) || (k == 0))
			{
				LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 43) + j + HexDecryptUtils.decrypt(new byte[]{}, 0) + k);
				return null;
			}
		}
		return movie;
	}

	public static ImageSize computeImageSize(ImageView imageView, int imageWidth, int imageHeight) 
	{
		ImageSize imageSize = new ImageSize();
		int i = 0;
		int j = 0;
		// Starts from the measured view size; a view not yet laid out reports zero, so positive
		// layout param sizes are used instead.
		if (imageView != null) {
			i = imageView.getWidth();
			j = imageView.getHeight();
			ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
			if (layoutParams != null) {
				if ((i <= 0) && (layoutParams.width > 0))
					i = layoutParams.width;
				if ((j <= 0) && (layoutParams.height > 0))
					j = layoutParams.height;
				// -2 is ViewGroup.LayoutParams.WRAP_CONTENT. When one side is known and fixed and
				// the other wraps, the wrapping side follows the image's aspect ratio. For an
				// 800x600 image with width 400 and wrapping height, j = round(600*400/800) = 300,
				// and since 800 > 400 the size is marked scaled.
				if ((imageWidth > 0) && (imageHeight > 0)) {
					if ((i > 0) && (layoutParams.width != -2)
							&& (layoutParams.height == -2)) {
						j = Math.round((float) (imageHeight * i) / imageWidth);
						if (imageWidth > i)
							ImageSize.setScaled(imageSize, true);
					} else if ((j > 0) && (layoutParams.height != -2)
							&& (layoutParams.width == -2)) {
						i = Math.round((float) (imageWidth * j) / imageHeight);
						if (imageHeight > j)
							ImageSize.setScaled(imageSize, true);
					}
				}
			}
		}

		Context context = SdkContext.getInstance().getContext();
		// Any side still unknown, including every side when there is no view, falls back to the
		// screen size.
		if (i <= 0)
			i = ScreenUtils.getScreenWidth(context);
		if (j <= 0)
			j = ScreenUtils.getScreenHeight(context);
		ImageSize.setWidth(imageSize, i);
		ImageSize.setHeight(imageSize, j);
		return imageSize;

	}

	public static byte[] compressToPng(Bitmap bitmap,
			boolean recycle) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		// PNG is lossless, so the quality argument has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100,
				outputStream);
		// Recycling happens after compress has written the bytes; with recycle true, the caller
		// must not use the bitmap afterwards.
		if (recycle)
			bitmap.recycle();
		byte[] bytes = outputStream.toByteArray();
		try {
			outputStream.close();
		} catch (Exception e) {
			LogUtil.error(e.getMessage(), e);
		}
		return bytes;
	}

	public static boolean isGifFile(File file)
	{
		boolean isGif = false;
		String str;
		if (file == null)
			str = HexDecryptUtils.decrypt(new byte[]{}, 188);
		else {
			if (file.exists()) 
			{
				// A null, missing or shorter-than-six-byte file is logged at debug level and
				// reported as not a GIF.
				if (file.length() < 6L) 
				{
					str = file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[]{}, 141) + file.length();
				} 
				else 
				{
					FileInputStream fileInputStream = null;
					try 
					{
						fileInputStream = new FileInputStream(file);
						byte[] header = new byte[6];
						// Only a single read is made; if it returns fewer than six bytes, the file
						// counts as not a GIF.
						int i = fileInputStream.read(header);
						if (i < 6)
						{
							String path = file.getAbsolutePath();
							LogUtil.debug(path + Base64DecryptUtils.decrypt(new byte[]{}, 153) + i + HexDecryptUtils.decrypt(new byte[]{}, 98));
							return isGif;
						}

						// "GIF87a" or "GIF89a" signature
						if ((header[0] == 71) 
								&& (header[1] == 73)
								&& (header[2] == 70)
								&& (header[3] == 56)
								&& ((header[4] == 55) || (header[4] == 57)) 
								&& (header[5] == 97))
						{
							isGif = true;
						}
					} 
					catch (Exception e) 
					{
						LogUtil.error(e.getMessage(), e);
					} 
					finally 
					{
						if (fileInputStream != null) 
						{
							try 
							{
								fileInputStream.close();
							} 
							catch (Exception e) 
							{
								LogUtil.error(e.getMessage(), e);
							} 
						}
					} 
					return isGif;
				}  
			}
			else 
			{
				str = file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[]{}, 196);
			} 
		}
		LogUtil.debug(str);
		return isGif;
	}

	/**
	 * Holds the target width and height chosen by computeImageSize, and whether an exact resize is
	 * needed after subsampling. ImageUtils uses the static accessors, whose setters return the
	 * value just stored.
	 */
	public static class ImageSize 
	{
		public int mWidth;
		public int mHeight;
		public boolean mIsScaled;

		public static int widthOf(ImageSize imageSize) 
		{
			return imageSize.mWidth;
		}

		public static int setWidth(ImageSize imageSize, int width) 
		{
			return imageSize.mWidth = width;
		}

		public static boolean setScaled(ImageSize imageSize, boolean scaled) 
		{
			return imageSize.mIsScaled = scaled;
		}

		public static int heightOf(ImageSize imageSize) 
		{
			return imageSize.mHeight;
		}

		public static int setHeight(ImageSize imageSize, int height) 
		{
			return imageSize.mHeight = height;
		}

		public static boolean isScaled(ImageSize imageSize) 
		{
			return imageSize.mIsScaled;
		}

		public final int getHeight() 
		{
			return this.mHeight;
		}

		public final int getWidth() 
		{
			return this.mWidth;
		}
	}

}
