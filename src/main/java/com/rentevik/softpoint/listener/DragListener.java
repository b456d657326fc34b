/*
 * Accepts every drag event without acting on it, by always returning true.
 */
package com.rentevik.softpoint.listener;

import android.view.DragEvent;
import android.view.View;

public class DragListener implements View.OnDragListener {

  private boolean isDropped = false;

  @Override
  public boolean onDrag(View v, DragEvent event) {
    return true;
  }
}
