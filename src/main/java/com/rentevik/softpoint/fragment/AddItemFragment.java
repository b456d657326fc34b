/*
 * Shows a dialog form for adding a menu item and, once the form is complete, posts it to the
 * datapoint service as one map of strings. init binds every view, fills the spinners from lists
 * held by the host MenuActivity, and attaches listeners that switch the done button between a gray
 * look and an orange look after each edit or selection. The done button is given to
 * AddItemClickListener along with the same views that handleAddItemClick takes. handleAddItemClick
 * checks the fields in a fixed order and copies the chosen values into fields of the host
 * activity. insertNewItem then reads those values back, adds an optional Base64 photo and sends
 * the request, so form and request share state through the host.
 */
package com.rentevik.softpoint.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.ImageUtils;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.menu.TaxesPojo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the flag, the session, the service and the barcode field, instances keep no form data of
 * their own; everything the user chooses is stored on the host activity before it is sent.
 */
public class AddItemFragment extends DialogFragment {
    /**
     * Boxed so that null can mark an instance built by the no-argument constructor. True makes
     * choosing a menu offer only the host's newCatName as a group; false loads that menu's own
     * groups.
     */
    private Boolean item;
    private SessionManager sessionManager;
    private DatapointService datapointService;
    /**
     * Kept as a field, unlike the other inputs, because insertNewItem reads the barcode after init
     * has returned.
     */
    private EditText edtBarcode;

    public AddItemFragment(boolean item) {
        this.item = item;
    }

    /**
     * Used by the framework when it recreates the dialog after a rotation or process death; the
     * item flag is then unset, so the dialog closes and the user opens it again.
     */
    public AddItemFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's window gets its content, which
        // is why it runs first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.new_item_display, container, false);
        // A null flag dismisses the dialog at once and skips init, so sessionManager and
        // datapointService stay unset for that instance.
        if (item == null) {
            dismiss();
            return view;
        }

        // The session supplies the store type, token, location and terminal id used below; the
        // Retrofit service is created once per dialog view.
        sessionManager = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);

        init(view);
        return view;
    }

    /**
     * Binds the form views and wires their listeners. Every check below treats position 0 of a
     * spinner as nothing chosen, so each list bound to a spinner is expected to hold a prompt
     * entry there.
     */
    private void init(View view) {
        EditText newItemName, newItemPrice, newItemDesc;
        Spinner newItemMenu, newItemMenuGroup, openPrice, spinnerPrinter, spinnerArticle, spinnerTaxable, spinnerTax;
        Button done;

        newItemName = view.findViewById(R.id.editText);
        newItemPrice = view.findViewById(R.id.editText2);
        newItemDesc = view.findViewById(R.id.item_menu_desc);
        newItemMenu = view.findViewById(R.id.item_menu);
        newItemMenuGroup = view.findViewById(R.id.item_menu_group);
        openPrice = view.findViewById(R.id.item_open_price);
        done = view.findViewById(R.id.item_add_item);
        edtBarcode = view.findViewById(R.id.edtBarcode);

        final TextView labelMenu = view.findViewById(R.id.labelMenu);
        final TextView labelGroup = view.findViewById(R.id.labelGroup);
        final TextView labelTaxable = view.findViewById(R.id.labelTaxable);
        final TextView labelTax = view.findViewById(R.id.labelTax);
        final TextView labelPrinter = view.findViewById(R.id.labelPrinter);
        final TextView labelArticle = view.findViewById(R.id.labelArticle);

        // Colors the last two characters of each required label red. Each label's text must
        // therefore have at least two characters; a shorter text gives a negative span start and
        // setSpan throws.
        String string1 = labelMenu.getText().toString();
        Spannable spannable1 = new SpannableString(string1);
        spannable1.setSpan(new ForegroundColorSpan(Color.RED), spannable1.length() - 2, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelMenu.setText(spannable1);

        String string2 = labelGroup.getText().toString();
        Spannable spannable2 = new SpannableString(string2);
        spannable2.setSpan(new ForegroundColorSpan(Color.RED), spannable2.length() - 2, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelGroup.setText(spannable2);

        String string3 = labelTaxable.getText().toString();
        Spannable spannable3 = new SpannableString(string3);
        spannable3.setSpan(new ForegroundColorSpan(Color.RED), spannable3.length() - 2, spannable3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelTaxable.setText(spannable3);

        String string4 = labelTax.getText().toString();
        Spannable spannable4 = new SpannableString(string4);
        spannable4.setSpan(new ForegroundColorSpan(Color.RED), spannable4.length() - 2, spannable4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelTax.setText(spannable4);

        String string5 = labelPrinter.getText().toString();
        Spannable spannable5 = new SpannableString(string5);
        spannable5.setSpan(new ForegroundColorSpan(Color.RED), spannable5.length() - 2, spannable5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelPrinter.setText(spannable5);

        String string6 = labelArticle.getText().toString();
        Spannable spannable6 = new SpannableString(string6);
        spannable6.setSpan(new ForegroundColorSpan(Color.RED), spannable6.length() - 2, spannable6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelArticle.setText(spannable6);

        spinnerPrinter = view.findViewById(R.id.spinnerPrinter);
        spinnerArticle = view.findViewById(R.id.spinnerArticleType);
        spinnerTaxable = view.findViewById(R.id.spinnerTaxable);
        spinnerTax = view.findViewById(R.id.spinnerTaxCode);

        // The same readiness rule is repeated in the listeners below. It requires name and price
        // filled, menu, group and taxable chosen, a tax code when taxable is Yes, and, for a
        // Restaurant, also article type and printer. It only recolors done; the button stays
        // clickable either way, and handleAddItemClick does the checks that matter.
        newItemName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any missing base field gives the gray look, e.g. an empty price, or position 0
                // in the menu spinner even when the name is filled.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(newItemPrice.getText()) || newItemMenu.getSelectedItemPosition() == 0
                        || newItemMenuGroup.getSelectedItemPosition() == 0 || spinnerTaxable.getSelectedItemPosition() == 0) {
                    done.setTextColor(getResources().getColor(R.color.light_gray));
                    done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                } else {
                    // Position 1 of spinnerTaxable is "Yes" in the taxables array, so a tax code
                    // is required only then; "No" at position 2 skips this check.
                    if (spinnerTaxable.getSelectedItemPosition() == 1 && spinnerTax.getSelectedItemPosition() == 0) {
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {
                        // Only the Restaurant type needs printer and article type. For Retail
                        // those rows are hidden, and any other type falls through to the orange
                        // look.
                        if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                            if (spinnerArticle.getSelectedItemPosition() != 0 && spinnerPrinter.getSelectedItemPosition() != 0) {
                                done.setTextColor(getResources().getColor(R.color.white));
                                done.setBackgroundColor(getResources().getColor(R.color.orange));
                            } else {
                                done.setTextColor(getResources().getColor(R.color.light_gray));
                                done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            }
                        } else {
                            done.setTextColor(getResources().getColor(R.color.white));
                            done.setBackgroundColor(getResources().getColor(R.color.orange));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the name watcher, with the price text as s. This watcher stays attached while
        // the formatting watcher rewrites the field, so it reruns on each setText and append made
        // there and recolors from the final text.
        newItemPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(newItemName.getText()) || newItemMenu.getSelectedItemPosition() == 0
                        || newItemMenuGroup.getSelectedItemPosition() == 0 || spinnerTaxable.getSelectedItemPosition() == 0) {
                    done.setTextColor(getResources().getColor(R.color.light_gray));
                    done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                } else {
                    if (spinnerTaxable.getSelectedItemPosition() == 1 && spinnerTax.getSelectedItemPosition() == 0) {
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {
                        if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                            if (spinnerArticle.getSelectedItemPosition() != 0 && spinnerPrinter.getSelectedItemPosition() != 0) {
                                done.setTextColor(getResources().getColor(R.color.white));
                                done.setBackgroundColor(getResources().getColor(R.color.orange));
                            } else {
                                done.setTextColor(getResources().getColor(R.color.light_gray));
                                done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            }
                        } else {
                            done.setTextColor(getResources().getColor(R.color.white));
                            done.setBackgroundColor(getResources().getColor(R.color.orange));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Retail hides the printer and article rows and leaves those spinners without adapters.
        // Every other type, Restaurant included, shows them filled from the host's lists.
        if (sessionManager.getSoftPointType().equalsIgnoreCase("Retail")) {
            view.findViewById(R.id.layoutPrinter).setVisibility(View.GONE);
            view.findViewById(R.id.layoutArticleType).setVisibility(View.GONE);
        } else {
            // The printer list holds objects whose getId is sent later; ArrayAdapter shows each
            // one through its toString.
            ArrayAdapter adapterPrinter = new ArrayAdapter(getContext(), R.layout.spinner_item, getMenuActivity().printers);
            adapterPrinter.setDropDownViewResource(R.layout.spinner_item_menu);
            spinnerPrinter.setAdapter(adapterPrinter);

            ArrayAdapter adapterArticleType = new ArrayAdapter(getContext(), R.layout.spinner_item, getMenuActivity().articleTypes);
            adapterArticleType.setDropDownViewResource(R.layout.spinner_item_menu);
            spinnerArticle.setAdapter(adapterArticleType);
        }

        // These indexes match the checks elsewhere: 0 is the prompt, 1 is "Yes" and 2 is "No".
        // handleAddItemClick sends the chosen string itself as the taxable value.
        final String[] taxables = {"Select Taxable", "Yes", "No"};
        ArrayAdapter adapterTaxable = new ArrayAdapter(getContext(), R.layout.spinner_item, taxables);
        adapterTaxable.setDropDownViewResource(R.layout.spinner_item_menu);
        spinnerTaxable.setAdapter(adapterTaxable);

        // The tax list is static on MenuActivity and is filled only when null or empty. On first
        // use the menu's taxes are copied in and a prompt is put at index 0, so later openings
        // reuse the list without a second prompt. An exception during the copy is printed, and the
        // spinner is still bound to whatever the list holds by then.
        if (MenuActivity.taxes == null || MenuActivity.taxes.isEmpty()) {
            try {
                if (MenuActivity.taxes == null)
                    MenuActivity.taxes = new ArrayList<>();
                for (TaxesPojo taxesPojo : Utils.getMenu().getTaxes())
                    getMenuActivity().taxes.add(taxesPojo);
                getMenuActivity().taxes.add(0, new TaxesPojo("Please Select Tax Code"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Bound to that same static list, so a spinner position is an index into taxes, which
        // handleAddItemClick uses to read the chosen tax id.
        ArrayAdapter adapterTax = new ArrayAdapter(getContext(), R.layout.spinner_item, getMenuActivity().taxes);
        adapterTax.setDropDownViewResource(R.layout.spinner_item_menu);
        spinnerTax.setAdapter(adapterTax);

        // Besides the readiness check, this listener shows the tax code row only for "Yes". Hiding
        // it for "No" does not reset spinnerTax, but handleAddItemClick reads the tax code only
        // when taxable is "Yes".
        spinnerTaxable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (taxables[position].equals("Yes")) {
                    view.findViewById(R.id.layoutTax).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.layoutTax).setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(newItemPrice.getText()) || TextUtils.isEmpty(newItemName.getText()) || newItemMenu.getSelectedItemPosition() == 0
                        || newItemMenuGroup.getSelectedItemPosition() == 0 || spinnerTaxable.getSelectedItemPosition() == 0) {
                    done.setTextColor(getResources().getColor(R.color.light_gray));
                    done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                } else {
                    if (spinnerTaxable.getSelectedItemPosition() == 1 && spinnerTax.getSelectedItemPosition() == 0) {
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {
                        if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                            if (spinnerArticle.getSelectedItemPosition() != 0 && spinnerPrinter.getSelectedItemPosition() != 0) {
                                done.setTextColor(getResources().getColor(R.color.white));
                                done.setBackgroundColor(getResources().getColor(R.color.orange));
                            } else {
                                done.setTextColor(getResources().getColor(R.color.light_gray));
                                done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            }
                        } else {
                            done.setTextColor(getResources().getColor(R.color.white));
                            done.setBackgroundColor(getResources().getColor(R.color.orange));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Re-evaluates readiness whenever the tax code changes; e.g. picking position 0 while
        // taxable is "Yes" returns done to the gray look.
        spinnerTax.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (TextUtils.isEmpty(newItemPrice.getText()) || TextUtils.isEmpty(newItemName.getText()) || newItemMenu.getSelectedItemPosition() == 0
                        || newItemMenuGroup.getSelectedItemPosition() == 0 || spinnerTaxable.getSelectedItemPosition() == 0) {
                    done.setTextColor(getResources().getColor(R.color.light_gray));
                    done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                } else {
                    if (spinnerTaxable.getSelectedItemPosition() == 1 && spinnerTax.getSelectedItemPosition() == 0) {
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {
                        if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                            if (spinnerArticle.getSelectedItemPosition() != 0 && spinnerPrinter.getSelectedItemPosition() != 0) {
                                done.setTextColor(getResources().getColor(R.color.white));
                                done.setBackgroundColor(getResources().getColor(R.color.orange));
                            } else {
                                done.setTextColor(getResources().getColor(R.color.light_gray));
                                done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            }
                        } else {
                            done.setTextColor(getResources().getColor(R.color.white));
                            done.setBackgroundColor(getResources().getColor(R.color.orange));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Printer and article listeners are attached only for a Restaurant, the one type whose
        // readiness depends on them.
        if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
            spinnerPrinter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (TextUtils.isEmpty(newItemPrice.getText()) || TextUtils.isEmpty(newItemName.getText()) || newItemMenu.getSelectedItemPosition() == 0
                            || newItemMenuGroup.getSelectedItemPosition() == 0 || spinnerTaxable.getSelectedItemPosition() == 0) {
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {
                        if (spinnerTaxable.getSelectedItemPosition() == 1 && spinnerTax.getSelectedItemPosition() == 0) {
                            done.setTextColor(getResources().getColor(R.color.light_gray));
                            done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                        } else {
                            if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                                if (spinnerArticle.getSelectedItemPosition() != 0 && spinnerPrinter.getSelectedItemPosition() != 0) {
                                    done.setTextColor(getResources().getColor(R.color.white));
                                    done.setBackgroundColor(getResources().getColor(R.color.orange));
                                } else {
                                    done.setTextColor(getResources().getColor(R.color.light_gray));
                                    done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                }
                            } else {
                                done.setTextColor(getResources().getColor(R.color.white));
                                done.setBackgroundColor(getResources().getColor(R.color.orange));
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerArticle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (TextUtils.isEmpty(newItemPrice.getText()) || TextUtils.isEmpty(newItemName.getText()) || newItemMenu.getSelectedItemPosition() == 0
                            || newItemMenuGroup.getSelectedItemPosition() == 0 || spinnerTaxable.getSelectedItemPosition() == 0) {
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {
                        if (spinnerTaxable.getSelectedItemPosition() == 1 && spinnerTax.getSelectedItemPosition() == 0) {
                            done.setTextColor(getResources().getColor(R.color.light_gray));
                            done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                        } else {
                            if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                                if (spinnerArticle.getSelectedItemPosition() != 0 && spinnerPrinter.getSelectedItemPosition() != 0) {
                                    done.setTextColor(getResources().getColor(R.color.white));
                                    done.setBackgroundColor(getResources().getColor(R.color.orange));
                                } else {
                                    done.setTextColor(getResources().getColor(R.color.light_gray));
                                    done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                }
                            } else {
                                done.setTextColor(getResources().getColor(R.color.white));
                                done.setBackgroundColor(getResources().getColor(R.color.orange));
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // Names are copied in mRPMenu order, so a spinner position is also an index into mRPMenu.
        // The menu listener and handleAddItemClick rely on this when they look up the chosen menu.
        ArrayList<String> menu = new ArrayList<>();
        for (int i = 0; i < getMenuActivity().mRPMenu.size(); i++) {
            menu.add(getMenuActivity().mRPMenu.get(i).getName());
        }

        // The group prompt is appended only when absent, so reopening the dialog with the same
        // host list does not add it twice.
        if (!getMenuActivity().mRPMenuGroup.contains("Select a Group"))
            getMenuActivity().mRPMenuGroup.add("Select a Group");

        final ArrayAdapter menuGroupAdapt = new ArrayAdapter(getContext(), R.layout.spinner_item, getMenuActivity().mRPMenuGroup);
        menuGroupAdapt.setDropDownViewResource(R.layout.spinner_item_menu);

        // With exactly two entries, the prompt and one group, index 1 is selected so the single
        // real group is chosen.
        if (getMenuActivity().mRPMenuGroup.size() == 2) {
            newItemMenuGroup.setSelection(1);
        }

        final ArrayAdapter menuAdapt = new ArrayAdapter(getContext(), R.layout.spinner_item, menu);
        menuAdapt.setDropDownViewResource(R.layout.spinner_item_menu);
        newItemMenu.setAdapter(menuAdapt);

        // Same shortcut for menus: when the menu list has two names, index 1 is selected so the
        // user need not pick it.
        if (menu.size() == 2) {
            newItemMenu.setSelection(1);
        }
        newItemMenuGroup.setAdapter(menuGroupAdapt);

        // Choosing a menu rebuilds the host's shared group lists. It then refreshes the group
        // spinner through its adapter, which wraps mRPMenuGroup itself.
        newItemMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, so choosing it leaves the groups as they are.
                if (position != 0) {
                    QuickShow quickShow = getMenuActivity().mRPMenu.get(position);
                    try {
                        // The groups come as a JSON array string from the chosen entry's
                        // getAmount. Parsing happens before the lists are cleared, so a string
                        // that is not a JSON array throws into the empty catch and the previous
                        // groups stay. notifyDataSetChanged still runs.
                        JSONArray groups = new JSONArray(quickShow.getAmount());
                        getMenuActivity().mRPMenuGroup.clear();
                        getMenuActivity().mRPMenuGroupId.clear();
                        // With the flag true, the only group offered after the prompt is the
                        // host's newCatName, added to both the name list and the id list.
                        if (item) {
                            getMenuActivity().mRPMenuGroup.add("Select a Group");
                            getMenuActivity().mRPMenuGroupId.add("Select a Group");

                            getMenuActivity().mRPMenuGroup.add(getMenuActivity().newCatName);
                            getMenuActivity().mRPMenuGroupId.add(getMenuActivity().newCatName);

                        } else {
                            // Otherwise each array element is added as text; e.g.
                            // ["Drinks","Food"] gives the prompt, "Drinks" and "Food" in the
                            // spinner.
                            getMenuActivity().mRPMenuGroup.add("Select a Group");
                            for (int i2 = 0; i2 < groups.length(); i2++) {
                                getMenuActivity().mRPMenuGroup.add(groups.get(i2).toString());
                                getMenuActivity().mRPMenuGroupId.add(groups.get(i2).toString());
                            }
                        }


                    } catch (Exception e) {
                    }
                    // The adapter wraps the same list object, so notifying it is enough and no new
                    // adapter is needed.
                    menuGroupAdapt.notifyDataSetChanged();


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Unlike the other listeners, this check does not look at the printer and article
        // spinners. Choosing a group can therefore turn done orange for any store type once the
        // other fields are filled.
        newItemMenuGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (TextUtils.isEmpty(newItemPrice.getText()) || TextUtils.isEmpty(newItemName.getText()) || newItemMenu.getSelectedItemPosition() == 0
                        || newItemMenuGroup.getSelectedItemPosition() == 0 || spinnerTaxable.getSelectedItemPosition() == 0) {
                    done.setTextColor(getResources().getColor(R.color.light_gray));
                    done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                } else {
                    if (spinnerTaxable.getSelectedItemPosition() == 1 && spinnerTax.getSelectedItemPosition() == 0) {
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {
                        done.setTextColor(getResources().getColor(R.color.white));
                        done.setBackgroundColor(getResources().getColor(R.color.orange));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0 is a label, 1 is "No" and 2 is "Yes". "No" is preselected, and
        // handleAddItemClick sends the chosen word, or null when the label is selected.
        final String[] yesNo = {"Open Price", "No", "Yes"};
        ArrayAdapter openPriceAdapt = new ArrayAdapter(getContext(), R.layout.spinner_item, yesNo);
        openPriceAdapt.setDropDownViewResource(R.layout.spinner_item_menu);
        openPrice.setAdapter(openPriceAdapt);
        openPrice.setSelection(1);

        // Assigns these three views to fields of the host activity, so the activity's own code can
        // reach this dialog's image area.
        getMenuActivity().textView17 = view.findViewById(R.id.textView17);
        getMenuActivity().imageView2 = view.findViewById(R.id.imageView2);
        getMenuActivity().imageV = view.findViewById(R.id.image);

        // Keeps the price formatted with two decimals, treating typed digits as cents
        newItemPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Removing itself first keeps the setText and append below from calling this
                // watcher again, which would reformat its own output over and over. It is attached
                // again at the end.
                newItemPrice.removeTextChangedListener(this);

                // Locale.US fixes the decimal separator to a dot, matching the dot stripped on the
                // next line whatever the device locale. "#.00" always prints two decimals and no
                // zero before the point, so 0.5 shows as ".50".
                DecimalFormat formatter = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                // Removing the dot turns the text into a whole number of cents. After typing 1, 2
                // and 5 the texts are "1", ".012" and ".125", giving 1, 12 and 125.
                String diff = s.toString().replace(".", "");
                // A lone dot leaves nothing to parse once stripped, so it counts as zero and
                // becomes ".00".
                Double amount = s.toString().equals(".") ? 0 : Utils.parseDouble(diff);
                // Dividing by 100 shifts the digits two places, so 125 becomes 1.25 and the field
                // reads "1.25". Deleting the last digit of "1.25" leaves "1.2", which becomes 12
                // and then ".12".
                Double modifyingDigits = amount / 100;
                // Clearing and then appending replaces the whole text. Both edits also reach the
                // readiness watcher on this field, the last one with the formatted text.
                newItemPrice.setText("");
                newItemPrice.append(formatter.format(modifyingDigits));

                newItemPrice.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        RelativeLayout camera = (RelativeLayout) view.findViewById(R.id.relativeLayout4);
        camera.setOnClickListener(v -> {
            getMenuActivity().moveToNext = true;
            // moveToNext is set on the host before the permission check, so it is set whether or
            // not checkPermission returns true. The capture starts here only when it does, with 1
            // passed as the request code.
            if (getMenuActivity().checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1)) {
                getMenuActivity().captureImage();
            }
        });

        // AddItemClickListener gets this fragment plus the same views and arrays that
        // handleAddItemClick takes.
        done.setOnClickListener(new AddItemClickListener(this, newItemName, newItemPrice, spinnerPrinter, newItemMenu, newItemMenuGroup, spinnerArticle, spinnerTaxable, spinnerTax, taxables, newItemDesc, openPrice, yesNo));
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with a toast, so a press
     * shows at most one message. The order is name, price, printer (Restaurant), menu, group,
     * article type (Restaurant), taxable, then tax code when taxable is "Yes". Only when every
     * check passes are the values copied into the host's fields and insertNewItem called, which
     * reads them back from there.
     */
    public void handleAddItemClick(EditText newItemName, EditText newItemPrice, Spinner spinnerPrinter, Spinner newItemMenu, Spinner newItemMenuGroup, Spinner spinnerArticle, Spinner spinnerTaxable, Spinner spinnerTax, String[] taxables, EditText newItemDesc, Spinner openPrice, String[] yesNo, View v) {
        if (TextUtils.isEmpty(newItemName.getText())) {
            Toast.makeText(getContext(), getString(R.string.msg_please_enter_item_name), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newItemPrice.getText())) {
            Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
            return;
        }
        if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant") && spinnerPrinter.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), getString(R.string.msg_please_select_printer), Toast.LENGTH_SHORT).show();
            return;
        }
        if (newItemMenu.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), getString(R.string.msg_please_select_menu), Toast.LENGTH_SHORT).show();
            return;
        }
        if (newItemMenuGroup.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), getString(R.string.msg_please_select_group), Toast.LENGTH_SHORT).show();
            return;
        }
        if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant") && spinnerArticle.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), getString(R.string.msg_please_select_article_type), Toast.LENGTH_SHORT).show();
            return;
        }
        if (spinnerTaxable.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), getString(R.string.msg_please_select_a_taxable_option), Toast.LENGTH_SHORT).show();
            return;
        }
        if (spinnerTaxable.getSelectedItemPosition() == 1 && spinnerTax.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), getString(R.string.msg_please_select_a_tax_code), Toast.LENGTH_SHORT).show();
            return;
        }
        // Restaurant items send the chosen article type string and the chosen printer's id, both
        // looked up by spinner position. Other types send "Other" and an empty printer.
        if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
            getMenuActivity().newArticleType = getMenuActivity().articleTypes.get(spinnerArticle.getSelectedItemPosition());
            getMenuActivity().newPrinter = getMenuActivity().printers.get(spinnerPrinter.getSelectedItemPosition()).getId();
        } else {
            getMenuActivity().newArticleType = "Other";
            getMenuActivity().newPrinter = "";
        }
        // The taxable value is the word itself, "Yes" or "No", since position 0 was rejected
        // above. The tax id is sent only for "Yes" and is empty otherwise.
        getMenuActivity().newTaxableOption = taxables[spinnerTaxable.getSelectedItemPosition()];
        if (getMenuActivity().newTaxableOption.equalsIgnoreCase("Yes")) {
            getMenuActivity().newTax = getMenuActivity().taxes.get(spinnerTax.getSelectedItemPosition()).getId();
        } else {
            getMenuActivity().newTax = "";
        }
        getMenuActivity().newItemName = newItemName.getText().toString();
        // The field already holds formatted text such as "1.25" or ".50"; it is parsed back to a
        // double here and formatted again in insertNewItem.
        getMenuActivity().newItemPrice = Utils.parseDouble(newItemPrice.getText().toString());
        getMenuActivity().newItemDesc = newItemDesc.getText().toString();
        // The menu id comes from mRPMenu at the spinner position, while the group is sent by its
        // name text from mRPMenuGroup.
        getMenuActivity().newItemMenuId = getMenuActivity().mRPMenu.get(newItemMenu.getSelectedItemPosition()).getId();
        getMenuActivity().newItemMenuGroup = getMenuActivity().mRPMenuGroup.get(newItemMenuGroup.getSelectedItemPosition());
        if (openPrice.getSelectedItemPosition() != 0) {
            getMenuActivity().newItemOpenPrice = yesNo[openPrice.getSelectedItemPosition()];
        } else {
            getMenuActivity().newItemOpenPrice = null;
        }
        insertNewItem();
    }

    /**
     * Sends the values stored by handleAddItemClick, so it must run after that method has filled
     * the host's fields. A progress dialog is shown first and closed on every response or failure.
     * Only a successful response closes this dialog and resyncs; after an error status the form
     * stays open with its entries.
     */
    public void insertNewItem() {
        final SoftPointBaseActivity activity = (SoftPointBaseActivity) getActivity();
        activity.showProgressDialogFragment(getString(R.string.msg_adding_itmes));
        // A photo is optional. A file named temp.jpg at the external storage root is decoded and
        // sent as Base64 through ImageUtils; a missing file, or one that fails to decode, leaves
        // the image field as an empty string.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
        String attachmentString = "";
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                attachmentString = ImageUtils.encodeImageToBase64(bitmap);
            }
        }

        // Every value is a string, the price included. open_price may be null when the label entry
        // was chosen, and barcode is read from the field at this moment.
        Map<String, String> map = new HashMap<>();
        map.put("token", sessionManager.getAPIToken());
        map.put("location_id", sessionManager.getLocationId());
        map.put("priority", "1");
        // Formats with the same Locale.US pattern as the input watcher, e.g. 1.25 is sent as
        // "1.25" and 0.5 as ".50".
        map.put("item_price", new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(getMenuActivity().newItemPrice));
        map.put("item_name", getMenuActivity().newItemName);
        map.put("menu_group", getMenuActivity().newItemMenuGroup);
        map.put("menu_id", getMenuActivity().newItemMenuId);
        map.put("article_type", getMenuActivity().newArticleType);
        map.put("description", getMenuActivity().newItemDesc);
        map.put("barcode", edtBarcode.getText().toString());
        map.put("open_price", getMenuActivity().newItemOpenPrice);
        map.put("printer", getMenuActivity().newPrinter);
        map.put("taxable", getMenuActivity().newTaxableOption);
        map.put("tax", getMenuActivity().newTax);
        map.put("image", attachmentString);
        map.put("terminal_id", sessionManager.getTermialID());

        // The request runs asynchronously; the callbacks use the activity captured at the start of
        // this method.
        datapointService.insertPOSAddItem(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, activity);
                activity.closeProgressDialog();
                // dismiss and doSync share one try, so an exception from dismiss also skips the
                // sync and is only printed.
                if (response.isSuccessful()) {
                    try {
                        dismiss();
                        getMenuActivity().doSync(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure only closes the progress dialog; no message is shown and the form
            // stays open.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                activity.closeProgressDialog();
            }
        });
    }

    /**
     * The host is reached through getContext and cast, so this fragment must be shown by a
     * MenuActivity; any other host throws ClassCastException on first use.
     */
    private MenuActivity getMenuActivity() {
        return (MenuActivity) getContext();
    }
}
