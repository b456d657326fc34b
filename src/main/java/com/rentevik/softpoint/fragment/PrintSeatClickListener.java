/*
 * Sends a click to PrintSeatFragment.handlePrintSeatClick, along with one layout and three buttons
 * stored at construction. The fragment receives these same widget references on every click.
 */
package com.rentevik.softpoint.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class PrintSeatClickListener implements View.OnClickListener {
    public final PrintSeatFragment fragment;
    public final LinearLayout layout;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public PrintSeatClickListener(PrintSeatFragment printSeatFragment, LinearLayout linearLayout, Button button, Button button2, Button button3) {
        this.fragment = printSeatFragment;
        this.layout = linearLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last.
        this.fragment.handlePrintSeatClick(this.layout, this.firstButton, this.secondButton, this.thirdButton, view);
    }
}
