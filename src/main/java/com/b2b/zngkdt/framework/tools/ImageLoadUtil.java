/*
 * Builds lazily and caches one configured Universal Image Loader instance and two shared display
 * option sets in static fields. The first getImageLoader call configures and initializes the
 * library's global loader, so it must run before any display call that relies on that
 * configuration. Each option getter builds its object once and returns that same object
 * afterwards.
 */
package com.b2b.zngkdt.framework.tools;

import android.content.Context;

import com.b2b.zngkdt.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageLoadUtil {
	/**
	 * Null until the first getImageLoader call; later calls skip configuration and ignore their
	 * context argument.
	 */
	private static ImageLoader imageLoader;
	private static DisplayImageOptions options01;
	private static DisplayImageOptions options02;

	/**
	 * 获取图片加载的实例
	 */
	public static ImageLoader getImageLoader(Context context) {
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
			// LIFO ordering loads the most recently requested image first, such as rows newly
			// scrolled into view ahead of rows already scrolled past; disk cache file names are
			// MD5 hashes of the image URI.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.threadPriority(Thread.NORM_PRIORITY)
					// 设置线程的优先级
					.denyCacheImageMultipleSizesInMemory()
					// 内存中不缓存同一图片的多种尺寸
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					// 设置文件名的生成器
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					// 队列顺序
					.writeDebugLogs() // 设置显示Log
					.build(); // 完成配置
			imageLoader.init(config);// 设置配置
		}
		return imageLoader;
	}

	/**
	 * 获取显示属性1
	 */
	public static DisplayImageOptions getDisplayImageOptions() {
		if (options01 == null) {
			// Shows the same loading drawable while loading, for an empty URI and on failure,
			// caches in memory and on disk, and fades the bitmap in over 100 ms.
			options01 = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.imageload_loading) // resource or drawable
					.showImageForEmptyUri(R.mipmap.imageload_loading) // resource or drawable
					.showImageOnFail(R.mipmap.imageload_loading) // resource or drawable
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.displayer(new FadeInBitmapDisplayer(100)).build();// 图片加载好后渐入的动画时间
		}
		return options01;
	}

	/**
	 * 获取显示属性2
	 */
	public static DisplayImageOptions getDisplayNoLoadingImageOptions() {
		// Same caching and 100 ms fade as options01, but sets no placeholder images.
		if (options02 == null) {
			options02 = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisc(true)
					.displayer(new FadeInBitmapDisplayer(100)).build();
		}
		return options02;
	}
}
