/*
 * Stand-in for Google Mobile Ads (not served): a banner view that loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  public AdView(Context context) {
    super(context);
  }

  /** Nothing loads: the banner stays empty. */
  public void loadAd(AdRequest request) {
  }

  public void destroy() {
  }
}
