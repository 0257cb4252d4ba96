/*
 * Wraps the activity_br_wallet_auth layout, whose root is a LinearLayout, with four typed child
 * references: a title TextView, a WebView and two ImageViews. The inflate overloads create the
 * tree and pass its root to bind. bind resolves each child by id and either returns a complete,
 * immutable binding or throws a NullPointerException naming the first id it could not find.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class ActivityBrWalletAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priraToWebviewTitle;

  /**
   * Typed as the platform WebView, so the view under wallet_h5_author_webview must be a WebView or
   * a subclass.
   */
  @NonNull
  public final WebView walletH5AuthorWebview;

  @NonNull
  public final ImageView walletH5AuthorWebviewBack;

  @NonNull
  public final ImageView walletH5AuthorWebviewColse;

  private ActivityBrWalletAuthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priraToWebviewTitle, @NonNull WebView walletH5AuthorWebview,
      @NonNull ImageView walletH5AuthorWebviewBack, @NonNull ImageView walletH5AuthorWebviewColse) {
    this.rootView = rootView;
    this.priraToWebviewTitle = priraToWebviewTitle;
    this.walletH5AuthorWebview = walletH5AuthorWebview;
    this.walletH5AuthorWebviewBack = walletH5AuthorWebviewBack;
    this.walletH5AuthorWebviewColse = walletH5AuthorWebviewColse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrWalletAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrWalletAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_br_wallet_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrWalletAuthBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Unlike the other lookups, this id's name does not match the field it fills, so a layout
      // change must keep this id rather than one named after the field.
      id = R.id.rich_ox_webview_title;
      TextView priraToWebviewTitle = rootView.findViewById(id);
      if (priraToWebviewTitle == null) {
        break missingId;
      }

      id = R.id.wallet_h5_author_webview;
      WebView walletH5AuthorWebview = rootView.findViewById(id);
      if (walletH5AuthorWebview == null) {
        break missingId;
      }

      id = R.id.wallet_h5_author_webview_back;
      ImageView walletH5AuthorWebviewBack = rootView.findViewById(id);
      if (walletH5AuthorWebviewBack == null) {
        break missingId;
      }

      id = R.id.wallet_h5_author_webview_colse;
      ImageView walletH5AuthorWebviewColse = rootView.findViewById(id);
      if (walletH5AuthorWebviewColse == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; all four children are known non-null at
      // this point.
      return new ActivityBrWalletAuthBinding((LinearLayout) rootView, priraToWebviewTitle,
          walletH5AuthorWebview, walletH5AuthorWebviewBack, walletH5AuthorWebviewColse);
    }
    // id still holds the lookup that failed, so the message names exactly one view even if several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
