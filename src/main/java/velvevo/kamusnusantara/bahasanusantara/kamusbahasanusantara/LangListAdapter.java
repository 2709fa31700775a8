/*
 * Adapts a list of DaftarKata for a ListView, showing each entry's Indonesian word and dictionary
 * name, and opens DetailTranslate with that entry's fields when a row is tapped. kataList is the
 * very list passed in and is what the rows show; arraylist is a separate copy of all entries taken
 * at construction, which filter uses to rebuild kataList in place.
 */
package velvevo.kamusnusantara.bahasanusantara.kamusbahasanusantara;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LangListAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    /**
     * Shared with the caller and cleared and refilled by filter, so the caller's list changes too.
     */
    private List<DaftarKata> kataList = null;
    /**
     * Full set of entries as of construction; later adds or removals in the caller's list do not
     * reach it, and filter never changes it.
     */
    private ArrayList<DaftarKata> arraylist;

    public LangListAdapter(Context context, List<DaftarKata> daftarKatas) {
        mContext = context;
        this.kataList = daftarKatas;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<DaftarKata>();
        this.arraylist.addAll(daftarKatas);
    }

    public class ViewHolder {
        TextView kata;
        TextView kete;
        ImageView appIcon;
    }

    @Override
    public int getCount() {
        return kataList.size();
    }

    @Override
    public DaftarKata getItem(int position) {
        return kataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, final ViewGroup parent) {
        final ViewHolder holder;
        // Recycled rows keep their ViewHolder in the tag, so the findViewById lookups run only
        // when a new row is inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_menu_object, null);
            // Locate the views in list_menu_object.xml
            holder.kata = view.findViewById(R.id.name);
            holder.kete = view.findViewById(R.id.nameLabel);
            holder.appIcon = view.findViewById(R.id.appIconIV);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.kata.setText(kataList.get(position).getkIndo());
        holder.kete.setText(kataList.get(position).getkKonversi());

        // The listener is replaced on every bind and reads kataList at click time for the position
        // bound here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(parent.getContext(), DetailTranslate.class);
                Bundle bundle = new Bundle();
                bundle.putString("konversi", kataList.get(position).getkKonversi());
                bundle.putString("indo", kataList.get(position).getkIndo());
                bundle.putString("satu", kataList.get(position).getkSatu());
                bundle.putString("dua", kataList.get(position).getkDua());
                bundle.putString("tiga", kataList.get(position).getkTiga());
                bundle.putString("empat", kataList.get(position).getkEmpat());
                detailIntent.putExtras(bundle);
                mContext.startActivity(detailIntent);
            }
        });

        return view;
    }

    // Filters the list by the Indonesian word
    public void filter(String charText) {
        // Matching is a case-insensitive substring test on the Indonesian word using the default
        // locale; for example the query Ma becomes ma and keeps Makan and Rumah but not Tidur,
        // while an empty query restores every entry.
        charText = charText.toLowerCase(Locale.getDefault());
        kataList.clear();
        if (charText.length() == 0) {
            kataList.addAll(arraylist);
        }
        else
        {
            for (DaftarKata wp : arraylist)
            {
                if (wp.getkIndo().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    kataList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
