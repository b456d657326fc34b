/*
 * Shows a dialog grid of suggested items fetched for the current ticket and, on Done, appends each
 * selected suggestion to the host MenuActivity's ticket as a new item with quantity one. It
 * depends on the host being a MenuActivity, using that activity's service, mUniqueId, mTicketList,
 * mItemAdapter and setTotal. Suggestions load asynchronously into the adapter's own dataset. If
 * the request fails or the body cannot be parsed, the grid stays empty and Done adds nothing
 * before signalling the callback.
 */
package com.rentevik.softpoint.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.adapters.UpsellingAdapter;
import com.rentevik.softpoint.databinding.UpsellDialogBinding;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Offers the server's suggestions for the ticket before it is sent. Done adds the chosen items to
 * the ticket and tells the callback (what == 0) to go on with the send.
 */
public class UpsellFragment extends DialogFragment {
    /**
     * Optional; when set, it receives message 0 after Done.
     */
    private Handler callback;
    private UpsellingAdapter adapter;

    /**
     * The width goes into the arguments so onStart can size the dialog, and it survives recreation
     * of the fragment.
     */
    public static UpsellFragment newInstance(int width) {
        UpsellFragment fragment = new UpsellFragment();
        Bundle args = new Bundle();
        args.putInt("width", width);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Handler callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        UpsellDialogBinding binding = UpsellDialogBinding.inflate(inflater, container, false);
        // The cast throws ClassCastException if the dialog is hosted by any other activity.
        MenuActivity menu = (MenuActivity) getActivity();
        // Items that need modifiers cannot be picked here; nothing is on the ticket until Done.
        adapter = new UpsellingAdapter(new ArrayList<>(), getContext(), new MenuActivity.UpsellingListener() {
            @Override
            public void removeItem(ItemsPojo item) {
            }

            @Override
            public boolean checkIfModRequired(ItemsPojo item) {
                // A null require_mod counts as not required, because the comparison starts from
                // the literal.
                return "yes".equalsIgnoreCase(item.getRequire_mod());
            }
        });
        binding.listOptions.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.listOptions.setAdapter(adapter);
        menu.getDatapointService().getSuggestions(menu.mUniqueId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // Expects a body shaped as ResponseMessage.result holding an array; a null
                    // body, a missing key or bad JSON all throw and end in the catch below.
                    ArrayList<ItemsPojo> items = new Gson().fromJson(object.getJSONObject("ResponseMessage").getJSONArray("result").toString(),
                            new TypeToken<ArrayList<ItemsPojo>>() {}.getType());
                    adapter.getDataset().addAll(items);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Timber.d(e, "No suggestions");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.w(t);
            }
        });
        // Choosing two suggestions adds two ticket rows with quantity 1 each. Choosing none still
        // dismisses the dialog and signals the callback, so the send goes on either way.
        binding.btnDone.setOnClickListener(v -> {
            for (ItemsPojo item : adapter.getDataset()) {
                if (item.getIsSelected()) {
                    TicketItem ticketItem = new TicketItem();
                    ticketItem.setNew_item("new");
                    ticketItem.setMenu_item_id(item.getMenu_item_id());
                    ticketItem.setItem_name(item.getName());
                    ticketItem.setPrice_per_unit(item.getPriceTwo());
                    ticketItem.setQuantity("1");
                    menu.mTicketList.add(ticketItem);
                }
            }
            // The refresh and total recalculation come after the additions so the ticket list and
            // its total include the new rows.
            menu.mItemAdapter.notifyDataSetChanged();
            menu.setTotal();
            // The dialog is dismissed before the message is sent, so it is already closing when
            // the callback resumes the send.
            dismiss();
            if (callback != null) {
                callback.sendEmptyMessage(0);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Run in onStart, once the dialog window exists, so the width passed to newInstance
        // replaces the default dialog width while the height wraps the content.
        getDialog().getWindow().setLayout(getArguments().getInt("width"), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
