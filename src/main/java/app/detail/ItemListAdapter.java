package app.detail;

import android.app.Activity;

import app.list.BaseListAdapter;
import app.model.ListItem;
import app.settings.AdsSettings;

import java.util.List;

public class ItemListAdapter extends BaseListAdapter {



    /**
     * Adapter size follows this list, held by reference, so a null list throws in getItemCount.
     */
    public List<ListItem> items;
    public Activity context;
    public AdsSettings helper;


    public ItemListAdapter(Activity context, List<ListItem> items) {
        this.items = items;
        this.context = context;
        helper = new AdsSettings(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
