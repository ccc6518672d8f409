// Stand-in for EasyPhotos (com.huantansheng.easyphotos.engine.ImageEngine): the image loader an album is given;
// the album never opens, so nothing is asked of it.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
