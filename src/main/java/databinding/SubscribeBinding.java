/*
 * Plain holder for the subscribe screen's views, which are found by the activity and passed in; no
 * inflation or lookup happens here.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of R.layout.activity_subscription. AnimeSubscribeActivity looks them up itself and passes
 * the root twice: as root and as rootLayout, the view its snackbars anchor to.
 */
public final class SubscribeBinding {
    public final ConstraintLayout root;
    public final FrameLayout buttonView;
    public final AppCompatImageView cancel;
    /**
     * Frame shown while the product details are loading.
     */
    public final FrameLayout loadProducts;
    public final ConstraintLayout rootLayout;
    /**
     * Text that receives the price once billing returns the product.
     */
    public final TextView productPrice;
    public final TextView restore;
    public final TextView txtContinue;

    /**
     * Stores each reference as it is given, with no null check, so a view that the activity fails
     * to find stays null in this binding.
     */
    public SubscribeBinding(ConstraintLayout root, FrameLayout buttonView, AppCompatImageView cancel, FrameLayout loadProducts, ConstraintLayout rootLayout, TextView productPrice, TextView restore, TextView txtContinue) {
        this.root = root;
        this.buttonView = buttonView;
        this.cancel = cancel;
        this.loadProducts = loadProducts;
        this.rootLayout = rootLayout;
        this.productPrice = productPrice;
        this.restore = restore;
        this.txtContinue = txtContinue;
    }
}
