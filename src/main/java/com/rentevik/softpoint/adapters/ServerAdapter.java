/*
 * Fills an employee-picking dialog with one button per employee, sized from the screen. The button
 * whose employee name equals the given selected name is highlighted. A click sends that Employee
 * object to the handler and dismisses the dialog. getItem always returns null and item ids are
 * positions, so callers work from positions and the list they passed in.
 */
package com.rentevik.softpoint.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.Employee;

import java.util.ArrayList;

public class ServerAdapter extends BaseAdapter
{
    private Dialog employeeDialog;
    private Context mContext;
    private Handler handler;
    ArrayList<Employee> employees;
    String selectedEmployee;

    public ServerAdapter(ArrayList<Employee> employees, Context cont, String slt, Handler hndlr,  Dialog employeeDialog)
    {
        mContext = cont;
        this.employees = employees;
        this.selectedEmployee = slt;
        this.handler = hndlr;
        this.employeeDialog = employeeDialog;
    }
    @Override
    public int getCount()
    {
        return employees.size();
    }

    @Override
    public Object getItem(int i)
    {
        // getView reads the employee list directly, so nothing relies on this returning an item.
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup pv)
    {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The incoming view is ignored and a new one is inflated on every call.
        v = layoutInflater.inflate(R.layout.adj_sur_button, null);

        Button textView = v.findViewById(R.id.adjsur_name);

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Screen size in dp, converted back to pixels by the density when sizing the button.
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;

        // Dividing by density and multiplying back cancels out, leaving about a twelfth of the
        // screen height; e.g. 1920 px at density 3 gives 640 dp, which becomes 53.3 dp and then
        // 160 px.
        textView.getLayoutParams().height = (int)(dpHeight / 12 * metrics.density);
        // Likewise a quarter of the screen width, e.g. 1080 px gives 270 px.
        textView.getLayoutParams().width = (int)(dpWidth / 4 * metrics.density);
        textView.setText(employees.get(pos).getName());

        // Matched by name, so employees that share the selected name are all highlighted.
        if(employees.get(pos).getName().equals(selectedEmployee))
        {
            textView.setSelected(true);
            textView.setTextColor(Color.WHITE);
        }
        else
        {
            textView.setSelected(false);
            textView.setTextColor(Color.BLACK);
        }

        textView.setOnClickListener(view -> {

            // Only obj is set, so what keeps its default of 0.
            Message msg = new Message();
            msg.obj = employees.get(pos);
            handler.sendMessage(msg);

            // Dismissed right after sending; the handler receives the message later, on its own
            // looper.
            employeeDialog.dismiss();
        });

        return v;
    }
}
