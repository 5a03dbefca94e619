// Stand-in for Qiyu Unicorn's UnicornImageLoader (the image loader given to Unicorn.init); the stand-in shows no images, so it asks nothing of it.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
