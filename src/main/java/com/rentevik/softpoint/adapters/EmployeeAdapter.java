/*
 * Shows a list of technicians as one named button per row in an AdapterView and passes taps to the
 * Handler given at construction. Each button's selected state copies the technician's flag. A tap
 * sends that Technician object as the message payload and changes nothing here. The list is kept
 * by reference, so changes the caller makes to it appear on the next getView call.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.Technician;

import java.util.ArrayList;

public class EmployeeAdapter extends BaseAdapter {

    private Context mContext;
    ArrayList<Technician> employees;
    private Handler handler;

    public EmployeeAdapter(ArrayList<Technician> employees, Context c, Handler handler) {
        mContext = c;
        this.employees = employees;
        this.handler = handler;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // inflate a selectable button for each employee; a click posts the employee to the handler
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is never reused, so nothing carries
        // over between rows.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.adj_sur_button, null);
        Button text = (Button) v.findViewById(R.id.adjsur_name);
        text.setText(employees.get(position).getName());

        if (employees.get(position).getSelected()) {
            text.setSelected(true);
        } else {
            text.setSelected(false);
        }

        // The list is read when the click happens, so the message carries whatever technician sits
        // at this position at that time.
        text.setOnClickListener(v1 -> {
            Message message = new Message();
            message.obj = employees.get(position);
            handler.sendMessage(message);
        });
        return v;
    }
}
