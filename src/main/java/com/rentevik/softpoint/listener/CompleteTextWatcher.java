package com.rentevik.softpoint.listener;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * a {@link DefaultTextWatcher} which will do a callback to inform if all views in the view list
 * don't have an empty text
 */
public class CompleteTextWatcher implements DefaultTextWatcher {

  /**
   * Last reported result; a callback fires only when a new check differs from it, except for the
   * first check.
   */
  private boolean allFilled;
  private CompleteListener listener;
  private Set<TextView> viewList;

  /**
   * constructor
   *
   * @param listener  callback {@link CompleteListener} telling if all views are filled
   * @param viewArray array of {@link TextView} to check if all are filled
   */
  public CompleteTextWatcher(CompleteListener listener, TextView... viewArray) {
    this.listener = listener;
    // Copied into a set, so a view passed twice is checked once; with no views the check is always
    // true.
    viewList = new HashSet<>(Arrays.asList(viewArray));
    // The first check always reports, so the listener learns the starting state even if nothing is
    // typed.
    checkCompleation(true);
  }

  /**
   * checks if all views are filled with text and consume the answer with {@link #listener}
   */
  private void checkCompleation() {
    checkCompleation(false);
  }

  private void checkCompleation(boolean skipConsumeTest) {
    boolean newCompleate = true;
    for (TextView view : viewList) {
      if (TextUtils.isEmpty(view.getText())) {
        newCompleate = false;
        break;
      }
    }
    // Compares against the previous result, so typing more text into an already filled view sends
    // no repeat callback.
    if (skipConsumeTest || newCompleate != allFilled) {
      if (listener != null) {
        listener.complete(newCompleate);
      }
    }
    // Updated even with no listener, so a later change is still judged against the true prior
    // state.
    allFilled = newCompleate;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    checkCompleation();
  }


  public interface CompleteListener {
    /**
     * informs if all {@link TextView} in {@link #viewList} are filled with a text
     *
     * @param allFilled if all views are filled
     */
    void complete(boolean allFilled);
  }
}
