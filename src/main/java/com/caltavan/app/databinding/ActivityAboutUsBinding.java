/*
 * Binds the about-us screen's views into one object that has a final field for each view. An
 * instance comes from `inflate`, which builds the view tree from `R.layout.activity_about_us` and
 * hands its root to `bind`, or from calling `bind` on a tree that already exists. `bind` resolves
 * every child by ID once, so callers read fields instead of searching the tree again. The
 * title-bar child is wrapped through `TopTitleBinding.bind`, and that object is stored instead of
 * the raw view.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout personalInformationSet;

  @NonNull
  public final RelativeLayout rlContactUs;

  /**
   * Holds the object that `TopTitleBinding.bind` returned for the `rl_titlebar` view, not the view
   * itself.
   */
  @NonNull
  public final TopTitleBinding rlTitlebar;

  @NonNull
  public final TextView tvVersion;

  /**
   * The constructor is private, so every instance comes out of `bind` with all fields already
   * non-null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout personalInformationSet, @NonNull RelativeLayout rlContactUs,
      @NonNull TopTitleBinding rlTitlebar, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.personalInformationSet = personalInformationSet;
    this.rlContactUs = rlContactUs;
    this.rlTitlebar = rlTitlebar;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's `layout_*` attributes have no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always false here, so the inflater returns the layout's own root rather
    // than `parent`; that root is what `bind` needs. Attaching, if wanted, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true, `parent` must not be null, because this call dereferences
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each `break` skips the `return` and lands on the `throw` with `id` still set to the failed
    // lookup. Lookup order decides which ID is named: if both `rl_contact_us` and `tv_version` are
    // absent, the message names `rl_contact_us`.
    missingId: {
      id = R.id.personal_information_set;
      RelativeLayout personalInformationSet = rootView.findViewById(id);
      if (personalInformationSet == null) {
        break missingId;
      }

      id = R.id.rl_contact_us;
      RelativeLayout rlContactUs = rootView.findViewById(id);
      if (rlContactUs == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      View rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }
      // Reached only after `rl_titlebar` was found, so `TopTitleBinding.bind` never receives null
      // from this method.
      TopTitleBinding binding_rlTitlebar = TopTitleBinding.bind(rlTitlebar);

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Throws `ClassCastException` if the root passed to `bind` is not a `LinearLayout`.
      return new ActivityAboutUsBinding((LinearLayout) rootView, personalInformationSet,
          rlContactUs, binding_rlTitlebar, tvVersion);
    }
    // `getResourceName` turns the integer ID into its full `package:type/entry` name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
