/*
 * Binds the views of the add-waste-category form, including checkboxes, edit fields, nested
 * layouts and several text views, into one object with a final field per view. `inflate` builds
 * the tree from `R.layout.activity_add_wastecategory` and forwards the root to `bind`, which can
 * also be used on an existing tree. `bind` resolves every field except `layoutRoot` with an ID
 * lookup in a fixed order and stops with `NullPointerException` at the first gap. `layoutRoot` is
 * the root itself, so it never triggers that exception. Only a fully resolved set of views reaches
 * the constructor.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityAddWastecategoryBinding implements ViewBinding {
  /**
   * Same object as `layoutRoot`; `getRoot` returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox Corrosiveness;

  @NonNull
  public final TextView Detail;

  @NonNull
  public final CheckBox Toxic;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox combustible;

  @NonNull
  public final EditText hazardousIngredients;

  /**
   * Both this and `layoutHazardous` are `LinearLayout`s found by ID inside the root, unlike
   * `layoutRoot`, which is the root.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHazardous;

  /**
   * Filled with the root passed to `bind` rather than by lookup, so it is always the same view as
   * `rootView`.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final EditText mainComponents;

  @NonNull
  public final EditText note;

  @NonNull
  public final CheckBox reactiveness;

  /**
   * Declared as plain `View`, so any widget class placed under `R.id.view` is accepted without a
   * cast failure.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView wasteCagrey;

  @NonNull
  public final TextView wasteCode;

  @NonNull
  public final EditText wasteName;

  @NonNull
  public final TextView wasteShape;

  @NonNull
  public final TextView wasteUnit;

  @NonNull
  public final TextView waster;

  @NonNull
  public final TextView waster2;

  @NonNull
  public final TextView waster3;

  @NonNull
  public final TextView waster4;

  @NonNull
  public final TextView waster5;

  /**
   * Private and positional: each argument lands in the field of matching position, so adding a
   * view means changing the parameter list, the assignments and the call in `bind` together.
   */
  private ActivityAddWastecategoryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox Corrosiveness, @NonNull TextView Detail, @NonNull CheckBox Toxic,
      @NonNull Button btnSave, @NonNull CheckBox combustible,
      @NonNull EditText hazardousIngredients, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutHazardous, @NonNull LinearLayout layoutRoot,
      @NonNull EditText mainComponents, @NonNull EditText note, @NonNull CheckBox reactiveness,
      @NonNull View view, @NonNull TextView wasteCagrey, @NonNull TextView wasteCode,
      @NonNull EditText wasteName, @NonNull TextView wasteShape, @NonNull TextView wasteUnit,
      @NonNull TextView waster, @NonNull TextView waster2, @NonNull TextView waster3,
      @NonNull TextView waster4, @NonNull TextView waster5) {
    this.rootView = rootView;
    this.Corrosiveness = Corrosiveness;
    this.Detail = Detail;
    this.Toxic = Toxic;
    this.btnSave = btnSave;
    this.combustible = combustible;
    this.hazardousIngredients = hazardousIngredients;
    this.layoutContent = layoutContent;
    this.layoutHazardous = layoutHazardous;
    this.layoutRoot = layoutRoot;
    this.mainComponents = mainComponents;
    this.note = note;
    this.reactiveness = reactiveness;
    this.view = view;
    this.wasteCagrey = wasteCagrey;
    this.wasteCode = wasteCode;
    this.wasteName = wasteName;
    this.wasteShape = wasteShape;
    this.wasteUnit = wasteUnit;
    this.waster = waster;
    this.waster2 = waster2;
    this.waster3 = waster3;
    this.waster4 = waster4;
    this.waster5 = waster5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWastecategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's `layout_*` attributes are not applied against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWastecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `false` returns the layout's own root instead of `parent`, so `bind` always inspects
    // the inflated tree.
    View root = inflater.inflate(R.layout.activity_add_wastecategory, parent, false);
    if (attachToParent) {
      // Dereferences `parent`, so `attachToParent` true with a null `parent` throws
      // `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWastecategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run top to bottom and the first null stops the block. If `Detail` and `waster5` are
    // both absent, only `Detail` is reported, because `id` still holds its value at the `break`.
    missingId: {
      id = R.id.Corrosiveness;
      // `findViewById` returns the first match in the root's subtree. A view of a different class
      // under this ID fails the implicit cast with `ClassCastException`.
      CheckBox Corrosiveness = rootView.findViewById(id);
      if (Corrosiveness == null) {
        break missingId;
      }

      id = R.id.Detail;
      TextView Detail = rootView.findViewById(id);
      if (Detail == null) {
        break missingId;
      }

      id = R.id.Toxic;
      CheckBox Toxic = rootView.findViewById(id);
      if (Toxic == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.combustible;
      CheckBox combustible = rootView.findViewById(id);
      if (combustible == null) {
        break missingId;
      }

      id = R.id.hazardous_ingredients;
      EditText hazardousIngredients = rootView.findViewById(id);
      if (hazardousIngredients == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHazardous;
      LinearLayout layoutHazardous = rootView.findViewById(id);
      if (layoutHazardous == null) {
        break missingId;
      }

      // Unchecked cast of the root; it fails with `ClassCastException` before later lookups run if
      // the root is not a `LinearLayout`.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.main_components;
      EditText mainComponents = rootView.findViewById(id);
      if (mainComponents == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.reactiveness;
      CheckBox reactiveness = rootView.findViewById(id);
      if (reactiveness == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the declared type is `View`, only absence can fail here, not a type mismatch.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.waste_cagrey;
      TextView wasteCagrey = rootView.findViewById(id);
      if (wasteCagrey == null) {
        break missingId;
      }

      id = R.id.waste_code;
      TextView wasteCode = rootView.findViewById(id);
      if (wasteCode == null) {
        break missingId;
      }

      id = R.id.waste_name;
      EditText wasteName = rootView.findViewById(id);
      if (wasteName == null) {
        break missingId;
      }

      id = R.id.waste_shape;
      TextView wasteShape = rootView.findViewById(id);
      if (wasteShape == null) {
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

      id = R.id.waster2;
      TextView waster2 = rootView.findViewById(id);
      if (waster2 == null) {
        break missingId;
      }

      id = R.id.waster3;
      TextView waster3 = rootView.findViewById(id);
      if (waster3 == null) {
        break missingId;
      }

      id = R.id.waster4;
      TextView waster4 = rootView.findViewById(id);
      if (waster4 == null) {
        break missingId;
      }

      id = R.id.waster5;
      TextView waster5 = rootView.findViewById(id);
      if (waster5 == null) {
        break missingId;
      }

      // The root is cast once more for `rootView`, giving the same object already passed as
      // `layoutRoot`.
      return new ActivityAddWastecategoryBinding((LinearLayout) rootView, Corrosiveness, Detail,
          Toxic, btnSave, combustible, hazardousIngredients, layoutContent, layoutHazardous,
          layoutRoot, mainComponents, note, reactiveness, view, wasteCagrey, wasteCode, wasteName,
          wasteShape, wasteUnit, waster, waster2, waster3, waster4, waster5);
    }
    // Resolves the integer in `id` to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
