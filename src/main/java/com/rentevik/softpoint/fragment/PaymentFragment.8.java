package com.rentevik.softpoint.fragment;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class PaymentFragment extends DialogFragment {
	private String change_;

	private DatapointService datapointService;
	SessionManager sm;
	private Context context;
	
	// GET GIFT CERTIFICATE
	private void getGiftCertificate(final TextView editText)
	{
		((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_gift_certificate));
		Call<String> responseCall = datapointService.getLocationGC(sm.getAPIToken(),sm.getLocationId(),sm.getTermialID());
		
		responseCall.enqueue(new retrofit2.Callback<String>()
				{
			@Override
			public void onResponse(Call<String> call,
					Response<String> response) {
				Utils.getResponseTime(response,getContext());
				// The response can arrive after the fragment has been detached, so the activity is
				// checked before closing the progress dialog.
				if(getActivity() != null)
				{
					((SoftPointBaseActivity) getActivity()).closeProgressDialog();	
				}

				if(response.isSuccessful())
				{
					try {
						JSONObject object = new JSONObject(response.body());
						// "1" means the message holds the certificate value. Any other code shows
						// the message as a toast.
						if(object.getString("ResponseCode").equals("1"))
						{
							editText.setText(object.getString("ResponseMessage"));
						}
						else
							Toast.makeText(getContext(), object.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				if(getActivity() != null)
				{
					((SoftPointBaseActivity) getActivity()).closeProgressDialog();	
				}

			}
		});
	}
	// HIDE KEYBOARD FUNCTION
	public void hideKeyboard(IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(windowToken, 0);
	}
	
	// GET CALCULATE THE CHANGE FUNCTION (TO CALCULATE THE CHANGE ACCORDING TO AMOUNT RECEIVED)
	public void getCalculateTheCharge(Button receivedAmount)
	{

		// An empty cash field leaves the button text and change_ unchanged. A lone "." counts as
		// zero cash.
		if (((MenuActivity) getActivity()).mEditCashAmount.getText().toString().length() != 0)
		{
			double totalPrice = ((MenuActivity) getActivity()).amountToPay;
			double cashPrice = ((MenuActivity) getActivity()).mEditCashAmount.getText().toString().equals(".")?0:Utils.parseDouble(((MenuActivity) getActivity()).mEditCashAmount.getText().toString());
			double finalChange = cashPrice - totalPrice;
			double ResultChange = 0.0;
			String newValue = "";
			// Rounds to two decimals before the sign test and formatting. For example 5.5 - 3.8
			// gives 1.7 rather than a long binary fraction.
			ResultChange = (double) Math.round(finalChange * 100) / 100;  // FOR AVOIDING THE COMPLICATE SCENARIO(LIKE -> 1.703999999999994)
			newValue= ResultChange +"";
			// Cash below the amount due shows "0.00" change. The negative value is still kept in
			// change_.
			if(Utils.parseDouble(newValue) < 0.00)
			{
				receivedAmount.setText("0.00");
			}
			else
			{
				// A single digit after the point gets a trailing zero, so "1.7" is shown as
				// "1.70". Whole results such as "2.0" also match and become "2.00".
				if(newValue.indexOf(".") == newValue.length() - 2 && newValue.length() - 2 > 0)
				{
					receivedAmount.setText(newValue+"0");
				}
				else
				{
					receivedAmount.setText(newValue);
				}
			}
			debug("Change", newValue);
			change_ =  newValue;
		}

	}

	// FIND NEAREST VALUE OF AMOUNT PAID (THIS IS CUSTOM BIT)
	public void findnearestValue(Button secondAmount, Button thirdAmount,Button fourthAmount,Button fifthAmount,Button sixthAmount,String amountToPay) {


		double num;
		if (!amountToPay.equals(""))
		{
			// A lone "." is parsed as "0.". An empty amount instead clears all five buttons in the
			// else branch.
			num = Utils.parseDouble(amountToPay.equals(".")?"0.":amountToPay); // SET TO CASH INPUT

			// Amounts on a multiple of 5 get fixed steps. For 20 the buttons read 25.00, 30.00,
			// 40.00, 50.00 and 60.00.
			if ((num % 5.0) == 0)
			{
				// Appending "0" to a double's text turns "25.0" into "25.00". Every suggestion
				// below relies on the double printing with one decimal digit.
				secondAmount.setText("" + (num + 5) + "0");
				thirdAmount.setText("" + (num + 10) + "0");
				fourthAmount.setText("" + (num + 20) + "0");
				fifthAmount.setText("" + (num + 30) + "0");
				sixthAmount.setText("" + (num + 40) + "0");
			}
			else if ((num % 2) == 0)
			{
				double newNum = 0.0; // FOR CALCULATION RESULTS
				// round() always moves upward, so each later step starts from the previous rounded
				// value and the suggestions grow.
				double roundOf1 = round(num, 1); // BIT-1 NEXT WHOLE NUMBER
				secondAmount.setText("" + (roundOf1 + 1) + "0");
				Timber.tag("check  ").e("**** Round0 " +roundOf1+"1");

				double roundOf5 = round(roundOf1, 5);// BIT-2 TO FIND THE CLOSEST 5 MULTIPLE
				newNum = roundOf5 + 5; // ADDED VALUE INTO 5 MULTIPLE TO NEXT MULTIPLE OF 5
				thirdAmount.setText("" + newNum + "0");
				Timber.tag("check  ").e("**** Round0 " +roundOf5+"5");
				// When rounding to 1 already reached a multiple of 5, the fourth button skips one
				// more 5. Line 158 then overwrites the fourth button.
				if(roundOf1 == roundOf5)
				{
					fourthAmount.setText(""+ (newNum + 5)  + "0"); // ADD THE NEXT MULTIPLE OF 5
					Timber.tag("check  ").e("**** Round0 " +roundOf5+"10");
				}


				double roundOf10 = round(roundOf5, 10); // BIT-3 TO FIND THE CLOSEST 10 MULTIPLE
				newNum = roundOf10 + 10;	// ADDED VALUE INTO 10 MULTIPLE TO NEXT MULTIPLE OF 10
				fourthAmount.setText("" + newNum + "0");
				Timber.tag("check  ").e("**** Round0 " +roundOf10+"10");
				if(roundOf5 == roundOf10)
				{
					fourthAmount.setText(""+ (newNum + 10) + "0");
					Timber.tag("check  ").e("**** Round0 " +roundOf10+"20");
				}

				double roundOf50 = round(roundOf10, 50); // BIT-4 TO FIND THE CLOSEST 50 MULTIPLE
				fifthAmount.setText("" + roundOf50 + "0");
				// When the 10-step value is already a multiple of 50, the fifth button moves to
				// the next 50 so it differs from the fourth.
				if(roundOf10 == roundOf50)
				{
					fifthAmount.setText("" + (roundOf50 + 50) + "0");
					Timber.tag("check  ").e("**** Round0 " +roundOf50+"50");
				}


				double roundOf100 = round(roundOf50, 100); // BIT-5 TO FIND THE CLOSEST 100 MULTIPLE
				sixthAmount.setText("" + roundOf100 + "0");

				if(roundOf50 == roundOf100)
				{
					sixthAmount.setText("" + (roundOf100 + 100) + "0");
				}
			}
			else
			{
				double newNum = 0.0; // FOR CALCULATION RESULTS
				newNum = round(num, 1);
				secondAmount.setText("" +( newNum  + "0"));
				// When the next whole number is a multiple of 10, the rest step by 10. For 9.3 the
				// buttons read 10.00, 20.00, 30.00, 40.00 and 50.00.
				if (newNum % 10 == 0)
				{
					thirdAmount.setText("" + (newNum + 10) + "0");
					fourthAmount.setText("" + (newNum + 20) + "0");
					fifthAmount.setText("" + (newNum + 30) + "0");
					sixthAmount.setText("" + (newNum + 40)  + "0");
				}
				else
				{
					double roundOf10 = round(newNum, 10);	// TO FIND THE CLOSEST 10 MULTIPLE
					thirdAmount.setText("" + roundOf10  + "0");
					double nextRoundOf10 = round(roundOf10, 10); // NEXT MULTIPLE OF 10
					fourthAmount.setText("" + nextRoundOf10  + "0");

					if(newNum == roundOf10 )
					{
						fourthAmount.setText("" + (nextRoundOf10 + 5 + 5)  + "0");
					}

					// Whatever was set above, the fourth button ends as roundOf10 + 10. For 7.3
					// the buttons read 8.00, 10.00, 20.00, 30.00 and 40.00.
					fourthAmount.setText("" + (roundOf10 + 10) + "0");
					fifthAmount.setText("" + (roundOf10 + 20) + "0");
					sixthAmount.setText("" + (roundOf10 + 30) + "0");

				}
			}
		}
		else
		{
			secondAmount.setText("");
			thirdAmount.setText("");
			fourthAmount.setText("");
			fifthAmount.setText("");
			sixthAmount.setText("");
		}
	}

	// TO THROW APPROXIMATE NUMBER BASED ON WHICH MULTIPLE CRITERIA OCCCURS IN THE AMOUNT
	public static double round(double value, int multipleOf) {

		double newValue = 0;
		// Adds half the multiple before dividing, so the floor lands on the multiple nearest to
		// value. For round(12.3, 5) that gives (2.5 + 12.3) / 5 = 2.96, and the floor is 10.
		double newNum = (multipleOf / 2.0 + value);
		newNum = newNum / multipleOf;
		newValue = Math.floor(newNum) * multipleOf;
		// A nearest multiple below value is replaced by the one above, so the result is never
		// below value. In the same case 10 < 12.3, so the ceiling gives 15.
		if (newValue < value)
		{
			newValue = Math.ceil(newNum) * multipleOf;
		}
		else if(newValue == value)
		{
			newValue = newValue + 1;
		}
		Timber.tag("Check   ").e("NewNum------" + newValue);
		return newValue;
	}
	
	// CHANGE COLOR OF SUBMIT BUTTON ON DIFFERENT - DIFFERENT CONDITIONS
	private void changeColorOfButton() {
		if (((MenuActivity) getActivity()).mEditCashAmount.getText().toString().trim().length() != 0) {
			((MenuActivity) getActivity()).btnCashSubmit.setBackgroundColor(getResources().getColor(R.color.orange));
			((MenuActivity) getActivity()).btnCashSubmit.setTextColor(getResources().getColor(R.color.white));
		} else {
			((MenuActivity) getActivity()).btnCashSubmit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
			((MenuActivity) getActivity()).btnCashSubmit.setTextColor(getResources().getColor(R.color.light_gray));
		}
	}

	// GET GIVE CERTIFICATE DETAIL (TO CHECK BALANCE OF GC AND SC)
	private void getGiftCertificateDetail(String gift, final View view, final String type)
	{
		Timber.d(">>>>>>>>>>>>getGiftCert detail called");
		((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_gift_details));
		Call<String> responseCall = datapointService.getLocationGCDetail(sm.getAPIToken(),sm.getLocationId(),gift,type,sm.getTermialID());
		
		responseCall.enqueue(new retrofit2.Callback<String>()
				{
			@Override
			public void onResponse(Call<String> call,
					Response<String> response) {
				Utils.getResponseTime(response,getContext());
				((SoftPointBaseActivity) getActivity()).closeProgressDialog();
				if(response.isSuccessful())
				{
					try {
						JSONObject object = new JSONObject(response.body());
						// Code "0" means an error, and its message is shown as an alert. Otherwise
						// the body is read for "balance".
						if(object.has("ResponseCode") && object.getString("ResponseCode").equals("0"))
							((MenuActivity)getActivity()).showAlertMessage(object.getString("ResponseMessage"));
						else
						{
							// Type strings are compared with "+" in place of spaces, the same form
							// that is sent in the request.
							if(type.equals("Gift+Card"))
							{
								((EditText)view.findViewById(R.id.edtGiftCardBalance)).setText(object.getString("balance"));
								EditText amount = (EditText)view.findViewById(R.id.edtGCPaymentAmount);
								Double mGCBalance = Double.valueOf(object.getString("balance"));
								// Commas are stripped because the displayed total may carry
								// grouping separators that Double.valueOf rejects.
								Double mTotalBillCharges = Double.valueOf(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
								// The payment amount is capped at the smaller of the card balance
								// and the bill balance.
								if(mGCBalance < mTotalBillCharges)
									amount.setText(object.getString("balance"));
								else
									amount.setText(((MenuActivity)getActivity()).tv_balance.getText().toString());

							}
							else if(type.equals("Store+Credit"))
							{
								((EditText)view.findViewById(R.id.edtStoreCreditBalance)).setText(object.getString("balance"));
								EditText amount = (EditText)view.findViewById(R.id.edtStoreCreditPaymentAmount);
								Double mGCBalance = Double.valueOf(object.getString("balance"));
								Double mTotalBillCharges = Double.valueOf(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
								if(mGCBalance < mTotalBillCharges)
									amount.setText(object.getString("balance"));
								else
									amount.setText(((MenuActivity)getActivity()).tv_balance.getText().toString());

							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				((SoftPointBaseActivity) getActivity()).closeProgressDialog();
				((MenuActivity) getActivity()).timeMarker("End", "Adjustment_Surcharge",((MenuActivity) getActivity()).log12);
			}
		});
	}
	
	final MenuActivity getMenuActivity() {
		return (MenuActivity) context;
	}
	
	// TO RESIZE THE BUTTONS
	private void resizeButton(Button edt, int height, int width,String type) {

		if(type.equalsIgnoreCase("relative"))
		{
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) edt.getLayoutParams();
			layoutParams.height = height;
			layoutParams.width = width;
			edt.setLayoutParams(layoutParams);
		}
		else if(type.equalsIgnoreCase("linear"))
		{
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) edt.getLayoutParams();
			// For linear layouts a zero height or width leaves that dimension unchanged. The
			// relative branch always assigns both values.
			if(height!=0){
				layoutParams.height = height;
			}
			if(width!=0){
				layoutParams.width = width;
			}
			edt.setLayoutParams(layoutParams);
		}
	}
	
	// SCROLL LAYOUT TO BOTTOM
	private void scrollLayout()
	{
		ScrollView mScrollView = (ScrollView) getDialog().findViewById(R.id.scrl);
		// Scrolls to the ScrollView's own bottom coordinate inside its parent.
		mScrollView.scrollTo(0, mScrollView.getBottom());
	}
}
