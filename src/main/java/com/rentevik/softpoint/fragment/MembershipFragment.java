/*
 * Shows a dialog with one number field per membership type of an item, then, on submit, builds a
 * TicketItem and appends it to the ticket of the MenuActivity that hosts it. A required type must
 * get a count above zero, or the submit stops and that field shows an error. Each count is filed
 * as adults or as children, depending on whether the type's name contains "child". The host must
 * be a MenuActivity, because the submit handler casts to it and then calls enableButtons, the
 * adapter refresh and setTotal in that order.
 */
package com.rentevik.softpoint.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.databinding.DialogMembershipBinding;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MembershipPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Asks how many adults and children a membership item is for, one count per membership type of
 * the item, then adds it to the ticket. A required type needs at least one.
 */
public class MembershipFragment extends DialogFragment {
    /**
     * Null only when the framework re-creates the dialog through the no-argument constructor;
     * onCreateView checks for this first.
     */
    private final ItemsPojo item;
    /**
     * Copied as it is onto the ticket item; it is not parsed or checked here.
     */
    private final String quantity;
    /**
     * On each submit tap it gets an empty message with what 0, sent before validation, so a
     * refused submit still sends it.
     */
    private final Handler interactionHandler;

    public MembershipFragment(ItemsPojo item, String quantity, Handler interactionHandler) {
        this.item = item;
        this.quantity = quantity;
        this.interactionHandler = interactionHandler;
    }

    /**
     * Used by the framework when it re-creates the dialog after a rotation or process death; the
     * item is then unset, so the dialog closes and the user adds the item again.
     */
    public MembershipFragment() {
        this(null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // No view is built and null is returned, so no other field is ever read in this case.
        if (item == null) {
            dismiss();
            return null;
        }
        DialogMembershipBinding binding = DialogMembershipBinding.inflate(inflater, container, false);
        binding.txtTitle.setText(item.getName());
        List<EditText> counts = new ArrayList<>();
        // Fields are added in the order of getMembership(), so index i in counts matches index i
        // of that list when the dialog is submitted.
        for (MembershipPojo membership : item.getMembership()) {
            EditText count = new EditText(getContext());
            count.setInputType(InputType.TYPE_CLASS_NUMBER);
            count.setHint(membership.getType());
            binding.layoutMembership.addView(count);
            counts.add(count);
        }
        binding.btnClose.setOnClickListener(v -> dismiss());
        binding.btnSubmit.setOnClickListener(v -> {
            interactionHandler.sendEmptyMessage(0);
            String adults = "0";
            String children = "0";
            for (int i = 0; i < counts.size(); i++) {
                MembershipPojo membership = item.getMembership().get(i);
                String count = counts.get(i).getText().toString().trim();
                // The type name is compared without case, so "Yes" and "YES" both count as
                // required; the submit then stops at the first failing field and adds nothing.
                if ("yes".equalsIgnoreCase(membership.getRequired()) && Utils.parseInt(count) <= 0) {
                    counts.get(i).setError(getString(R.string.label_need_at_least) + " 1");
                    return;
                }
                // A blank optional count is skipped, so its side keeps the default "0".
                if (count.isEmpty()) continue;
                // Types "Adult" and "Child" filled with 2 and 1 give adults "2" and children "1";
                // if two non-child types are both filled, the later one overwrites the earlier.
                if (membership.getType().toLowerCase(Locale.US).contains("child")) children = count;
                else adults = count;
            }
            MenuActivity menu = (MenuActivity) getActivity();
            TicketItem ticketItem = new TicketItem();
            ticketItem.setItem_name(item.getName());
            ticketItem.setMenu_item_id(item.getMenu_item_id());
            // A null price becomes "0.00"; "12.5" becomes "12.50", with Locale.US keeping the dot
            // as the decimal mark.
            ticketItem.setPrice_per_unit(String.format(Locale.US, "%.2f", item.getPrice() == null ? 0f : Utils.parseFloat(item.getPrice())));
            ticketItem.setQuantity(quantity);
            ticketItem.setNew_item("new");
            ticketItem.setAdult(adults);
            ticketItem.setChild(children);
            // The item goes into the activity's shared list before the adapter is told and the
            // total is recomputed, so both see the new line.
            menu.mTicketList.add(ticketItem);
            menu.enableButtons();
            menu.mItemAdapter.notifyDataSetChanged();
            menu.setTotal();
            dismiss();
        });
        return binding.getRoot();
    }
}
