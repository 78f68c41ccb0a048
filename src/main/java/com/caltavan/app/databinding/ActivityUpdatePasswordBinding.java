/*
 * Gives typed access to the views of the password-change layout: a Button, three EditTexts and
 * three CheckBoxes under a LinearLayout root. inflate creates R.layout.activity_update_password
 * and passes it to bind. bind resolves seven ids in sequence and throws, naming the first one
 * absent, so a partly filled binding is never returned. The fields are assigned once in the
 * constructor.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button carryOut;

  @NonNull
  public final EditText edAgainNewpwd;

  @NonNull
  public final EditText edNewpwd;

  @NonNull
  public final EditText edOldpwd;

  @NonNull
  public final CheckBox showPw;

  @NonNull
  public final CheckBox showPw1;

  @NonNull
  public final CheckBox showPw2;

  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button carryOut,
      @NonNull EditText edAgainNewpwd, @NonNull EditText edNewpwd, @NonNull EditText edOldpwd,
      @NonNull CheckBox showPw, @NonNull CheckBox showPw1, @NonNull CheckBox showPw2) {
    this.rootView = rootView;
    this.carryOut = carryOut;
    this.edAgainNewpwd = edAgainNewpwd;
    this.edNewpwd = edNewpwd;
    this.edOldpwd = edOldpwd;
    this.showPw = showPw;
    this.showPw1 = showPw1;
    this.showPw2 = showPw2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container without adding
    // it. The explicit addView covers the attach case.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so on a null result the break carries the missing id out
    // to the error path. The fixed order, carry_out through show_pw2, decides which id is named
    // when several are absent.
    missingId: {
      id = R.id.carry_out;
      Button carryOut = rootView.findViewById(id);
      if (carryOut == null) {
        break missingId;
      }

      id = R.id.ed_againNewpwd;
      EditText edAgainNewpwd = rootView.findViewById(id);
      if (edAgainNewpwd == null) {
        break missingId;
      }

      id = R.id.ed_newpwd;
      EditText edNewpwd = rootView.findViewById(id);
      if (edNewpwd == null) {
        break missingId;
      }

      id = R.id.ed_oldpwd;
      EditText edOldpwd = rootView.findViewById(id);
      if (edOldpwd == null) {
        break missingId;
      }

      // show_pw, show_pw1 and show_pw2 are three separate ids, each checked on its own.
      id = R.id.show_pw;
      CheckBox showPw = rootView.findViewById(id);
      if (showPw == null) {
        break missingId;
      }

      id = R.id.show_pw1;
      CheckBox showPw1 = rootView.findViewById(id);
      if (showPw1 == null) {
        break missingId;
      }

      id = R.id.show_pw2;
      CheckBox showPw2 = rootView.findViewById(id);
      if (showPw2 == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, carryOut, edAgainNewpwd,
          edNewpwd, edOldpwd, showPw, showPw1, showPw2);
    }
    // The numeric id is converted to its resource name so the exception identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
