/*
 * Declares the hook that injects dependencies into a VideosFragment instance.
 */
package org.fensatro.app.features.video;

public interface VideosFragment_GeneratedInjector {
  void injectVideosFragment(VideosFragment videosFragment);
}
