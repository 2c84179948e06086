// Stand-in for Skeleton's SkeletonScreen (com.ethanhua.skeleton), which no registry serves: the
// placeholder shown while the real content loads; hide puts the content back.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
