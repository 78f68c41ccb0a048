/*
 * Binds the splash layout, a RelativeLayout root containing a bottom logo image, a bottom text and
 * a FrameLayout, to final typed fields. Either inflate overload creates R.layout.activity_splash
 * and delegates to bind. bind fetches the three ids in order and passes them to the private
 * constructor, or throws naming the first absent id.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final FrameLayout mainLl;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomLogo,
      @NonNull TextView bottomText, @NonNull FrameLayout mainLl) {
    this.rootView = rootView;
    this.bottomLogo = bottomLogo;
    this.bottomText = bottomText;
    this.mainLl = mainLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done separately so that bind
    // sees the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it identifies the missing view. The order
    // bottom_logo, bottom_text, main_ll decides which one is reported when several are absent.
    missingId: {
      id = R.id.bottom_logo;
      ImageView bottomLogo = rootView.findViewById(id);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.main_ll;
      FrameLayout mainLl = rootView.findViewById(id);
      if (mainLl == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a different root type throws
      // ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, bottomLogo, bottomText, mainLl);
    }
    // The numeric id becomes its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
