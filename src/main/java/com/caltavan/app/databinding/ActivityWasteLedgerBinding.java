/*
 * Gives typed references to the views of the activity_waste_ledger layout by the same path as the
 * information binding: inflate builds the tree, bind finds twenty-two views by id in a fixed
 * order, and the private constructor stores them. Many ids are shared with the information layout.
 * Here, though, Telephone, generationNumber, wasterHandledBy and writerNoter are plain TextViews,
 * and identificationLayout is a ShapeLinearLayout. editIcon and editWaste appear only in this
 * binding. A missing view stops bind with a NullPointerException naming its id.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.caltavan.app.R;

/**
 * Every public field is set once by bind and is non-null; instances cannot be built any other way
 * because the constructor is private.
 */
public final class ActivityWasteLedgerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView in this layout, so code that treats it as the EditText of the information binding
   * will not compile against this class.
   */
  @NonNull
  public final TextView Telephone;

  @NonNull
  public final TextView TelephoneText;

  @NonNull
  public final Button btnSubmit;

  /**
   * editIcon and editWaste have no counterpart in the information binding; they are looked up
   * right after btn_submit, so they are reported ahead of generation when several views are
   * missing.
   */
  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView editWaste;

  @NonNull
  public final TextView generation;

  @NonNull
  public final TextView generationNumber;

  @NonNull
  public final TextView generationTime;

  @NonNull
  public final TextView handledBy;

  /**
   * Typed as ShapeLinearLayout here but as LinearLayout in the information binding, although both
   * use R.id.identificationLayout; each class follows its own layout's declaration.
   */
  @NonNull
  public final ShapeLinearLayout identificationLayout;

  @NonNull
  public final ImageView imgBack;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView leftParenthesis;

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
  public final TextView wasterHandledBy;

  @NonNull
  public final TextView writerNoter;

  private ActivityWasteLedgerBinding(@NonNull LinearLayout rootView, @NonNull TextView Telephone,
      @NonNull TextView TelephoneText, @NonNull Button btnSubmit, @NonNull ImageView editIcon,
      @NonNull TextView editWaste, @NonNull TextView generation,
      @NonNull TextView generationNumber, @NonNull TextView generationTime,
      @NonNull TextView handledBy, @NonNull ShapeLinearLayout identificationLayout,
      @NonNull ImageView imgBack, @NonNull LinearLayout layoutRoot,
      @NonNull TextView leftParenthesis, @NonNull ShapeLinearLayout noterLayout,
      @NonNull TextView numberIdentificationCode, @NonNull TextView outputTime,
      @NonNull TextView rightParenthesis, @NonNull TextView tvTitle, @NonNull TextView wasteName,
      @NonNull TextView wasteUnit, @NonNull TextView waster, @NonNull TextView wasterHandledBy,
      @NonNull TextView writerNoter) {
    // Stores references only; bind settles that each one is non-null before this runs.
    this.rootView = rootView;
    this.Telephone = Telephone;
    this.TelephoneText = TelephoneText;
    this.btnSubmit = btnSubmit;
    this.editIcon = editIcon;
    this.editWaste = editWaste;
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
  public static ActivityWasteLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout params; the container that later adds
    // the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWasteLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so the layout's root comes back rather than
    // the parent, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_waste_ledger, parent, false);
    // Needs a non-null parent when true; with a null parent this path throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWasteLedgerBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break and can be resolved to a name
    // below.
    int id;
    missingId: {
      // Each id is stored before its lookup, which is what lets a break report the right view.
      id = R.id.Telephone;
      // A view found under this id but of a class other than TextView fails the cast with
      // ClassCastException, not with the missing-view error.
      TextView Telephone = rootView.findViewById(id);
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

      id = R.id.editIcon;
      ImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.editWaste;
      TextView editWaste = rootView.findViewById(id);
      if (editWaste == null) {
        break missingId;
      }

      id = R.id.generation;
      TextView generation = rootView.findViewById(id);
      if (generation == null) {
        break missingId;
      }

      id = R.id.generationNumber;
      TextView generationNumber = rootView.findViewById(id);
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
      ShapeLinearLayout identificationLayout = rootView.findViewById(id);
      if (identificationLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // The root is cast, not looked up, so layoutRoot is never the missing view; a root that is
      // not a LinearLayout throws ClassCastException here.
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
      TextView wasterHandledBy = rootView.findViewById(id);
      if (wasterHandledBy == null) {
        break missingId;
      }

      id = R.id.writer_noter;
      TextView writerNoter = rootView.findViewById(id);
      if (writerNoter == null) {
        break missingId;
      }

      // Only reached after all twenty-two views were found. Arguments are positional and mostly
      // TextViews, so their order must match the constructor exactly, or fields get the wrong
      // widgets without any compile error.
      return new ActivityWasteLedgerBinding((LinearLayout) rootView, Telephone, TelephoneText,
          btnSubmit, editIcon, editWaste, generation, generationNumber, generationTime, handledBy,
          identificationLayout, imgBack, layoutRoot, leftParenthesis, noterLayout,
          numberIdentificationCode, outputTime, rightParenthesis, tvTitle, wasteName, wasteUnit,
          waster, wasterHandledBy, writerNoter);
    }
    // The thrown message names the missing resource, for example "com.caltavan.app:id/editIcon".
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
