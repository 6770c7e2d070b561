/*
 * Image loader contract: callers hand it load options and can call clear or release on it.
 */
package com.valdetix.zmd.util.imageloader;

import org.jetbrains.annotations.NotNull;

public interface ImageLoader {

	void setOptions(@NotNull ImageLoadOptions options);

	void clear();

	void release();
}
