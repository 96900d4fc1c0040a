/*
 * Binds each MainDataCl in the list to a verse_row view. getView picks one background colour per
 * row from the verse's selection, its highlight and night mode, then hands both columns to show,
 * which sets the HTML text, text colour, size and typeface. The list is kept as given, not copied,
 * so rows reflect its current contents whenever they are redrawn. toggleMode stores the night flag
 * and asks for a redraw.
 */
package com.common.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.models.MainDataCl;
import com.solririx.bible.free.EasyParHelper;
import com.solririx.bible.free.R;

import java.util.ArrayList;

/**
 * The reader's verse rows: the main text and, in dual view ("visi"), the second text beside it,
 * on the verse's highlight colour. A selected row shows grey; night mode gives dark rows with
 * light text. White and black are the colours that clear a highlight.
 */
public class CustomAdapter extends BaseAdapter {
    private final ArrayList<MainDataCl> list;
    private final Context context;
    private final Typeface font;
    private final SharedPreferences prefs;
    private boolean night;

    public CustomAdapter(ArrayList<MainDataCl> list, Context context) {
        this.list = list;
        this.context = context;
        // Loaded once per adapter and shared by every row, so drawing a row never opens the asset
        // again.
        font = Typeface.createFromAsset(context.getAssets(), "fonts/gfzemen.ttf");
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void toggleMode(boolean night) {
        this.night = night;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old colours and text. That is why every property below is set
        // on every path, so nothing from the previous verse carries over.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.verse_row, parent, false);
        MainDataCl data = list.get(position);
        String colour = data.getColorCode();
        boolean selected = "1".equals(data.getSelected());
        // A null or empty colour counts as no highlight, and so do "#FFFFFF", "#ffffff" and
        // "#000000". A colour such as "#ffcc00" counts as highlighted and is parsed below.
        boolean highlighted = !TextUtils.isEmpty(colour) && !colour.equalsIgnoreCase("#ffffff") && !colour.equals("#000000");
        // Night styling applies only to plain rows, so selected and highlighted rows keep black
        // text even at night.
        boolean dark = night && !selected && !highlighted;
        // Precedence is selected, then highlight, then night, then plain white. A selected
        // highlighted verse therefore shows grey.
        row.setBackgroundColor(selected ? Color.LTGRAY : highlighted ? Color.parseColor(colour) : dark ? Color.BLACK : Color.WHITE);
        show((TextView) row.findViewById(R.id.meaning_tv), data.getContents(), dark);
        TextView second = row.findViewById(R.id.amric_tv);
        show(second, data.getAmharicString(), dark);
        second.setVisibility(prefs.getBoolean("visi", false) ? View.VISIBLE : View.GONE);
        return row;
    }

    private void show(TextView view, String html, boolean dark) {
        // On dark rows every "#000000" in the HTML becomes "#ffffff", so inline black text stays
        // readable on the black background. The size is read from the static
        // EasyParHelper.fontsize on each draw, so a change there shows on the next redraw.
        view.setText(Html.fromHtml(dark ? html.replace("#000000", "#ffffff") : html));
        view.setTextColor(dark ? Color.WHITE : Color.BLACK);
        view.setTextSize(EasyParHelper.fontsize);
        view.setTypeface(font);
    }
}
