/*
 * Binds WxUploadActivity's three annotated view fields by id and forwards clicks on the QR image
 * and the retry link to its handler methods. unbind reverses all of this, and may be called only
 * once.
 */
package xfkj.fitpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xfkj.fitpro.R;

public class WxUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WxUploadActivity target;

  /**
   * Kept so unbind can remove the click listeners it added.
   */
  private View imgQrcodeView;
  private View tvRegetQrcodeView;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public WxUploadActivity_ViewBinding(WxUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxUploadActivity_ViewBinding(final WxUploadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_qrcode, "field 'mImgQrcode' and method 'onMImgQrcodeClicked'");
    target.mImgQrcode = Utils.castView(view, R.id.img_qrcode, "field 'mImgQrcode'", ImageView.class);
    imgQrcodeView = view;
    // The debouncing listener ignores rapid repeat taps, so the image is not saved several times
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMImgQrcodeClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_reget_qrcode, "field 'mTvRegetQrcode' and method 'onMTvRegetQrcodeClicked'");
    target.mTvRegetQrcode = Utils.castView(view, R.id.tv_reget_qrcode, "field 'mTvRegetQrcode'", TextView.class);
    tvRegetQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvRegetQrcodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WxUploadActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgQrcode = null;
    target.mProgressBar = null;
    target.mTvRegetQrcode = null;

    // Removes the listeners so the views no longer hold references back to the activity.
    imgQrcodeView.setOnClickListener(null);
    imgQrcodeView = null;
    tvRegetQrcodeView.setOnClickListener(null);
    tvRegetQrcodeView = null;
  }
}
