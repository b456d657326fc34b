/*
 * Wires a ReceiptOptionActivity to its layout. The constructor looks up each required view under a
 * root view, casts it and stores it in the activity's fields, and routes clicks on the five
 * buttons to the activity's onViewClicker method. The five button views are also kept in fields
 * here so that unbind can detach their listeners. Binding must happen after the activity's layout
 * is in place, since a missing view makes the lookup throw. unbind clears every reference the
 * constructor made, and a second call to unbind throws.
 */
package com.rentevik.softpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

public class ReceiptOptionActivity_ViewBinding implements Unbinder
{

    /**
     * Activity that receives the views; it is set to null once unbind runs, which is how a
     * repeated unbind is detected.
     */
    private ReceiptOptionActivity target;

    /**
     * Button views are kept only so that unbind can remove the click listeners attached in the
     * constructor.
     */
    private View view7f0900c3;

    private View view7f0900c9;

    private View view7f0900de;

    private View view7f0900ed;

    private View view7f09011d;

    public ReceiptOptionActivity_ViewBinding(ReceiptOptionActivity receiptoptionactivity)
    {
        // Uses the window's decor view as the root, so lookups search the whole activity window,
        // including the toolbar.
        this(receiptoptionactivity, receiptoptionactivity.getWindow().getDecorView());
    }

    public ReceiptOptionActivity_ViewBinding(final ReceiptOptionActivity target, View source)
    {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if the id is absent, and the quoted text names the field and
        // method in that error. The view is found once and then cast, because the same instance
        // both fills the field and receives the listener.
        View view = Utils.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'onViewClicker'");
        target.btnPrint = Utils.castView(view, R.id.btnPrint, "field 'btnPrint'", Button.class);
        view7f0900ed = view;
        // The debouncing listener drops a click that follows another too quickly, so a fast double
        // tap calls onViewClicker once. All five buttons share that one handler, which must tell
        // them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view1)
            {
                target.onViewClicker(view1);
            }

        });
        view = Utils.findRequiredView(source, R.id.btnEmail, "field 'btnEmail' and method 'onViewClicker'");
        target.btnEmail = Utils.castView(view, R.id.btnEmail, "field 'btnEmail'", Button.class);
        view7f0900c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view1)
            {
                target.onViewClicker(view1);
            }

        });
        view = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicker'");
        target.btnText = Utils.castView(view, R.id.btnText, "field 'btnText'", Button.class);
        view7f09011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view1)
            {
                target.onViewClicker(view1);
            }

        });
        view = Utils.findRequiredView(source, R.id.btnNoReceipt, "field 'btnNone' and method 'onViewClicker'");
        target.btnNone = Utils.castView(view, R.id.btnNoReceipt, "field 'btnNone'", Button.class);
        view7f0900de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view1)
            {
                target.onViewClicker(view1);
            }

        });
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicker'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        view7f0900c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view1)
            {
                target.onViewClicker(view1);
            }

        });
        // These four views get no listeners, so no extra field is kept for them.
        target.editTextEmailOrPhone = Utils.findRequiredViewAsType(source, R.id.editEmailOrPhone, "field 'editTextEmailOrPhone'", EditText.class);
        target.locationName = Utils.findRequiredViewAsType(source, R.id.billAmount, "field 'locationName'", TextView.class);
        target.optInCheck = Utils.findRequiredViewAsType(source, R.id.opt_in, "field 'optInCheck'", CheckBox.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.location_image, "field 'mImage'", ImageView.class);
    }

    public void unbind()
    {
        ReceiptOptionActivity receiptoptionactivity = target;
        // A null target means bindings were already cleared, so the else branch throws instead of
        // touching fields that are already gone.
        if (receiptoptionactivity != null) {
            target = null;
            receiptoptionactivity.toolbar = null;
            receiptoptionactivity.btnPrint = null;
            receiptoptionactivity.btnEmail = null;
            receiptoptionactivity.btnText = null;
            receiptoptionactivity.btnNone = null;
            receiptoptionactivity.btnDone = null;
            receiptoptionactivity.editTextEmailOrPhone = null;
            receiptoptionactivity.locationName = null;
            receiptoptionactivity.optInCheck = null;
            receiptoptionactivity.mImage = null;
            // Listeners are removed because each anonymous listener captures the activity, so a
            // view that outlives it would otherwise keep the activity reachable.
            view7f0900ed.setOnClickListener(null);
            view7f0900ed = null;
            view7f0900c9.setOnClickListener(null);
            view7f0900c9 = null;
            view7f09011d.setOnClickListener(null);
            view7f09011d = null;
            view7f0900de.setOnClickListener(null);
            view7f0900de = null;
            view7f0900c3.setOnClickListener(null);
            view7f0900c3 = null;
            return;
        } else
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
