// Stand-in for banner 1.4.x (com.youth.banner.listener.OnBannerListener), whose 1.4 API no registry serves:
// a banner page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
