package com.rentevik.softpoint.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.adapters.ClientAdapter;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.Employees;
import com.rentevik.softpoint.fragment.ClientSearchFragment;
import com.rentevik.softpoint.fragment.GiftCardFragment;
import com.rentevik.softpoint.fragment.TicketInfoFragment;
import com.rentevik.softpoint.pojo.Client;
import com.rentevik.softpoint.pojo.Employee;
import com.rentevik.softpoint.pojo.TicketItem;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG;

    DatapointService datapointService;
    public String clientAddress, clientCity, clientZipCode, clientEmail, clientPhone, clientLastVisited;
    public String mTicketId;
    public
    String clientGiftCardNumber, clientGiftCardBalance;
    public boolean isPurchaseGiftCard;
    public String status;
    private GiftCardFragment giftcardFragment;
    public String client, mUniqueId;
    public int selectedClientIndex;
    SessionManager sm;

    public String first_name, last_name;
    public String clientFirstName, clientLastName;
    public ArrayList<Client> clients;
    public ArrayList<TicketItem> mTicketList;

    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.txtEmployee)
    public TextView txtEmployeeName;
    @BindView(R.id.tv_payment)
    public TextView txtPayments;
    public ItemAdapter mItemAdapter;
    public ArrayList<Employee> employees;
    private Employees mDatabaseEmployees;
    public boolean isClientAvailable;
    Handler mDialogInteractionHandler;
    String response;
    ArrayList<String> employeeIdList;
    ArrayList<String> employeeNamesList;
    Thread t;
    private OnItemClickListener itemClickListener;
    public String ticket_id_tb;

    /**
     * Searches clients for the current location. The phone is stripped of brackets, spaces and
     * dashes first, so "(555) 123-4567" is sent as "5551234567". The client, l_name and
     * room_number arguments must be non-null, because they are trimmed or compared without a
     * check.
     */
    public void getClients(final String client, final String l_name,
                           String phone, String client_id, String email, String room_number, final Handler callback, final RecyclerView listClients) {
        // The selection is reset before each search, so a stale index never points into the new
        // clients list.
        selectedClientIndex = -1;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        showProgressDialogFragment(getString(R.string.msg_getting_search_results));

        if (!TextUtils.isEmpty(phone)) {
            phone = phone.replace("(", "");
            phone = phone.replace(")", "");
            phone = phone.replace(" ", "");
            phone = phone.replace("-", "");
        }
        Call<String> call = datapointService.getLocationClient(sm.getAPIToken(), sm.getLocationId(), client.trim(),
                l_name.trim(), phone, email, client_id, sm.getTermialID(), room_number);
        call.enqueue(new retrofit2.Callback<String>() {
                         @Override
                         public void onResponse(Call<String> call, Response<String> responseC) {

                             Response response1 = responseC;
                             String response;
                             Utils.getResponseTime(response1, MenuActivity.this.getApplicationContext());
                             if (response1.isSuccessful()) {
                                 try {
                                     Timber.tag("getClientInfo 1").v("1");
                                     response = (String) response1.body();
                                     Timber.tag(MenuActivity.TAG).d((String) response1.body());
                                     Gson gson = new Gson();
                                     Type type = new TypeToken<List<Client>>() {
                                     }.getType();

                                     if (response != null) {
                                         // An error reply is an object with ResponseCode, while a
                                         // result is a bare array. Errors are shown as a toast and
                                         // the list is emptied.
                                         if (response.contains("ResponseCode")) {
                                             try {
                                                 String responseBody;
                                                 responseBody = (String) response1.body();
                                                 JSONObject jsObj = new JSONObject(responseBody);
                                                 Timber.d("********************setting client?");
                                                 Toast.makeText(MenuActivity.this, jsObj.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                                                 listClients.removeAllViewsInLayout();
                                             } catch (Exception e) {
                                                 e.printStackTrace();
                                             }
                                         } else {
                                             try {
                                                 String responseResult = (String) response1.body();
                                                 JSONArray jsArray = new JSONArray(responseResult);
                                                 clients = gson.fromJson(jsArray.toString(), type);
                                                 // size() is called before the null check, so a null
                                                 // result throws here and ends in the catch.
                                                 Timber.tag(TAG).d("Clients found: " + clients.size());
                                                 if (clients != null) {
                                                     if (clients.size() > 0) {
                                                         // A room search and a plain search differ only in
                                                         // that the plain one also copies the gift card
                                                         // number and balance. Both read clients at
                                                         // selectedClientIndex, which must be set before
                                                         // message 0 arrives.
                                                         if (!room_number.equalsIgnoreCase("")) {

                                                             ClientAdapter adapter = new ClientAdapter(clients, new Handler() {
                                                                 @Override
                                                                 public void handleMessage(Message msg) {
                                                                     switch (msg.what) {
                                                                         case 0: {
                                                                             Timber.tag("clientIDTEST").v(clients.get(selectedClientIndex).getClient_id());
                                                                             Timber.tag(TAG).d(msg.toString());
                                                                             Message msg1 = new Message();
                                                                             // The callback receives what 1 with the chosen
                                                                             // Client, while a what 1 from the adapter goes back
                                                                             // out as what 0.
                                                                             msg1.what = 1;
                                                                             msg1.obj = clients.get(selectedClientIndex);
                                                                             setMealPlanBalance(clients.get(selectedClientIndex).getGc_balance());
                                                                             callback.sendMessage(msg1);
                                                                             break;
                                                                         }
                                                                         case 1:
                                                                             callback.sendEmptyMessage(0);
                                                                             break;
                                                                     }
                                                                 }
                                                             }, MenuActivity.this, itemClickListener, room_number);

                                                             listClients.setAdapter(adapter);
                                                         } else {
                                                             ClientAdapter adapter = new ClientAdapter(clients, new Handler() {
                                                                 @Override
                                                                 public void handleMessage(Message msg) {
                                                                     switch (msg.what) {
                                                                         case 0: {
                                                                             Timber.tag("clientIDTEST").v(clients.get(selectedClientIndex).getClient_id());
                                                                             Timber.tag(TAG).d(msg.toString());
                                                                             Message msg1 = new Message();
                                                                             msg1.what = 1;
                                                                             msg1.obj = clients.get(selectedClientIndex);
                                                                             Client c = clients.get(selectedClientIndex);
                                                                             clientGiftCardNumber = c.getGc_number();
                                                                             clientGiftCardBalance = c.getGc_balance();
                                                                             setMealPlanBalance(clients.get(selectedClientIndex).getGc_balance());
                                                                             callback.sendMessage(msg1);
                                                                             break;
                                                                         }
                                                                         case 1:
                                                                             callback.sendEmptyMessage(0);
                                                                             break;
                                                                     }
                                                                 }
                                                             }, MenuActivity.this, itemClickListener, room_number);

                                                             listClients.setAdapter(adapter);
                                                         }

                                                     }
                                                 }

                                             } catch (Exception e) {
                                                 e.printStackTrace();
                                             }
                                         }
                                     }
                                 } catch (Exception e) {
                                 }
                             }
                             // Reached on every response, including errors and parse failures, so
                             // the progress dialog never stays open.
                             closeProgressDialog();
                         }

                         @Override
                         public void onFailure(Call<String> call, Throwable t) {
                             closeProgressDialog();
                             Timber.tag(TAG).e(t.getMessage());
                         }
                     }
        );
    }

    /**
     * The call argument picks the follow-up when nothing is cached yet: 1 opens the new ticket
     * dialog, anything else shows the ticket info. The method returns at once while any dialog is
     * showing, so the dismiss check after it can never fire.
     */
    private synchronized void getEmployees(final int call) {

        Timber.tag(TAG).d("Getting Employees");
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The progress dialog appears only on the first load. Once employees are cached, refreshes
        // run without blocking the screen.
        if (mDatabaseEmployees == null) {
            showProgressDialogFragment(getString(R.string.msg_getting_employees));
        }

        Call<String> emplInfo = datapointService.getPosEmployee(sm.getAPIToken(), sm.getLocationId(), sm.getTermialID());
        emplInfo.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call12, Response<String> response) {
                Response response1 = response;
                Utils.getResponseTime(response1, MenuActivity.this.getApplicationContext());
                closeProgressDialog();
                if (employees != null) {

                    employees.clear();
                }

                if (employeeIdList != null) {
                    employeeIdList.clear();
                }

                if (employeeNamesList != null) {
                    employeeNamesList.clear();
                }


                boolean apiHit = false;

                if (response1.isSuccessful()) {
                    // A body containing "ResponseCode" is an error reply. It clears the stored
                    // employees, and the lists stay empty because they were cleared above.
                    if (!((String) response1.body()).contains("ResponseCode")) {
                        apiHit = true;
                        prepareEmployees((response1.body()) + "");
                    } else {
                        try {
                            JSONObject jsObj = new JSONObject(response1.body() + "");
                            Toast.makeText(MenuActivity.this, jsObj.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                            SoftPointDatabase.getDatabase().employeesDao().deleteAll();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The follow-up dialog runs only before the first successful cache. Once employees
                // are stored, later refreshes only update the saved row.
                if (mDatabaseEmployees == null) {

                    if (call == 1) {
                        Timber.tag("callVersion").v("1");
                        openNewTicketDialog();

                    } else {
                        showTicketInfo();
                    }

                }

                // The raw body is stored only after a successful parse attempt. The first success
                // inserts a row, and later successes update the same entity.
                if (apiHit) {
                    if (mDatabaseEmployees == null) {
                        mDatabaseEmployees = new Employees();
                        mDatabaseEmployees.setEmployee_detail((response1.body()) + "");
                        SoftPointDatabase.getDatabase().employeesDao().save(mDatabaseEmployees);
                    } else {
                        mDatabaseEmployees.setEmployee_detail((response1.body()) + "");
                        SoftPointDatabase.getDatabase().employeesDao().update(mDatabaseEmployees);
                    }
                }
                Timber.tag(TAG).d("Getting Employees finished");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
                // Ticket info is shown only when the failure happened despite a network
                // connection.
                if (haveNetworkConnection()) {
                    showTicketInfo();
                }
            }
        });
    }

    /**
     * The lists are assumed to be non-null; a null one throws, and the catch stops parsing with
     * the lists partly filled. The three lists are filled in key order, and only employees is
     * sorted afterwards by name. So index i in employeeIdList or employeeNamesList does not match
     * employees.get(i).
     */
    private void prepareEmployees(String response) {
        if (employees != null) {

            employees.clear();
        }

        if (employeeIdList != null) {
            employeeIdList.clear();
        }

        if (employeeNamesList != null) {
            employeeNamesList.clear();
        }

        try {
            JSONObject jo = new JSONObject(response);
            JSONObject jsonemployees = jo.getJSONObject("employees");

            for (Iterator<String> iter = jsonemployees.keys(); iter.hasNext(); ) {
                String key = iter.next();
                JSONObject employee = jsonemployees.getJSONObject(key);
                Employee e = new Employee();
                e.setEmp_id(employee.getString("emp_id"));
                e.setEmployee_id(employee.getString("employee_id"));
                e.setName(employee.getString("name"));
                employeeNamesList.add(employee.getString("name"));
                employeeIdList.add(employee.getString("employee_id"));
                employees.add(e);
            }
            // A null name throws from compareTo, and the catch then leaves employees unsorted.
            Collections.sort(employees, (employee, t1) -> {
                String s1 = employee.getName();
                String s2 = t1.getName();
                return s1.compareTo(s2);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The info dialog needs at least one item marked "old" or a set ticket_id_tb. Otherwise the
     * ticket has not been sent yet, and a popup says so.
     */
    private synchronized void showTicketInfo() {
        boolean showPopup = true;
        for (TicketItem ticketItem : mTicketList) {
            if (!TextUtils.isEmpty(ticketItem.getNew_item())) {
                if (ticketItem.getNew_item().equals("old")) {
                    showPopup = false;
                    break;
                }
            }
        }

        if ((!TextUtils.isEmpty(ticket_id_tb))) {
            showPopup = false;
        }


        if (showPopup) {
            if (!MenuActivity.this.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle);
                builder.setMessage(getString(R.string.msg_please_send_ticket_to_view_details));
                builder.setPositiveButton(getString(R.string.btn_done_1), (dialog, which) -> dialog.dismiss());
                builder.show();
            }

        } else {
            Timber.tag(TAG).v("Show Ticket Info");
            // The check compares the exact label text, so "0.00" must match the format written
            // into these views.
            if (tv_balance.getText().toString().equals("0.00") && txtPayments.getText().toString().equals("0.00")) {
                Toast.makeText(MenuActivity.this, "Tickets that have been voided with no payment cannot be re-opened", Toast.LENGTH_SHORT).show();
            } else {
                if (status.equalsIgnoreCase(getString(R.string.status_closed)) || status.equalsIgnoreCase(getString(R.string.status_cancelled))) {

                    // On closed or cancelled tickets, an item counts as voided when is_void is set
                    // and is not "no". An empty item list also gives equal counts and is refused.
                    int totalItemsAdded = MenuActivity.this.mItemAdapter.dataAry.size();
                    int count = 0;
                    for (TicketItem tickets : mItemAdapter.dataAry) {
                        if (tickets.getIs_void() != null) {
                            if (!tickets.getIs_void().equalsIgnoreCase("no")) {
                                count += 1;
                            }
                        }
                    }

                    if (count == totalItemsAdded) {
                        Toast.makeText(this, "Tickets that contain all voided items cannot be re-opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                TicketInfoFragment dialogTicketInfo = new TicketInfoFragment(mDialogInteractionHandler);
                FragmentManager fm = getSupportFragmentManager();
                // Any earlier instance is removed before showing, so there is never more than one
                // with this tag. Here state loss is allowed, unlike in showClientSearchDialog.
                Fragment prev = fm.findFragmentByTag("fragment_ticket_info");
                if (prev != null) {
                    fm.beginTransaction().remove(prev).commitAllowingStateLoss();
                }
                dialogTicketInfo.show(fm, "fragment_ticket_info");
            }
        }
    }

    /**
     * Displays the dialog that allows the user to search for a client.
     */
    private void showClientSearchDialog() {
        ClientSearchFragment dialog = new ClientSearchFragment(mDialogInteractionHandler);
        dialog.setItemClickListener(itemClickListener);
        FragmentManager fm = getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag("fragment_client_search");
        if (prev != null) {
            fm.beginTransaction().remove(prev).commit();
        }
        dialog.show(fm, "fragment_client_search");
    }

    /**
     * Sends the chosen or entered client for the current ticket to the API
     * and clears the entered values if successful.
     */
    public void submitClient(final Dialog searchDialog) {
        submitClient(searchDialog, false);
    }

    /**
     * Gating: the API call runs only when no client is attached yet, mUniqueId is set and client
     * is empty. The block after it always runs, whatever the outcome of this call.
     */
    final void submitClient(final Dialog searchDialog, final boolean close) {
        if (!isClientAvailable) {
            if (mUniqueId != null) {
                // only when no client id has been assigned yet
                if (TextUtils.isEmpty(client)) {
                    if (searchDialog != null) {
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        showProgressDialogFragment(getString(R.string.msg_submit));
                    }
                    Call<String> insertPosClient = null;

                    // A selection from the search list sends only that client's id. Otherwise the
                    // typed fields are sent, with an empty client id, so the server can create a
                    // new client.
                    if (selectedClientIndex != -1) {
                        Timber.d("++++++sending client via api 1");
                        insertPosClient = datapointService.insertPosClient(sm.getAPIToken(), sm.getLocationId(), mUniqueId, clients.get(selectedClientIndex).getClient_id(), sm.getTermialID());

                    } else {
                        Timber.tag("api path check").v("4");
                        if (mUniqueId != null) {
                            Timber.tag("mUniqueId").v(mUniqueId);
                            Timber.tag("mUniqueId length").v(String.valueOf(mUniqueId.length()));
                        } else {
                            Timber.tag("mUniqueId").v("is NULLLLLLLL");
                        }
                        Timber.d("+++++sending client via api 2");
                        insertPosClient = datapointService.insertPosClient(sm.getAPIToken(), sm.getLocationId(), mUniqueId, "",
                                clientFirstName, clientLastName, clientAddress, clientCity, clientZipCode, clientEmail, clientPhone, sm.getTermialID());
                    }
                    insertPosClient.enqueue(new retrofit2.Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Response response1 = response;
                            Utils.getResponseTime(response1, MenuActivity.this.getApplicationContext());
                            if (searchDialog != null) {
                                closeProgressDialog();
                            }
                            // Verify the response and its contents.
                            if (response1.isSuccessful()) {
                                try {
                                    JSONObject jo = new JSONObject((String) response1.body());
                                    // The reply must carry ResponseCode "1" to count as success. A
                                    // missing ResponseCode throws and ends in the catch, with no
                                    // state change.
                                    if (jo.getString("ResponseCode").equals("1")) {

                                        isClientAvailable = true;
                                        if (clientFirstName != null && clientLastName != null) {
                                            if (!TextUtils.isEmpty(clientFirstName) && !TextUtils.isEmpty(clientLastName)) {
                                                // The literal text "null" is treated the same as a
                                                // missing name, so it is never shown in the name
                                                // label.
                                                if (!clientFirstName.equalsIgnoreCase("null") && !clientLastName.equalsIgnoreCase("null")) {
                                                    Timber.d("+++++setting client name to " + clientFirstName + " " + clientLastName);
                                                    txtEmployeeName.setText(clientFirstName + " " + clientLastName);
                                                    first_name = clientFirstName;
                                                    last_name = clientLastName;
                                                } else {
                                                    first_name = "";
                                                    last_name = "";
                                                }
                                            } else {
                                                first_name = "";
                                                last_name = "";
                                            }
                                        } else {
                                            first_name = "";
                                            last_name = "";
                                        }

                                        if (searchDialog != null)
                                            searchDialog.dismiss();
                                        // Reset only after a successful insert, so a failed
                                        // attempt keeps the selection and the typed fields for a
                                        // retry. clientAddress, clientCity and clientZipCode are
                                        // not cleared here.
                                        selectedClientIndex = -1;
                                        clientFirstName = "";
                                        clientLastName = "";
                                        clientEmail = "";
                                        clientPhone = "";
                                        clientLastVisited = "";

                                        if (isPurchaseGiftCard) {
                                            if (giftcardFragment != null) {
                                                if (giftcardFragment.isVisible()) {
                                                    // Within the insert branch the client id comes from
                                                    // the server reply, not from the selected list
                                                    // entry. optString gives an empty string if the
                                                    // reply has no client_id.
                                                    client = jo.optString("client_id");
                                                    isPurchaseGiftCard = false;
                                                    giftcardFragment.purchaseGiftcard(mTicketId);
                                                }
                                            }
                                        }

                                        Timber.tag("currentPath").v("1");
                                        // close = true attaches the client without reloading the
                                        // ticket detail. The one-argument overload always passes
                                        // false.
                                        if (!close) {
                                            Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                                            loadTicketDetail();
                                        }

                                    } else {
                                        if (!jo.getString("ResponseMessage").contains("Please Enter Ticket ID")
                                                && !jo.getString("ResponseMessage").equalsIgnoreCase("client no added")
                                        ) {
                                            Toast.makeText(MenuActivity.this, jo.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                                        }
                                        // In this branch searchDialog is dereferenced without the
                                        // null check used elsewhere. Any exception is then caught
                                        // below, and the messages excluded above are dropped
                                        // without a toast.
                                        searchDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (searchDialog != null) {
                                closeProgressDialog();
                            }
                        }
                    });
                }
            }
        }

        // if user selected client from search list
        if (selectedClientIndex != -1) {
            client = clients.get(selectedClientIndex).getClient_id();

            if (isPurchaseGiftCard) {
                if (giftcardFragment != null) {
                    if (giftcardFragment.isVisible()) {
                        isPurchaseGiftCard = false;
                        giftcardFragment.purchaseGiftcard(mTicketId);
                    }
                }
            }

        }
    }

}
