/*
 * Shows the subscription offer. It inflates its layout, checks each required view, shows the
 * stored price, and wires the buy, restore, continue and cancel buttons. A billing connection is
 * started only when SubscriptionGate.check returns true. If the screen was opened with
 * FROM=Splash, closing it through the gate callback or the back button first opens the watch
 * background picker, so the splash flow still reaches it.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;

import com.google.android.material.snackbar.Snackbar;

import databinding.SubscribeBinding;

import billing.ProductInfo;
import billing.BillingConnection;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import helpers.BillingPreferences;
import helpers.RestoreClick;

import app.handlers.PurchaseResultHandler;
import app.handlers.BillingSetupListener;
import handlers.PurchaseClick;
import handlers.ContinueClick;

import androidx.viewbinding.ViewBindings;

import managers.SubscriptionGate;

import java.util.Objects;

public final class AnimeSubscribeActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public SubscribeBinding binding;
    public AnimeSubscribeActivity context;
    public BillingPreferences prefs;
    public ArrayList<ProductInfo> productDetails = new ArrayList<>();
    public BillingConnection billingClient;

    public AnimeSubscribeActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = this.getLayoutInflater().inflate(R.layout.activity_subscription, null, false);
        // Looks up every required view; the id that is missing is reported below.
        int missingId = R.id.bg_img_view;
        if (ViewBindings.findChildViewById(view, R.id.bg_img_view) != null) {
            missingId = R.id.button_view;
            FrameLayout buttonView = ViewBindings.findChildViewById(view, R.id.button_view);
            if (buttonView != null) {
                missingId = R.id.cancel;
                AppCompatImageView cancel = ViewBindings.findChildViewById(view, R.id.cancel);
                if (cancel != null) {
                    missingId = R.id.constraintLayout2;
                    // Some views, such as bg_img_view, the two constraint layouts, product_name,
                    // textView6 and textView7, are only checked for presence and not kept.
                    if (ViewBindings.findChildViewById(view, R.id.constraintLayout2) != null) {
                        missingId = R.id.constraintLayout4;
                        if (ViewBindings.findChildViewById(view, R.id.constraintLayout4) != null) {
                            missingId = R.id.loadProducts;
                            FrameLayout loadProducts = ViewBindings.findChildViewById(view, R.id.loadProducts);
                            if (loadProducts != null) {
                                // The root must be a ConstraintLayout; otherwise this cast throws
                                // ClassCastException.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                missingId = R.id.product_name;
                                if (ViewBindings.findChildViewById(view, R.id.product_name) != null) {
                                    missingId = R.id.product_price;
                                    TextView productPrice = ViewBindings.findChildViewById(view, R.id.product_price);
                                    if (productPrice != null) {
                                        missingId = R.id.restore;
                                        TextView restore = ViewBindings.findChildViewById(view, R.id.restore);
                                        if (restore != null) {
                                            missingId = R.id.textView6;
                                            if (ViewBindings.findChildViewById(view, R.id.textView6) != null) {
                                                missingId = R.id.textView7;
                                                if (ViewBindings.findChildViewById(view, R.id.textView7) != null) {
                                                    missingId = R.id.txt_continue;
                                                    TextView txtContinue = ViewBindings.findChildViewById(view, R.id.txt_continue);
                                                    if (txtContinue != null) {
                                                        // The root layout fills two binding slots, and only
                                                        // the views kept above are passed in.
                                                        this.binding = new SubscribeBinding(rootLayout, buttonView, cancel,
                                                                loadProducts, rootLayout, productPrice, restore, txtContinue);
                                                        this.setContentView(rootLayout);
                                                        // context and prefs are set only after
                                                        // setContentView, once every required view is known
                                                        // to exist.
                                                        this.context = this;
                                                        this.prefs = new BillingPreferences(this);
                                                        // Shows "120.00" when no price has been stored yet.
                                                        String price = this.prefs.getString("product_data_price", "120.00");

                                                        this.binding.productPrice.setText(price);
                                                        // The onClose callback reads the FROM extra to
                                                        // decide whether to open the watch background picker
                                                        // before finishing.
                                                        boolean canConnect = SubscriptionGate.check(this, new SubscriptionGate.GateCallback() {
                                                            @Override
                                                            public final void onClose() {
                                                                if (getIntent().hasExtra("FROM") && Objects.equals(getIntent().getStringExtra("FROM"), "Splash")) {
                                                                    startActivity(new Intent(AnimeSubscribeActivity.this, AnimeSelectWatchBGActivity.class));
                                                                }
                                                                finish();
                                                            }
                                                        }, R.style.AlertDialogTheme);

                                                        // Without the gate's approval billingClient stays
                                                        // null, but the buttons are still wired below.
                                                        if (canConnect) {
                                                            AnimeSubscribeActivity activity = this.context;
                                                            PurchaseResultHandler handler = new PurchaseResultHandler(this);
                                                            BillingConnection client = new BillingConnection(true, activity, handler);
                                                            this.billingClient = client;

                                                            // The client reports purchases to
                                                            // PurchaseResultHandler and setup to
                                                            // BillingSetupListener, both bound to this activity.
                                                            client.startConnection(new BillingSetupListener(this));
                                                        }

                                                        this.binding.buttonView.setOnClickListener(new PurchaseClick(this, 1));

                                                        this.binding.restore.setOnClickListener(new RestoreClick(this, 1));

                                                        this.binding.txtContinue.setOnClickListener(new ContinueClick(this));
                                                        // Continue and cancel get the same handler type, so
                                                        // both leave the screen the same way.
                                                        this.binding.cancel.setOnClickListener(new ContinueClick(this));
                                                        // Returning here is the only way out of this method
                                                        // that avoids the exception below.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName gives the full resource name of that
        // id for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        // The extra must be present and its value must be exactly "Splash"; Objects.equals also
        // handles a null value.
        if (this.getIntent().hasExtra("FROM") && Objects.equals(this.getIntent().getStringExtra("FROM"), "Splash")) {
            this.startActivity(new Intent(this, AnimeSelectWatchBGActivity.class));
        }

        this.finish();
    }

    // Builds and shows a short snackbar, following the same steps as Snackbar.make(...).show().
    public final void showSnackbar(View v, String msg) {
        // v is the view Snackbar uses to find a parent to attach to.
        Snackbar.make(v, msg, Snackbar.LENGTH_SHORT).show();
    }
}
