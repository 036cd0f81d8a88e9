/*
 * Backs a list of Raiders entries, each shown with a title, content and an arrow that reflects
 * whether the entry is selected. Rows use a Chinese or English layout chosen by the adapter's own
 * locale check. They are recycled through a ViewHolder stored in the view tag.
 */
package com.galrorio.babybracelet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrorio.babybracelet.R;
import com.galrorio.babybracelet.beans.Raiders;

import java.util.List;
import java.util.Locale;

public class RaidersAdapter extends BaseAdapter{
    private Context context;
    private List<Raiders> raidersList;
    private LayoutInflater inflater;

    public RaidersAdapter(Context context, List<Raiders>raidersList){
        this.context=context;
        this.raidersList = raidersList;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return raidersList.size();
    }

    @Override
    public Object getItem(int position) {
        return raidersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder=new ViewHolder();
            // The layout is picked only when a row is first inflated, so a recycled row keeps its
            // original language layout.
            if(isZh()) {
                convertView = inflater.inflate(R.layout.item_raiders, null);
            }else {
                convertView = inflater.inflate(R.layout.item_raiders_en, null);
            }
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.item_raider_title);
            viewHolder.contentTv = ((TextView) convertView.findViewById(R.id.item_raider_content));
            viewHolder.arrowImg=(ImageView)convertView.findViewById(R.id.item_raider_arrow);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        Raiders raiders=raidersList.get(position);
        viewHolder.contentTv.setText(raiders.getContent());
        viewHolder.titleTv.setText(raiders.getTitle());
        // isSel picks the arrow: up for a selected entry, down otherwise. The content text is set
        // for every row either way.
        if(raiders.isSel()){
            viewHolder.arrowImg.setImageResource(R.drawable.arrow_up);
        }else {
            viewHolder.arrowImg.setImageResource(R.drawable.arrow_down);
        }
        return convertView;
    }

    /**
     * Reads the language code of the current resource configuration. endsWith matches "zh" itself,
     * so any Chinese locale, whatever its region, selects the Chinese layout.
     */
    private boolean isZh() {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    private class ViewHolder {
        TextView titleTv;
        TextView contentTv;
        ImageView arrowImg;
    }
}
