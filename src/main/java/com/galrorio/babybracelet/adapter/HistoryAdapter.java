/*
 * Backs a list of temperature-state history records. Each row inflates a Chinese or English layout
 * according to App.isZh and reuses views through a ViewHolder tag. It colors the state label and
 * advice text by a state code from 0 to 4. The first row is marked as the current state and has no
 * delete button; every other row's delete button passes its record id to a registered OnClick
 * listener.
 */
package com.galrorio.babybracelet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrorio.babybracelet.App;
import com.galrorio.babybracelet.R;
import com.galrorio.babybracelet.beans.TemperatureState;

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    private List<TemperatureState>temperatureStateList;
    private LayoutInflater inflater;

    /**
     * Holds the caller's list reference rather than a copy, so counts and rows follow that list's
     * current contents.
     */
    public HistoryAdapter(Context context,List<TemperatureState> temperatureList){
        this.context=context;
        temperatureStateList = temperatureList;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return temperatureStateList.size();
    }

    @Override
    public Object getItem(int position) {
        return temperatureStateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The language layout is chosen only when a row view is first made, so a recycled row
        // keeps whichever layout it was inflated with.
        if(convertView==null){
            viewHolder=new ViewHolder();
            if(App.isZh()) {
                convertView = inflater.inflate(R.layout.item_history, null);
            }else {
                convertView = inflater.inflate(R.layout.item_history_en, null);
            }

            viewHolder.curStateTv = ((TextView) convertView.findViewById(R.id.item_history_cur_tv));
            viewHolder.stateTv = ((TextView) convertView.findViewById(R.id.item_history_cur_state_tv));
            viewHolder.methodTv = ((TextView) convertView.findViewById(R.id.item_history_common_method));
            viewHolder.dateTv = ((TextView) convertView.findViewById(R.id.item_history_common_date));
            viewHolder.hourTv = (TextView) convertView.findViewById(R.id.item_history_common_hours);
            viewHolder.delBtn = (TextView) convertView.findViewById(R.id.item_history_del);

            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        final TemperatureState temperatureState=temperatureStateList.get(position);
        // Row 0 is shown as the current state: its label is visible and its delete button is
        // INVISIBLE, so it keeps its space. Other rows hide the label with GONE and get a fresh
        // listener bound to their own record, replacing the one a recycled view carried.
        if(position==0){
            viewHolder.curStateTv.setVisibility(View.VISIBLE);
            viewHolder.delBtn.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.curStateTv.setVisibility(View.GONE);
            viewHolder.delBtn.setVisibility(View.VISIBLE);

            viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener the tap does nothing.
                    if (onClick!=null){
                        Log.e("HistoryAdapter","temperatureState.getId()=="+temperatureState.getId());
                        onClick.delClick(temperatureState.getId());
                    }
                }
            });

        }

        // Each state code sets the label text and its color, plus the advice text and its
        // background. Only code 0 sets the current-state label text. A code outside 0 to 4 leaves
        // whatever a recycled view showed before.
        if(temperatureState.getState()==0){
            viewHolder.curStateTv.setText(context.getString(R.string.history_cur_state));

            viewHolder.stateTv.setText(context.getString(R.string.history_normal));
            viewHolder.stateTv.setTextColor(Color.parseColor("#2AAA00"));
            viewHolder.methodTv.setText(context.getString(R.string.history_common_method_1));
            viewHolder.methodTv.setBackgroundResource(R.drawable.shape_normal);
        }
        if(temperatureState.getState()==1){
            viewHolder.stateTv.setText(context.getString(R.string.max_tem_low));
            viewHolder.stateTv.setTextColor(Color.parseColor("#809800"));
            viewHolder.methodTv.setText(context.getString(R.string.history_common_method_2));
            viewHolder.methodTv.setBackgroundResource(R.drawable.shape_low_fever);
        }
        if(temperatureState.getState()==2){
            viewHolder.stateTv.setText(context.getString(R.string.max_tem_middle));
            viewHolder.stateTv.setTextColor(Color.parseColor("#E28500"));
            viewHolder.methodTv.setText(context.getString(R.string.history_common_method_3));
            viewHolder.methodTv.setBackgroundResource(R.drawable.shape_middle_fever);
        }
        if(temperatureState.getState()==3){
            viewHolder.stateTv.setText(context.getString(R.string.max_tem_high));
            viewHolder.stateTv.setTextColor(Color.parseColor("#FF2500"));
            viewHolder.methodTv.setText(context.getString(R.string.history_common_method_4));
            viewHolder.methodTv.setBackgroundResource(R.drawable.shape_high_fever);

        }
        if(temperatureState.getState()==4){
            viewHolder.stateTv.setText(context.getString(R.string.max_tem_supper_high));
            viewHolder.stateTv.setTextColor(Color.parseColor("#C72000"));
            viewHolder.methodTv.setText(context.getString(R.string.history_common_method_5));
            viewHolder.methodTv.setBackgroundResource(R.drawable.shape_suppor_fever);
        }



        // The millisecond timestamp is formatted as yyyy/MM/dd HH:mm:ss, so characters 0 to 9 are
        // the date, index 10 is the space, and 11 to 18 are the time. The two substrings split
        // these into the date and hour views.
        String t=gettime(temperatureState.getTime()+"");
        viewHolder.dateTv.setText(t.substring(0,10));
        viewHolder.hourTv.setText(t.substring(11,19));
        return convertView;
    }
    /**
     * Parses the string back to a long of epoch milliseconds and formats it in the device's
     * default time zone; a non-numeric string throws NumberFormatException.
     */
    public String gettime(String time){
        SimpleDateFormat format=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return format.format(Long.parseLong(time));
    }

    /**
     * Callback for a row's delete button, receiving the id of the record in that row.
     */
    public static interface OnClick {
        void delClick(int id);
    }

    private OnClick onClick;

    public OnClick getOnClick() {
        return onClick;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Caches a row's child views in its tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView curStateTv;
        TextView stateTv;
        TextView methodTv;
        TextView dateTv;
        TextView hourTv;
        TextView delBtn;
    }
}
