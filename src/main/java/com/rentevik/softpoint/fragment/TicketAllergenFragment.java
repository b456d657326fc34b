/*
 * Dialog for choosing the allergens of the current ticket and, when a client is set, saving them
 * to that client's record. All state lives in the host MenuActivity: client_allergen holds the
 * ticket's selection as a comma-separated string, and client_allergen_included and
 * client_allergen_excluded hold lists kept by the activity. Update writes the selection back to
 * the activity. Save to Client does the same and then posts the combined list to the server. If
 * the new selection drops any allergen in client_allergen_included, either button first shows a
 * warning and then asks for a manager PIN. The selection is applied only after a valid PIN.
 */
package com.rentevik.softpoint.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.adapters.TicketAllergensAdapter;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketAllergenFragment extends DialogFragment {

    private SessionManager sm;

    private DatapointService datapointService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ticket_allergens, container, false);

        sm = SessionManager.getInstance(getContext());

        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);

        init(view);

        return view;
    }

    private void init (View view) {
        RecyclerView allergensView = view.findViewById(R.id.allergensView);
        Button btnUpdate = view.findViewById(R.id.btnUpdate);
        Button btnSaveToClient = view.findViewById(R.id.btnSaveToClient);

        allergensView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A null selection becomes "" so the adapter always receives a string.
        if (getMenuActivity().client_allergen == null) {
            getMenuActivity().client_allergen = "";
        }

        // The adapter lists all menu allergens and starts with the current ticket selection
        // marked.
        TicketAllergensAdapter adapter = new TicketAllergensAdapter(Utils.mAllMenuAllergens, getMenuActivity().client_allergen);
        allergensView.setAdapter(adapter);

        // With no client (null or empty), there is nothing to save to, so only Update is offered.
        if (TextUtils.isEmpty(getMenuActivity().client)) {
            btnSaveToClient.setVisibility(View.GONE);
        } else {
            btnSaveToClient.setVisibility(View.VISIBLE);
        }

        btnUpdate.setOnClickListener(v -> {
            if (isRemovingClientAllergies(adapter.getTicketAllergens())) {
                new AlertDialog.Builder(getContext(), R.style.AlertStyle)
                        .setTitle("Allergen Removal Warning")
                        .setMessage(R.string.msg_allergen_removal_warning)
                        .setPositiveButton("Accept", (dialog, which) -> {
                            dialog.dismiss();

                            // A wrong PIN does nothing, so the ticket keeps its old allergens and
                            // this dialog stays open.
                            Runnable invalidPinCallback = () -> {};
                            // Runs only after a valid manager PIN: it stores the selection,
                            // refreshes the menu list and the allergens button, then closes.
                            Runnable setAllergenOnTicket = () -> {
                                getMenuActivity().client_allergen = adapter.getTicketAllergens();
                                getMenuActivity().mMenuAdapter.notifyDataSetChanged();
                                getMenuActivity().setAllergensButtonColor();
                                dismiss();
                                dialog.dismiss();
                            };
                            getMenuActivity().createManagerPinFragment(setAllergenOnTicket, invalidPinCallback);
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                        .show();
            } else {
                // No client allergen is being dropped, so the selection is applied at once without
                // PIN or warning.
                getMenuActivity().client_allergen = adapter.getTicketAllergens();
                getMenuActivity().mMenuAdapter.notifyDataSetChanged();
                getMenuActivity().setAllergensButtonColor();
                dismiss();
            }
        });

        btnSaveToClient.setOnClickListener(v -> {
            if (isRemovingClientAllergies(adapter.getTicketAllergens())) {
                new AlertDialog.Builder(getContext(), R.style.AlertStyle)
                        .setTitle("Allergen Removal Warning")
                        .setMessage(R.string.msg_allergen_removal_warning)
                        .setPositiveButton("Accept", (dialog, which) -> {
                            dialog.dismiss();
                            Runnable invalidPinCallback = () -> {};
                            Runnable setAllergenOnTicket = () -> {
                                getMenuActivity().client_allergen = adapter.getTicketAllergens();
                                getMenuActivity().mMenuAdapter.notifyDataSetChanged();
                                getMenuActivity().setAllergensButtonColor();
                                dismiss();
                                // The server update reads client_allergen, so it must run after
                                // the selection has been stored on the activity.
                                updateClientAllergens();
                                dialog.dismiss();
                            };
                            getMenuActivity().createManagerPinFragment(setAllergenOnTicket, invalidPinCallback);
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                        .show();
            } else {
                getMenuActivity().client_allergen = adapter.getTicketAllergens();
                getMenuActivity().mMenuAdapter.notifyDataSetChanged();
                getMenuActivity().setAllergensButtonColor();
                dismiss();
                updateClientAllergens();
            }
        });
    }

    /**
     * Returns true when client_allergen_included is non-empty and the selection has fewer entries
     * or lacks any of them. Matching uses exact, case-sensitive strings. Example: included [Milk,
     * Eggs] and selection "Milk" gives 1 < 2, so true. "Eggs, Milk, Soy" contains both, so false.
     * An empty selection against a non-empty list gives true. A null or empty included list always
     * gives false.
     */
    private boolean isRemovingClientAllergies(String selectedAllergies) {
        List<String> ticketAllergens = new ArrayList<>();

        if (!TextUtils.isEmpty(selectedAllergies)) {
            if (selectedAllergies.contains(",")) {
                // Splitting on commas with surrounding whitespace trims each entry. A single entry
                // without a comma is kept as is, untrimmed.
                ticketAllergens = Arrays.asList(selectedAllergies.trim().split("\\s*,\\s*"));
            } else {
                ticketAllergens.add(selectedAllergies);
            }
        }

        if (getMenuActivity().client_allergen_included != null && getMenuActivity().client_allergen_included.size() != 0) {
            if (ticketAllergens.size() < getMenuActivity().client_allergen_included.size()) {
                return true;
            } else {
                for (String clientAllergen : getMenuActivity().client_allergen_included) {
                    if (!ticketAllergens.contains(clientAllergen)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Sends the ticket selection plus client_allergen_excluded, joined as ", ". Example:
     * "Milk,Eggs" with excluded [Soy] gives [Milk, Eggs, Soy], which becomes "Milk, Eggs, Soy".
     * With nothing in either, "[]" becomes "".
     */
    private void updateClientAllergens() {
        List allergens = new ArrayList<String>();
        if (!TextUtils.isEmpty(getMenuActivity().client_allergen)) {
            if (getMenuActivity().client_allergen.contains(",")) {
                // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
                // the addAll below would fail on it.
                allergens = new ArrayList<>(Arrays.asList(getMenuActivity().client_allergen.trim().split("\\s*,\\s*")));
            } else {
                allergens.add(getMenuActivity().client_allergen);
            }
        }

        if (getMenuActivity().client_allergen_excluded != null && getMenuActivity().client_allergen_excluded.size() > 0) {
            allergens.addAll(getMenuActivity().client_allergen_excluded);
        }

        String newAllergens = Arrays.toString(allergens.toArray()).replace("[","").replace("]","");
        final MenuActivity activity = getMenuActivity();
        datapointService.updateClientAllergens(sm.getAPIToken(),
                sm.getLocationId(),
                getMenuActivity().client, newAllergens).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, activity);
                // Non-success HTTP statuses are ignored silently. ResponseCode "0" means the save
                // failed, and any other code stores the sent string on the activity.
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(response.body());

                        if (object.getString("ResponseCode").equals("0")) {
                            Toast.makeText(activity, R.string.msg_error_saving_allergens, Toast.LENGTH_LONG).show();
                        } else {
                            // The callback arrives after the dialog has been dismissed, so the
                            // activity taken before the call is used.
                            activity.setClientAllergens(newAllergens);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, and the activity keeps its previous
                        // client allergens.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(activity, R.string.msg_error_saving_allergens, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The dialog must be shown from a MenuActivity, otherwise this cast throws.
     */
    private MenuActivity getMenuActivity () {
        return ((MenuActivity)getContext());
    }
}
