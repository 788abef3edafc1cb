package com.ap.pushes;

import com.ads.ImageDownloader;

/**
 * The push messages' name for {@link ImageDownloader}.
 */
final class ImageLoader extends ImageDownloader {
}
