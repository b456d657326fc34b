/*
 * Gives typed access to the twenty-seven views of the new_item_display layout: text fields,
 * spinners, labels, images, containers and a button. inflate builds the tree from
 * R.layout.new_item_display and calls bind. bind checks each id in a fixed sequence and passes all
 * results to the private constructor. It builds the binding only when every view exists; otherwise
 * it throws a NullPointerException naming the first missing id. getRoot returns the LinearLayout
 * that bind received.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * All fields are final and assigned once, so a binding refers to the views found at bind time for
 * its whole life.
 */
public final class NewItemDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText edtBarcode;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button itemAddItem;

  @NonNull
  public final Spinner itemMenu;

  @NonNull
  public final EditText itemMenuDesc;

  @NonNull
  public final Spinner itemMenuGroup;

  @NonNull
  public final Spinner itemOpenPrice;

  @NonNull
  public final TextView labelArticle;

  @NonNull
  public final TextView labelGroup;

  @NonNull
  public final TextView labelMenu;

  @NonNull
  public final TextView labelPrinter;

  @NonNull
  public final TextView labelTax;

  @NonNull
  public final TextView labelTaxable;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutArticleType;

  @NonNull
  public final LinearLayout layoutItemName;

  @NonNull
  public final LinearLayout layoutPrinter;

  @NonNull
  public final LinearLayout layoutTax;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final Spinner spinnerArticleType;

  @NonNull
  public final Spinner spinnerPrinter;

  @NonNull
  public final Spinner spinnerTaxCode;

  @NonNull
  public final Spinner spinnerTaxable;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so bind is the only way to create an instance; its parameter order must match the
   * argument list in bind, so a new view needs a field, a parameter, an assignment and a lookup
   * step kept in step.
   */
  private NewItemDisplayBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull EditText editText2, @NonNull EditText edtBarcode, @NonNull ImageView image,
      @NonNull ImageView imageView2, @NonNull Button itemAddItem, @NonNull Spinner itemMenu,
      @NonNull EditText itemMenuDesc, @NonNull Spinner itemMenuGroup, @NonNull Spinner itemOpenPrice,
      @NonNull TextView labelArticle, @NonNull TextView labelGroup, @NonNull TextView labelMenu,
      @NonNull TextView labelPrinter, @NonNull TextView labelTax, @NonNull TextView labelTaxable,
      @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutArticleType,
      @NonNull LinearLayout layoutItemName, @NonNull LinearLayout layoutPrinter,
      @NonNull LinearLayout layoutTax, @NonNull RelativeLayout relativeLayout4,
      @NonNull Spinner spinnerArticleType, @NonNull Spinner spinnerPrinter,
      @NonNull Spinner spinnerTaxCode, @NonNull Spinner spinnerTaxable, @NonNull TextView textView17,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.editText = editText;
    this.editText2 = editText2;
    this.edtBarcode = edtBarcode;
    this.image = image;
    this.imageView2 = imageView2;
    this.itemAddItem = itemAddItem;
    this.itemMenu = itemMenu;
    this.itemMenuDesc = itemMenuDesc;
    this.itemMenuGroup = itemMenuGroup;
    this.itemOpenPrice = itemOpenPrice;
    this.labelArticle = labelArticle;
    this.labelGroup = labelGroup;
    this.labelMenu = labelMenu;
    this.labelPrinter = labelPrinter;
    this.labelTax = labelTax;
    this.labelTaxable = labelTaxable;
    this.layoutAmount = layoutAmount;
    this.layoutArticleType = layoutArticleType;
    this.layoutItemName = layoutItemName;
    this.layoutPrinter = layoutPrinter;
    this.layoutTax = layoutTax;
    this.relativeLayout4 = relativeLayout4;
    this.spinnerArticleType = spinnerArticleType;
    this.spinnerPrinter = spinnerPrinter;
    this.spinnerTaxCode = spinnerTaxCode;
    this.spinnerTaxable = spinnerTaxable;
    this.textView17 = textView17;
    this.textView2 = textView2;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the root gets no
   * container-derived layout params.
   */
  @NonNull
  public static NewItemDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; the parent only supplies layout params, and addView
   * below attaches it on request. attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static NewItemDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_item_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every view, checked in the order listed. The first lookup that returns null stops the
   * search, so when several views are missing only the earliest one in this order is reported. A
   * view whose class does not match its local's type throws ClassCastException at the assignment
   * instead.
   */
  @NonNull
  public static NewItemDisplayBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is set before each lookup so the error path can name the
    // view that failed.
    int id;
    // Labeled block: a break jumps straight to the error path past the return, and completing
    // every lookup returns from inside the block.
    missingId: {
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.edtBarcode;
      EditText edtBarcode = rootView.findViewById(id);
      if (edtBarcode == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.item_add_item;
      Button itemAddItem = rootView.findViewById(id);
      if (itemAddItem == null) {
        break missingId;
      }

      id = R.id.item_menu;
      Spinner itemMenu = rootView.findViewById(id);
      if (itemMenu == null) {
        break missingId;
      }

      id = R.id.item_menu_desc;
      EditText itemMenuDesc = rootView.findViewById(id);
      if (itemMenuDesc == null) {
        break missingId;
      }

      id = R.id.item_menu_group;
      Spinner itemMenuGroup = rootView.findViewById(id);
      if (itemMenuGroup == null) {
        break missingId;
      }

      id = R.id.item_open_price;
      Spinner itemOpenPrice = rootView.findViewById(id);
      if (itemOpenPrice == null) {
        break missingId;
      }

      id = R.id.labelArticle;
      TextView labelArticle = rootView.findViewById(id);
      if (labelArticle == null) {
        break missingId;
      }

      id = R.id.labelGroup;
      TextView labelGroup = rootView.findViewById(id);
      if (labelGroup == null) {
        break missingId;
      }

      id = R.id.labelMenu;
      TextView labelMenu = rootView.findViewById(id);
      if (labelMenu == null) {
        break missingId;
      }

      id = R.id.labelPrinter;
      TextView labelPrinter = rootView.findViewById(id);
      if (labelPrinter == null) {
        break missingId;
      }

      id = R.id.labelTax;
      TextView labelTax = rootView.findViewById(id);
      if (labelTax == null) {
        break missingId;
      }

      id = R.id.labelTaxable;
      TextView labelTaxable = rootView.findViewById(id);
      if (labelTaxable == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      LinearLayout layoutAmount = rootView.findViewById(id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutArticleType;
      LinearLayout layoutArticleType = rootView.findViewById(id);
      if (layoutArticleType == null) {
        break missingId;
      }

      // R.id values are shared across the whole app, so this is the same integer
      // NewCatDisplayBinding looks up; which view is found depends only on the tree passed in as
      // rootView.
      id = R.id.layoutItemName;
      LinearLayout layoutItemName = rootView.findViewById(id);
      if (layoutItemName == null) {
        break missingId;
      }

      id = R.id.layoutPrinter;
      LinearLayout layoutPrinter = rootView.findViewById(id);
      if (layoutPrinter == null) {
        break missingId;
      }

      id = R.id.layoutTax;
      LinearLayout layoutTax = rootView.findViewById(id);
      if (layoutTax == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = rootView.findViewById(id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.spinnerArticleType;
      Spinner spinnerArticleType = rootView.findViewById(id);
      if (spinnerArticleType == null) {
        break missingId;
      }

      id = R.id.spinnerPrinter;
      Spinner spinnerPrinter = rootView.findViewById(id);
      if (spinnerPrinter == null) {
        break missingId;
      }

      id = R.id.spinnerTaxCode;
      Spinner spinnerTaxCode = rootView.findViewById(id);
      if (spinnerTaxCode == null) {
        break missingId;
      }

      id = R.id.spinnerTaxable;
      Spinner spinnerTaxable = rootView.findViewById(id);
      if (spinnerTaxable == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      // textView2 is likewise an id shared with NewCatDisplayBinding; the lookup succeeds on any
      // tree that contains a TextView with it.
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups returned views; the cast requires the root to
      // be a LinearLayout or throws ClassCastException.
      return new NewItemDisplayBinding((LinearLayout) rootView, editText, editText2, edtBarcode,
          image, imageView2, itemAddItem, itemMenu, itemMenuDesc, itemMenuGroup, itemOpenPrice,
          labelArticle, labelGroup, labelMenu, labelPrinter, labelTax, labelTaxable, layoutAmount,
          layoutArticleType, layoutItemName, layoutPrinter, layoutTax, relativeLayout4,
          spinnerArticleType, spinnerPrinter, spinnerTaxCode, spinnerTaxable, textView17, textView2);
    }
    // getResourceName converts the failing integer id into a readable name, for example
    // package:id/spinnerTaxCode, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
