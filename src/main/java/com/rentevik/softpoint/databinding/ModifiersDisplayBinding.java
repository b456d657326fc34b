/*
 * Holds typed references to the views of the modifiers_display layout, so callers reach its
 * buttons, check boxes, lists and grids through fields instead of repeated id lookups. Instances
 * come only from the static factories. Both inflate overloads build the view tree from
 * R.layout.modifiers_display and hand its root to bind. bind finds each child by id inside that
 * tree and passes every result to the private constructor. getRoot then returns the same
 * RelativeLayout that bind received.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * found at bind time and never queries the tree again.
 */
public final class ModifiersDisplayBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout; it is reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ImageButton btnAllergic;

  @NonNull
  public final ImageButton btnExtra;

  @NonNull
  public final ImageButton btnLess;

  @NonNull
  public final ImageButton btnModAdd;

  @NonNull
  public final ImageButton btnOnly;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ImageButton btnSide;

  @NonNull
  public final ImageButton btnSub;

  @NonNull
  public final AppCompatCheckBox check1;

  @NonNull
  public final AppCompatCheckBox check2;

  @NonNull
  public final AppCompatCheckBox check3;

  @NonNull
  public final AppCompatCheckBox check4;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final Button finishModifier;

  @NonNull
  public final GridView globalModifiers;

  @NonNull
  public final ImageView imgGlobalMod;

  @NonNull
  public final LinearLayout layoutGlobalModifier;

  @NonNull
  public final LinearLayout layoutGroups;

  @NonNull
  public final RelativeLayout layoutModItems;

  @NonNull
  public final LinearLayout layoutModifier;

  @NonNull
  public final LinearLayout layoutPrep;

  @NonNull
  public final LinearLayout layoutSize;

  @NonNull
  public final RecyclerView listModItems;

  @NonNull
  public final RecyclerView modGlobalGroups;

  @NonNull
  public final RecyclerView modGroups;

  @NonNull
  public final GridView modifiers;

  @NonNull
  public final ImageView openModifier;

  /**
   * Typed as plain View, so whatever view class carries the separator id in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topArea;

  /**
   * Private, so bind is the only way to create an instance; the parameter order must match the
   * argument list in bind, and adding a view means changing the field, this parameter, its
   * assignment and the bind call together.
   */
  private ModifiersDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomArea, @NonNull ImageButton btnAllergic,
      @NonNull ImageButton btnExtra, @NonNull ImageButton btnLess, @NonNull ImageButton btnModAdd,
      @NonNull ImageButton btnOnly, @NonNull ImageButton btnRemove, @NonNull ImageButton btnSide,
      @NonNull ImageButton btnSub, @NonNull AppCompatCheckBox check1,
      @NonNull AppCompatCheckBox check2, @NonNull AppCompatCheckBox check3,
      @NonNull AppCompatCheckBox check4, @NonNull EditText edtSearch, @NonNull Button finishModifier,
      @NonNull GridView globalModifiers, @NonNull ImageView imgGlobalMod,
      @NonNull LinearLayout layoutGlobalModifier, @NonNull LinearLayout layoutGroups,
      @NonNull RelativeLayout layoutModItems, @NonNull LinearLayout layoutModifier,
      @NonNull LinearLayout layoutPrep, @NonNull LinearLayout layoutSize,
      @NonNull RecyclerView listModItems, @NonNull RecyclerView modGlobalGroups,
      @NonNull RecyclerView modGroups, @NonNull GridView modifiers, @NonNull ImageView openModifier,
      @NonNull View separator, @NonNull TextView title, @NonNull RelativeLayout topArea) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.btnAllergic = btnAllergic;
    this.btnExtra = btnExtra;
    this.btnLess = btnLess;
    this.btnModAdd = btnModAdd;
    this.btnOnly = btnOnly;
    this.btnRemove = btnRemove;
    this.btnSide = btnSide;
    this.btnSub = btnSub;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.edtSearch = edtSearch;
    this.finishModifier = finishModifier;
    this.globalModifiers = globalModifiers;
    this.imgGlobalMod = imgGlobalMod;
    this.layoutGlobalModifier = layoutGlobalModifier;
    this.layoutGroups = layoutGroups;
    this.layoutModItems = layoutModItems;
    this.layoutModifier = layoutModifier;
    this.layoutPrep = layoutPrep;
    this.layoutSize = layoutSize;
    this.listModItems = listModItems;
    this.modGlobalGroups = modGlobalGroups;
    this.modGroups = modGroups;
    this.modifiers = modifiers;
    this.openModifier = openModifier;
    this.separator = separator;
    this.title = title;
    this.topArea = topArea;
  }

  /**
   * Implements ViewBinding with a narrower return type, so callers get the RelativeLayout without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params derived from
   * a container and is not added to any view group.
   */
  @NonNull
  public static ModifiersDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so it only supplies layout
   * params for the root; attaching is done separately below. If attachToParent is true while
   * parent is null, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ModifiersDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modifiers_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere. Each lookup
   * searches rootView and its descendants. Each result is stored exactly as findViewById returns
   * it, with no null check, so an id absent from the tree leaves its field null instead of raising
   * an error. A view whose class does not match its local's type fails with ClassCastException at
   * the assignment.
   */
  @NonNull
  public static ModifiersDisplayBinding bind(@NonNull View rootView) {
    LinearLayout bottomArea = rootView.findViewById(R.id.bottom_area);
    ImageButton btnAllergic = rootView.findViewById(R.id.btnAllergic);
    ImageButton btnExtra = rootView.findViewById(R.id.btnExtra);
    ImageButton btnLess = rootView.findViewById(R.id.btnLess);
    ImageButton btnModAdd = rootView.findViewById(R.id.btnModAdd);
    ImageButton btnOnly = rootView.findViewById(R.id.btnOnly);
    ImageButton btnRemove = rootView.findViewById(R.id.btnRemove);
    ImageButton btnSide = rootView.findViewById(R.id.btnSide);
    ImageButton btnSub = rootView.findViewById(R.id.btnSub);
    AppCompatCheckBox check1 = rootView.findViewById(R.id.check1);
    AppCompatCheckBox check2 = rootView.findViewById(R.id.check2);
    AppCompatCheckBox check3 = rootView.findViewById(R.id.check3);
    AppCompatCheckBox check4 = rootView.findViewById(R.id.check4);
    EditText edtSearch = rootView.findViewById(R.id.edtSearch);
    Button finishModifier = rootView.findViewById(R.id.finish_modifier);
    GridView globalModifiers = rootView.findViewById(R.id.global_modifiers);
    ImageView imgGlobalMod = rootView.findViewById(R.id.imgGlobalMod);
    LinearLayout layoutGlobalModifier = rootView.findViewById(R.id.layoutGlobalModifier);
    LinearLayout layoutGroups = rootView.findViewById(R.id.layoutGroups);
    RelativeLayout layoutModItems = rootView.findViewById(R.id.layoutModItems);
    LinearLayout layoutModifier = rootView.findViewById(R.id.layoutModifier);
    LinearLayout layoutPrep = rootView.findViewById(R.id.layoutPrep);
    LinearLayout layoutSize = rootView.findViewById(R.id.layoutSize);
    RecyclerView listModItems = rootView.findViewById(R.id.listModItems);
    RecyclerView modGlobalGroups = rootView.findViewById(R.id.mod_global_groups);
    RecyclerView modGroups = rootView.findViewById(R.id.mod_groups);
    GridView modifiers = rootView.findViewById(R.id.modifiers);
    ImageView openModifier = rootView.findViewById(R.id.open_modifier);
    View separator = rootView.findViewById(R.id.separator);
    TextView title = rootView.findViewById(R.id.title);
    RelativeLayout topArea = rootView.findViewById(R.id.top_area);

    // The cast requires the tree's root itself to be a RelativeLayout; any other root type throws
    // ClassCastException here.
    return new ModifiersDisplayBinding((RelativeLayout) rootView, bottomArea, btnAllergic,
        btnExtra, btnLess, btnModAdd, btnOnly, btnRemove, btnSide, btnSub, check1, check2, check3,
        check4, edtSearch, finishModifier, globalModifiers, imgGlobalMod, layoutGlobalModifier,
        layoutGroups, layoutModItems, layoutModifier, layoutPrep, layoutSize, listModItems,
        modGlobalGroups, modGroups, modifiers, openModifier, separator, title, topArea);
  }
}
