/*
 * Gives typed, non-null references to the views of the activity_waste_information layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * view by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find; otherwise it hands every view to the private constructor. The root LinearLayout is kept
 * for getRoot and is also exposed as layoutRoot, the same object. All fields are final, so a fresh
 * view tree needs a fresh bind call.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.caltavan.app.R;

/**
 * The constructor is private and is called only from bind after every lookup has succeeded, so no
 * public field of an instance is ever null.
 */
public final class ActivityWasteInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an EditText here, while the ledger binding holds the same id as a plain TextView; in
   * this layout this field, generationNumber, wasterHandledBy and writerNoter are the four
   * editable ones.
   */
  @NonNull
  public final EditText Telephone;

  @NonNull
  public final TextView TelephoneText;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView generation;

  @NonNull
  public final EditText generationNumber;

  @NonNull
  public final TextView generationTime;

  @NonNull
  public final TextView handledBy;

  @NonNull
  public final LinearLayout identificationLayout;

  @NonNull
  public final ImageView imgBack;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so it
   * is never the view reported missing.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView leftParenthesis;

  /**
   * Typed as ShapeLinearLayout, so the layout must declare that class under this id; a view of
   * another class fails the cast in bind.
   */
  @NonNull
  public final ShapeLinearLayout noterLayout;

  @NonNull
  public final TextView numberIdentificationCode;

  @NonNull
  public final TextView outputTime;

  @NonNull
  public final TextView rightParenthesis;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView wasteName;

  @NonNull
  public final TextView wasteUnit;

  @NonNull
  public final TextView waster;

  @NonNull
  public final EditText wasterHandledBy;

  @NonNull
  public final EditText writerNoter;

  private ActivityWasteInformationBinding(@NonNull LinearLayout rootView, @NonNull EditText Telephone,
      @NonNull TextView TelephoneText, @NonNull Button btnSubmit, @NonNull TextView generation,
      @NonNull EditText generationNumber, @NonNull TextView generationTime,
      @NonNull TextView handledBy, @NonNull LinearLayout identificationLayout,
      @NonNull ImageView imgBack, @NonNull LinearLayout layoutRoot,
      @NonNull TextView leftParenthesis, @NonNull ShapeLinearLayout noterLayout,
      @NonNull TextView numberIdentificationCode, @NonNull TextView outputTime,
      @NonNull TextView rightParenthesis, @NonNull TextView tvTitle, @NonNull TextView wasteName,
      @NonNull TextView wasteUnit, @NonNull TextView waster, @NonNull EditText wasterHandledBy,
      @NonNull EditText writerNoter) {
    this.rootView = rootView;
    this.Telephone = Telephone;
    this.TelephoneText = TelephoneText;
    this.btnSubmit = btnSubmit;
    this.generation = generation;
    this.generationNumber = generationNumber;
    this.generationTime = generationTime;
    this.handledBy = handledBy;
    this.identificationLayout = identificationLayout;
    this.imgBack = imgBack;
    this.layoutRoot = layoutRoot;
    this.leftParenthesis = leftParenthesis;
    this.noterLayout = noterLayout;
    this.numberIdentificationCode = numberIdentificationCode;
    this.outputTime = outputTime;
    this.rightParenthesis = rightParenthesis;
    this.tvTitle = tvTitle;
    this.wasteName = wasteName;
    this.wasteUnit = wasteUnit;
    this.waster = waster;
    this.wasterHandledBy = wasterHandledBy;
    this.writerNoter = writerNoter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWasteInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater builds no layout params for the root, so the container
    // that later adds the view decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWasteInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent; the parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_waste_information, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWasteInformationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, which the code after the block turns into a name.
    int id;
    // Lookups run in this order and the first absent view ends the block, so if several are
    // missing only the earliest, starting with Telephone, is reported.
    missingId: {
      // Each id is assigned before its lookup; a new lookup added without this step would report
      // the previous view's id on failure.
      id = R.id.Telephone;
      // findViewById searches the root and all its descendants, and the result is cast to
      // EditText, so a view of another class with this id throws ClassCastException before the
      // null check.
      EditText Telephone = rootView.findViewById(id);
      if (Telephone == null) {
        break missingId;
      }

      id = R.id.TelephoneText;
      TextView TelephoneText = rootView.findViewById(id);
      if (TelephoneText == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.generation;
      TextView generation = rootView.findViewById(id);
      if (generation == null) {
        break missingId;
      }

      id = R.id.generationNumber;
      EditText generationNumber = rootView.findViewById(id);
      if (generationNumber == null) {
        break missingId;
      }

      id = R.id.generationTime;
      TextView generationTime = rootView.findViewById(id);
      if (generationTime == null) {
        break missingId;
      }

      id = R.id.handled_by;
      TextView handledBy = rootView.findViewById(id);
      if (handledBy == null) {
        break missingId;
      }

      id = R.id.identificationLayout;
      LinearLayout identificationLayout = rootView.findViewById(id);
      if (identificationLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // The root itself is cast here, not searched for; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.leftParenthesis;
      TextView leftParenthesis = rootView.findViewById(id);
      if (leftParenthesis == null) {
        break missingId;
      }

      id = R.id.noterLayout;
      ShapeLinearLayout noterLayout = rootView.findViewById(id);
      if (noterLayout == null) {
        break missingId;
      }

      id = R.id.number_identification_code;
      TextView numberIdentificationCode = rootView.findViewById(id);
      if (numberIdentificationCode == null) {
        break missingId;
      }

      id = R.id.output_time;
      TextView outputTime = rootView.findViewById(id);
      if (outputTime == null) {
        break missingId;
      }

      id = R.id.rightParenthesis;
      TextView rightParenthesis = rootView.findViewById(id);
      if (rightParenthesis == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.waste_name;
      TextView wasteName = rootView.findViewById(id);
      if (wasteName == null) {
        break missingId;
      }

      id = R.id.waste_unit;
      TextView wasteUnit = rootView.findViewById(id);
      if (wasteUnit == null) {
        break missingId;
      }

      id = R.id.waster;
      TextView waster = rootView.findViewById(id);
      if (waster == null) {
        break missingId;
      }

      id = R.id.waster_handled_by;
      EditText wasterHandledBy = rootView.findViewById(id);
      if (wasterHandledBy == null) {
        break missingId;
      }

      id = R.id.writer_noter;
      EditText writerNoter = rootView.findViewById(id);
      if (writerNoter == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found their view. Arguments are positional and many
      // neighbours are TextViews, so a reordering still compiles but binds the wrong widget to a
      // field.
      return new ActivityWasteInformationBinding((LinearLayout) rootView, Telephone, TelephoneText,
          btnSubmit, generation, generationNumber, generationTime, handledBy, identificationLayout,
          imgBack, layoutRoot, leftParenthesis, noterLayout, numberIdentificationCode, outputTime,
          rightParenthesis, tvTitle, wasteName, wasteUnit, waster, wasterHandledBy, writerNoter);
    }
    // Reached only after a failed lookup; the message carries the resource name, for example
    // "com.caltavan.app:id/Telephone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
